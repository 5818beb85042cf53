package com.velbeza.zwsyxj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.velbeza.zwsyxj.adUtil.OnAdKaiPingExitAppListener;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.entity.WXLoginEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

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

    public static boolean reward_arrived = false;

    private static MyApplication instance;
    private static Activity currentActivity;

    private final List<Activity> surviveActivityList = new ArrayList<>();
    private final List<View> surviveRootViewList = new ArrayList<>();

    private MMKV mmkv;
    private IWXAPI iwxapi;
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
    public String showAdId2 = "", showAdId5 = "", showAdId7 = "", showAdId17 = "", showAdId2_7 = "", showAdIdExit = "";
    public String showAdIdReward = "", showAdIdReward2 = "", showAdIdReward3 = "";
    public String AdIdReward = "", AdIdReward2 = "", AdIdReward3 = "";
    public String guide_vp_list = "";
    public int switchTimes5 = 3;
    /** Seconds between two interstitials of the ad loop. */
    public int insertADTime = 60;
    /** Hours without ads that a watched reward video grants. */
    public int clearTime = 2;
    /** The ad-report device id; "bd_id" until AdSpark reports the real one. */
    public String bd_id = "bd_id";
    private String mPrivacyUrl = "", mUserUrl = "", mPersonInfoUrl = "", mSdkUrl = "", mPayUrl = "";

    // ---- the current watermark data ----
    private String placeName = "", lonlat = "", altitude = "", cityName = "", weather = "";
    private String longitude = "", latitude = "", logoUrl = "";
    private String workArea = "", workDesc = "", workDirector = "";

    public interface OnRewardADListener {
        void onAdClose();
    }

    public interface OnInsertADListener {
        void onAdClose();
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
        instance = this;
        x.Ext.init(this);
        com.blankj.utilcode.util.Utils.init(this);
        MMKV.initialize(this);
        mmkv = MMKV.defaultMMKV();
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(Utils.getAppMetaData(this, "SERVER_URL"));
        httpHeaders.put("packageName", getPackageName());
        httpHeaders.put("versionName", BuildConfig.VERSION_NAME);
        restoreLogin();
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);
    }

    /** Brings back the user that the last sign-in stored under "loginInfo". */
    private void restoreLogin() {
        String loginInfo = mmkv.getString("loginInfo", "");
        if (TextUtils.isEmpty(loginInfo)) return;
        WXLoginEntity entity = new Gson().fromJson(loginInfo, WXLoginEntity.class);
        if (entity == null || entity.getData() == null) return;
        wxLoginEntity = entity;
        login = true;
        setToken(entity.getData().getToken());
    }

    // ---- ads (plain until the ad SDK is joined) ----
    public void initInsertAD(String adId, Activity activity, OnInsertADListener listener) {
        listener.onAdClose();
    }

    public void initOpenADExit(String adId, Activity activity, RelativeLayout root, OnAdKaiPingExitAppListener listener) {
        listener.onAdClose();
    }

    public void loadRewardVideoAd(String adId, Activity activity, OnRewardADListener listener) {
        listener.onAdClose();
    }

    public void initInfoAd(Activity activity, ViewGroup container, String adId) {
    }

    public void removeAD() {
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

    public void setToken(String token) {
        httpHeaders.put("token", token);
        EasyHttp.getInstance().addCommonHeaders(httpHeaders);
    }

    public boolean isLogin() {
        return login;
    }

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
