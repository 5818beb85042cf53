/*
 * Small static helpers for device and package information: the app's version name, and a fixed
 * label derived from the device manufacturer.
 */
package com.velbeza.zwsyxj.adUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class AppTools {

    /**
     * 获得版本号
     */
    public static String getVersionName(Context context) {
        String versionName;
        //获取packagemanager的实例
        PackageInfo packInfo = null;
        // If the package lookup throws, the stack trace is printed and an empty string is returned
        // instead of propagating the error.
        try {
            packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }

        return versionName;
    }


    /**
     * Compares Build.MANUFACTURER case-insensitively against seven fixed names. For example,
     * "Xiaomi" gives "xiaomi", and any unmatched maker, such as "samsung", falls back to "huawei".
     */
    public static String getTeleName() {
        if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return "xiaomi";
        } else if ("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return "huawei";
        } else if ("meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return "meizu";
        } else if ("oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return "oppo";
        } else if ("vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return "vivo";
        } else if ("rongyao".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return "rongyao";
        } else if ("qq".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return "qq";
        }
        return "huawei";
    }
}
