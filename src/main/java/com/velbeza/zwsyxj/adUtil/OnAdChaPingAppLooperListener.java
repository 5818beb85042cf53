/*
 * A no-argument callback: the listener learns only that the close happened.
 */
package com.velbeza.zwsyxj.adUtil;

/**
 * Told when an interstitial of the ad loop (AdChaPingAppLooperUtils) has closed.
 */
public interface OnAdChaPingAppLooperListener {
    void onAdClose();
}
