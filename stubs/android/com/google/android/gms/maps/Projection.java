// Stand-in for the Google Maps SDK (Play services can't provide a map here), written from the calls of this app and android-maps-utils.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen pixels of the MapView (origin at its top-left) to and from LatLng, for the camera at the
 * moment GoogleMap.getProjection was called. Web Mercator: the world is 256 * 2^zoom pixels
 * square and the camera target sits at the view's centre. A snapshot, so it may be used from any
 * thread.
 */
public final class Projection {

    private static final double MAX_SIN_LAT = Math.sin(Math.toRadians(85.05112878));

    private final float zoom;
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.zoom = zoom;
        this.worldSize = 256.0 * Math.pow(2.0, zoom);
        this.centreX = worldX(target.longitude);
        this.centreY = worldY(target.latitude);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - centreX;
        // take the copy of the world nearest the centre
        dx -= worldSize * Math.rint(dx / worldSize);
        double dy = worldY(location.latitude) - centreY;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLngAt(centreX + point.x - width / 2.0, centreY + point.y - height / 2.0);
    }

    public VisibleRegion getVisibleRegion() {
        double left = centreX - width / 2.0;
        double top = centreY - height / 2.0;
        LatLng northWest = latLngAt(left, top);
        LatLng southEast = latLngAt(left + width, top + height);
        double west = northWest.longitude;
        double east = southEast.longitude;
        if (width >= worldSize) {
            west = -180.0;
            east = 180.0;
        }
        return new VisibleRegion(new LatLngBounds(
                new LatLng(southEast.latitude, west), new LatLng(northWest.latitude, east)));
    }

    // --- used by MapView to place tiles and markers ---

    float zoom() {
        return zoom;
    }

    double worldSize() {
        return worldSize;
    }

    /** World pixel x of the view's left edge. */
    double left() {
        return centreX - width / 2.0;
    }

    /** World pixel y of the view's top edge. */
    double top() {
        return centreY - height / 2.0;
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.max(-MAX_SIN_LAT, Math.min(MAX_SIN_LAT, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    private LatLng latLngAt(double x, double y) {
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
