/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk (ByteDance's Pangle/CSJ ad SDK with GroMore
 * mediation, which no registry here serves). Only the member the app calls: the one ad manager.
 * No ad network is reached; see TTAdNative for how requests are filled.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
