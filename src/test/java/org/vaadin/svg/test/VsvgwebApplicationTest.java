/*
 * Runs the demo application's init and checks the main window's components in order. The first is
 * a greeting label. The second is a 400 by 400 pixel SvgComponent whose source is a class
 * resource. That resource must call window.frameElement.svgMsg, the function the client widget
 * puts on the embedding element.
 */
package org.vaadin.svg.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vaadin.terminal.ClassResource;
import com.vaadin.terminal.Sizeable;
import com.vaadin.ui.Label;

import java.util.Iterator;

import org.junit.Test;
import org.vaadin.svg.SvgComponent;

public class VsvgwebApplicationTest {

    @Test
    public void initShowsLabelAndPullSvg() throws Exception {
        VsvgwebApplication app = new VsvgwebApplication();
        app.init();
        Iterator<?> components = app.getMainWindow().getComponentIterator();
        assertEquals("Hello Vaadin user", ((Label) components.next()).getValue());
        SvgComponent svg = (SvgComponent) components.next();
        // The third argument is the delta allowed when comparing the float size.
        assertEquals(400, svg.getWidth(), 0);
        assertEquals(400, svg.getHeight(), 0);
        assertEquals(Sizeable.UNITS_PIXELS, svg.getHeightUnits());
        ClassResource source = (ClassResource) svg.getSource();
        // The bytes are decoded as UTF-8 so the script text can be searched.
        String pull = new String(source.getStream().getStream().readAllBytes(), "UTF-8");
        assertTrue(pull.contains("window.frameElement.svgMsg("));
    }
}
