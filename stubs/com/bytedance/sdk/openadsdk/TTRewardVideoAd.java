/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTRewardVideoAd (ByteDance ad SDK, not served here):
 * the members the app calls. Showing puts up the plain placeholder (PlaceholderAdActivity) and reports the
 * show; when it closes the video counts as watched, so the reward is reported as verified and as
 * arrived (with the reward name and amount the request set), and then the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class TTRewardVideoAd {
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        MediationAdSlot mediationAdSlot = adSlot.getMediationAdSlot();
        rewardName = mediationAdSlot != null ? mediationAdSlot.getRewardName() : null;
        rewardAmount = mediationAdSlot != null ? mediationAdSlot.getRewardAmount() : 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        PlaceholderAdActivity.show(activity, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                // The reward is verified on every close without checking that the video was
                // watched, unlike the SDK, which verifies it only after a completed view.
                listener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
