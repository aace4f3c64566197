// Stand-in for the Google Maps SDK, a map renderer and service that needs Google Play services;
// keeps what the app adds so the app runs without it.
package com.google.android.gms.maps.model;

/** What every object drawn on the map keeps: its z-index and visibility. */
abstract class MapObject {
    private float zIndex;
    private boolean visible = true;

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
