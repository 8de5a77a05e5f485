// Stand-in for the Google Maps SDK (Play services can't provide a map here), written from the calls of this app and android-maps-utils.
package com.google.android.gms.maps.model;

/**
 * A marker on a map, as returned by GoogleMap.addMarker. The map hands the very same object to
 * its listeners and info window adapter. Equality is identity.
 */
public final class Marker {

    /** The map holding the marker; told about changes. */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);

        void onShowInfoWindow(Marker marker);
    }

    private volatile LatLng position;
    private final String title;
    private final String snippet;
    private volatile Owner owner;

    public Marker(MarkerOptions options, Owner owner) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.owner = owner;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        Owner o = owner;
        if (o != null) {
            o.onMarkerChanged(this);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Takes the marker (and its info window) off the map; later calls do nothing. */
    public void remove() {
        Owner o = owner;
        owner = null;
        if (o != null) {
            o.onMarkerRemoved(this);
        }
    }

    /** Asks the map to show this marker's info window (hiding any other). */
    public void showInfoWindow() {
        Owner o = owner;
        if (o != null) {
            o.onShowInfoWindow(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "Marker(" + position + ", " + title + ")";
    }
}
