/*
 * Local stand-in server. It replaces, on 127.0.0.1:18080 (the manifest's SERVER_URL), every
 * server the app talks to, none of which can be reached here:
 *  - the app's own backend (/renren-api/api/...): WeChat sign-in, tokens, membership, price
 *    packages, orders (never paid by the server), agreements, the ad and app configuration, the
 *    app-store comment scenes, ad-free time, ad reports and feedback;
 *  - juhe's weather service (/simpleWeather/query);
 *  - Tianditu's reverse geocoder (/geocoder) and place search (/v2/search);
 *  - the agreement pages (/agreement/N.html) and the guide and avatar images (/static/NAME.png).
 * Built on the JDK's com.sun.net.httpserver and gson. State is kept in memory; the data it
 * answers from is read from the files beside this one (stubs/localserver/*.json, relative to the
 * working directory, or to the folder named by the system property localserver.dir). Every
 * answer is computed from the request and that state. Tests start it with ensureStarted(); the
 * test-only calls below (markPaid, expireToken, ...) are the only way a user becomes paid.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {
    private static final int PORT = 18080;
    /** Where the running HttpServer of this JVM is kept, shared by every class loader. */
    private static final String RUNNING = "localserver.running";
    private static final long HOUR = 3600_000L;
    private static final long TOKEN_LIFETIME = 7 * 24 * HOUR;
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    private static final String WECHAT_MCH_ID = "WECHAT_MCH_ID_PLACEHOLDER";
    private static final String WECHAT_PAY_KEY = "WECHAT_PAY_KEY_PLACEHOLDER";
    private static final String ALIPAY_APP_ID = "ALIPAY_APP_ID_PLACEHOLDER";

    private static LocalServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dataDir;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    // ---- data read from the files ----
    private JsonObject config;
    private JsonArray packages;
    private JsonArray weather;
    private JsonArray places;

    // ---- state ----
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> userByCode = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Set<String> commented = new HashSet<>();
    private final Map<String, Long> adFreeUntil = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<Map<String, String>> adReports = new ArrayList<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    private int nextUserId;
    private int nextOrder;

    private static final class User {
        String id;
        String nickname;
        String headImgUrl;
        long memberUntil;
    }

    private static final class Token {
        String userId;
        long expiresAt;
    }

    private static final class Order {
        String orderNo;
        String userId;
        int packageId;
        String payType;
        String amount;
        boolean paid;
    }

    /** An answer with a code other than 0. */
    private static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private LocalServer() {
        dataDir = Paths.get(System.getProperty("localserver.dir", "stubs/localserver"));
        reset();
    }

    /**
     * Starts the server once for this JVM and returns it. A server that another class loader of
     * this JVM started (another Robolectric sandbox) is stopped and replaced; a port held by
     * another process is waited for (up to three minutes).
     */
    public static synchronized LocalServer ensureStarted() {
        Object running = System.getProperties().get(RUNNING);
        if (instance != null && instance.server != null && running == instance.server) {
            return instance;
        }
        try {
            if (instance == null) {
                instance = new LocalServer();
            }
            if (running instanceof HttpServer) {
                ((HttpServer) running).stop(0);
                System.getProperties().remove(RUNNING);
            }
            instance.start();
            System.getProperties().put(RUNNING, instance.server);
            return instance;
        } catch (IOException e) {
            throw new IllegalStateException("local server could not start: " + e, e);
        }
    }

    private void start() throws IOException {
        long giveUp = System.currentTimeMillis() + 180_000L;
        while (true) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > giveUp) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "LocalServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ---------------------------------------------------------------------------------------
    // Test-only calls
    // ---------------------------------------------------------------------------------------

    /** Forgets every user, token, order, report and flag, and reads the data files again. */
    public synchronized void reset() {
        try {
            config = JsonParser.parseString(read("config.json")).getAsJsonObject();
            packages = JsonParser.parseString(read("packages.json")).getAsJsonArray();
            weather = JsonParser.parseString(read("weather.json")).getAsJsonArray();
            places = JsonParser.parseString(read("places.json")).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users.clear();
        userByCode.clear();
        tokens.clear();
        commented.clear();
        adFreeUntil.clear();
        orders.clear();
        feedbacks.clear();
        adReports.clear();
        requestCounts.clear();
        nextUserId = 10001;
        nextOrder = 1;
    }

    /** The live ad and app configuration (config.json as read); a test may change it. */
    public synchronized JsonObject config() {
        return config;
    }

    /** The id of the user that signed in with this WeChat code, or null. */
    public synchronized String userIdForCode(String code) {
        return userByCode.get(code);
    }

    /**
     * Marks the user paid: the user's latest unpaid order (if any) becomes paid and the user a
     * member for that package's days (365 without an order). False for an unknown user.
     */
    public synchronized boolean markPaid(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return false;
        }
        int days = 365;
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.userId.equals(userId) && !order.paid) {
                order.paid = true;
                JsonObject pkg = findPackage(order.packageId);
                if (pkg != null && pkg.has("days")) {
                    days = pkg.get("days").getAsInt();
                }
                break;
            }
        }
        long now = System.currentTimeMillis();
        user.memberUntil = Math.max(now, user.memberUntil) + days * 24 * HOUR;
        return true;
    }

    /** Makes the token expired, so that calls with it answer 10021. */
    public synchronized void expireToken(String token) {
        Token t = tokens.get(token);
        if (t != null) {
            t.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    /** The user's orders: orderNo, packageId, payType ("wx" or "ali"), amount and paid. */
    public synchronized List<Map<String, Object>> orders(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId.equals(userId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderNo", order.orderNo);
                m.put("packageId", order.packageId);
                m.put("payType", order.payType);
                m.put("amount", order.amount);
                m.put("paid", order.paid);
                list.add(m);
            }
        }
        return list;
    }

    /** The feedback received, each with packageName, content, contact and deviceId. */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The ad reports received, each with kind (request, back or show) and the fields sent. */
    public synchronized List<Map<String, String>> adReports() {
        return new ArrayList<>(adReports);
    }

    /** How many requests reached this path since the last reset. */
    public synchronized int requestCount(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    // ---------------------------------------------------------------------------------------
    // Dispatch
    // ---------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = params(ex);
            String token = ex.getRequestHeaders().getFirst("token");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + PORT : host) + "/";
            synchronized (this) {
                requestCounts.merge(path, 1, Integer::sum);
            }
            if (path.startsWith("/static/")) {
                serveImage(ex, path.substring("/static/".length()));
                return;
            }
            Matcher agreement = Pattern.compile("/agreement/(\\d+)\\.html").matcher(path);
            if (agreement.matches()) {
                serveAgreement(ex, agreement.group(1));
                return;
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, params, token, base);
            }
            if (answer == null) {
                send(ex, 404, "application/json;charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}");
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json;charset=utf-8", "{\"code\":500,\"msg\":\"server error\"}");
        }
    }

    private JsonObject answer(String path, Map<String, String> p, String token, String base) {
        try {
            switch (path) {
                case "/renren-api/api/weChatLogin":
                    return ok(weChatLogin(p, base));
                case "/renren-api/api/refreshToken":
                    return ok(refreshToken(p));
                case "/renren-api/api/logout":
                    return logout(token);
                case "/renren-api/api/logoff":
                    return logoff(token);
                case "/renren-api/api/vipInfo":
                    return ok(vipInfo(token));
                case "/renren-api/api/getAppConfigMembersPricePackage":
                    return ok(pricePackages());
                case "/renren-api/api/wx/pay/createOrderByConfig":
                    return ok(wxOrder(p, token));
                case "/renren-api/api/alipay/appAilPay":
                    return ok(aliOrder(p, token));
                case "/renren-api/api/productAgreement":
                    return ok(productAgreement(p, base));
                case "/renren-api/api/adConfigInfo":
                    return ok(adConfig(p, token, base));
                case "/renren-api/api/isDelay":
                    return ok(isCommented(p, token));
                case "/renren-api/api/sceneSave":
                    return sceneSave(p, token);
                case "/renren-api/api/freeTimeAdvert":
                    return ok(freeTimeAdvert(p, token));
                case "/renren-api/api/adRequest":
                    return adReport("request", p);
                case "/renren-api/api/adBack":
                    return adReport("back", p);
                case "/renren-api/api/adShow":
                    return adReport("show", p);
                case "/renren-api/api/feedback":
                    return feedback(p);
                case "/simpleWeather/query":
                    return juheWeather(p);
                case "/geocoder":
                    return geocoder(p);
                case "/v2/search":
                    return placeSearch(p);
                default:
                    return null;
            }
        } catch (ApiError e) {
            JsonObject o = new JsonObject();
            o.addProperty("code", e.code);
            o.addProperty("msg", e.getMessage());
            return o;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Sign-in and tokens
    // ---------------------------------------------------------------------------------------

    private JsonElement weChatLogin(Map<String, String> p, String base) throws ApiError {
        String code = p.getOrDefault("code", "");
        if (code.isEmpty()) {
            throw new ApiError(10001, "微信授权码不能为空");
        }
        String userId = userByCode.get(code);
        User user = userId == null ? null : users.get(userId);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextUserId++);
            user.nickname = "微信用户" + user.id;
            user.headImgUrl = base + "static/avatar.png";
            users.put(user.id, user);
            userByCode.put(code, user.id);
        }
        return loginData(user);
    }

    private JsonElement refreshToken(Map<String, String> p) throws ApiError {
        User user = users.get(p.getOrDefault("userId", ""));
        if (user == null) {
            throw new ApiError(10022, "用户不存在");
        }
        tokens.values().removeIf(t -> t.userId.equals(user.id));
        return loginData(user);
    }

    private JsonObject loginData(User user) {
        Token t = new Token();
        t.userId = user.id;
        t.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, t);
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("token", token);
        data.addProperty("nickname", user.nickname);
        data.addProperty("headImgUrl", user.headImgUrl);
        return data;
    }

    /** The user of a token: 10020 for a missing or unknown token, 10021 for an expired one. */
    private User user(String token) throws ApiError {
        Token t = token == null ? null : tokens.get(token);
        if (t == null || !users.containsKey(t.userId)) {
            throw new ApiError(10020, "登录信息无效，请重新登录");
        }
        if (t.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(10021, "登录已过期");
        }
        return users.get(t.userId);
    }

    /** The user of a token, or null when there is no valid one. */
    private User userOrNull(String token) {
        try {
            return user(token);
        } catch (ApiError e) {
            return null;
        }
    }

    private JsonObject logout(String token) throws ApiError {
        user(token);
        tokens.remove(token);
        return ok();
    }

    private JsonObject logoff(String token) throws ApiError {
        User user = user(token);
        users.remove(user.id);
        userByCode.values().removeIf(id -> id.equals(user.id));
        tokens.values().removeIf(t -> t.userId.equals(user.id));
        commented.remove("u:" + user.id);
        adFreeUntil.remove("u:" + user.id);
        return ok();
    }

    // ---------------------------------------------------------------------------------------
    // Membership and orders
    // ---------------------------------------------------------------------------------------

    private JsonElement vipInfo(String token) throws ApiError {
        User user = user(token);
        boolean member = user.memberUntil > System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("isMember", member);
        data.addProperty("time", member ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.memberUntil)) : "");
        return data;
    }

    private JsonElement pricePackages() {
        JsonArray list = new JsonArray();
        for (JsonElement e : packages) {
            JsonObject pkg = e.getAsJsonObject().deepCopy();
            pkg.remove("days");
            list.add(pkg);
        }
        return list;
    }

    private JsonObject findPackage(int id) {
        for (JsonElement e : packages) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Order newOrder(Map<String, String> p, String token, String payType) throws ApiError {
        User user = user(token);
        int id;
        try {
            id = Integer.parseInt(p.getOrDefault("id", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(10030, "套餐不存在");
        }
        JsonObject pkg = findPackage(id);
        if (pkg == null) {
            throw new ApiError(10030, "套餐不存在");
        }
        Order order = new Order();
        order.orderNo = "ZW" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format(Locale.ROOT, "%04d", nextOrder++);
        order.userId = user.id;
        order.packageId = id;
        order.payType = payType;
        order.amount = pkg.get("viewPrice").getAsString();
        orders.add(order);
        return order;
    }

    /** A WeChat app-pay order, signed the way WeChat's app payment asks (MD5 over the sorted fields). */
    private JsonElement wxOrder(Map<String, String> p, String token) throws ApiError {
        Order order = newOrder(p, token, "wx");
        String noncestr = hex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat returns the prepay id from its unified-order call. Here it is built from the
        // order number, so the app is handed an id that WeChat never issued.
        String prepayId = "wx" + order.orderNo;
        String signed = "appid=" + WECHAT_APP_ID + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid=" + WECHAT_MCH_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + WECHAT_PAY_KEY;
        JsonObject data = new JsonObject();
        data.addProperty("appid", WECHAT_APP_ID);
        data.addProperty("partnerId", WECHAT_MCH_ID);
        data.addProperty("prepayId", prepayId);
        data.addProperty("noncestr", noncestr);
        data.addProperty("timestamp", timestamp);
        data.addProperty("sign", md5(signed).toUpperCase(Locale.ROOT));
        return data;
    }

    /** An Alipay app-pay order string (unsigned: the signing key is an account holder's). */
    private JsonElement aliOrder(Map<String, String> p, String token) throws ApiError {
        Order order = newOrder(p, token, "ali");
        JsonObject pkg = findPackage(order.packageId);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.orderNo);
        biz.addProperty("total_amount", order.amount);
        biz.addProperty("subject", pkg.get("permanent").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // The fields follow an Alipay app-pay order string, in sorted order and URL-encoded.
        // However, sign is a fixed value rather than an RSA2 signature made with the merchant's
        // private key.
        String orderString = "app_id=" + ALIPAY_APP_ID
                + "&biz_content=" + enc(biz.toString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                + "&version=1.0&sign=ALIPAY_SIGN_PLACEHOLDER";
        return new JsonPrimitive(orderString);
    }

    // ---------------------------------------------------------------------------------------
    // Agreements, configuration, comment scenes and ad-free time
    // ---------------------------------------------------------------------------------------

    private JsonElement productAgreement(Map<String, String> p, String base) throws ApiError {
        String type = p.getOrDefault("agreementType", "");
        if (!config.getAsJsonObject("agreements").has(type)) {
            throw new ApiError(10060, "协议类型不存在");
        }
        return new JsonPrimitive(base + "agreement/" + type + ".html");
    }

    /** The state keys of the caller: its user (valid token) and its device id. */
    private List<String> keys(Map<String, String> p, String token) {
        List<String> keys = new ArrayList<>();
        User user = userOrNull(token);
        if (user != null) {
            keys.add("u:" + user.id);
        }
        String device = p.getOrDefault("deviceId", "");
        if (!device.isEmpty()) {
            keys.add("d:" + device);
        }
        return keys;
    }

    private boolean adFree(List<String> keys) {
        long now = System.currentTimeMillis();
        for (String key : keys) {
            if (adFreeUntil.getOrDefault(key, 0L) > now) {
                return true;
            }
        }
        return false;
    }

    private void grantAdFree(List<String> keys, long hours) {
        long now = System.currentTimeMillis();
        for (String key : keys) {
            adFreeUntil.put(key, Math.max(now, adFreeUntil.getOrDefault(key, 0L)) + hours * HOUR);
        }
    }

    private JsonElement adConfig(Map<String, String> p, String token, String base) {
        boolean adFree = adFree(keys(p, token));
        JsonObject data = new JsonObject();
        JsonArray ads = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            if (adFree) {
                ad.addProperty("open", false);
            }
            ads.add(ad);
        }
        data.add("ads", ads);
        data.add("switchTimes5", config.get("switchTimes5"));
        data.add("insertADTime", config.get("insertADTime"));
        data.add("clearTime", config.get("clearTime"));
        data.add("rewardDialogTime", config.get("rewardDialogTime"));
        data.addProperty("adFree", adFree);
        data.add("isGoToPay", config.get("isGoToPay"));
        JsonArray guide = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("guide")) {
            JsonObject page = new JsonObject();
            page.addProperty("bootPageLink", base + "static/" + e.getAsJsonObject().get("image").getAsString());
            page.add("sort", e.getAsJsonObject().get("sort"));
            guide.add(page);
        }
        data.add("guideList", guide);
        data.addProperty("privacyUrl", base + "agreement/1.html");
        data.addProperty("userUrl", base + "agreement/2.html");
        data.addProperty("payUrl", base + "agreement/3.html");
        data.addProperty("personInfoUrl", base + "agreement/4.html");
        data.addProperty("sdkUrl", base + "agreement/5.html");
        data.add("scene", config.getAsJsonObject("scene").deepCopy());
        data.add("email", config.get("email"));
        return data;
    }

    private JsonElement isCommented(Map<String, String> p, String token) {
        for (String key : keys(p, token)) {
            if (commented.contains(key)) {
                return new JsonPrimitive(true);
            }
        }
        return new JsonPrimitive(false);
    }

    /** Marks the caller as commented for a known scene and grants the scene's benefit hours. */
    private JsonObject sceneSave(Map<String, String> p, String token) throws ApiError {
        JsonObject scene = config.getAsJsonObject("scene");
        String sceneId = p.getOrDefault("sceneId", "");
        if (sceneId.isEmpty() || !(sceneId.equals(scene.get("configId").getAsString())
                || sceneId.equals(scene.get("floatId").getAsString())
                || sceneId.equals(scene.get("fixedId").getAsString()))) {
            throw new ApiError(10040, "场景不存在");
        }
        List<String> keys = keys(p, token);
        if (keys.isEmpty()) {
            throw new ApiError(10010, "缺少设备标识");
        }
        commented.addAll(keys);
        grantAdFree(keys, scene.get("benefit").getAsLong());
        return ok();
    }

    /** Grants clearTime hours without ads for a watched reward video of a known reward ad. */
    private JsonElement freeTimeAdvert(Map<String, String> p, String token) throws ApiError {
        String adId = p.getOrDefault("adId", "");
        boolean known = false;
        for (JsonElement e : config.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("position").getAsString().startsWith("reward") && ad.get("adId").getAsString().equals(adId)) {
                known = true;
            }
        }
        if (!known) {
            throw new ApiError(10041, "激励广告不存在");
        }
        List<String> keys = keys(p, token);
        if (keys.isEmpty()) {
            throw new ApiError(10010, "缺少设备标识");
        }
        grantAdFree(keys, config.get("clearTime").getAsLong());
        long until = 0;
        for (String key : keys) {
            until = Math.max(until, adFreeUntil.get(key));
        }
        JsonObject data = new JsonObject();
        data.addProperty("adFreeUntil", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(until)));
        return data;
    }

    private JsonObject adReport(String kind, Map<String, String> p) throws ApiError {
        if (p.getOrDefault("mediaId", "").isEmpty()) {
            throw new ApiError(10042, "广告位不能为空");
        }
        Map<String, String> report = new LinkedHashMap<>(p);
        report.put("kind", kind);
        adReports.add(report);
        return ok();
    }

    private JsonObject feedback(Map<String, String> p) throws ApiError {
        if (p.getOrDefault("content", "").trim().isEmpty()) {
            throw new ApiError(10050, "反馈内容不能为空");
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("packageName", p.getOrDefault("packageName", ""));
        entry.put("content", p.get("content"));
        entry.put("contact", p.getOrDefault("contact", ""));
        entry.put("deviceId", p.getOrDefault("deviceId", ""));
        feedbacks.add(entry);
        return ok();
    }

    // ---------------------------------------------------------------------------------------
    // juhe weather
    // ---------------------------------------------------------------------------------------

    private JsonObject juheWeather(Map<String, String> p) {
        JsonObject o = new JsonObject();
        // Any non-empty key passes. juhe instead checks that the key belongs to an account
        // subscribed to this API.
        if (p.getOrDefault("key", "").isEmpty()) {
            o.addProperty("reason", "错误的请求KEY");
            o.add("result", null);
            o.addProperty("error_code", 10001);
            return o;
        }
        String city = p.getOrDefault("city", "").trim();
        String name = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        for (JsonElement e : weather) {
            JsonObject row = e.getAsJsonObject();
            if (!name.isEmpty() && row.get("city").getAsString().equals(name)) {
                JsonObject realtime = new JsonObject();
                for (String f : new String[]{"temperature", "humidity", "info", "direct", "power", "aqi"}) {
                    realtime.add(f, row.get(f));
                }
                JsonArray future = new JsonArray();
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                long now = System.currentTimeMillis();
                int i = 0;
                for (JsonElement f : row.getAsJsonArray("future")) {
                    JsonObject item = f.getAsJsonObject().deepCopy();
                    item.addProperty("date", day.format(new Date(now + (i++) * 24 * HOUR)));
                    future.add(item);
                }
                JsonObject result = new JsonObject();
                result.addProperty("city", name);
                result.add("realtime", realtime);
                result.add("future", future);
                o.addProperty("reason", "查询成功!");
                o.add("result", result);
                o.addProperty("error_code", 0);
                return o;
            }
        }
        o.addProperty("reason", "暂不支持该城市");
        o.add("result", null);
        o.addProperty("error_code", 207301);
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // Tianditu
    // ---------------------------------------------------------------------------------------

    private JsonObject postStr(Map<String, String> p) {
        try {
            JsonElement e = JsonParser.parseString(p.getOrDefault("postStr", ""));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The nearest place of the gazetteer to postStr's lon/lat. */
    private JsonObject geocoder(Map<String, String> p) {
        JsonObject o = new JsonObject();
        JsonObject post = postStr(p);
        // Any non-empty tk passes. Tianditu instead checks tk as a developer key.
        if (p.getOrDefault("tk", "").isEmpty() || post == null || !post.has("lon") || !post.has("lat")) {
            o.addProperty("msg", p.getOrDefault("tk", "").isEmpty() ? "缺少tk" : "参数错误");
            o.addProperty("status", "1");
            return o;
        }
        double lon = post.get("lon").getAsDouble();
        double lat = post.get("lat").getAsDouble();
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            double d = distance(lon, lat, place.get("lon").getAsDouble(), place.get("lat").getAsDouble());
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        // Only address, address_distance and city are filled in. Tianditu's addressComponent also
        // names the province, county, road and nearest poi.
        JsonObject component = new JsonObject();
        component.addProperty("address", nearest.get("name").getAsString());
        component.addProperty("address_distance", Math.round(best));
        component.addProperty("city", nearest.get("city").getAsString());
        JsonObject location = new JsonObject();
        location.addProperty("lon", lon);
        location.addProperty("lat", lat);
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", nearest.get("address").getAsString() + nearest.get("name").getAsString());
        result.add("location", location);
        result.add("addressComponent", component);
        o.add("result", result);
        o.addProperty("msg", "ok");
        o.addProperty("status", "0");
        return o;
    }

    /** Places within queryRadius of pointLonlat whose name holds keyWord, nearest first. */
    private JsonObject placeSearch(Map<String, String> p) {
        JsonObject o = new JsonObject();
        JsonObject post = postStr(p);
        JsonObject status = new JsonObject();
        double lon;
        double lat;
        double radius;
        int start;
        int count;
        // queryType, mapBound and level are never read. Every call is answered as a search around
        // pointLonlat within queryRadius, whatever kind of search Tianditu's queryType asks for.
        try {
            if (p.getOrDefault("tk", "").isEmpty() || post == null) {
                throw new IllegalArgumentException();
            }
            String[] point = post.get("pointLonlat").getAsString().split(",");
            lon = Double.parseDouble(point[0].trim());
            lat = Double.parseDouble(point[1].trim());
            radius = post.has("queryRadius") ? post.get("queryRadius").getAsDouble() : 5000;
            start = post.has("start") ? post.get("start").getAsInt() : 0;
            count = post.has("count") ? post.get("count").getAsInt() : 10;
        } catch (RuntimeException e) {
            status.addProperty("infocode", 2000);
            status.addProperty("cndesc", "参数错误");
            o.add("status", status);
            return o;
        }
        String keyWord = post.has("keyWord") && !post.get("keyWord").isJsonNull() ? post.get("keyWord").getAsString().trim() : "";
        List<Object[]> found = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            double d = distance(lon, lat, place.get("lon").getAsDouble(), place.get("lat").getAsDouble());
            if (d <= radius && place.get("name").getAsString().contains(keyWord)) {
                found.add(new Object[]{d, place});
            }
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JsonArray pois = new JsonArray();
        for (int i = start; i < found.size() && pois.size() < count; i++) {
            JsonObject place = (JsonObject) found.get(i)[1];
            JsonObject poi = new JsonObject();
            poi.addProperty("name", place.get("name").getAsString());
            poi.addProperty("address", place.get("address").getAsString());
            poi.addProperty("city", place.get("city").getAsString());
            poi.addProperty("lonlat", place.get("lon").getAsString() + "," + place.get("lat").getAsString());
            poi.addProperty("distance", Math.round((Double) found.get(i)[0]) + "m");
            pois.add(poi);
        }
        status.addProperty("infocode", 1000);
        status.addProperty("cndesc", "服务正常");
        o.addProperty("resultType", 1);
        o.addProperty("count", String.valueOf(found.size()));
        o.addProperty("keyWord", keyWord);
        if (pois.size() > 0) {
            o.add("pois", pois);
        }
        o.add("status", status);
        return o;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------------------------------
    // Pages and images
    // ---------------------------------------------------------------------------------------

    private void serveImage(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve(name);
        if (!name.matches("[A-Za-z0-9_-]+\\.png") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveAgreement(HttpExchange ex, String type) throws IOException {
        String title;
        synchronized (this) {
            JsonObject agreements = config.getAsJsonObject("agreements");
            title = agreements.has(type) ? agreements.get(type).getAsString() : null;
        }
        if (title == null) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        send(ex, 200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>本页是本地服务器提供的占位页面。</p></body></html>");
    }

    // ---------------------------------------------------------------------------------------
    // HTTP helpers
    // ---------------------------------------------------------------------------------------

    /** Query parameters, then the body's fields: a JSON object's, or a form's. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{") || (type != null && type.contains("json") && !body.isEmpty())) {
            try {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: no fields
            }
        } else {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format(Locale.ROOT, "%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
