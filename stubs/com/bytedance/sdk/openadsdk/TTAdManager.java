/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdManager (ByteDance ad SDK, not served here). Only
 * the member the app calls: it makes the loader for a context.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
