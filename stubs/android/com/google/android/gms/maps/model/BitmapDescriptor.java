// Stand-in for the Google Maps SDK (Play services can't provide a map here), written from the calls of this app and android-maps-utils.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A marker image: either a bitmap given up front, or a drawable resource decoded the first time
 * a map needs it (with that map's context).
 */
public final class BitmapDescriptor {

    private static final int FALLBACK_SIZE = 48;

    private final int resourceId;
    private Bitmap bitmap;
    private boolean resolved;

    BitmapDescriptor(Bitmap bitmap) {
        this.resourceId = 0;
        this.bitmap = bitmap;
        this.resolved = true;
    }

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id, or 0 for a descriptor made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * The image, decoding the resource on first use: as a bitmap, else by drawing the drawable
     * (for vector or shape drawables). Null when there is no image.
     */
    public synchronized Bitmap getBitmap(Context context) {
        if (!resolved && context != null) {
            resolved = true;
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            } catch (RuntimeException e) {
                bitmap = null;
            }
            if (bitmap == null) {
                try {
                    Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
                    int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : FALLBACK_SIZE;
                    int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : FALLBACK_SIZE;
                    Bitmap drawn = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, w, h);
                    drawable.draw(new Canvas(drawn));
                    bitmap = drawn;
                } catch (RuntimeException e) {
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }
}
