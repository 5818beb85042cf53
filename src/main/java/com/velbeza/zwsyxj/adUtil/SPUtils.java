/*
 * Wraps one private SharedPreferences file, app_sp, behind typed getters and setters. Static
 * methods take the caller's context and instance methods use the context held by the singleton,
 * but both open the same file, so a value written one way can be read the other way. Every setter
 * uses apply(), which updates the in-memory values at once and writes to disk in the background.
 */
package com.velbeza.zwsyxj.adUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbeza.zwsyxj.MyApplication;

/**
 * The app's stored settings: the market-comment state, the ad scenes and the values that the
 * server's config hands out, kept in one SharedPreferences file.
 */
public class SPUtils {
    private static final String FILE = "app_sp";
    private static SPUtils instance;

    public static synchronized SPUtils getInstance() {
        // The instance is rebuilt whenever MyApplication.getContext() returns a different object
        // from the one it holds, so reads always go through the current application context.
        if (instance == null || instance.context != MyApplication.getContext()) {
            instance = new SPUtils(MyApplication.getContext());
        }
        return instance;
    }

    private final Context context;

    private SPUtils(Context context) {
        this.context = context;
    }

    /**
     * The platform hands back the same cached SharedPreferences object for the same name, so
     * opening it on every call does not reload the file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences sp() {
        return sp(context);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putBooleanValue(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    // ---- market comment ----
    public boolean getMarketCommented() {
        // The market-comment flags default to false, and its texts to an empty string, until they
        // are set.
        return sp().getBoolean("market_commented", false);
    }

    public void setMarketCommented(boolean commented) {
        sp().edit().putBoolean("market_commented", commented).apply();
    }

    public boolean getMarketCommentShowing() {
        return sp().getBoolean("market_comment_showing", false);
    }

    public void setMarketCommentShowing(boolean showing) {
        sp().edit().putBoolean("market_comment_showing", showing).apply();
    }

    public String getMarketCommentPraise() {
        return sp().getString("market_comment_praise", "");
    }

    public void setMarketCommentPraise(String praise) {
        sp().edit().putString("market_comment_praise", praise).apply();
    }

    public String getMarketCommentBenefit() {
        return sp().getString("market_comment_benefit", "");
    }

    public void setMarketCommentBenefit(String hours) {
        sp().edit().putString("market_comment_benefit", hours).apply();
    }

    /** Remembers when the user was sent to the store's comment page. */
    public void setMarketCommentJumpTime(long millis) {
        sp().edit().putLong("market_comment_jump_time", millis).apply();
    }

    /** Seconds the user must stay on the store page for the comment to count. */
    public void setMarketCommentWaitSeconds(int seconds) {
        sp().edit().putInt("market_comment_wait", seconds).apply();
    }

    /** True when enough time has passed since the jump to the store page. */
    public boolean getMarketCommentTime() {
        long jump = sp().getLong("market_comment_jump_time", 0);
        int wait = sp().getInt("market_comment_wait", 10);
        // A jump of 0 means no jump was recorded, so the answer is false. The wait defaults to 10
        // s and is multiplied as a long, so large values cannot overflow an int. Example: a jump
        // at 1,000,000 ms with a wait of 10 gives true from 1,010,000 ms on.
        return jump > 0 && System.currentTimeMillis() - jump >= wait * 1000L;
    }

    // ---- ad scenes ----
    public int getAdSceneFloatStatus() {
        // Status 0 is the default and means off, so a scene stays off until setAdSceneStatus
        // stores another value.
        return sp().getInt("ad_scene_float_status", 0);
    }

    public int getAdSceneFixedStatus() {
        return sp().getInt("ad_scene_fixed_status", 0);
    }

    public void setAdSceneStatus(int floatStatus, int fixedStatus) {
        // Both statuses go into one edit, so readers never see one updated without the other.
        sp().edit().putInt("ad_scene_float_status", floatStatus).putInt("ad_scene_fixed_status", fixedStatus).apply();
    }

    /** The comment prompt: on unless status is 0; it shows seconds after the app starts. */
    public void setAdSceneConfig(int status, int seconds) {
        sp().edit().putInt("ad_scene_config_status", status).putInt("ad_scene_config_seconds", seconds).apply();
    }

    public int getAdSceneConfigStatus() {
        // Defaults to 0, so the prompt stays off until setAdSceneConfig has run.
        return sp().getInt("ad_scene_config_status", 0);
    }

    public int getAdSceneConfigSeconds() {
        return sp().getInt("ad_scene_config_seconds", 0);
    }

    public String getAdSceneConfigId() {
        return sp().getString("ad_scene_config_id", "");
    }

    public String getAdSceneFloatId() {
        return sp().getString("ad_scene_float_id", "");
    }

    public String getAdSceneFixedId() {
        return sp().getString("ad_scene_fixed_id", "");
    }

    public void setAdSceneIds(String configId, String floatId, String fixedId) {
        // All three ids are written in one edit, and each reads as an empty string until then.
        sp().edit().putString("ad_scene_config_id", configId).putString("ad_scene_float_id", floatId)
                .putString("ad_scene_fixed_id", fixedId).apply();
    }

    // ---- other ----
    /** The ad-free flag: set once the user has earned ad-free use. */
    public boolean isScreenRecordPostSuccess() {
        return sp().getBoolean("screen_record_post_success", false);
    }

    public void setScreenRecordPostSuccess(boolean success) {
        sp().edit().putBoolean("screen_record_post_success", success).apply();
    }

    public boolean getSwitchOpen() {
        // Unlike the other flags, this one defaults to true, so the switch counts as open until
        // setSwichOpen(false) is stored.
        return sp().getBoolean("switch_open", true);
    }

    public void setSwichOpen(boolean open) {
        sp().edit().putBoolean("switch_open", open).apply();
    }

    public String getEmail() {
        return sp().getString("email", "");
    }

    public void setEmail(String email) {
        sp().edit().putString("email", email).apply();
    }

    public String getOaid() {
        // An empty string means no oaid has been stored yet.
        return sp().getString("oaid", "");
    }

    public void setOaid(String oaid) {
        sp().edit().putString("oaid", oaid).apply();
    }
}
