/*
 * Gives the display width in pixels from the context's resources, for the current orientation.
 */
package com.velbeza.zwsyxj.adUtil;

import android.content.Context;

public class PUtil {
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
