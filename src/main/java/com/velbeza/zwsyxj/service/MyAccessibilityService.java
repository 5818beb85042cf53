/*
 * An accessibility service that reacts to no events. Its use is to run as a sticky foreground
 * service with an ongoing notification. onCreate and onDestroy keep a static reference to the
 * running instance.
 */
package com.velbeza.zwsyxj.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.app.NotificationCompat;

import com.velbeza.zwsyxj.R;

/**
 * The app's accessibility service. MainActivity starts it once overlay permission is granted,
 * also as a foreground service, so it shows its ongoing notification when started.
 * getInstance() is the running service, or null while it is not running.
 */
public class MyAccessibilityService extends AccessibilityService {
    private static final String CHANNEL_ID = "accessibility_service";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the service is alive.
     */
    private static MyAccessibilityService instance;

    public static MyAccessibilityService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Promoted to the foreground on every start command. buildNotification creates the channel
        // first, which Android 8 and later require before posting to it.
        startForeground(NOTIFICATION_ID, buildNotification());
        // START_STICKY asks the system to restart the service after it kills it, possibly with a
        // null intent, which this method does not read.
        return START_STICKY;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so
            // repeated starts are harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "后台服务", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("服务运行中")
                .setOngoing(true)
                .build();
    }

    /**
     * Events are received but not handled; the service's configuration decides which events arrive
     * at all.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
