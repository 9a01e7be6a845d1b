/*
 * Shows SVG through an Embedded component whose browser side is VSvgWidget, and reports messages
 * coming back from that widget. SVG markup is stored as a string, from a String or read line by
 * line from a stream, and is turned into a StreamResource source named svg.svg when the component
 * is attached. Call setSvg before attaching, because the source is only built in attach. When the
 * client sends the variable "svgMsg", its value is wrapped in an SvgMessageEvent and passed to
 * listeners registered with addListener.
 */
package org.vaadin.svg;

import com.vaadin.terminal.StreamResource;
import com.vaadin.tools.ReflectTools;
import com.vaadin.ui.ClientWidget;
import com.vaadin.ui.Component;
import com.vaadin.ui.Embedded;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.Map;

import org.vaadin.svg.widgetset.client.ui.VSvgWidget;

@ClientWidget(VSvgWidget.class)
public class SvgComponent extends Embedded {

    private static final String DEFAULT_W = "400px";
    private static final String DEFAULT_H = "200px";
    private String svg;

    public SvgComponent() {
        setWidth(DEFAULT_W);
        setHeight(DEFAULT_H);
    }

    @Override
    public void attach() {
        super.attach();

        // When no markup has been stored, any source set directly with setSource is left as it is.
        if (svg != null) {
            setSource(new StreamResource(getStreamSource(), getFilename(),
                    getApplication()));
        }
    }

    private StreamResource.StreamSource getStreamSource() {
        return new StreamResource.StreamSource() {

            @Override
            public InputStream getStream() {
                // getSvg() is read on each request, so markup replaced after attach is what a
                // later fetch of the resource returns.
                return new ByteArrayInputStream(getSvg().getBytes());
            }
        };
    }

    public void setSvg(String svg) {
        this.svg = svg;

    }

    public String getSvg() {
        return svg;
    }

    private String getFilename() {
        return "svg.svg";
    }

    public void setSvg(InputStream resourceAsStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(resourceAsStream));
        String line = null;
        try {
            // Lines are joined with line breaks; a read error goes to the caller and nothing is stored.
            while((line = bufferedReader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // Every line gets a trailing '\n', the last one included, so an empty stream stores ""
        // rather than null.
        setSvg(sb.toString());
    }


    @Override
    public void changeVariables(Object source, Map<String, Object> variables) {
        super.changeVariables(source, variables);
        if (variables.containsKey("svgMsg")) {
            // The value is cast to String, so the client must send it as a string.
            handleMsg((String) variables.get("svgMsg"));
        }
    }

    private void handleMsg(String msg) {
        fireEvent(new SvgMessageEvent(this, msg));
    }

    public class SvgMessageEvent extends Component.Event {

        private String msg;

        public SvgMessageEvent(Component source, String msg) {
            super(source);
            this.msg = msg;
        }

        public String getMessage() {
            return msg;
        }

    }

    public interface SvgMessageListener {
        public void handleMessage(SvgMessageEvent event);
    }

    /**
     * Found once when the class is loaded and shared by every instance; the event id "svgmsg" used
     * here is separate from the client variable name "svgMsg".
     */
    private static Method SVG_MSG_METHOD = ReflectTools.findMethod(SvgMessageListener.class, "handleMessage",
            new Class[] { SvgMessageEvent.class });

    public void addListener(SvgMessageListener listener) {
        addListener("svgmsg", SvgMessageEvent.class, listener, SVG_MSG_METHOD);

    }

    public void removeListener(SvgMessageListener listener) {
        removeListener("svgmsg", SvgMessageEvent.class, listener);

    }

}
