/*
 * Shows text as a short toast; a null context skips it without error.
 */
package com.velbeza.zwsyxj.custom;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
    public static void show(Context context, String text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
