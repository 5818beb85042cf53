/*
 * Robolectric tests of the app's start-up path: the consent dialog on WelcomeActivity, the guide
 * pager built from a JSON list, MainActivity's three-tab bar and home entries, plus data-binding
 * lookup and two dialogs' fixed sizes. Every test starts with LocalServer running and preferences
 * emptied, launches screens through TestUtil so tearDown can destroy them, and idles the main
 * looper or polls with TestUtil.waitFor before asserting, because network replies and fragment
 * transactions land on the main thread later. The KEY_AGREE and "isGuideShow" preferences are the
 * state that decides which screen the launcher opens next.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.velbeza.zwsyxj.activity.ClearWaterMaskActivity;
import com.velbeza.zwsyxj.activity.CameraTemplateActivity;
import com.velbeza.zwsyxj.activity.GuideActivity;
import com.velbeza.zwsyxj.activity.MainActivity;
import com.velbeza.zwsyxj.activity.WaterMaskPickerActivity;
import com.velbeza.zwsyxj.activity.WelcomeActivity;
import com.velbeza.zwsyxj.custom.MyBtBar;
import com.velbeza.zwsyxj.custom.MyTab;
import com.velbeza.zwsyxj.databinding.DialogProvicyBinding;
import com.velbeza.zwsyxj.dialog.Dialog_led_text;
import com.velbeza.zwsyxj.dialog.Dialog_permission_hint;
import com.velbeza.zwsyxj.fragment.MainFragment;
import com.velbeza.zwsyxj.fragment.MyFragment;
import com.velbeza.zwsyxj.fragment.TemplateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;

/** Issue 2: the launcher, the consent, the guide, the main screen's tabs and the binding runtime. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Started before any activity exists, so the config request that follows consent has a
        // local server to answer it.
        LocalServer.ensureStarted();
        // blankj's SPUtils keeps its preferences in a static cache that outlives each test's app
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Only activities started through TestUtil.launch are ended here; ones built directly with
        // Robolectric stay alive.
        TestUtil.closeActivities();
    }

    /**
     * Peeks while polling because getNextStartedActivity removes the intent from the queue;
     * polling with it would drop the intent before the caller could read it.
     */
    private static Intent waitForStart(Activity activity) {
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentThenLoadsConfigAndOpensGuide() {
        WelcomeActivity welcome = TestUtil.launch(WelcomeActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView content = consent.findViewById(R.id.wz_content);
        assertTrue(content.getText().toString().contains("《用户协议》"));

        // The next screen starts only after the config reply arrives off the main thread, so
        // waitForStart polls instead of reading the queue at once.
        consent.findViewById(R.id.an_ensure).performClick();
        Intent next = waitForStart(welcome);
        // the server's config holds three guide pages and the guide was never shown
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(consent.isShowing());
        assertTrue(welcome.isFinishing());
        // Agreeing is remembered, which is what lets laterStartSkipsConsentAndShownGuide go
        // straight on without a dialog.
        assertTrue(SPUtils.getInstance().getBoolean(WelcomeActivity.KEY_AGREE));
        assertFalse(MyApplication.getInstance().guide_vp_list.isEmpty());
    }

    @Test
    public void cancelFinishesAndIsNotRemembered() {
        WelcomeActivity welcome = TestUtil.launch(WelcomeActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.an_cancel).performClick();
        // Runs the work the cancel click posted before checking that the activity is finishing and
        // that nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Cancelling stores no agreement, so the next launch asks for consent again.
        assertFalse(SPUtils.getInstance().getBoolean(WelcomeActivity.KEY_AGREE));
    }

    @Test
    public void laterStartSkipsConsentAndShownGuide() {
        // Both flags are set before launch, so the welcome screen shows no dialog and goes
        // straight to the main screen.
        SPUtils.getInstance().put(WelcomeActivity.KEY_AGREE, true);
        SPUtils.getInstance().put("isGuideShow", true);
        WelcomeActivity welcome = TestUtil.launch(WelcomeActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = waitForStart(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideTapsThroughItsPagesToMain() {
        // Two pages are given with the sort 2 entry listed first; the test checks only that both
        // become pages and that taps walk through them.
        MyApplication.getInstance().guide_vp_list =
                "[{\"bootPageLink\":\"http://127.0.0.1:18080/static/guide2.png\",\"sort\":2},"
                        + "{\"bootPageLink\":\"http://127.0.0.1:18080/static/guide1.png\",\"sort\":1}]";
        GuideActivity guide = TestUtil.launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(2, pager.getAdapter().getCount());

        // A tap on the first page's image moves the pager to item 1 and starts nothing.
        currentPage(pager).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(guide).getNextStartedActivity());

        // A tap on the last page leaves for MainActivity and records that the guide was shown.
        currentPage(pager).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean("isGuideShow"));
    }

    @Test
    public void guideWithoutPagesOpensEmpty() {
        // An empty list still builds the pager, with an adapter holding zero pages.
        MyApplication.getInstance().guide_vp_list = "";
        GuideActivity guide = TestUtil.launch(GuideActivity.class);
        assertEquals(0, ((ViewPager) guide.findViewById(R.id.vp_guide)).getAdapter().getCount());
    }

    /** The guide image of the page the pager shows: pages sit side by side, one width apart. */
    private static View currentPage(ViewPager pager) {
        // Idles first so the pager has laid out its pages after the last page change.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page's left edge equals item index times pager width; for example, with a width of
            // 720 the page for item 1 starts at 720.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page.findViewById(R.id.iv_guide);
            }
        }
        // Reached when no laid-out child sits at the current item's offset.
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    @Test
    public void mainShowsThreeTabsAndSwitchesFragments() {
        MainActivity main = TestUtil.launch(MainActivity.class);
        // Lets the fragment transaction and the tab bar's setup run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        MyBtBar bar = main.findViewById(R.id.btBar);
        ViewGroup tabs = bar.getTabLayout();
        assertEquals(3, tabs.getChildCount());
        String[] titles = {"首页", "模板", "我的"};
        for (int i = 0; i < 3; i++) {
            TextView title = tabs.getChildAt(i).findViewById(R.id.mTvTitle);
            assertEquals(titles[i], title.getText().toString());
        }
        assertTrue(tabs.getChildAt(0).isSelected());
        // The home fragment is the one placed in the my_fl container.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.my_fl);
        assertTrue(home instanceof MainFragment);
        assertTrue(home.isVisible());
        assertNotNull(main.findViewById(R.id.layoutCamera));

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertFalse(home.isVisible());
        // Every added fragment except TemplateFragment must be hidden, and the home fragment still
        // exists but is no longer visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof TemplateFragment, f.isVisible());
        }

        // the build's code at the bottom of every BaseActivity screen
        assertTrue(findText(main.getWindow().getDecorView(), MyApplication.CODE));
    }

    /**
     * Depth-first search over the view tree for a TextView whose whole text equals the target;
     * contentEquals compares the CharSequence directly, so styled text matches too.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = TestUtil.launch(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any starts recorded during launch, so each read below returns the intent of the
        // click just made.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.layoutCamera).performClick();
        assertEquals(CameraTemplateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.layoutWaterMask).performClick();
        assertEquals(WaterMaskPickerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.layoutClearWaterMask).performClick();
        assertEquals(ClearWaterMaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindFindsTheLayoutFromTheRootTag() {
        Activity activity = TestUtil.launch(Activity.class);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_provicy, null);
        // bind finds the binding class from the root view's layout tag, and a second bind on the
        // same root returns the same binding object.
        DialogProvicyBinding binding = DataBindingUtil.bind(root);
        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.an_ensure), binding.anEnsure);
        assertSame(binding, DataBindingUtil.bind(root));

        View foreign = new View(activity);
        // A tag in the layout format that names no binding layout must be refused.
        foreign.setTag("layout/no_such_layout_0");
        try {
            DataBindingUtil.bind(foreign);
            // Thrown inside the try, but it is not an IllegalArgumentException, so it escapes the
            // catch and fails the test.
            throw new AssertionError("bound a view of no binding layout");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void fixedSizeDialogsKeepTheirSize() {
        Activity activity = TestUtil.launch(Activity.class);
        Dialog_led_text.Builder led = new Dialog_led_text.Builder(activity);
        // create() must run before the binding's root has the layout params checked below.
        led.create();
        ViewGroup.LayoutParams size = led.getDialogLedTextBinding().getRoot().getLayoutParams();
        // The cast drops the fraction of the dimension, so expected and actual widths compare as
        // whole pixels.
        assertEquals((int) activity.getResources().getDimension(R.dimen.dp_273), size.width);
        assertEquals((int) activity.getResources().getDimension(R.dimen.dp_188), size.height);
        Dialog_permission_hint.Builder hint = new Dialog_permission_hint.Builder(activity);
        hint.create();
        size = hint.getDialogPermissionHintBinding().getRoot().getLayoutParams();
        assertEquals((int) activity.getResources().getDimension(R.dimen.dp_300), size.width);
        // This dialog has a fixed width but keeps a wrap-content height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, size.height);
    }
}
