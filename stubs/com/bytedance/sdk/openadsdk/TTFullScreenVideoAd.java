/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (ByteDance ad SDK, not served
 * here): the members the app calls. Showing puts up the plain placeholder (PlaceholderAdActivity), reports
 * the show, the video's end and the close to the interaction listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot adSlot) {
        mediationManager = new MediationBaseManager(adSlot.getCodeId());
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (mediationManager.isDestroyed()) {
            return;
        }
        PlaceholderAdActivity.show(activity, () -> {
            mediationManager.onShown();
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
