/*
 * Sets up a demo window holding a greeting label and a 400×400 SvgComponent. The component is fed
 * from pull.svg, loaded next to this class through a ClassResource rather than setSvg. Each
 * message the widget sends back appears as a notification.
 */
package org.vaadin.svg.test;

import com.vaadin.Application;
import com.vaadin.terminal.ClassResource;
import com.vaadin.ui.Label;
import com.vaadin.ui.Window;

import org.vaadin.svg.SvgComponent;

public class VsvgwebApplication extends Application {

	@Override
	public void init() {
		Window mainWindow = new Window("Vsvgweb Application");
		Label label = new Label("Hello Vaadin user");
		mainWindow.addComponent(label);
		setMainWindow(mainWindow);
		SvgComponent svg = new SvgComponent();
		svg.setWidth("400px");
		svg.setHeight("400px");
        // Because setSvg is never called, attach keeps this source and does not replace it.
        ClassResource classResource = new ClassResource(getClass(), "pull.svg", this);
        svg.setSource(classResource);
		mainWindow.addComponent(svg);
		svg.addListener(new SvgComponent.SvgMessageListener() {
			
			@Override
			public void handleMessage(SvgComponent.SvgMessageEvent event) {
				// The event's component is the SvgComponent, which is attached to mainWindow by
				// this point, so getWindow() finds the window to notify.
				event.getComponent().getWindow().showNotification(event.getMessage());
			}
			
		});
		
	}

}
