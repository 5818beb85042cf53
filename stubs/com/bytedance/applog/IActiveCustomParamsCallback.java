/*
 * Stand-in for com.bytedance.applog.IActiveCustomParamsCallback (ByteDance AppLog SDK, not served
 * here): extra activation parameters the app supplies.
 */
package com.bytedance.applog;

import java.util.Map;

public interface IActiveCustomParamsCallback {
    Map<String, String> getParams();
}
