/*
 * Turns a Drawable into a new Bitmap for code that needs pixels rather than a drawable.
 */
package com.velbeza.zwsyxj.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

    /**
     * Draws any drawable (a BitmapDrawable, an adaptive launcher icon, a shape) into a new ARGB
     * bitmap at its intrinsic size; a drawable without one (a colour) gets 1x1. The result is
     * always a new bitmap, so the caller may recycle it without touching the drawable's own.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1, which Math.max turns into 1. For example, a
        // colour drawable gives a 1x1 bitmap, and a null drawable gives a transparent 1x1 one.
        int width = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicWidth());
        int height = drawable == null ? 1 : Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // This changes the drawable's bounds, which also affects any view that draws the same
            // drawable instance.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
