/*
 * Stand-in for com.kongzue.dialog.v3.WaitDialog (Kongzue DialogV3, served by no registry here).
 * The app only calls dismiss(): it closes the waiting dialog that is showing, if any.
 */
package com.kongzue.dialog.v3;

import android.app.Dialog;

public class WaitDialog {

    private static Dialog showing;

    private WaitDialog() {
    }

    /** Closes the waiting dialog that is showing; nothing when none is. */
    public static void dismiss() {
        if (showing != null) {
            showing.dismiss();
            showing = null;
        }
    }
}
