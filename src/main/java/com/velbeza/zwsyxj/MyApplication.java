/*
 * Holds app-wide state in a singleton that onCreate publishes through getInstance: library set-up,
 * the restored sign-in, the server's ad and app config, and the watermark fields that screens set
 * and read. onCreate runs its set-up in an order that later steps rely on. getADConfigInfo then
 * fills the public ad switches and ids that callers pass into showFullScreenAd, loadRewardVideoAd
 * and initInfoAd. Those three load through the ad SDK and answer only through their listeners, and
 * a failed load also ends in the close callback. Info ads are tracked per container, so removeAD
 * can empty and end all of them together.
 */
package com.velbeza.zwsyxj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.amap.api.services.core.ServiceSettings;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.adUtil.FeedAdUtils;
import com.velbeza.zwsyxj.adUtil.OnAdKaiPingExitAppListener;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.entity.WXLoginEntity;
import com.velbeza.zwsyxj.it.InterfaceUrl;
import com.velbeza.zwsyxj.marketUtil.HttpUtils;
import com.velbeza.zwsyxj.marketUtil.IsDelayEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The application: the libraries' set-up, the signed-in user, the server's config (ad switches
 * and ids, agreement URLs) and the current watermark data that the camera screens share.
 */
public class MyApplication extends Application {

    /** Keys that only a real account holds: named placeholders. */
    public static final String WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    public static String umeng_App_Key = "UMENG_APP_KEY_PLACEHOLDER";
    public static String AD_App_id = "AD_APP_ID_PLACEHOLDER";
    public static String AdSpark_AppID = "ADSPARK_APP_ID_PLACEHOLDER";
    public static String Weather_Key = "JUHE_WEATHER_KEY_PLACEHOLDER";
    public static String Location_Key = "TIANDITU_KEY_PLACEHOLDER";
    public static String ICP_NUM = "ICP_NUMBER_PLACEHOLDER";
    /** The build's code, shown at the bottom of every BaseActivity screen. */
    public static String CODE = "V" + BuildConfig.VERSION_NAME;

    /**
     * This is static and is set to true only by loadRewardVideoAd's reward callback. Nothing in
     * this class ever sets it back to false.
     */
    public static boolean reward_arrived = false;

    /**
     * It is set in onCreate. Before that, getInstance returns null and getContext throws.
     */
    private static MyApplication instance;
    private static Activity currentActivity;

    /**
     * These are handed out as the live lists, not copies, so callers add and remove entries
     * directly.
     */
    private final List<Activity> surviveActivityList = new ArrayList<>();
    private final List<View> surviveRootViewList = new ArrayList<>();

    private MMKV mmkv;
    private IWXAPI iwxapi;
    /**
     * One header set is shared by every EasyHttp request. onCreate puts packageName and
     * versionName into it, setToken adds token, and after each change the whole set is registered
     * again as common headers.
     */
    private final HttpHeaders httpHeaders = new HttpHeaders();

    // ---- the signed-in user ----
    private boolean login;
    private boolean vip;
    private WXLoginEntity wxLoginEntity;
    private String fromActivity = "me";
    private boolean click_user;
    private boolean click_privacy;
    public boolean isPaying;
    private int marketType;

    // ---- the server's config ----
    public boolean ad_boo2, ad_boo5, ad_boo7, ad_boo_17, ad_boo2_7, ad_boo_exit, ad_boo_reward2, ad_boo_reward3, isGoToPay;
    /** The reward dialog (Dialog_Reward) is offered while this is on. */
    public boolean ad_boo_reward;
    /** Seconds before the reward dialog is offered, and again after each time it closes. */
    public int rewardDialogTime = 300;
    /**
     * applyADConfig fills these from each ad's codeId, and fills the AdIdReward fields from adId.
     * They stay empty until the config arrives, or when the server sends null.
     */
    public String showAdId2 = "", showAdId5 = "", showAdId7 = "", showAdId17 = "", showAdId2_7 = "", showAdIdExit = "";
    public String showAdIdReward = "", showAdIdReward2 = "", showAdIdReward3 = "";
    public String AdIdReward = "", AdIdReward2 = "", AdIdReward3 = "";
    public String guide_vp_list = "";
    /**
     * These defaults hold only until the first config answer; applyADConfig then overwrites them
     * with whatever the server sends.
     */
    public int switchTimes5 = 3;
    /** Seconds between two interstitials of the ad loop. */
    public int insertADTime = 60;
    /** Hours without ads that a watched reward video grants. */
    public int clearTime = 2;
    /** The ad-report device id; "bd_id" until AdSpark reports the real one. */
    public String bd_id = "bd_id";
    /**
     * applyADConfig replaces each URL only when the server sends a non-null value, so a value set
     * earlier survives a missing one.
     */
    private String mPrivacyUrl = "", mUserUrl = "", mPersonInfoUrl = "", mSdkUrl = "", mPayUrl = "";

