/*
 * Tests the 我的 tab of the main screen against a shared LocalServer and fake WeChat, starting the
 * main screen and opening the tab before each test. Helpers find the tab's views through
 * MyFragment, sign in by answering a WeChat auth request, and start whatever screen the app asked
 * for from the recorded intent. Every controller goes into opened and is closed after the test.
 * The static helpers are also used by MemberCenterTest, so changing their signatures or waits
 * affects both classes.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velbeza.zwsyxj.activity.AboutActivity;
import com.velbeza.zwsyxj.activity.ActiveSetActivity;
import com.velbeza.zwsyxj.activity.AdviceActivity;
import com.velbeza.zwsyxj.activity.MainActivity;
import com.velbeza.zwsyxj.activity.MySetCenterActivity;
import com.velbeza.zwsyxj.activity.WebActivity;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.custom.MyBtBar;
import com.velbeza.zwsyxj.dialog.MyDialogZhuxiao;
import com.velbeza.zwsyxj.fragment.MyFragment;
import com.velbeza.zwsyxj.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/** The 我的 tab of MainActivity: WeChat sign-in, the account screens, the rows and the push switch. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private LocalServer server;
    /**
     * Every controller started here, closed in tearDown in the order opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.ensureStarted();
        server.reset();
        FakeWeChat.install();
        // A null intent means the main screen is built with no extras.
        main = start(MainActivity.class, null);
        openMyTab(main);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Records the controller, so tearDown can close every screen started through this helper.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Taps the third tab (我的) of MainActivity's bottom bar. */
    static void openMyTab(MainActivity main) {
        ((MyBtBar) main.findViewById(R.id.btBar)).getTabLayout().getChildAt(2).performClick();
        // The tab is ready only when MyFragment has a view and its name line is actually shown.
        TestUtil.waitFor(() -> myView(main, R.id.tv_name) != null && myView(main, R.id.tv_name).isShown());
    }

    /** A view of the 我的 tab's fragment. */
    static View myView(FragmentActivity main, int id) {
        // Returns null until a MyFragment exists with a view, which is why openMyTab checks for
        // null before isShown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment && f.getView() != null) return f.getView().findViewById(id);
        }
        return null;
    }

    static String myText(FragmentActivity main, int id) {
        return ((TextView) myView(main, id)).getText().toString();
    }

    /** Ticks the agreement box or not, taps the WeChat button of the sign-in popup and returns the popup. */
    private static PopupWindow tapWeChat(FragmentActivity main, boolean agree) {
        myView(main, R.id.tv_name).performClick();
        // The sign-in popup is the latest PopupWindow the application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Clicking the box ticks it; leaving it unticked is how the blocking case is tested.
        if (agree) popup.getContentView().findViewById(R.id.ckb).performClick();
        popup.getContentView().findViewById(R.id.iv_wechat).performClick();
        return popup;
    }

    /** Signs in from the tab: WeChat answers with this code; returns the server's user id. */
    static String signIn(FragmentActivity main, LocalServer server, String code) {
        tapWeChat(main, true);
        assertEquals("snsapi_userinfo", new SendAuth.Req(FakeWeChat.takeRequest().getExtras()).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        FakeWeChat.answer(resp, WXEntryActivity.class);
        // Waits for the user on the server, the nickname built from that user id, and at least one
        // vipInfo request.
        TestUtil.waitFor(() -> server.userIdForCode(code) != null
                && myText(main, R.id.tv_name).equals("微信用户" + server.userIdForCode(code))
                && server.requestCount("/renren-api/api/vipInfo") > 0);
        // the sign-in's own vipInfo answer lands before the test goes on
        long settled = System.currentTimeMillis() + 300;
        TestUtil.waitFor(() -> System.currentTimeMillis() > settled);
        return server.userIdForCode(code);
    }

    /** Starts the screen the app asked for (the next started activity must be of this type). */
    private <T extends Activity> T started(Class<T> type) {
        // Takes the next recorded start and checks it names the expected screen before launching
        // it with that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @Test
    public void signInShowsTheNickname() {
        signIn(main, server, "me-code");
        assertTrue(MyApplication.getInstance().isLogin());
        assertEquals(View.VISIBLE, myView(main, R.id.info_no_vip).getVisibility());
        assertEquals("立即开通", myText(main, R.id.go_vip_btn));
        // The login is stored under loginInfo in MMKV, so it is not empty after sign-in.
        assertFalse(MyApplication.getInstance().getMmkv().getString("loginInfo", "").isEmpty());
    }

    @Test
    public void anExpiredTokenIsRefreshedForTheMembershipLine() {
        String userId = signIn(main, server, "me-code");
        // With the token expired on the server, the next membership request needs a refreshed
        // token to succeed.
        server.expireToken(MyApplication.getInstance().getWxLoginEntity().getData().getToken());
        assertTrue(server.markPaid(userId));
        // Posting on reflashVip makes the tab reload the membership state.
        LiveEventBus.get("reflashVip").post("");
        TestUtil.waitFor(() -> myText(main, R.id.tv_day_num).startsWith("有效期至：")
                && "续费会员".equals(myText(main, R.id.go_vip_btn)));
        // The member line could only appear after the app called refreshToken.
        assertTrue(server.requestCount("/renren-api/api/refreshToken") > 0);
    }

    @Test
    public void anUntickedAgreementBlocksSignIn() {
        PopupWindow popup = tapWeChat(main, false);
        // An always-true wait lets the posted toast run before it is read.
        TestUtil.waitFor(() -> true);
        assertEquals("请阅读并同意隐私政策和服务条款!", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        // No WeChat request was started, because the agreement was not ticked.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("未登录", myText(main, R.id.tv_name));
    }

    @Test
    public void logoutReturnsToTheLoggedOutState() {
        signIn(main, server, "me-code");
        // the line a member sees, which logout must not leave behind
        ((TextView) myView(main, R.id.tv_vip)).setText("续费会员，继续享受会员特权");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        myView(main, R.id.user_center).performClick();
        // The account screen opened by the user-centre row.
        MySetCenterActivity setCenter = started(MySetCenterActivity.class);
        setCenter.findViewById(R.id.l_tuichu).performClick();
        // Confirming the dialog is what logs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        TestUtil.waitFor(() -> myText(main, R.id.tv_name).equals("未登录"));
        assertTrue(setCenter.isFinishing());
        assertFalse(MyApplication.getInstance().isLogin());
        // The default "x" shows the key was reset to an empty string, not that it was never there.
        assertEquals("", MyApplication.getInstance().getMmkv().getString("loginInfo", "x"));
        assertEquals("立即开通", myText(main, R.id.go_vip_btn));
        // The member line goes back to the logged-out text, replacing the member text set above.
        assertEquals("开通会员，享受更多权益~", myText(main, R.id.tv_vip));
    }

    private AdviceActivity openFeedback() {
        // Clears earlier starts, so started() sees the feedback screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        myView(main, R.id.ll_problem).performClick();
        return started(AdviceActivity.class);
    }

    @Test
    public void feedbackWithTextReachesTheServer() {
        AdviceActivity advice = openFeedback();
        ((EditText) advice.findViewById(R.id.et_problem)).setText("水印时间不对");
        ((EditText) advice.findViewById(R.id.et_lianxi_info)).setText("13800000000");
        advice.findViewById(R.id.tv_submit).performClick();
        // The success view exists only after the server accepted the feedback.
        TestUtil.waitFor(() -> advice.findViewById(R.id.zs_tv_tomain) != null);
        assertEquals(1, server.feedbacks().size());
        assertEquals("水印时间不对", server.feedbacks().get(0).get("content"));
        assertEquals("13800000000", server.feedbacks().get(0).get("contact"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        AdviceActivity advice = openFeedback();
        ((EditText) advice.findViewById(R.id.et_problem)).setText("   ");
        advice.findViewById(R.id.tv_submit).performClick();
        TestUtil.waitFor(() -> true);
        assertEquals("请输入您的问题或建议", ShadowToast.getTextOfLatestToast());
        // Nothing was sent to the feedback endpoint.
        assertEquals(0, server.requestCount("/renren-api/api/feedback"));
        assertNotNull(advice.findViewById(R.id.et_problem));
    }

    @Test
    public void thePushSwitchIsStored() {
        // The test works from the current stored value, so either starting state passes.
        boolean before = SPUtils.getInstance().getSwitchOpen();
        myView(main, R.id.switchPersonalPush).performClick();
        assertEquals(!before, SPUtils.getInstance().getSwitchOpen());
        myView(main, R.id.switchPersonalPush).performClick();
        assertEquals(before, SPUtils.getInstance().getSwitchOpen());
    }

    @Test
    public void accountCancellationReturnsToTheLoggedOutState() {
        String userId = signIn(main, server, "me-code");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        myView(main, R.id.user_center).performClick();
        MySetCenterActivity setCenter = started(MySetCenterActivity.class);
        setCenter.findViewById(R.id.l_zhuxiao).performClick();
        // Cancelling the account uses its own dialog type, not the logout dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyDialogZhuxiao);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        TestUtil.waitFor(() -> myText(main, R.id.tv_name).equals("未登录"));
        assertTrue(setCenter.isFinishing());
        assertFalse(MyApplication.getInstance().isLogin());
        assertEquals("", MyApplication.getInstance().getMmkv().getString("loginInfo", "x"));
        assertEquals(1, server.requestCount("/renren-api/api/logoff"));
        // The server has removed the user, so the code no longer maps to a user id.
        assertNull(server.userIdForCode("me-code"));
        // markPaid finds no user to mark, so it returns false.
        assertFalse(server.markPaid(userId));
    }

    /** Taps the row, starts the WebActivity it asked for and returns the URL its WebView loaded. */
    private String openedPage(View row) {
        // Clears earlier starts, so each row's page is read from its own WebActivity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        WebActivity web = started(WebActivity.class);
        // The shadow WebView records the last URL the page screen loaded.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void agreementRowsOpenTheConfiguredPages() {
        // The agreement pages are built from a base URL loaded from the server, so the rows are
        // tapped only after it arrives.
        TestUtil.waitFor(() -> !MyApplication.getInstance().getmSdkUrl().isEmpty());
        // Each row opens a numbered page under this base: 1, 2, 4 and 5.
        String base = "http://127.0.0.1:18080/agreement/";
        assertEquals(base + "1.html", openedPage(myView(main, R.id.ll_privacy)));
        assertEquals(base + "2.html", openedPage(myView(main, R.id.ll_user)));
        assertEquals(base + "4.html", openedPage(myView(main, R.id.ll_personal)));
        assertEquals(base + "5.html", openedPage(myView(main, R.id.ll_third)));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheIcpAndAgreementPages() {
        TestUtil.waitFor(() -> !MyApplication.getInstance().getmSdkUrl().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        myView(main, R.id.ll_about).performClick();
        AboutActivity about = started(AboutActivity.class);
        assertEquals("版本：v1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The record-number row opens a fixed public page and does not use the server base.
        assertEquals("https://beian.miit.gov.cn/", openedPage(about.findViewById(R.id.ic_num)));
        String base = "http://127.0.0.1:18080/agreement/";
        assertEquals(base + "1.html", openedPage(about.findViewById(R.id.ll_ys)));
        assertEquals(base + "2.html", openedPage(about.findViewById(R.id.ll_user)));
        assertEquals(base + "4.html", openedPage(about.findViewById(R.id.ll_get_personinfo)));
        assertEquals(base + "5.html", openedPage(about.findViewById(R.id.ll_sdk)));
    }

    @Test
    public void keepActiveShowsTheBatteryStateAndAsksForTheExemption() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        myView(main, R.id.ll_set_active).performClick();
        ActiveSetActivity active = started(ActiveSetActivity.class);
        // The default shadow PowerManager does not exempt the app, so the screen offers to turn
        // the exemption on.
        assertEquals("去开启", ((TextView) active.findViewById(R.id.tvCheck)).getText().toString());
        active.findViewById(R.id.layout_battery).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request names this app's package as a package: URI.
        assertEquals("package:" + active.getPackageName(), request.getDataString());

        // The user allows it in the system's dialog and comes back.
        ShadowPowerManager power = shadowOf(active.getSystemService(PowerManager.class));
        power.setIgnoringBatteryOptimizations(active.getPackageName(), true);
        // Pausing and resuming the last started screen, the keep-active screen, makes it read the
        // exemption state again.
        opened.get(opened.size() - 1).pause().resume();
        assertEquals("已开启", ((TextView) active.findViewById(R.id.tvCheck)).getText().toString());
        active.findViewById(R.id.layout_battery).performClick();
        // Once the exemption is granted, tapping the row starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void contactRowMailsTheConfiguredAddressOrToastsWithoutAMailApp() {
        // The contact address comes from the server config and is stored by SPUtils, so the test
        // waits until it arrives.
        TestUtil.waitFor(() -> !SPUtils.getInstance().getEmail().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        myView(main, R.id.ll_contact).performClick();
        // No app handles mailto: yet, so the row only shows a toast and starts nothing.
        assertEquals("无法找到可使用的邮件客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A mail app that takes mailto: links is installed.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        // The filter lets the mail activity resolve SENDTO intents with a mailto: URI.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, filter);
        myView(main, R.id.ll_contact).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The mail goes to the address from the server config.
        assertEquals(Uri.parse("mailto:" + server.config().get("email").getAsString()), sent.getData());
        // The subject starts with a fixed prefix, followed by text the tab adds.
        assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("用户反馈-"));
    }
}
