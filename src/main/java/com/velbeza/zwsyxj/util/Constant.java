/*
 * Static fields that are shared for the life of the process. One screen sets them and the next
 * reads them. They are null until set, and they are lost if the process is killed.
 */
package com.velbeza.zwsyxj.util;

import android.graphics.Bitmap;

/**
 * Pictures handed from one screen to the next: original is the photo (camera shot merged with
 * its overlay, or an image picked from the gallery), bookBitmap the overlay snapshot of a video.
 */
public class Constant {
    public static Bitmap original;
    public static Bitmap bookBitmap;
}
