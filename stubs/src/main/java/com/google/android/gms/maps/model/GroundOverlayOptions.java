// Stand-in for the Google Maps SDK, a map renderer and service that needs Google Play services;
// keeps what the app adds so the app runs without it.
// The app only declares fields of this type.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
}
