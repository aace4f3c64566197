// Stand-in for the Google Maps SDK, a map renderer and service that needs Google Play services;
// keeps what the app adds so the app runs without it.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private OnMapLoadedCallback mapLoadedCallback;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker shownMarker;

    GoogleMap() {
    }

    /**
     * Unlike the real map, which calls onMapLoaded once rendering finishes, this stub posts
     * onMapLoaded straight after onMapReady, and only to a callback set by then.
     */
    void deliver(OnMapReadyCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            callback.onMapReady(this);
            main.post(() -> {
                if (mapLoadedCallback != null) mapLoadedCallback.onMapLoaded();
            });
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only the target is kept; the zoom, bounds and padding that the real map applies are ignored
     * here.
     */
    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    /**
     * Jumps at once instead of animating.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, this::showInfoWindow, this::hideInfoWindow);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(circles);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    /**
     * The stub never calls this listener, since nothing here can click an info window.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void showInfoWindow(Marker marker) {
        if (shownMarker != null && shownMarker != marker) shownMarker.hideInfoWindow();
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) infoWindowAdapter.getInfoContents(marker);
        shownMarker = marker;
    }

    private void hideInfoWindow(Marker marker) {
        if (shownMarker == marker) shownMarker = null;
        if (infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