    // ---- the current watermark data ----
    private String placeName = "", lonlat = "", altitude = "", cityName = "", weather = "";
    /**
     * These start as empty strings and change only through their setters.
     */
    private String longitude = "", latitude = "", logoUrl = "";
    private String workArea = "", workDesc = "", workDirector = "";

    public interface OnRewardADListener {
        void onAdClose();
    }

    public interface OnInsertADListener {
        void onAdClose();
    }

    public interface OnHttpListener {
        void onSuccess(ADConfigInfoEntity entity);

        void onError(Throwable e);
    }

    public interface OnADListener {
        void onSuccess(IsDelayEntity entity);

        void onError(Throwable e);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before any other step, so every later step of start-up, and any
        // caller afterwards, finds the singleton.
        instance = this;
        x.Ext.init(this);
        com.blankj.utilcode.util.Utils.init(this);
        MMKV.initialize(this);
        // mmkv must exist before restoreLogin reads loginInfo from it.
        mmkv = MMKV.defaultMMKV();
        // The WX api object is created and registered with the same WX_APP_ID, and getIwxapi hands
        // out this one instance.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
        // Tells the map search services that their privacy notice was shown and agreed to, which
        // those services require before they work.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // EasyHttp must be initialised before setBaseUrl, and before restoreLogin, whose setToken
        // registers headers on EasyHttp.getInstance().
        EasyHttp.init(this);
        // The base URL comes from the manifest's SERVER_URL meta-data entry.
        EasyHttp.getInstance().setBaseUrl(Utils.getAppMetaData(this, "SERVER_URL"));
        httpHeaders.put("packageName", getPackageName());
        httpHeaders.put("versionName", BuildConfig.VERSION_NAME);
        restoreLogin();
        // The headers are registered once more at the end. When no sign-in was restored, setToken
        // never ran, so this is the only registration of packageName and versionName.
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);
    }

    /** Brings back the user that the last sign-in stored under "loginInfo". */
    private void restoreLogin() {
        String loginInfo = mmkv.getString("loginInfo", "");
        // With no stored sign-in, login stays false and no token header is sent.
        if (TextUtils.isEmpty(loginInfo)) return;
        WXLoginEntity entity = new Gson().fromJson(loginInfo, WXLoginEntity.class);
        // A stored value that parses without data is treated as signed out too, and the token is
        // left unset.
        if (entity == null || entity.getData() == null) return;
        wxLoginEntity = entity;
        login = true;
        // The token goes into the shared headers, so every later request is made as this user.
        setToken(entity.getData().getToken());
    }

    // ---- the server's config ----
    /**
     * Loads the ad and app configuration and fills the ad switches and ids, the counts and
     * times, the guide pages, the agreement URLs and SPUtils' comment scenes, e-mail and ad-free
     * flag before the listener hears the answer. No callback runs after owner is destroyed.
     */
    public void getADConfigInfo(LifecycleOwner owner, Activity activity, OnHttpListener listener) {
        // On error the config fields keep their current values; only the listener hears of the
        // failure.
        EasyHttp.post(InterfaceUrl.getADConfigInfo.URL)
                .bindLife(owner)
                .json(InterfaceUrl.getADConfigInfo.packageName, getPackageName())
                .json(InterfaceUrl.getADConfigInfo.agentId, Utils.getChannelName())
                .json(InterfaceUrl.getADConfigInfo.deviceId, DeviceUtils.getUniqueDeviceId())
                .execute(new SimpleCallBack<ADConfigInfoEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onSuccess(ADConfigInfoEntity entity) {
                        // applyADConfig runs first, so the listener already reads the new values.
                        // A response with null data leaves every field unchanged.
                        applyADConfig(entity.getData());
                        listener.onSuccess(entity);
                    }
                });
    }

    /**
     * Copies one config answer into the fields. Null data changes nothing, and a null ads list
     * leaves every ad switch and id as it was.
     */
    private void applyADConfig(ADConfigInfoEntity.DataBean data) {
        if (data == null) return;
        if (data.getAds() != null) {
            for (ADConfigInfoEntity.AdBean ad : data.getAds()) {
                // Null ids become empty strings, so the id fields never hold null from the server.
                String codeId = ad.getCodeId() == null ? "" : ad.getCodeId();
                String adId = ad.getAdId() == null ? "" : ad.getAdId();
                // String.valueOf turns the position into text, so numeric and named positions
                // share one switch. For example, position 17 gives "17" and sets ad_boo_17 and
                // showAdId17, while a position such as 9 falls to default and is ignored. A
                // position missing from the list keeps its earlier switch and id, and when one
                // appears twice the later entry wins.
                switch (String.valueOf(ad.getPosition())) {
                    case "2": ad_boo2 = ad.isOpen(); showAdId2 = codeId; break;
                    case "5": ad_boo5 = ad.isOpen(); showAdId5 = codeId; break;
                    case "7": ad_boo7 = ad.isOpen(); showAdId7 = codeId; break;
                    case "17": ad_boo_17 = ad.isOpen(); showAdId17 = codeId; break;
                    case "2_7": ad_boo2_7 = ad.isOpen(); showAdId2_7 = codeId; break;
                    case "exit": ad_boo_exit = ad.isOpen(); showAdIdExit = codeId; break;
                    // Only the reward positions also keep the ad's adId, in the AdIdReward fields.
                    case "reward": ad_boo_reward = ad.isOpen(); showAdIdReward = codeId; AdIdReward = adId; break;
                    case "reward2": ad_boo_reward2 = ad.isOpen(); showAdIdReward2 = codeId; AdIdReward2 = adId; break;
                    case "reward3": ad_boo_reward3 = ad.isOpen(); showAdIdReward3 = codeId; AdIdReward3 = adId; break;
                    default: break;
                }
            }
        }
        // Unlike the URLs, these values are copied whatever the server sends, with no fall-back to
        // the defaults.
        switchTimes5 = data.getSwitchTimes5();
        insertADTime = data.getInsertADTime();
        clearTime = data.getClearTime();
        rewardDialogTime = data.getRewardDialogTime();
        isGoToPay = data.isGoToPay();
        // The guide list is kept as its toString text, or as empty when absent.
        guide_vp_list = data.getGuideList() == null ? "" : data.getGuideList().toString();
        if (data.getPrivacyUrl() != null) mPrivacyUrl = data.getPrivacyUrl();
        if (data.getUserUrl() != null) mUserUrl = data.getUserUrl();
        if (data.getPersonInfoUrl() != null) mPersonInfoUrl = data.getPersonInfoUrl();
        if (data.getSdkUrl() != null) mSdkUrl = data.getSdkUrl();
        if (data.getPayUrl() != null) mPayUrl = data.getPayUrl();
        SPUtils sp = SPUtils.getInstance();
        // The ad-free flag is stored through SPUtils' screen-record setter and is overwritten on
        // every answer.
        sp.setScreenRecordPostSuccess(data.isAdFree());
        if (data.getEmail() != null) sp.setEmail(data.getEmail());
        ADConfigInfoEntity.SceneBean scene = data.getScene();
        // Without a scene block, SPUtils keeps its earlier scene ids, statuses and comment
        // settings.
        if (scene != null) {
            sp.setAdSceneIds(scene.getConfigId(), scene.getFloatId(), scene.getFixedId());
            sp.setAdSceneStatus(scene.getFloatStatus(), scene.getFixedStatus());
            sp.setMarketCommentPraise(scene.getPraise());
            sp.setMarketCommentBenefit(scene.getBenefit());
            sp.setMarketCommentWaitSeconds(scene.getWaitSeconds());
            sp.setAdSceneConfig(scene.getConfigStatus(), scene.getConfigSeconds());
        }
    }

    /** Asks whether this user or device has already commented in the app store. */
    public void getIsDelay(Activity activity, OnADListener listener) {
        // Unlike getADConfigInfo, nothing is stored here; the answer goes straight to the
        // listener. An activity that is not a LifecycleOwner passes null to bindLife.
        EasyHttp.post(InterfaceUrl.getIsDelay.URL)
                .bindLife(activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null)
                .json(InterfaceUrl.getIsDelay.packageName, getPackageName())
                .json(InterfaceUrl.getIsDelay.deviceId, DeviceUtils.getUniqueDeviceId())
                .execute(new SimpleCallBack<IsDelayEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onSuccess(IsDelayEntity entity) {
                        listener.onSuccess(entity);
                    }
                });
    }

    // ---- ads, through the ad SDK (TTAdSdk) ----
    /** The info ads on show, by the container each went into; removeAD takes them away. */
    private final Map<ViewGroup, TTFeedAd> infoAds = new WeakHashMap<>();

    /**
     * Shows the full-screen interstitial adId over activity (reported as type "2" like the ad
     * loop's); the listener hears the close, or the failed load.
     */
    public void initInsertAD(String adId, Activity activity, OnInsertADListener listener) {
        showFullScreenAd(adId, activity, "2", listener::onAdClose);
    }

    /** Shows the exit ad adId over activity; the listener hears the close, or the failed load. */
    public void initOpenADExit(String adId, Activity activity, RelativeLayout root, OnAdKaiPingExitAppListener listener) {
        // The null report type means showFullScreenAd sends none of its three ad reports for the
        // exit ad.
        showFullScreenAd(adId, activity, null, listener::onAdClose);
    }

    /**
     * Loads a vertical full-screen video for adId and shows it once it is cached. With a report
     * type, three reports are sent: a request before loading, a back report once the ad is cached,
     * and a show report with the ecpm details when it appears. With null, none is sent. A failed
     * load and a close both end in onClose, the one place callers continue.
     */
    private void showFullScreenAd(String adId, Activity activity, String reportType, Runnable onClose) {
        if (reportType != null) {
            HttpUtils.getInstance().adRequestPost(adId, reportType);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // A new ad native is built from activity on every call, and nothing here keeps it, so each
        // call loads afresh.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("insert_ad", "onError code = " + code + " msg = " + message);
                // A failed load still runs onClose, so the caller does not wait for a close that
                // never comes.
                onClose.run();
            }

            // Nothing happens on load. Showing waits for the cached callback that carries the ad.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (reportType != null) {
                    HttpUtils.getInstance().adBackPost(adId, reportType);
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (reportType == null) {
                            return;
                        }
                        // When the mediation manager or its show ecpm is missing, the show report
                        // carries an empty slot id, bidding type 0 and an empty ecpm instead.
                        MediationAdEcpmInfo showEcpm = ad.getMediationManager() == null ? null : ad.getMediationManager().getShowEcpm();
                        HttpUtils.getInstance().adShowPost(adId, reportType, showEcpm == null ? "" : showEcpm.getSlotId(),
                                showEcpm == null ? 0 : showEcpm.getReqBiddingType(), showEcpm == null ? "" : showEcpm.getEcpm());
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        onClose.run();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The ad is shown straight from the cached callback, over the activity that was
                // passed in.
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * Shows the reward video adId; reward_arrived is set when its reward arrives, before the
     * listener hears the close (also after a failed load, with no reward).
     */
    public void loadRewardVideoAd(String adId, Activity activity, OnRewardADListener listener) {
        // The reward amount is read from clearTime when the slot is built. For example, with
        // clearTime 2 the slot asks for an amount of 2, and a new server value takes effect only
        // on the next call.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("免广告时长")
                        .setRewardAmount(clearTime)
                        .build())
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("reward_ad", "onError code = " + code + " msg = " + message);
                // reward_arrived is not touched on failure, so it keeps whatever value it had
                // before this call.
                listener.onAdClose();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // Only a valid reward sets the flag; an invalid one leaves it as it was.
                        if (isRewardValid) {
                            reward_arrived = true;
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /** Loads the feed (info) ad adId into container, in place of what it held. */
    public void initInfoAd(Activity activity, ViewGroup container, String adId) {
        // Asks for a single ad, sized to the full screen width in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(activity.getResources().getDisplayMetrics().widthPixels, 0)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves the container's content as it was.
                Log.d("FeedAd", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                TTFeedAd ad = ads.get(0);
                // The ad is recorded under its container before rendering, so a newer load for the
                // same container, or removeAD, supersedes this one.
                infoAds.put(container, ad);
                MediationNativeManager manager = ad.getMediationManager();
                // Express ads render themselves and are added when the render succeeds. Other ads
                // are turned into a view by FeedAdUtils straight away.
                if (manager != null && manager.isExpress()) {
                    ad.setExpressRenderListener(new MediationExpressRenderListener() {
                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            Log.d("FeedAd", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                        }

                        @Override
                        public void onAdClick() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                            // Rendering finishes later, so the view is added only if this ad is
                            // still the one recorded for the container. An ad replaced by a newer
                            // load, or cleared by removeAD, never reappears.
                            if (infoAds.get(container) == ad) {
                                container.removeAllViews();
                                container.addView(ad.getAdView());
                            }
                        }
                    });
                    ad.render();
                } else {
                    View view = FeedAdUtils.getFeedAdFromFeedInfo(ad, activity, null);
                    // A null view leaves the container's old content in place.
                    if (view != null) {
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            }
        });
    }

    /** Takes away the info ads on show and ends them. */
    public void removeAD() {
        // Empties every tracked container and ends each ad that has a mediation manager. Clearing
        // the map afterwards also makes any pending express render skip adding its view.
        for (Map.Entry<ViewGroup, TTFeedAd> entry : infoAds.entrySet()) {
            entry.getKey().removeAllViews();
            if (entry.getValue().getMediationManager() != null) {
                entry.getValue().getMediationManager().destroy();
            }
        }
        infoAds.clear();
    }

    // ---- accessors ----
    public List<Activity> getSurviveActivityList() {
        return surviveActivityList;
    }

    public List<View> getSurviveRootViewList() {
        return surviveRootViewList;
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public String getWX_APP_ID() {
        return WX_APP_ID;
    }

    public HttpHeaders getHttpHeaders() {
        return httpHeaders;
    }

    /**
     * The token is put into the shared header set and the whole set is registered again, so the
     * token travels with packageName and versionName on every later request. A new token replaces
     * the old one under the same key.
     */
    public void setToken(String token) {
        httpHeaders.put("token", token);
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * This changes only the flag; the token header stays as setToken last left it.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public WXLoginEntity getWxLoginEntity() {
        return wxLoginEntity;
    }

    public void setWxLoginEntity(WXLoginEntity wxLoginEntity) {
        this.wxLoginEntity = wxLoginEntity;
    }

    public String getFromActivity() {
        return fromActivity;
    }

    public void setFromActivity(String fromActivity) {
        this.fromActivity = fromActivity;
    }

    public void setClick_user(boolean click_user) {
        this.click_user = click_user;
    }

    public void setClick_privacy(boolean click_privacy) {
        this.click_privacy = click_privacy;
    }

    public void setPaying(boolean paying) {
        isPaying = paying;
    }

    public int getMarketType() {
        return marketType;
    }

    public void setMarketType(int marketType) {
        this.marketType = marketType;
    }

    public String getmPrivacyUrl() {
        return mPrivacyUrl;
    }

    /**
     * A URL set here stands until a later config answer sends a non-null URL for it.
     */
    public void setmPrivacyUrl(String url) {
        mPrivacyUrl = url;
    }

    public String getmUserUrl() {
        return mUserUrl;
    }

    public void setmUserUrl(String url) {
        mUserUrl = url;
    }

    public String getmPersonInfoUrl() {
        return mPersonInfoUrl;
    }

    public void setmPersonInfoUrl(String url) {
        mPersonInfoUrl = url;
    }

    public String getmSdkUrl() {
        return mSdkUrl;
    }

    public void setmSdkUrl(String url) {
        mSdkUrl = url;
    }

    public String getmPayUrl() {
        return mPayUrl;
    }

    public void setmPayUrl(String url) {
        mPayUrl = url;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getLonlat() {
        return lonlat;
    }

    public void setLonlat(String lonlat) {
        this.lonlat = lonlat;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public String getWorkDirector() {
        return workDirector;
    }

    public void setWorkDirector(String workDirector) {
        this.workDirector = workDirector;
    }
}
