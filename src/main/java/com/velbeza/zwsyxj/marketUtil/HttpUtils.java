/*
 * Sends the ad-report, reward-video and store-comment calls through xUtils. Each public method
 * builds a JsonObject from InterfaceUrl keys, with the package name and DeviceUtils' unique device
 * id. post() then resolves the SERVER_URL base, copies EasyHttp's common headers and sends the
 * body as JSON. The report methods pass no listener, so their outcome is only logged on failure.
 * freeTimeAdvert wraps the caller's listener so it can act on code 0 first. One shared instance
 * serves all callers and keeps no per-request state.
 */
package com.velbeza.zwsyxj.marketUtil;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.adUtil.Utils;
import com.velbeza.zwsyxj.it.InterfaceUrl;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.zhouyou.http.EasyHttp;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * The ad and app-store comment calls to the backend. Each is a JSON POST to the SERVER_URL base
 * with the app's common headers; the listener gets the raw answer body (the caller reads its
 * code), or the failure.
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static HttpUtils instance;

    public interface OnHttpListener {
        void onSuccess(String body);

        void onError(Throwable e);
    }

    /**
     * Created lazily on first use. The method is synchronized, so two threads asking at once still
     * get the same instance.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** Reports a watched reward video for ad id adId; the server then grants the ad-free time. */
    public void freeTimeAdvert(String adId, OnHttpListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty(InterfaceUrl.freeTimeAdvert.packageName, MyApplication.getContext().getPackageName());
        body.addProperty(InterfaceUrl.freeTimeAdvert.adId, adId);
        body.addProperty(InterfaceUrl.freeTimeAdvert.deviceId, DeviceUtils.getUniqueDeviceId());
        // The wrapper runs its own handling before the caller's listener, so the caller sees the
        // ad-free flag and the removeAD event already in place.
        post(InterfaceUrl.freeTimeAdvert.URL, body, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                // the ad-free time starts now: the ads on screen go away
                if (GsonUtil.stringToObject(result, BaseResult.class).getCode() == 0) {
                    SPUtils.getInstance().setScreenRecordPostSuccess(true);
                    LiveEventBus.get("removeAD").post("");
                }
                // listener may be null; the backend's answer is still acted on.
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /** Marks the user as having commented in the app store for the scene sceneId. */
    public void sceneSave(Activity activity, String sceneId, OnHttpListener listener) {
        JsonObject body = new JsonObject();
        // The Activity's package name is the application's package name, so this matches the
        // packageName the other calls send.
        body.addProperty(InterfaceUrl.sceneSave.packageName, activity.getPackageName());
        body.addProperty(InterfaceUrl.sceneSave.sceneId, sceneId);
        body.addProperty(InterfaceUrl.sceneSave.deviceId, DeviceUtils.getUniqueDeviceId());
        post(InterfaceUrl.sceneSave.URL, body, listener);
    }

    /** Reports that an ad of type adType was requested for mediaId. */
    public void adRequestPost(String mediaId, String adType) {
        // Fire-and-forget: there is no listener, so a failure only reaches the log in post().
        post(InterfaceUrl.adReport.REQUEST_URL, report(mediaId, adType), null);
    }

    /** Reports that the requested ad came back (or that none did). */
    public void adBackPost(String mediaId, String adType) {
        post(InterfaceUrl.adReport.BACK_URL, report(mediaId, adType), null);
    }

    /** Reports that the ad was shown, with the mediation slot, bidding type and eCPM. */
    public void adShowPost(String mediaId, String adType, String sdkSlotId, int reqBiddingType, String ecpm) {
        // Starts from the same four keys as the request and back reports, then adds the show-only
        // fields.
        JsonObject body = report(mediaId, adType);
        body.addProperty(InterfaceUrl.adReport.sdkSlotId, sdkSlotId);
        body.addProperty(InterfaceUrl.adReport.reqBiddingType, reqBiddingType);
        body.addProperty(InterfaceUrl.adReport.ecpm, ecpm);
        post(InterfaceUrl.adReport.SHOW_URL, body, null);
    }

    private JsonObject report(String mediaId, String adType) {
        JsonObject body = new JsonObject();
        body.addProperty(InterfaceUrl.adReport.packageName, MyApplication.getContext().getPackageName());
        body.addProperty(InterfaceUrl.adReport.mediaId, mediaId);
        body.addProperty(InterfaceUrl.adReport.adType, adType);
        body.addProperty(InterfaceUrl.adReport.deviceId, DeviceUtils.getUniqueDeviceId());
        return body;
    }

    private void post(String path, JsonObject body, OnHttpListener listener) {
        String base = Utils.getAppMetaData(MyApplication.getContext(), "SERVER_URL");
        RequestParams params = new RequestParams(base.replaceAll("/+$", "") + path);
        // Copies EasyHttp's common headers so these xUtils requests carry the same headers as the
        // app's EasyHttp calls. Headers added to EasyHttp after this loop are not sent.
        for (Map.Entry<String, String> header : EasyHttp.getInstance().getCommonHeaders().toMap().entrySet()) {
            params.addHeader(header.getKey(), header.getValue());
        }
        // Sends the body as raw JSON rather than as form fields.
        params.setAsJsonContent(true);
        params.setBodyContent(body.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logged even when no listener is given, so a failed report still leaves a trace.
                Log.i(TAG, path + " onError: " + ex);
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            // A cancelled request calls neither listener method, so a caller waiting on onSuccess
            // or onError never hears back.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
