/*
 * Loads and shows a full-screen video ad, reports request, show and eCPM events through HttpUtils,
 * and re-shows the ad on a timer after each close. showAD stores the ad id and starts a load. The
 * load-callback listener stores the loaded ad and shows it once the video is cached. On close, the
 * interaction listener notifies the shared static listener, then schedules the next showAD after
 * insertADTime seconds while ad_boo_17 stays true. mMediaId, mTTFullScreenVideoAd, task and timer
 * are instance state shared across these callbacks.
 */
package com.velbeza.zwsyxj.adUtil;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.marketUtil.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AdChaPingAppLooperUtils {
    private final String TAG = "ad_cha_ping_utils";
    private String mMediaId;
    private static AdChaPingAppLooperUtils utils;
    private static OnAdChaPingAppLooperListener onAdChaPingAppLooperListener;
    TimerTask task;
    Timer timer;
    public AdChaPingAppLooperUtils() {

    }

    public static AdChaPingAppLooperUtils getInstance(OnAdChaPingAppLooperListener listener) {
        // The static listener is replaced on every call, so only the most recent caller hears
        // onAdClose.
        onAdChaPingAppLooperListener = listener;
        if (utils == null) {
            synchronized (AdChaPingAppLooperUtils.class) {
                utils = new AdChaPingAppLooperUtils();
            }
        }
        return utils;
    }

    public void showAD(Activity activity, String mediaId) {
        this.mMediaId = mediaId;
        loadInterstitialFullAd(activity);
    }

    private void loadInterstitialFullAd(Activity activity) {
        // A request event with ad type "2" is posted before the SDK load begins.
        HttpUtils.getInstance().adRequestPost(mMediaId, "2");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) //广告位id
                .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Listeners are rebuilt on each load so they capture the Activity passed to this call.
        initListeners(activity);
        adNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    private void showInterstitialFullAd(Activity activity) {
        // adBackPost is sent before the null check, so it is reported even when no ad is ready to
        // show.
        HttpUtils.getInstance().adBackPost(mMediaId, "2");
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        //展示广告
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    private void initListeners(Activity activity){
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Loading only stores the ad. Showing waits for the cached callback below.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
                // Showing from the cached callback means playback starts only after the video is
                // available locally.
                showInterstitialFullAd(activity);
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("home_ad", "InterstitialFull onAdShow");
                String sdkId = "";
                String ecpm = "";
                // These defaults are reported when the mediation manager or its eCPM info is
                // absent.
                int reqBiddingType = 0;
                MediationBaseManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        sdkId = showEcpm.getSlotId();
                        reqBiddingType = showEcpm.getReqBiddingType();
                        ecpm = showEcpm.getEcpm();
                    }
                }

                HttpUtils.getInstance().adShowPost(mMediaId, "2", sdkId, reqBiddingType, ecpm);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "全局插图广告关闭");
                if (onAdChaPingAppLooperListener != null) {
                    onAdChaPingAppLooperListener.onAdClose(); // 视频关闭页面
                }
                // The next ad is scheduled only if the flag is still true at close time, so
                // clearing it ends the loop.
                if (!MyApplication.getInstance().ad_boo_17) {
                    return;
                }
                long time = MyApplication.getInstance().insertADTime;
                task = new TimerTask() {
                    @Override
                    public void run() {
                        showAD(activity, MyApplication.getInstance().showAdId17);
                    }
                };
                // Cancelling the previous timer ends its thread, which would otherwise wait on
                // after its one task for the life of the process.
                if (timer != null) timer.cancel();
                timer = new Timer();
                // insertADTime is in seconds. For example, 30 becomes a 30000 ms delay before
                // showAD runs on the Timer's thread.
                timer.schedule(task, time * 1000);
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }

    public void destroyAD(){
        // The pending re-show is cancelled only when an ad with a mediation manager exists. task
        // and timer are set together in onAdClose, so timer is non-null whenever task is.
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
            if (task != null) {
                task.cancel();
                timer.cancel();
            }
        }
    }

}
