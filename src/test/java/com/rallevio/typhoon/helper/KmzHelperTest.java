/*
 * Builds a KMZ archive in memory and serves it once from a loopback HttpServer. The archive holds
 * doc.kml with two placemarks and a second KML under files/. The test passes the URL to
 * KmzHelper.getKmlLayer, adds the returned layer to a GoogleMap created by reflection, and reads
 * the resulting markers. It checks that only doc.kml becomes markers, that a multi-line HTML
 * description reaches the snippet intact, and that a one-line description has its entity decoded.
 */
package com.rallevio.typhoon.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.data.kml.KmlLayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class KmzHelperTest {

    /** Serves body once at a loopback http URL, for answers the weather stand-in never gives. */
    static String serve(byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which the returned URL then reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The length is sent up front so the client knows where the body ends.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            // The server stops itself after the first answer, so the URL serves the body exactly
            // once.
            server.stop(0);
        });
        server.start();
        // The "/" context matches every path, so "/file" is only there to give the URL a file
        // part.
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/file";
    }

    /**
     * Every placemark uses the same point; only the name and description differ.
     */
    private static String placemark(String name, String description) {
        return "<Placemark>\n<name>" + name + "</name>\n" + description
                + "\n<Point><coordinates>130.0,20.0,0</coordinates></Point>\n</Placemark>\n";
    }

    private static String kml(String placemarks) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n<Document>\n"
                + placemarks + "</Document>\n</kml>\n";
    }

    /** Only doc.kml is extracted; a multi-line description is wrapped in CDATA, a one-line one is left. */
    @Test
    public void extractsDocKmlWithDescriptionsInCdata() throws Exception {
        ByteArrayOutputStream kmz = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(kmz)) {
            z.putNextEntry(new ZipEntry("doc.kml"));
            // The multi-line description contains raw HTML tags. Per the test's doc comment, it
            // must be wrapped in CDATA to survive parsing.
            z.write(kml(placemark("warning", "<description>\n<b>Warning</b><br>\nMax 80 kts<br>\n</description>")
                    + placemark("plain", "<description>a &amp; b</description>")).getBytes(StandardCharsets.UTF_8));
            // A second KML entry in the archive. It must be ignored, which the marker count of 2
            // proves.
            z.putNextEntry(new ZipEntry("files/other.kml"));
            z.write(kml(placemark("other", "")).getBytes(StandardCharsets.UTF_8));
        }
        // getDeclaredConstructor with setAccessible reaches GoogleMap's no-argument constructor
        // even if it is not public.
        Constructor<GoogleMap> c = GoogleMap.class.getDeclaredConstructor();
        c.setAccessible(true);
        GoogleMap map = c.newInstance();

        KmlLayer layer = KmzHelper.getKmlLayer(RuntimeEnvironment.getApplication(), map, serve(kmz.toByteArray()));
        assertNotNull(layer);
        layer.addLayerToMap();

        // Two markers means only doc.kml's placemarks were added; files/other.kml's "other" is
        // absent.
        assertEquals(2, map.getMarkers().size());
        Marker warning = map.getMarkers().get(0), plain = map.getMarkers().get(1);
        assertEquals("warning", warning.getTitle());
        // The newlines just inside the description tags are gone, while those between the HTML
        // lines are kept.
        assertEquals("<b>Warning</b><br>\nMax 80 kts<br>", warning.getSnippet());
        assertEquals("plain", plain.getTitle());
        // The one-line description goes through normal XML parsing, so &amp; arrives as &.
        assertEquals("a & b", plain.getSnippet());
    }
}
