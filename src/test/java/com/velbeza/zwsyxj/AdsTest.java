/*
 * Runs MainActivity under Robolectric against the in-process LocalServer, which is reset before
 * each test so request counts and ad reports start from zero. Tests that need the ad config load
 * it first, then act through taps and clicks. They wait with TestUtil.waitFor on request counts,
 * saved preferences or started activities. Some tests overwrite Build.BRAND by reflection;
 * tearDown restores it and closes the activities.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.PlaceholderAdActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velbeza.zwsyxj.activity.MainActivity;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.adUtil.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;

/** Interstitials, the reward for ad-free time and the app-store comment flow, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Requested on every tab switch. The interstitial test waits for this count to grow after each
     * click before checking for ads.
     */
    private static final String IS_DELAY = "/renren-api/api/isDelay";
    private LocalServer server;
    /**
     * Read when the test instance is built, before any test overwrites BRAND, so tearDown can put
     * the real value back.
     */
    private final String brand = Build.BRAND;

    @Before
    public void setUp() {
        // ensureStarted gives every test the same server; reset clears what earlier tests left on
        // it.
        server = LocalServer.ensureStarted();
        server.reset();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        TestUtil.closeActivities();
    }

    /** The config the splash screen loads before MainActivity starts. */
    private void loadConfig() {
        FragmentActivity owner = Robolectric.setupActivity(FragmentActivity.class);
        AtomicBoolean done = new AtomicBoolean();
        MyApplication.getInstance().getADConfigInfo(owner, owner, new MyApplication.OnHttpListener() {
            @Override
            public void onSuccess(ADConfigInfoEntity entity) {
                done.set(true);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        TestUtil.waitFor(done::get);
    }

    /** Pops the activities started from a; counts the ad screens among them. */
    private static int adScreensStarted(Activity a, Intent[] last) {
        int n = 0;
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so every call sees only
        // activities started since the previous call.
        while ((intent = shadowOf(a).getNextStartedActivity()) != null) {
            // Implicit intents have no component and are skipped. last[0] keeps the latest ad
            // intent so the caller can launch it.
            if (intent.getComponent() != null && PlaceholderAdActivity.class.getName().equals(intent.getComponent().getClassName())) {
                n++;
                last[0] = intent;
            }
        }
        return n;
    }

    /** A quick press and release, which the floats take as a tap. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events carry the same time and position (5, 5), so there is neither movement nor a
        // hold between press and release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Idles the main looper for a moment, so that answers already sent are handled. */
    private static void settle() {
        long end = System.currentTimeMillis() + 300;
        TestUtil.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void interstitialAfterTheConfiguredTabSwitches() {
        loadConfig();
        MainActivity main = TestUtil.launch(MainActivity.class);
        int times = MyApplication.getInstance().switchTimes5;
        // The loaded config sets switchTimes5 to 3: two switches without an ad, then one with an
        // ad.
        assertEquals(3, times);
        ViewGroup tabs = main.viewBinding.btBar.getTabLayout();
        Intent[] last = new Intent[1];
        // Drains what the launch started, so the loop counts only ads caused by tab switches.
        adScreensStarted(main, last);
        // Alternates tabs so that each click is a real change. With times at 3, the loop clicks
        // tabs 1 and 2, and the last click goes back to tab 1.
        int[] order = {1, 2, 1};
        for (int i = 0; i < times - 1; i++) {
            int asked = server.requestCount(IS_DELAY);
            tabs.getChildAt(order[i]).performClick();
            // Waits for the isDelay request, then settles so its answer has been handled before
            // the no-ad check.
            TestUtil.waitFor(() -> server.requestCount(IS_DELAY) > asked);
            settle();
            assertEquals("switch " + (i + 1), 0, adScreensStarted(main, last));
        }
        tabs.getChildAt(order[times - 1]).performClick();
        AtomicInteger shown = new AtomicInteger();
        // addAndGet sums each poll's count, because adScreensStarted drains the queue. The assert
        // then requires exactly one ad.
        TestUtil.waitFor(() -> shown.addAndGet(adScreensStarted(main, last)) > 0);
        assertEquals(1, shown.get());
        TestUtil.waitFor(() -> server.adReports().stream().anyMatch(
                r -> "request".equals(r.get("kind")) && "AD_SLOT_5_PLACEHOLDER".equals(r.get("mediaId"))));
    }

    @Test
    public void rewardVideoGrantsAdFreeTimeAndTheAdsLeave() {
        MainActivity main = TestUtil.launch(MainActivity.class);
        TestUtil.waitFor(() -> main.viewBinding.layoutReward.getVisibility() == View.VISIBLE);
        tap(main.viewBinding.layoutReward);
        Intent[] ad = new Intent[1];
        // The tap starts exactly one ad screen; launching that screen from its intent is what
        // earns the reward here.
        assertEquals(1, adScreensStarted(main, ad));
        Robolectric.buildActivity(PlaceholderAdActivity.class, ad[0]).setup();
        // The reward counts as granted once the server has had one freeTimeAdvert request and the
        // success preference is set.
        TestUtil.waitFor(() -> server.requestCount("/renren-api/api/freeTimeAdvert") == 1
                && SPUtils.getInstance().isScreenRecordPostSuccess());
        assertFalse(MyApplication.reward_arrived);

        // The next start finds the ads switched off for the ad-free time.
        MainActivity next = TestUtil.launch(MainActivity.class);
        // ad_boo5 and ad_boo_17 off and the reward entry gone show the ad-free time in force on a
        // fresh start.
        TestUtil.waitFor(() -> !MyApplication.getInstance().ad_boo5
                && next.viewBinding.layoutReward.getVisibility() == View.GONE);
        assertFalse(MyApplication.getInstance().ad_boo_17);
    }

    @Test
    public void commentReturnSavesTheSceneAndRemovesAds() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "google");
        loadConfig();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestUtil.waitFor(() -> main.viewBinding.layoutMarket.getVisibility() == View.VISIBLE);
        AtomicBoolean removed = new AtomicBoolean();
        // observeForever needs no lifecycle owner, so the flag is set even while the screen is
        // paused.
        LiveEventBus.get("removeAD", String.class).observeForever(s -> removed.set(true));

        tap(main.viewBinding.layoutMarket);
        ShadowActivity.IntentForResult store = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.intent.getDataString());
        // The store returns RESULT_CANCELED, yet with this brand the scene is saved and the
        // commented preference is set.
        shadowOf(main).receiveResult(store.intent, Activity.RESULT_CANCELED, null);
        TestUtil.waitFor(() -> server.requestCount("/renren-api/api/sceneSave") == 1
                && SPUtils.getInstance().getMarketCommented());

        // Coming back to the screen is what posts removeAD and hides the store entry.
        controller.pause().resume();
        TestUtil.waitFor(removed::get);
        assertEquals(View.GONE, main.viewBinding.layoutMarket.getVisibility());
    }

    @Test
    public void earlyReturnOnANamedBrandEarnsNothing() {
        // A named brand opens its own store app for a result with code 1001; coming back cancelled
        // is treated as no comment.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        loadConfig();
        MainActivity main = TestUtil.launch(MainActivity.class);
        TestUtil.waitFor(() -> main.viewBinding.layoutMarket.getVisibility() == View.VISIBLE);

        tap(main.viewBinding.layoutMarket);
        ShadowActivity.IntentForResult store = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, store.requestCode);
        assertEquals("com.xiaomi.market", store.intent.getPackage());
        shadowOf(main).receiveResult(store.intent, Activity.RESULT_CANCELED, null);

        assertEquals("还没有给好评哦!", ShadowToast.getTextOfLatestToast());
        // Settles before counting, so a sceneSave request already on its way would be seen.
        settle();
        assertEquals(0, server.requestCount("/renren-api/api/sceneSave"));
        assertFalse(SPUtils.getInstance().getMarketCommented());
        assertTrue(main.viewBinding.layoutMarket.getVisibility() == View.VISIBLE);
    }
}
