// Stand-in for the Maps utilities' KML layer, which needs the real Google Maps SDK; parses the
// KML's placemarks (Point, LineString, Polygon) and puts them on the stand-in map.
package com.google.maps.android.data.kml;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class KmlLayer {
    private final List<Runnable> placemarks = new ArrayList<>();
    private final List<Runnable> removals = new ArrayList<>();
    private boolean onMap;

    /**
     * Only Point, LineString and Polygon geometries are read, each becoming its own shape; the
     * real layer also applies styles and ground overlays, which this stub ignores, and context
     * goes unused.
     */
    public KmlLayer(GoogleMap map, InputStream stream, Context context) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(stream, null);
        String name = null, description = null, geometry = null;
        List<String[]> geometries = null;
        boolean inner = false;
        StringBuilder text = new StringBuilder();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                text.setLength(0);
                switch (parser.getName()) {
                    case "Placemark": name = description = null; geometries = new ArrayList<>(); break;
                    case "Point": case "LineString": case "Polygon": geometry = parser.getName(); break;
                    case "innerBoundaryIs": inner = true; break;
                }
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG && geometries != null) {
                switch (parser.getName()) {
                    case "name": name = text.toString().trim(); break;
                    case "description": description = text.toString().trim(); break;
                    case "innerBoundaryIs": inner = false; break;
                    // Coordinates inside innerBoundaryIs are dropped, so polygons lose the holes
                    // the real layer draws.
                    case "coordinates": if (geometry != null && !inner) geometries.add(new String[]{geometry, text.toString()}); break;
                    case "Point": case "LineString": case "Polygon": geometry = null; break;
                    case "Placemark":
                        for (String[] g : geometries) addPlacemark(map, g[0], points(g[1]), name, description);
                        geometries = null;
                        break;
                }
            }
        }
    }

    private void addPlacemark(GoogleMap map, String geometry, List<LatLng> points, String name, String description) {
        if (points.isEmpty()) return;
        if (geometry.equals("Point")) {
            MarkerOptions options = new MarkerOptions().position(points.get(0)).title(name).snippet(description);
            placemarks.add(() -> removals.add(map.addMarker(options)::remove));
        } else if (geometry.equals("LineString")) {
            // Lines and polygons keep the options' default colours and width of 10 rather than any
            // KML style.
            PolylineOptions options = new PolylineOptions().addAll(points);
            placemarks.add(() -> removals.add(map.addPolyline(options)::remove));
        } else {
            PolygonOptions options = new PolygonOptions();
            for (LatLng point : points) options.add(point);
            placemarks.add(() -> removals.add(map.addPolygon(options)::remove));
        }
    }

    private static List<LatLng> points(String coordinates) {
        List<LatLng> points = new ArrayList<>();
        for (String tuple : coordinates.trim().split("\\s+")) {
            String[] parts = tuple.split(",");
            if (parts.length >= 2) points.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
        }
        return points;
    }

    public void addLayerToMap() {
        for (Runnable placemark : placemarks) placemark.run();
        onMap = true;
    }

    public void removeLayerFromMap() {
        for (Runnable removal : removals) removal.run();
        removals.clear();
        onMap = false;
    }

    public boolean isLayerOnMap() {
        return onMap;
    }
}
