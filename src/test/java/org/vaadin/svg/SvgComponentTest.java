/*
 * Tests three things about SvgComponent. A string set before attaching is served as a
 * StreamResource named svg.svg with the SVG MIME type and the same bytes. A stream is read back
 * into a string with its line breaks intact. A "svgMsg" variable change reaches a listener only
 * while that listener is registered.
 */
package org.vaadin.svg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.vaadin.Application;
import com.vaadin.terminal.StreamResource;
import com.vaadin.ui.Window;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SvgComponentTest {

    /**
     * The newlines between and inside the elements let the stream test catch a reader that drops
     * line breaks.
     */
    private static final String SVG = "<svg>\n<rect\nx=\"10\"/>\n</svg>\n";

    @Test
    public void svgStringIsServedAtAttach() throws Exception {
        Application app = new Application() {
            @Override
            public void init() {
            }
        };
        app.setMainWindow(new Window());
        SvgComponent svg = new SvgComponent();
        svg.setSvg(SVG);
        // Adding the component to an attached window runs its attach step, so the source is read
        // only after that.
        app.getMainWindow().addComponent(svg);
        StreamResource source = (StreamResource) svg.getSource();
        assertEquals("svg.svg", source.getFilename());
        assertEquals("image/svg+xml", source.getMIMEType());
        // The first getStream returns the download stream and the second its InputStream. Both
        // sides use the platform default encoding of getBytes.
        assertArrayEquals(SVG.getBytes(), source.getStream().getStream().readAllBytes());
    }

    @Test
    public void svgStreamKeepsLineBreaks() {
        SvgComponent svg = new SvgComponent();
        svg.setSvg(new ByteArrayInputStream(SVG.getBytes()));
        assertEquals(SVG, svg.getSvg());
    }

    @Test
    public void svgMsgReachesListenerUntilRemoved() {
        SvgComponent svg = new SvgComponent();
        final List<String> messages = new ArrayList<String>();
        SvgComponent.SvgMessageListener listener = new SvgComponent.SvgMessageListener() {
            @Override
            public void handleMessage(SvgComponent.SvgMessageEvent event) {
                messages.add(event.getMessage());
            }
        };
        svg.addListener(listener);
        // This calls changeVariables directly, as a client updateVariable call would arrive, with
        // the test itself as the source.
        svg.changeVariables(this, Collections.<String, Object> singletonMap("svgMsg", "pulled"));
        svg.removeListener(listener);
        svg.changeVariables(this, Collections.<String, Object> singletonMap("svgMsg", "again"));
        // Only "pulled" is expected, because "again" is sent after the listener was removed.
        assertEquals(Collections.singletonList("pulled"), messages);
    }
}
