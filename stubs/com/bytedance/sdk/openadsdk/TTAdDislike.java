/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike (ByteDance ad SDK, not served here): only
 * the callback type the app hands to TTFeedAd.setDislikeCallback.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
