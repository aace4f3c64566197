// Stand-in for the Google Maps SDK, a map renderer and service that needs Google Play services;
// keeps what the app adds so the app runs without it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends MapObject {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        owner.remove(this);
    }
}
