/*
 * Stand-in for RxEasyHttp's com.zhouyou.http.model.HttpHeaders: an ordered name -> value map of
 * request headers.
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public synchronized void put(HttpHeaders headers) {
        if (headers != null && headers != this) {
            values.putAll(headers.toMap());
        }
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    /** A copy of the current headers. */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(values);
    }
}
