// Stand-in for the Google Maps SDK, a map renderer and service that needs Google Play services;
// keeps what the app adds so the app runs without it.
package com.google.android.gms.maps.model;

import java.util.List;
import java.util.function.Consumer;

public final class Marker extends MapObject {
    private final List<Marker> owner;
    private final Consumer<Marker> onShow, onHide;
    private final LatLng position;
    private final String title, snippet;
    private final int iconResourceId;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner, Consumer<Marker> onShow, Consumer<Marker> onHide) {
        this.owner = owner;
        this.onShow = onShow;
        this.onHide = onHide;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        iconResourceId = options.icon == null ? 0 : options.icon.resourceId;
    }

    /** For tests: the resource of an icon made by BitmapDescriptorFactory.fromResource, else 0. */
    public int getIconResourceId() {
        return iconResourceId;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        onShow.accept(this);
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        if (!infoWindowShown) return;
        infoWindowShown = false;
        onHide.accept(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        owner.remove(this);
    }
}
