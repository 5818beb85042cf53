/*
 * A process-wide singleton that drives one delayed task on the main thread. startRewardDialogTimer
 * stores weak references to the activity and its dialog, then schedules showTask. showTask either
 * shows the dialog or reschedules itself, and onDialogClosed schedules the next round.
 */
package com.velbeza.zwsyxj.custom;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.dialog.Dialog_Reward;

import java.lang.ref.WeakReference;

/**
 * Offers the reward dialog (watch a video for ad-free time) rewardDialogTime seconds after the
 * timer starts, and again that long after each close, while the reward ad (ad_boo_reward) is on.
 * When the time comes with the reward ad off, it waits another round.
 */
public class RewardDialogManager {
    private static RewardDialogManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak references keep the pending task from holding a closed activity or its dialog in
     * memory.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Dialog_Reward> dialogRef;

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            Activity activity = activityRef == null ? null : activityRef.get();
            Dialog_Reward dialog = dialogRef == null ? null : dialogRef.get();
            // The timer ends with its activity.
            if (activity == null || dialog == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (MyApplication.getInstance().ad_boo_reward) {
                // When the dialog is already up, nothing is scheduled here; the next round waits
                // for onDialogClosed.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                schedule();
            }
        }
    };

    public static synchronized RewardDialogManager getInstance() {
        if (instance == null) {
            instance = new RewardDialogManager();
        }
        return instance;
    }

    /** Starts (or restarts) the timer for this activity and its reward dialog. */
    public void startRewardDialogTimer(Activity activity, Dialog_Reward dialog) {
        activityRef = new WeakReference<>(activity);
        dialogRef = new WeakReference<>(dialog);
        schedule();
    }

    /** The dialog was closed (either button): the next offer comes after another interval. */
    public void onDialogClosed() {
        schedule();
    }

    private void schedule() {
        // Clearing the pending task first keeps at most one timer running. A rewardDialogTime of 0
        // or below is raised to 1 s; a value of 30 gives a delay of 30,000 ms.
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, Math.max(1, MyApplication.getInstance().rewardDialogTime) * 1000L);
    }
}
