/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager (GroMore
 * mediation of ByteDance's ad SDK, not served here): the members the app calls. No network bids
 * here, so a shown ad is the placeholder filled by its own slot at no price (bidding type 0, eCPM
 * "0"); before the show there is no such information.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final String slotId;
    private boolean shown;
    private boolean destroyed;

    public MediationBaseManager(String slotId) {
        this.slotId = slotId;
    }

    /** Called by the ad when its placeholder has been shown. */
    public void onShown() {
        shown = true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        if (!shown || destroyed) {
            return null;
        }
        return new MediationAdEcpmInfo(slotId, 0, "0");
    }

    /** After this the ad shows nothing more. */
    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
