/*
 * Helpers for the Robolectric tests: launch builds activities through full setup and records their
 * controllers so closeActivities can destroy them after each test, and waitFor alternates idling
 * the main looper with short real sleeps so results from background threads get delivered.
 */
package com.velbeza.zwsyxj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for work that ends on the main thread (HTTP callbacks, posted runnables). */
public final class TestUtil {
    /**
     * Static, so it spans tests in one JVM until closeActivities empties it.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private TestUtil() {}

    /** Starts an activity that closeActivities() ends, so that it hears no later test's events. */
    public static <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        launched.add(controller);
        return controller.get();
    }

    public static void closeActivities() {
        for (ActivityController<?> controller : launched) {
            // Activities a test already destroyed are skipped, so none is taken through pause,
            // stop and destroy a second time.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        launched.clear();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so one that has just come true still
            // passes at the limit.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                // The real sleep gives background threads time to post their results before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
