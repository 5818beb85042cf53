/*
 * Part of the stand-in for ByteDance's ad SDK (not served here; the SDK shows its full-screen and
 * reward videos in activities of its own, which this replaces). What "showing" such an ad does
 * here: this plain placeholder screen opens over the app, reports the show, and closes itself on
 * the next turn of the main loop (or on back), reporting the close. The app may ask from any
 * thread (its interstitial loop runs on a Timer); the screen's own work runs on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.TextView;

public class PlaceholderAdActivity extends Activity {
    private static final String EXTRA_SESSION = "placeholder_ad_session";
    private static final SparseArray<Runnable[]> sessions = new SparseArray<>();
    private static int nextSession;

    private Runnable onClose;
    private boolean closed;

    /** Opens the placeholder over activity; onShow runs once it is up, onClose once it closes. */
    static void show(Activity activity, Runnable onShow, Runnable onClose) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d("TTAdSdk", "no activity to show the ad on");
            return;
        }
        int session;
        synchronized (sessions) {
            session = ++nextSession;
            sessions.put(session, new Runnable[]{onShow, onClose});
        }
        activity.startActivity(new Intent(activity, PlaceholderAdActivity.class).putExtra(EXTRA_SESSION, session));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        setContentView(label);
        Runnable[] callbacks;
        synchronized (sessions) {
            int session = getIntent().getIntExtra(EXTRA_SESSION, 0);
            callbacks = sessions.get(session);
            sessions.remove(session);
        }
        if (callbacks == null) {
            finish();
            return;
        }
        onClose = callbacks[1];
        callbacks[0].run();
        // Closes on the next turn of the main loop, where the SDK's screen stays up while its ad
        // plays; the closed flag keeps onClose from running twice if back is also pressed.
        new Handler(Looper.getMainLooper()).post(this::close);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        finish();
        onClose.run();
    }
}
