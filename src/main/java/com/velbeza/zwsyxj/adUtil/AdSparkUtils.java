/*
 * Configures and starts the AppLog analytics SDK for attribution tracking. initAdSpark builds an
 * InitConfig from the app id and channel, registers listeners for attribution, id, config and OAID
 * events, then calls AppLog.init. When the remote device id arrives, it is copied into
 * MyApplication.bd_id for use elsewhere in the app. The listeners, config options and
 * custom-params callback are all set before init, and the header info is added after it.
 */
package com.velbeza.zwsyxj.adUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IActiveCustomParamsCallback;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;
import com.velbeza.zwsyxj.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdSparkUtils {
    private static AdSparkUtils utils;

    public static AdSparkUtils getInstance() {
        if (utils == null) {
            synchronized (AdSparkUtils.class) {
                utils = new AdSparkUtils();
            }
        }
        return utils;
    }

    public void initAdSpark(Activity activity) {
        String appID = MyApplication.AdSpark_AppID;

        // The channel name from Utils.getChannelName is sent with the app id to tag where the
        // install came from.
        InitConfig config = new InitConfig(appID, Utils.getChannelName());

        config.setUriConfig(0);

        // This is a static AppLog setting, applied before init so it is in effect from startup.
        AppLog.setEncryptAndCompress(true);

        config.setLogEnable(true);

        config.setOaidEnabled(true);

        // The attribution callbacks only log. The map contents are not used.
        AppLog.setALinkListener(new IALinkListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onAttributionFailedCallback(Exception e) {
                Log.e("ad_spark", "联调初始化配置 onAttributionFailedCallback " + e.toString());
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onALinkData(Map<String, String> map, Exception e) {
                Log.e("ad_spark", "联调初始化配置 onALinkData " + e);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onAttributionData(Map<String, String> map, Exception e) {
                Log.e("ad_spark", "联调初始化配置 onAttributionData " + e);
            }
        });

        AppLog.addDataObserver(new IDataObserver() {
            @SuppressLint("LongLogTag")
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Log.d("ad_spark", "本地的id数据加载结果通知 onIdLoaded did" + did + " , iid " + iid + " , ssid " + ssid);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                AppLog.getDid();
                // The device id is read from AppLog once registration returns, not from the newDid
                // parameter.
                MyApplication.getInstance().bd_id = AppLog.getDid();
                Log.d("ad_spark", "通知注册结果，以及id变化情况 onRemoteIdGet changed " + changed + " , oldDid " + oldDid + " , newDid " + newDid + " , oldIid " + oldIid + " , newIid " + newIid + " , oldSsid " + oldSsid + " , newSsid " + newSsid);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject remoteConfig) {
                Log.d("ad_spark", "Config拉取数据，和本地数据对比有变化的通知 onRemoteConfigGet " + remoteConfig.toString());
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
                Log.i("ad_spark", "server拉取AbConfig数据，和本地数据对比有变化的通知 onRemoteAbConfigGet changed " + changed + " , " + abConfig.toString());
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onAbVidsChange(String vids, String extVids) {
                Log.d("ad_spark", "Vid变化通知 onAbVidsChange s " + vids + " , s1 " + extVids);
            }
        });

        // With auto start on, AppLog begins reporting as part of init rather than waiting for a
        // separate start call.
        config.setAutoStart(true);

        // Automatic UI event tracking is off, so only events reported through AppLog calls are
        // sent.
        config.setAutoTrackEnabled(false);

        config.enableDeferredALink();


        AppLog.setActiveCustomParams(new IActiveCustomParamsCallback() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The OAID comes from SPUtils each time the SDK asks for activation parameters, so
                // a value saved later is picked up by later calls.
                params.put("user_add_oaid", SPUtils.getInstance().getOaid());
                return params;
            }
        });

        // init gets the application context plus the launching Activity, and runs only after the
        // config and callbacks above are set.
        AppLog.init(MyApplication.getContext(), config, activity);
        AppLog.setHeaderInfo("csj_attribution",1);


        AppLog.setOaidObserver(new IOaidObserver() {
            @SuppressLint("LongLogTag")
            @Override
            public void onOaidLoaded(Oaid oaid) {
                Log.d("ad_spark", "oa_id.id " + oaid.id);
            }
        });
    }
}
