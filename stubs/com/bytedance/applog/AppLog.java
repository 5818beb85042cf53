/*
 * Stand-in for com.bytedance.applog.AppLog (ByteDance's AppLog / 巨量引擎 attribution SDK, which
 * no registry here serves): the members the app calls. init keeps the config and loads the device
 * id, which it creates once and keeps in this app's own preferences; every data observer then
 * hears that id. Events are written to the log only: nothing is uploaded.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.applog.alink.IALinkListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static final List<IDataObserver> dataObservers = new ArrayList<>();
    private static final Map<String, Object> headerInfo = new HashMap<>();
    private static InitConfig initConfig;
    private static boolean encryptAndCompress;
    private static IALinkListener aLinkListener;
    private static IActiveCustomParamsCallback activeCustomParams;
    private static IOaidObserver oaidObserver;
    private static String did = "";

    private AppLog() {
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static void setActiveCustomParams(IActiveCustomParamsCallback callback) {
        activeCustomParams = callback;
    }

    /** No OAID provider runs here, so the observer is kept but has nothing to hear. */
    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void setHeaderInfo(String key, Object value) {
        headerInfo.put(key, value);
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        initConfig = config;
        SharedPreferences prefs = context.getSharedPreferences("applog_stand_in", Context.MODE_PRIVATE);
        String stored = prefs.getString("did", null);
        boolean created = stored == null;
        if (created) {
            // The device id is a random UUID made here and kept in this app's preferences; the SDK
            // obtains its device id by registering with its servers.
            stored = UUID.randomUUID().toString();
            prefs.edit().putString("did", stored).apply();
        }
        String oldDid = did;
        did = stored;
        if (config.isLogEnable()) {
            Map<String, String> params = activeCustomParams != null ? activeCustomParams.getParams() : null;
            Log.d(TAG, "init aid " + config.getAid() + " channel " + config.getChannel() + " did " + did
                    + " active params " + params);
        }
        for (IDataObserver observer : new ArrayList<>(dataObservers)) {
            // Observers hear the id during init, on the calling thread, with empty iid and ssid;
            // the config and A/B callbacks are never called here.
            observer.onIdLoaded(did, "", "");
            observer.onRemoteIdGet(!did.equals(oldDid), oldDid, did, "", "", "", "");
        }
    }

    /** The device id, or "" before init. */
    public static String getDid() {
        return did;
    }

    public static void onEventV3(String event, JSONObject params) {
        // Only logged, with the header values; the SDK records events and uploads them.
        Log.i(TAG, "event " + event + " " + params + " headers " + headerInfo);
    }
}
