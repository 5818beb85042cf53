/*
 * Moves from screen to screen by following each activity's next started intent, and idles the main
 * looper after each step so that posted work and layout finish before a screenshot. shot renders
 * the window's decor view into a bitmap. When given a dialog, it also darkens the bitmap and draws
 * the dialog centred on top. The count field numbers the files so they sort in the order they were
 * taken. The guide loop pages forward by clicking each page's image until the guide starts another
 * activity.
 */
package com.velbeza.zwsyxj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velbeza.zwsyxj.activity.MainActivity;
import com.velbeza.zwsyxj.activity.WelcomeActivity;
import com.velbeza.zwsyxj.custom.MyBtBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/**
 * Starts the app (not a test: run it with `mvn -B test -Dtest=StartApp`). It starts the local
 * stand-in server, launches the launcher under Robolectric, agrees to the consent, goes through
 * the guide to the main screen and its three tabs, writes a PNG of each screen to target/screens/
 * and prints the texts each one shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StartApp {
    /**
     * A relative path, so it resolves against the working directory of the Maven run.
     */
    private final File dir = new File("target/screens");
    /**
     * Shared sequence for file names. It increments before use, so the first file is 01.
     */
    private int count;

    @Test
    public void start() throws Exception {
        LocalServer.ensureStarted();
        dir.mkdirs();

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Idling lets the consent dialog show before it is fetched as the latest dialog.
        idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        shot("welcome_consent", welcome, consent);
        consent.findViewById(R.id.an_ensure).performClick();

        Activity guide = next(welcome);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The loop ends once a click on a page starts the next activity. Each pass waits for the
        // page's image to load, because it arrives asynchronously.
        while (shadowOf(guide).peekNextStartedActivity() == null) {
            ImageView page = currentPage(pager);
            TestUtil.waitFor(() -> page.getDrawable() != null);
            // getCurrentItem is zero-based, so the shots are named from guide_1 upward.
            shot("guide_" + (pager.getCurrentItem() + 1), guide, null);
            page.performClick();
            idle();
        }

        MainActivity main = (MainActivity) next(guide);
        MyBtBar bar = main.findViewById(R.id.btBar);
        String[] names = {"home", "template", "me"};
        // Clicks the first three tab views in order and shoots each one. The names array must
        // follow the same order.
        for (int i = 0; i < 3; i++) {
            bar.getTabLayout().getChildAt(i).performClick();
            idle();
            shot("main_" + names[i], main, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start the next screen and starts it. */
    private Activity next(Activity from) {
        // peek leaves the intent in place, and getNextStartedActivity then consumes it, so the
        // same intent is never followed twice.
        TestUtil.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls;
        try {
            // The target class comes from the intent's component name and is built with that
            // intent, so its extras reach the new screen. An unknown class fails as an assertion.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static ImageView currentPage(ViewPager pager) {
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager lays its pages side by side with page i's left edge at i times its width,
            // so the visible page is the child whose left equals current item times width. For
            // example, at width 1080 with current item 2, that left is 2160.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return page.findViewById(R.id.iv_guide);
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /** Writes the activity (and the dialog over it, centred) to NN_name.png and prints its texts. */
    private void shot(String name, Activity activity, Dialog dialog) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // A translucent black scrim (alpha 0x99) over the activity, like the dimming behind a
            // shown dialog.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog by offsetting half the size difference on each axis. save and
            // restore undo the translate before anything else is drawn.
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f,
                    (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
            collect(dialogDecor, texts);
        }
        // %02d pads the count, for example to 01_welcome_consent.png.
        File file = new File(dir, String.format("%02d_%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + file + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or gone views are skipped along with their children, so only visible text is
        // listed. Newlines become " / " so each text prints on one line.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
