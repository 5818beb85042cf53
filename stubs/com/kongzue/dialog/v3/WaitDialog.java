/*
 * Stand-in for com.kongzue.dialog.v3.WaitDialog (Kongzue DialogV3, served by no registry here).
 * The app only calls dismiss(), and never shows a waiting dialog, so there is nothing to close.
 */
package com.kongzue.dialog.v3;

public class WaitDialog {

    private WaitDialog() {
    }

    public static void dismiss() {
    }
}
