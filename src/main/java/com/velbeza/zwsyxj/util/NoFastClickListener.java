/*
 * Hands a click on to onSingleClick only when 800 ms or more have passed since the last click it
 * handed on.
 */
package com.velbeza.zwsyxj.util;

import android.view.View;

/** A click listener that ignores a second click within a short interval. */
public abstract class NoFastClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 800;
    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < MIN_INTERVAL_MS) return;
        // Set only for accepted clicks, so a run of rapid taps does not push the window further
        // out.
        lastClick = now;
        onSingleClick();
    }

    protected abstract void onSingleClick();
}
