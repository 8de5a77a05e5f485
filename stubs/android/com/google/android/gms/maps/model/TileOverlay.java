// Stand-in for the Google Maps SDK (Play services can't provide a map here), written from the calls of this app and android-maps-utils.
package com.google.android.gms.maps.model;

/** A tile layer on a map, as returned by GoogleMap.addTileOverlay. */
public final class TileOverlay {

    /** The map holding the overlay; told when it is removed. */
    public interface Owner {
        void onTileOverlayRemoved(TileOverlay overlay);
    }

    private final TileProvider tileProvider;
    private Owner owner;

    public TileOverlay(TileProvider tileProvider, Owner owner) {
        this.tileProvider = tileProvider;
        this.owner = owner;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    /** Takes the overlay off its map; later calls do nothing. */
    public void remove() {
        Owner o = owner;
        owner = null;
        if (o != null) {
            o.onTileOverlayRemoved(this);
        }
    }
}
