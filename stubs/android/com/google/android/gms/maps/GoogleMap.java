// Stand-in for the Google Maps SDK (Play services can't provide a map here), written from the calls of this app and android-maps-utils.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map of one MapView: camera, markers, tile overlays and listeners. Use it from the main
 * thread; only getCameraPosition, getProjection and the Projection they return are safe elsewhere.
 * Camera idle callbacks are posted to the main looper.
 */
public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /** Returns true when the click was handled, so the default (info window, centring) is skipped. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** Declared for callers that implement it; this map never drags markers. */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** A whole info window view, or null to try getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The contents for a plain frame, or null for the default title/snippet text. */
        View getInfoContents(Marker marker);
    }

    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);

    /** Markers in the order added, with their icons (null: drawn as a circle). */
    final LinkedHashMap<Marker, BitmapDescriptor> markers = new LinkedHashMap<>();
    /** Tile overlays in the order added, each with a small cache of decoded tiles. */
    final LinkedHashMap<TileOverlay, Map<String, Bitmap>> tileOverlays = new LinkedHashMap<>();

    private Marker infoWindowMarker;

    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private final Marker.Owner markerOwner = new Marker.Owner() {
        @Override
        public void onMarkerChanged(Marker marker) {
            if (markers.containsKey(marker)) {
                mapView.onMapChanged();
            }
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
            if (markers.containsKey(marker)) {
                markers.remove(marker);
                mapView.onMapChanged();
            }
        }

        @Override
        public void onShowInfoWindow(Marker marker) {
            if (markers.containsKey(marker)) {
                showInfoWindow(marker);
            }
        }
    };

    private final TileOverlay.Owner tileOverlayOwner = new TileOverlay.Owner() {
        @Override
        public void onTileOverlayRemoved(TileOverlay overlay) {
            tileOverlays.remove(overlay);
            mapView.onMapChanged();
        }
    };

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** This map draws no buildings. */
    public void setBuildingsEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The camera target stays at the view's centre. */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    /** No location dot is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.applyTo(camera);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom));
        camera = new CameraPosition(moved.target, zoom);
        mapView.onMapChanged();
        mainHandler.post(() -> {
            OnCameraIdleListener listener = onCameraIdleListener;
            if (listener != null && !mapView.isDestroyed()) {
                listener.onCameraIdle();
            }
        });
    }

    /** Moves at once, like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        CameraPosition c = camera;
        return new Projection(c.target, c.zoom, mapView.mapWidth(), mapView.mapHeight());
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markerOwner);
        markers.put(marker, options.getIcon());
        mapView.onMapChanged();
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        // Only the tile provider is taken from the options, so z-index, transparency, visibility
        // and fade-in have no effect here, unlike the real SDK; overlays simply draw in the order
        // they were added.
        TileOverlay overlay = new TileOverlay(options.getTileProvider(), tileOverlayOwner);
        tileOverlays.put(overlay, new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
                return size() > 256;
            }
        });
        mapView.onMapChanged();
        return overlay;
    }

    // --- used by MapView ---

    Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    /**
     * A tap at view pixel (x, y): on the shown info window it goes to the OnInfoWindowClickListener;
     * on a marker to the OnMarkerClickListener (when that returns false, or there is none, the
     * marker's info window opens if it has a title and the camera centres on it); elsewhere it
     * closes the info window.
     */
    void onTap(float x, float y) {
        if (infoWindowMarker != null && mapView.infoWindowContains(x, y)) {
            OnInfoWindowClickListener listener = onInfoWindowClickListener;
            if (listener != null) {
                listener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        Marker hit = mapView.markerAt(x, y);
        if (hit == null) {
            hideInfoWindow();
            return;
        }
        OnMarkerClickListener listener = onMarkerClickListener;
        if (listener != null && listener.onMarkerClick(hit)) {
            return;
        }
        if (!markers.containsKey(hit)) {
            return;
        }
        if (hit.getTitle() != null) {
            showInfoWindow(hit);
        }
        animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
    }

    private void showInfoWindow(Marker marker) {
        View view = null;
        InfoWindowAdapter adapter = infoWindowAdapter;
        if (adapter != null) {
            view = adapter.getInfoWindow(marker);
            if (view == null) {
                View contents = adapter.getInfoContents(marker);
                if (contents != null) {
                    view = frame(contents);
                }
            }
        }
        if (view == null && marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            String snippet = marker.getSnippet();
            text.setText(snippet == null ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
            text.setTextColor(Color.BLACK);
            view = frame(text);
        }
        if (view == null) {
            hideInfoWindow();
            return;
        }
        infoWindowMarker = marker;
        // The view is shown as a live child of the MapView, unlike the real SDK, which draws the
        // info window as a static image of the view, so later changes to the view are not seen
        // there until the window is shown again.
        mapView.showInfoWindowView(view);
    }

    private void hideInfoWindow() {
        if (infoWindowMarker != null) {
            infoWindowMarker = null;
            mapView.showInfoWindowView(null);
        }
    }

    private View frame(View contents) {
        if (contents.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) contents.getParent()).removeView(contents);
        }
        FrameLayout frame = new FrameLayout(mapView.getContext());
        frame.setBackgroundColor(Color.WHITE);
        int pad = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(contents);
        return frame;
    }
}
