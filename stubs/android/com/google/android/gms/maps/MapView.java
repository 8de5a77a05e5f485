// Stand-in for the Google Maps SDK (Play services can't provide a map here), written from the calls of this app and android-maps-utils.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Map;

/**
 * A view holding one GoogleMap. It draws plainly: a solid background, the tile overlays' tiles
 * for the visible area, each marker's icon (its bottom centre on the marker's point; a small
 * circle centred on it when there is no icon) and the shown info window, which is a child view
 * placed above its marker. A tap (down and up within the touch slop) on the info window goes to
 * the map's OnInfoWindowClickListener, one on a marker (within its icon, or 24 px of its point) to
 * the OnMarkerClickListener. There are no pan or zoom gestures.
 */
public class MapView extends FrameLayout {

    /** Size used for projections while the view has not been laid out. */
    static final int DEFAULT_WIDTH = 480;
    static final int DEFAULT_HEIGHT = 800;

    private static final int BACKGROUND_COLOR = 0xFFE8E6E1;
    private static final int MARKER_COLOR = 0xFFE53935;
    private static final float MARKER_RADIUS_DP = 8f;
    private static final float TAP_RADIUS_PX = 24f;
    private static final int MAX_TILE_ZOOM = 22;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private GoogleMap map;
    private View infoWindowView;
    private volatile boolean destroyed;

