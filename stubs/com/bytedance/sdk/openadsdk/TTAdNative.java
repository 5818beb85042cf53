/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdNative (ByteDance ad SDK, not served here). No ad
 * network is reached: every request fills at once with one placeholder ad per requested ad, handed
 * to the listener's load and cached callbacks in the order the SDK documents.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Every request fills at once on the caller's thread and onError is never called, unlike the
     * SDK, which loads over the network and can fail.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adSlot);
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
            ads.add(new TTFeedAd(context, adSlot));
        }
        listener.onFeedAdLoad(ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
