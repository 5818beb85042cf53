package com.velbeza.zwsyxj.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.Locale;

/**
 * Opens this app's page in an app store: the store of the phone's brand when it has one, else
 * whichever store handles market:// links.
 */
public class MarketUtils {
    private static MarketUtils tools;

    /**
     * Lazily created; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized MarketUtils getTools() {
        if (tools == null) {
            tools = new MarketUtils();
        }
        return tools;
    }

    /**
     * Starts the store without asking for a result, so returning from it triggers no
     * onActivityResult.
     */
    public void startMarket(Activity activity) {
        Intent intent = getMarketIntent(activity);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The details page of this app, aimed at the brand's store when the brand has one. */
    public Intent getMarketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        String marketPackage = getBrandMarketPackage();
        if (marketPackage != null) {
            intent.setPackage(marketPackage);
        }
        return intent;
    }

    /** The store app of the phone's brand (Build.BRAND), or null for a brand without one. */
    public String getBrandMarketPackage() {
        // Lower-casing with Locale.ROOT makes "HUAWEI" match "huawei" on any device locale. Brands
        // that share a store map to the same package, and any unlisted brand returns null.
        switch (Build.BRAND.toLowerCase(Locale.ROOT)) {
            case "xiaomi":
            case "redmi":
                return "com.xiaomi.market";
            case "huawei":
                return "com.huawei.appmarket";
            case "honor":
                return "com.hihonor.appmarket";
            case "oppo":
            case "oneplus":
            case "realme":
                return "com.heytap.market";
            case "vivo":
                return "com.bbk.appstore";
            case "meizu":
                return "com.meizu.mstore";
            case "samsung":
                return "com.sec.android.app.samsungapps";
            default:
                return null;
        }
    }
}
