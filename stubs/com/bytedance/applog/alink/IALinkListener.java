/*
 * Stand-in for com.bytedance.applog.alink.IALinkListener (ByteDance AppLog SDK, not served here):
 * the deep-link / attribution callbacks the app registers. Nothing here attributes installs, so
 * they are never called.
 */
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void onALinkData(Map<String, String> routingInfo, Exception exception);

    void onAttributionData(Map<String, String> routingInfo, Exception exception);

    void onAttributionFailedCallback(Exception exception);
}
