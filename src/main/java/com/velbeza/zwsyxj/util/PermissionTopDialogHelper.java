/*
 * Shows and hides a PermissionDialog filled with a title and text; show returns the dialog so the
 * caller can later hand it to dismiss.
 */
package com.velbeza.zwsyxj.util;

import android.app.Activity;
import android.app.Dialog;

import com.velbeza.zwsyxj.dialog.PermissionDialog;

/** The banner at the top of the screen that says why a permission is asked for. */
public class PermissionTopDialogHelper {

    public static Dialog show(Activity activity, String title, String content) {
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();
        // Set after show(), since a Dialog builds its content during its first show.
        dialog.setData(title, content);
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        // Null or already hidden dialogs are skipped, so dismiss can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
