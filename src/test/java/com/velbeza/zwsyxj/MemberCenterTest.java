/*
 * Tests the member centre against a shared LocalServer that is reset before each test, with fake
 * WeChat installed so the SDK's requests go out. Every opened activity controller is kept in
 * opened and closed after the test. The payment tests follow a fixed order: tap submit, sign in
 * with WeChat, wait for the server to record an order, then answer the WeChat or Alipay payment.
 * The user becomes a member only when the test calls markPaid itself.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velbeza.zwsyxj.activity.MainActivity;
import com.velbeza.zwsyxj.activity.MemberCenterActivity;
import com.velbeza.zwsyxj.wxapi.WXEntryActivity;
import com.velbeza.zwsyxj.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import localserver.LocalServer;

/** The member centre: price packages from the server, choosing one, and payments that never grant membership by themselves. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
    private LocalServer server;
    /**
     * Controllers for every screen a test opens, so tearDown can end their lifecycles.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // ensureStarted reuses one server across tests; reset then clears what earlier tests left
        // on it.
        server = LocalServer.ensureStarted();
        server.reset();
        // Installed before any screen starts, so the SDK finds WeChat when the screen asks.
        FakeWeChat.install();
    }

    @After
    public void tearDown() {
        // Ending each screen's lifecycle stops observers and callbacks from reaching into the next
        // test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Opens the member centre (with the intent the app started it with, or none) and waits for the packages. */
    private MemberCenterActivity openCenter(Intent intent) {
        ActivityController<MemberCenterActivity> c = Robolectric.buildActivity(MemberCenterActivity.class, intent).setup();
        opened.add(c);
        MemberCenterActivity center = c.get();
        // The year package shows "68" only once the server's packages have been bound, so this
        // marks the load as done.
        TestUtil.waitFor(() -> text(center, R.id.tv_year_num).equals("68"));
        return center;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int background(Activity a, int id) {
        // getCreatedFromResId gives the drawable resource the background came from, so selected
        // and normal rows can be told apart.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Logged out, "立即开通" signs in with WeChat first (as "center"); the chosen payment follows. */
    private String signInAndPay(MemberCenterActivity center) {
        // While logged out, submit starts the WeChat sign-in before any payment.
        center.findViewById(R.id.tv_submit).performClick();
        // The auth request is rebuilt from the intent extras to read the scope that was asked for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(FakeWeChat.takeRequest().getExtras()).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "center-code";
        FakeWeChat.answer(resp, WXEntryActivity.class);
        // Waits for both the new user and that user's first order, because the order is only
        // created after the login finishes.
        TestUtil.waitFor(() -> server.userIdForCode("center-code") != null
                && !server.orders(server.userIdForCode("center-code")).isEmpty());
        assertTrue(MyApplication.getInstance().isLogin());
        return server.userIdForCode("center-code");
    }

    @Test
    public void packagesComeFromTheServer() {
        MemberCenterActivity center = openCenter(null);
        // These texts come from the server's package data, not from the layout.
        assertEquals("18", text(center, R.id.tv_month_num));
        assertEquals("48", text(center, R.id.tv_hlfyear_num));
        assertEquals("年度会员", text(center, R.id.tv_year_type));
        assertEquals("￥198", text(center, R.id.original_price1));
        assertEquals("日均0.60元", text(center, R.id.tv_month_hint));
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_commend1).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.tv_commend2).getVisibility());
        // The first package is selected by default and the others show the normal background.
        assertEquals(R.drawable.bg_member_package_selected, background(center, R.id.ll_package1));
        assertEquals(R.drawable.bg_member_package_normal, background(center, R.id.ll_package3));
    }

    @Test
    public void aRowTapChoosesThatPackage() {
        MemberCenterActivity center = openCenter(null);
        center.findViewById(R.id.rl_package3).performClick();
        assertEquals(R.drawable.bg_member_package_selected, background(center, R.id.ll_package3));
        assertEquals(R.drawable.bg_member_package_normal, background(center, R.id.ll_package1));
        String userId = signInAndPay(center);
        // The order sent to the server carries the tapped package's id, 3.
        assertEquals(3, server.orders(userId).get(0).get("packageId"));
    }

    @Test
    public void aCancelledWeChatPaymentLeavesTheUserUnpaid() {
        MemberCenterActivity center = openCenter(null);
        String userId = signInAndPay(center);
        // After sign-in, the next WeChat request is the pay request, identified by its package
        // value.
        assertEquals("Sign=WXPay", FakeWeChat.takeRequest().getStringExtra("_wxapi_payreq_packagevalue"));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        FakeWeChat.answer(resp, WXPayEntryActivity.class);
        // An always-true wait lets pending work run once before the checks.
        TestUtil.waitFor(() -> true);
        assertFalse(center.isFinishing());
        assertFalse(MyApplication.getInstance().isVip());
        // No order becomes paid just because WeChat sent an answer.
        for (Map<String, Object> order : server.orders(userId)) {
            assertEquals(false, order.get("paid"));
        }
    }

    @Test
    public void anAlipayAttemptLeavesTheUserUnpaid() {
        MemberCenterActivity center = openCenter(null);
        AtomicBoolean handled = new AtomicBoolean();
        // The observer is tied to the centre's lifecycle and records when the screen posts its
        // membership refresh.
        LiveEventBus.get("reflashVip", String.class).observe(center, s -> handled.set(true));
        // Chooses Alipay before submitting, so the order is created with that pay type.
        center.findViewById(R.id.ll_ali_pay).performClick();
        // PayTask refuses calls within three seconds of boot as repeated; this device has been up longer
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        String userId = signInAndPay(center);
        // The server stores the pay type the screen sent with the order.
        assertEquals("ali", server.orders(userId).get(0).get("payType"));
        // PayTask.payV2 runs on its own thread; its answer comes back to the screen's handler
        TestUtil.waitFor(handled::get);
        // After the Alipay answer the app is no longer in the middle of a payment.
        assertFalse(MyApplication.getInstance().isPaying);
        assertFalse(center.isFinishing());
        assertFalse(MyApplication.getInstance().isVip());
        assertEquals(false, server.orders(userId).get(0).get("paid"));
    }

    @Test
    public void aTestMarkedPaymentShowsTheMemberState() {
        // Starts from the main screen, because a finished payment must update its 我的 tab.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(mainController);
        MainActivity main = mainController.get();
        MyTabTest.openMyTab(main);
        String userId = MyTabTest.signIn(main, server, "paid-code");
        // Clears earlier starts, so the next recorded start is the member centre opened by the
        // tab.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MyTabTest.myView(main, R.id.go_vip_btn).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), open.getComponent().getClassName());
        MemberCenterActivity center = openCenter(open);
        // Already signed in, submit goes straight to payment; takeRequest consumes that pay
        // request.
        center.findViewById(R.id.tv_submit).performClick();
        FakeWeChat.takeRequest();
        // only the test's own call makes the user paid; WeChat then reports the payment done
        assertTrue(server.markPaid(userId));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        FakeWeChat.answer(resp, WXPayEntryActivity.class);
        // an answer to an earlier vipInfo request may land after the refreshed one, so all of the
        // member state is waited for together
        TestUtil.waitFor(() -> MyTabTest.myText(main, R.id.tv_day_num).startsWith("有效期至：")
                && MyTabTest.myView(main, R.id.info_vip).getVisibility() == View.VISIBLE
                && "续费会员".equals(MyTabTest.myText(main, R.id.go_vip_btn))
                && MyApplication.getInstance().isVip());
        // A successful payment closes the member centre.
        assertTrue(center.isFinishing());
    }
}
