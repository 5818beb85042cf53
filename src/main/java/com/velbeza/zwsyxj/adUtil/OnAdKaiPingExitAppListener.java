/*
 * A no-argument callback: the listener learns only that the exit ad closed.
 */
package com.velbeza.zwsyxj.adUtil;

/**
 * Told when the exit ad shown on leaving the app has closed.
 */
public interface OnAdKaiPingExitAppListener {
    void onAdClose();
}
