/*
 * Drives the app's own network code against the local server under Robolectric and checks what the
 * calls leave behind in the app, its preferences and the server. Each request is asynchronous. The
 * helpers put the callback's outcome into an AtomicReference and poll with TestUtil.waitFor until
 * it is set, so each test reads its results in a straight line. setUp gets the shared server and
 * resets it before every test, so orders and tokens from one test never reach the next. It also
 * gives each test a plain FragmentActivity to pass into the config request.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velbeza.zwsyxj.activity.GuideActivity;
import com.velbeza.zwsyxj.activity.MemberCenterActivity;
import com.velbeza.zwsyxj.activity.WelcomeActivity;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.entity.VipEntity;
import com.velbeza.zwsyxj.entity.WXLoginEntity;
import com.velbeza.zwsyxj.util.GsonUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** The app's network layer against the local server: config, ad-free time, comment scenes, tokens, orders. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private LocalServer server;
    private FragmentActivity activity;
    private ActivityController<MemberCenterActivity> memberCenter;

    @Before
    public void setUp() {
        // The server comes from ensureStarted and is then reset, so each test starts from the
        // server's reset state and not from what earlier tests left there.
        server = LocalServer.ensureStarted();
        server.reset();
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    @After
    public void tearDown() {
        // The member centre listens on LiveEventBus, which outlives the test.
        if (memberCenter != null) {
            // Only the token test builds the member centre, so this stays null elsewhere. Running
            // it through pause, stop and destroy here happens even when that test's assertions
            // failed.
            memberCenter.pause().stop().destroy();
        }
    }

    /**
     * Requests the ad config through MyApplication and waits until either callback fires. Success
     * and error go into the same reference, so the wait ends on both, and the assertion message is
     * the stored value's string, so a failure shows the exception.
     */
    private ADConfigInfoEntity loadConfig() {
        AtomicReference<Object> got = new AtomicReference<>();
        MyApplication.getInstance().getADConfigInfo(activity, activity, new MyApplication.OnHttpListener() {
            @Override
            public void onSuccess(ADConfigInfoEntity entity) {
                got.set(entity);
            }

            @Override
            public void onError(Throwable e) {
                got.set(e);
            }
        });
        TestUtil.waitFor(() -> got.get() != null);
        assertTrue(String.valueOf(got.get()), got.get() instanceof ADConfigInfoEntity);
        return (ADConfigInfoEntity) got.get();
    }


    @Test
    public void theConfigTheLauncherLoadsFillsApplicationAndSPUtils() {
        // Stores the consent flag under WelcomeActivity.KEY_AGREE before launch, so the launcher
        // starts from the agreed state.
        com.blankj.utilcode.util.SPUtils.getInstance().put(WelcomeActivity.KEY_AGREE, true);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Waits until the launcher is finishing, with no fixed delay, and then checks that the
        // screen it started was the guide before reading the loaded values.
        TestUtil.waitFor(welcome::isFinishing);
        assertEquals(GuideActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        MyApplication app = MyApplication.getInstance();
        assertTrue(app.ad_boo5);
        assertEquals("AD_SLOT_5_PLACEHOLDER", app.showAdId5);
        assertEquals("AD_SLOT_REWARD3_PLACEHOLDER", app.showAdIdReward3);
        assertEquals("43", app.AdIdReward3);
        assertEquals(3, app.switchTimes5);
        assertEquals(2, app.clearTime);
        assertTrue(app.guide_vp_list, app.guide_vp_list.contains("http://127.0.0.1:18080/static/guide1.png"));
        assertEquals("http://127.0.0.1:18080/agreement/1.html", app.getmPrivacyUrl());
        assertEquals("http://127.0.0.1:18080/agreement/3.html", app.getmPayUrl());
        // This is the app's adUtil.SPUtils, not the blankj SPUtils that holds the consent flag
        // above.
        SPUtils sp = SPUtils.getInstance();
        assertEquals("102", sp.getAdSceneFloatId());
        assertEquals(1, sp.getAdSceneFixedStatus());
        assertEquals("24", sp.getMarketCommentBenefit());
        assertEquals("support@example.com", sp.getEmail());
        assertFalse(sp.isScreenRecordPostSuccess());
    }

    /** A backend call made with the app's EasyHttp; answers the parsed entity or the ApiException. */
    private Object call(String path, String key, Object value, Class<?> type) {
        AtomicReference<Object> got = new AtomicReference<>();
        // The body is a JSON object with a single key. On success the response string is parsed by
        // GsonUtil into the requested type, so the caller gets either that entity or the
        // ApiException and casts it accordingly.
        EasyHttp.post(path).json(key, value).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                got.set(e);
            }

            @Override
            public void onSuccess(String body) {
                got.set(GsonUtil.stringToObject(body, type));
            }
        });
        TestUtil.waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void anUnknownTokenIsRefreshedAndAnOrderStaysUnpaidUntilTheTestMarksIt() throws Exception {
        // Logging in through the login endpoint gives a user the server knows. Its id later keys
        // the server's order list.
        WXLoginEntity login = (WXLoginEntity) call("/renren-api/api/weChatLogin", "code", "net-code", WXLoginEntity.class);
        String userId = login.getData().getId();
        MyApplication app = MyApplication.getInstance();
        app.setWxLoginEntity(login);
        app.setLogin(true);
        // With a token the server does not know, vipInfo fails, and the test checks the
        // ApiException's code.
        app.setToken("unknown-token");
        assertEquals(10020, ((ApiException) call("/renren-api/api/vipInfo", "x", 1, VipEntity.class)).getCode());

        FakeWeChat.install();
        memberCenter = Robolectric.buildActivity(MemberCenterActivity.class).setup();
        MemberCenterActivity center = memberCenter.get();
        // Waits for the year text to fill in before clicking submit.
        TestUtil.waitFor(() -> ((TextView) center.findViewById(R.id.tv_year_num)).getText().length() > 0);
        center.findViewById(R.id.tv_submit).performClick();
        TestUtil.waitFor(() -> !server.orders(userId).isEmpty());
        // Placing the order replaced the token: the header EasyHttp now sends is no longer the
        // unknown one.
        assertNotEquals("unknown-token", EasyHttp.getInstance().getCommonHeaders().get("token"));
        // The order exists but stays unpaid, and vipInfo reports no membership. Only after
        // markPaid flips the order does vipInfo report the user as a member.
        assertEquals(false, server.orders(userId).get(0).get("paid"));
        assertFalse(((VipEntity) call("/renren-api/api/vipInfo", "x", 1, VipEntity.class)).getData().isIsMember());

        assertTrue(server.markPaid(userId));
        assertEquals(true, server.orders(userId).get(0).get("paid"));
        assertTrue(((VipEntity) call("/renren-api/api/vipInfo", "x", 1, VipEntity.class)).getData().isIsMember());
    }
}
