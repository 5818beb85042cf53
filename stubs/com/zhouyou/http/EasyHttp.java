/*
 * Stand-in for RxEasyHttp's com.zhouyou.http.EasyHttp (no registry serves that library).
 * Holds the base URL and the common headers, and starts POST requests. The HTTP work is done by
 * request.PostRequest with the JDK's HttpURLConnection.
 */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

public final class EasyHttp {
    private static volatile EasyHttp instance;

    private String baseUrl = "";
    private final HttpHeaders commonHeaders = new HttpHeaders();

    private EasyHttp() {
    }

    /** The JDK's client needs no set-up; kept for the application's start. */
    public static void init(Application app) {
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Adds the headers to the common ones; a name already present takes the new value. */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** A POST to url, a path relative to the base URL. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
