// Stand-in for the Google Maps SDK (Play services can't provide a map here), written from the calls of this app and android-maps-utils.
package com.google.android.gms.maps;

/** Receives the map of a MapView once it is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
