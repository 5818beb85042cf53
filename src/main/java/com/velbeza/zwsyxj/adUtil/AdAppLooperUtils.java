/*
 * Gates and starts a repeating full-screen interstitial ad. It remembers the latest Activity and
 * hands it, with the configured ad id, to AdChaPingAppLooperUtils when the app-wide flag allows
 * it.
 */
package com.velbeza.zwsyxj.adUtil;

import android.app.Activity;
import android.util.Log;

import com.velbeza.zwsyxj.MyApplication;

public class AdAppLooperUtils {
    private static AdAppLooperUtils utils;
    private static Activity activity;

    private boolean isAdClose = true;

    public static AdAppLooperUtils getInstance(Activity context) {
        // Each call replaces the shared static activity, so the ad shows on whichever Activity
        // called last.
        activity = context;
        if (utils == null) {
            synchronized (AdAppLooperUtils.class) {
                utils = new AdAppLooperUtils();
            }
        }
        return utils;
    }

    public void showInsertAd() {
        if (!MyApplication.getInstance().ad_boo_17) {
            return;
        }

        // No ad starts while isPaying is set on the application.
        if (MyApplication.getInstance().isPaying) {
            return;
        }
        Log.e("looper_ad","showAd()====time:"+MyApplication.getInstance().insertADTime);
        // The close callback resets isAdClose to true each time the interstitial is dismissed.
        AdChaPingAppLooperUtils.getInstance(() -> {
            isAdClose = true;
        }).showAD(activity, MyApplication.getInstance().showAdId17);
    }
}
