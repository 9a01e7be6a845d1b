/*
 * Extends the embedded-content widget so that, after each server update, its first child element
 * gets an svgMsg function. Script in the embedded SVG can call that function with a text, which is
 * sent at once to the server as this component's "svgMsg" variable.
 */
package org.vaadin.svg.widgetset.client.ui;

import com.google.gwt.dom.client.Element;
import com.vaadin.terminal.gwt.client.ApplicationConnection;
import com.vaadin.terminal.gwt.client.UIDL;
import com.vaadin.terminal.gwt.client.ui.VEmbedded;

public class VSvgWidget extends VEmbedded {

    @Override
    public void updateFromUIDL(UIDL uidl, ApplicationConnection client) {
        super.updateFromUIDL(uidl, client);
        Element object = getElement().getFirstChildElement();
        if (object != null) {
            // The hook is set again on every update. While the widget has no child element,
            // nothing is attached, so the SVG has no function to call.
            addMsgHook(object, client, uidl.getId());
        }
    }

    private native void addMsgHook(Element object, ApplicationConnection client, String id) /*-{
        object.svgMsg = $entry(function(text) {
            client.@com.vaadin.terminal.gwt.client.ApplicationConnection::updateVariable(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)(id, "svgMsg", text, true);
        });
    }-*/;
}
