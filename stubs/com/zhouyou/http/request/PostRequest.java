/*
 * Stand-in for RxEasyHttp's com.zhouyou.http.request.PostRequest. Collects JSON (json) or form
 * (params) fields and sends them with the JDK's HttpURLConnection on a background thread, carrying
 * EasyHttp's common headers as they are when the request is sent. The request is sent once the
 * main-thread task that called execute has finished, so headers set right after execute are sent.
 * The body is parsed with gson into the callback's type argument; a {code} other than 0, an HTTP
 * error or a failure becomes onError(ApiException). Callbacks run on the main thread, and none
 * runs once the lifecycle given to bindLife is destroyed.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PostRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EasyHttp");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();

    private final String url;
    private final LinkedHashMap<String, Object> jsonFields = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> formFields = new LinkedHashMap<>();
    private LifecycleOwner lifecycleOwner;
    private volatile boolean ownerDestroyed;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest bindLife(LifecycleOwner owner) {
        lifecycleOwner = owner;
        if (owner == null) {
            return this;
        }
        // a Fragment's lifecycle starts over (INITIALIZED) once it is removed, so its end is
        // heard as it happens rather than read from the state later
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                ownerDestroyed = true;
            }
        });
        return this;
    }

    /** Adds a field of the JSON body. */
    public PostRequest json(String key, Object value) {
        jsonFields.put(key, value);
        return this;
    }

    /** Adds a field of the form body. */
    public PostRequest params(String key, Object value) {
        formFields.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /**
     * Returns nothing, so a request cannot be cancelled once started; RxEasyHttp's execute hands
     * back a Disposable for that.
     */
    public <T> void execute(CallBack<T> callBack) {
        Type type = callBack.getType();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (isDestroyed()) {
                return;
            }
            // Only EasyHttp's common headers are read. The common params that RxEasyHttp adds to
            // every request are never sent.
            Map<String, String> headers = EasyHttp.getInstance().getCommonHeaders().toMap();
            String fullUrl = fullUrl();
            EXECUTOR.execute(() -> {
                Object result;
                try {
                    result = parse(send(fullUrl, headers), type);
                } catch (ApiException e) {
                    result = e;
                }
                Object answer = result;
                main.post(() -> deliver(callBack, answer));
            });
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(CallBack<T> callBack, Object answer) {
        if (isDestroyed()) {
            return;
        }
        if (answer instanceof ApiException) {
            callBack.onError((ApiException) answer);
        } else {
            callBack.onSuccess((T) answer);
        }
    }

    private boolean isDestroyed() {
        // a removed Fragment's lifecycle reads INITIALIZED again, so anything below CREATED is gone
        return ownerDestroyed || lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    private String fullUrl() {
        String base = EasyHttp.getInstance().getBaseUrl();
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    private String send(String fullUrl, Map<String, String> headers) throws ApiException {
        HttpURLConnection conn = null;
        try {
            byte[] body;
            String contentType;
            if (!formFields.isEmpty() && jsonFields.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : formFields.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                body = sb.toString().getBytes(StandardCharsets.UTF_8);
                contentType = "application/x-www-form-urlencoded";
            } else {
                body = GSON.toJson(jsonFields).getBytes(StandardCharsets.UTF_8);
                contentType = "application/json";
            }
            // The JDK connection is used, so OkHttp interceptors, cookie handling and cache modes
            // set up through EasyHttp have no effect on this request.
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setRequestMethod("POST");
            // Timeouts are fixed at 15 s. Any timeout set through EasyHttp or on the request is
            // ignored, whereas RxEasyHttp applies those settings.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            conn.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new ApiException(status, "HTTP " + status + " " + conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new ApiException(ApiException.NETWORK_ERROR, "网络连接失败: " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static Object parse(String body, Type type) throws ApiException {
        try {
            JsonElement root = JsonParser.parseString(body);
            if (root != null && root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                if (obj.has("code") && obj.get("code").isJsonPrimitive()) {
                    int code = obj.get("code").getAsInt();
                    if (code != 0) {
                        String msg = obj.has("msg") && !obj.get("msg").isJsonNull()
                                ? obj.get("msg").getAsString() : "";
                        throw new ApiException(code, msg);
                    }
                }
            }
            if (type == String.class) {
                return body;
            }
            Object value = GSON.fromJson(root, type);
            if (value == null) {
                throw new ApiException(ApiException.PARSE_ERROR, "empty answer");
            }
            return value;
        } catch (RuntimeException e) {
            if (type == String.class) {
                return body;
            }
            throw new ApiException(ApiException.PARSE_ERROR, "解析错误: " + e.getMessage(), e);
        }
    }
}
