/*
 * Drives the comment prompt and the jump to the store. marketCommentLooperTask polls once a second
 * on the main looper. When the prompt is due, it marks the prompt as showing and posts
 * MarketCommentEvent. MarketCommentActivity's button then calls marketComment, which records the
 * jump time and starts the store for a result. State shared with other screens lives in SPUtils:
 * the config seconds and status, the commented flag, the showing flag and the jump time.
 */
package com.velbeza.zwsyxj.marketUtil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.util.MarketUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-store comment flow: the prompt that offers ad-free time for a comment, and the jump to
 * the store's page for this app.
 */
public class MarketCommentUtils {
    /** Request code of the jump to the brand's own store. */
    public static final int REQUEST_BRAND_MARKET = 1001;
    /** Request code of the jump to whichever store handles market:// links. */
    public static final int REQUEST_ANY_MARKET = 1002;
    /** How often the prompt checks whether it is due, until it has been posted. */
    private static final long CHECK_MILLIS = 1000L;

    /**
     * A single instance, so the handler and the pending task are shared by every caller.
     */
    private static MarketCommentUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one pending check, if any. Keeping a reference lets a new start cancel the old loop.
     */
    private Runnable task;

    public static synchronized MarketCommentUtils getInstance() {
        if (instance == null) {
            instance = new MarketCommentUtils();
        }
        return instance;
    }

    /**
     * Posts MarketCommentEvent once the prompt is due: the prompt is on, the user has not
     * commented, no prompt is showing, and getAdSceneConfigSeconds have passed since this start.
     * It checks every second (the config may arrive late) until it posts, the user has commented,
     * or the activity ends.
     */
    public void marketCommentLooperTask(Activity activity) {
        // Restarting cancels the previous loop, so two loops never run at once, and the wait is
        // measured again from this call.
        if (task != null) {
            handler.removeCallbacks(task);
        }
        // uptimeMillis does not count time the device spends in deep sleep, so the wait only
        // counts time the phone is awake.
        long start = SystemClock.uptimeMillis();
        task = new Runnable() {
            @Override
            public void run() {
                SPUtils sp = SPUtils.getInstance();
                // a user who has commented is never prompted again
                if (activity.isFinishing() || activity.isDestroyed() || sp.getMarketCommented()) {
                    return;
                }
                // The config is read again on every tick, so a value that arrives late still
                // applies. For example, 30 seconds becomes 30000 ms, and the prompt fires on the
                // first tick at or after that point, about 30 to 31 seconds after the start. A
                // status of 0 keeps the prompt off.
                boolean due = SystemClock.uptimeMillis() - start >= sp.getAdSceneConfigSeconds() * 1000L;
                if (due && sp.getAdSceneConfigStatus() != 0 && !sp.getMarketCommented() && !sp.getMarketCommentShowing()) {
                    // The showing flag is set before posting, so a loop started later will not
                    // post a second prompt while this one is open.
                    sp.setMarketCommentShowing(true);
                    EventBus.getDefault().post(new MarketCommentEvent());
                    return;
                }
                // The loop only continues while none of the stop conditions has been met.
                handler.postDelayed(this, CHECK_MILLIS);
            }
        };
        // The first check runs one second after the start even when the configured wait is 0.
        handler.postDelayed(task, CHECK_MILLIS);
    }

    /**
     * Records the time of the jump (SPUtils.getMarketCommentTime checks it on return) and opens
     * this app's store page for a result: in the brand's store (1001), or else in any store
     * (1002).
     */
    public void marketComment(Activity activity) {
        // The time is saved before the jump, so it is in place even when no store can be opened.
        SPUtils.getInstance().setMarketCommentJumpTime(System.currentTimeMillis());
        Intent intent = MarketUtils.getTools().getMarketIntent(activity);
        // The package is set only when the brand is known; otherwise the intent already goes to
        // any store.
        if (intent.getPackage() != null) {
            try {
                activity.startActivityForResult(intent, REQUEST_BRAND_MARKET);
                return;
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
            }
        }
        try {
            activity.startActivityForResult(intent, REQUEST_ANY_MARKET);
        } catch (ActivityNotFoundException e) {
            // This point is reached only when neither the brand store nor any other store handles
            // the link.
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