    private boolean tapping;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        markerPaint.setColor(MARKER_COLOR);
        touchSlop = Math.max(8, ViewConfiguration.get(context).getScaledTouchSlop());
    }

    /**
     * This lifecycle call and onResume, onPause and onSaveInstanceState do nothing here, unlike
     * the real MapView, which needs them forwarded, and whose onSaveInstanceState stores the map's
     * state in the bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** After this no map-ready or camera-idle callbacks are delivered. */
    public void onDestroy() {
        destroyed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Drops the decoded tile images. */
    public void onLowMemory() {
        if (map != null) {
            for (Map<String, Bitmap> cache : map.tileOverlays.values()) {
                cache.clear();
            }
        }
    }

    /**
     * Delivers this view's map (always the same object) to the callback, posted to the main
     * looper, unless the view is destroyed by then.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        final GoogleMap ready = map;
        mainHandler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(ready);
            }
        });
    }

    // --- called by GoogleMap ---

    boolean isDestroyed() {
        return destroyed;
    }

    int mapWidth() {
        int w = getWidth();
        return w > 0 ? w : DEFAULT_WIDTH;
    }

    int mapHeight() {
        int h = getHeight();
        return h > 0 ? h : DEFAULT_HEIGHT;
    }

    /** Redraws, and re-places the info window, after the camera, markers or overlays changed. */
    void onMapChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::onMapChanged);
            return;
        }
        if (infoWindowView != null) {
            requestLayout();
        }
        invalidate();
    }

    /** Shows the given info window view as a child above its marker; null hides it. */
    void showInfoWindowView(View view) {
        if (infoWindowView != null && infoWindowView != view) {
            removeView(infoWindowView);
        }
        infoWindowView = view;
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    boolean infoWindowContains(float x, float y) {
        Rect rect = infoWindowRect();
        return rect != null && x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
    }

    /** The marker under view pixel (x, y): the one whose point is nearest, the latest on ties. */
    Marker markerAt(float x, float y) {
        if (map == null) {
            return null;
        }
        Projection projection = map.getProjection();
        Marker best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<Marker, BitmapDescriptor> entry : new ArrayList<>(map.markers.entrySet())) {
            Point point = projection.toScreenLocation(entry.getKey().getPosition());
            Rect rect = markerRect(point, entry.getValue());
            double distance = Math.hypot(x - point.x, y - point.y);
            boolean hit = distance <= TAP_RADIUS_PX
                    || (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom);
            if (hit && distance <= bestDistance) {
                best = entry.getKey();
                bestDistance = distance;
            }
        }
        return best;
    }

    // --- touch ---

    /** Children (the info window) never get touches; the map handles them all. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tapping = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tapping && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    tapping = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = tapping
                        && Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop;
                tapping = false;
                if (tap && map != null && !destroyed) {
                    map.onTap(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                break;
            default:
                break;
        }
        return true;
    }

    // --- layout and drawing ---

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect rect = infoWindowRect();
        if (rect != null) {
            infoWindowView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A solid colour replaces the base map here, unlike the real MapView, which draws its own
        // map imagery beneath the overlays and markers.
        canvas.drawColor(BACKGROUND_COLOR);
        if (map == null) {
            return;
        }
        Projection projection = map.getProjection();
        for (Map.Entry<TileOverlay, Map<String, Bitmap>> entry : new ArrayList<>(map.tileOverlays.entrySet())) {
            drawTiles(canvas, projection, entry.getKey().getTileProvider(), entry.getValue());
        }
        int width = mapWidth();
        int height = mapHeight();
        float radius = markerRadius();
        for (Map.Entry<Marker, BitmapDescriptor> entry : new ArrayList<>(map.markers.entrySet())) {
            Point point = projection.toScreenLocation(entry.getKey().getPosition());
            Rect rect = markerRect(point, entry.getValue());
            if (rect.right < 0 || rect.bottom < 0 || rect.left > width || rect.top > height) {
                continue;
            }
            Bitmap icon = iconOf(entry.getValue());
            if (icon != null) {
                canvas.drawBitmap(icon, rect.left, rect.top, null);
            } else {
                // A marker without an icon is drawn as a plain circle here, unlike the real SDK,
                // which draws its default pin.
                canvas.drawCircle(point.x, point.y, radius, markerPaint);
            }
        }
    }

    private void drawTiles(Canvas canvas, Projection projection, TileProvider provider, Map<String, Bitmap> cache) {
        int zoom = Math.max(0, Math.min(MAX_TILE_ZOOM, Math.round(projection.zoom())));
        int count = 1 << zoom;
        double tileSize = projection.worldSize() / count;
        double left = projection.left();
        double top = projection.top();
        int firstX = (int) Math.floor(left / tileSize);
        int lastX = Math.min(firstX + 64, (int) Math.floor((left + mapWidth()) / tileSize));
        int firstY = Math.max(0, (int) Math.floor(top / tileSize));
        int lastY = Math.min(count - 1, (int) Math.floor((top + mapHeight()) / tileSize));
        for (int ty = firstY; ty <= lastY; ty++) {
            for (int tx = firstX; tx <= lastX; tx++) {
                int x = Math.floorMod(tx, count);
                String key = zoom + "/" + x + "/" + ty;
                Bitmap bitmap;
                if (cache.containsKey(key)) {
                    bitmap = cache.get(key);
                } else {
                    Tile tile;
                    try {
                        tile = provider.getTile(x, ty, zoom);
                    } catch (RuntimeException e) {
                        continue;
                    }
                    bitmap = decode(tile);
                    cache.put(key, bitmap);
                }
                if (bitmap != null) {
                    RectF dst = new RectF((float) (tx * tileSize - left), (float) (ty * tileSize - top),
                            (float) ((tx + 1) * tileSize - left), (float) ((ty + 1) * tileSize - top));
                    canvas.drawBitmap(bitmap, null, dst, tilePaint);
                }
            }
        }
    }

    private static Bitmap decode(Tile tile) {
        if (tile == null || tile == TileProvider.NO_TILE || tile.data == null || tile.data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
    }

    private Bitmap iconOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(getContext());
    }

    private float markerRadius() {
        return MARKER_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    /** The icon's bounds (bottom centre on the point), or the circle's. */
    private Rect markerRect(Point point, BitmapDescriptor descriptor) {
        Bitmap icon = iconOf(descriptor);
        if (icon != null) {
            // The icon's bottom centre always sits on the point, which is the real SDK's default
            // anchor, but any other anchor is not applied here.
            int left = point.x - icon.getWidth() / 2;
            return new Rect(left, point.y - icon.getHeight(), left + icon.getWidth(), point.y);
        }
        int r = Math.round(markerRadius());
        return new Rect(point.x - r, point.y - r, point.x + r, point.y + r);
    }

    /** Where the info window sits: centred horizontally on its marker, just above its icon. */
    private Rect infoWindowRect() {
        View view = infoWindowView;
        Marker marker = map == null ? null : map.infoWindowMarker();
        if (view == null || marker == null) {
            return null;
        }
        if (view.isLayoutRequested() || (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0)) {
            view.measure(MeasureSpec.makeMeasureSpec(mapWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(mapHeight(), MeasureSpec.AT_MOST));
        }
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        Rect markerRect = markerRect(point, map.markers.get(marker));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int left = point.x - width / 2;
        int bottom = markerRect.top;
        return new Rect(left, bottom - height, left + width, bottom);
    }
}
