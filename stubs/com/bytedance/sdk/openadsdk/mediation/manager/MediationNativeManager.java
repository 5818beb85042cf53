/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager (GroMore
 * mediation of ByteDance's ad SDK, not served here): whether a feed ad is a template (express)
 * ad, which it is when the request gave an express view size.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    private final boolean express;

    public MediationNativeManager(String slotId, boolean express) {
        super(slotId);
        this.express = express;
    }

    public boolean isExpress() {
        return express;
    }
}
