/*
 * Tests of TemplateFragment hosted in a bare FragmentActivity: category chips filter a ten-card
 * list, a card's apply button stores its style number under "default_template_style" in the app's
 * SPUtils, the top tabs restyle, and CameraTemplateActivity draws the stored style. setUp attaches
 * a fresh fragment through open(). cards() forces measure and layout on the RecyclerView so view
 * holders exist before applyButton looks them up by adapter position; it is called again after
 * each click to see the updated list. In the full list, position p holds style p + 1, which the
 * apply tests rely on.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.activity.CameraTemplateActivity;
import com.velbeza.zwsyxj.adUtil.SPUtils;
import com.velbeza.zwsyxj.fragment.TemplateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the template tab's chips, cards and "应用". */
@RunWith(RobolectricTestRunner.class)
public class TemplateTabTest {

    private FragmentActivity activity;
    /**
     * Reassigned when open() attaches a new fragment, so chip() and cards() read the new
     * fragment's views.
     */
    private View root;

    @Before
    public void setUp() {
        // setup() takes the host through create, start and resume, so commitNow can attach a
        // fragment at once.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        root = open();
    }

    @After
    public void tearDown() {
        TestUtil.closeActivities();
    }

    private View open() {
        TemplateFragment fragment = TemplateFragment.newFragment();
        // Replacing into the content container means a second open() swaps out the earlier
        // fragment instead of stacking a new one on it.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView();
    }

    private TextView chip(String label) {
        ViewGroup chips = root.findViewById(R.id.chipContainer);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = (TextView) chips.getChildAt(i);
            // Exact label match, so one chip's label that contains another's does not match it.
            if (label.contentEquals(chip.getText())) return chip;
        }
        throw new AssertionError("no chip " + label);
    }

    private RecyclerView cards() {
        RecyclerView recycler = root.findViewById(R.id.recyclerTemplate);
        // The RecyclerView is in no laid-out window, so it gets an explicit 720×4000 area; the
        // tests need positions up to 8 laid out in it, because findViewHolderForAdapterPosition
        // returns null for positions that have no view.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        return recycler;
    }

    private TextView applyButton(RecyclerView recycler, int position) {
        // Fails with a NullPointerException if the position was not laid out by the last cards()
        // call.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvApply);
    }

    @Test
    public void chipFiltersTheCards() {
        RecyclerView recycler = cards();
        assertEquals(10, recycler.getAdapter().getItemCount());
        // The selected chip has white text; the unselected chips use 0xFF1A2548.
        assertEquals(0xFFFFFFFF, chip("全部").getCurrentTextColor());

        chip("物业管理").performClick();

        recycler = cards();
        // After the category filter, two cards are laid out.
        assertEquals(2, recycler.getChildCount());
        assertEquals(0xFFFFFFFF, chip("物业管理").getCurrentTextColor());
        assertEquals(0xFF1A2548, chip("全部").getCurrentTextColor());
        // Each card carries its overlay preview.
        ViewGroup stage = recycler.getChildAt(0).findViewById(R.id.previewStage);
        assertEquals(1, stage.getChildCount());
    }

    @Test
    public void applyStoresTheStyleAndMarksTheCard() {
        chip("工程施工").performClick();
        RecyclerView recycler = cards();
        // Within the 工程施工 filter, position 1 is style 7.
        assertEquals("应用", applyButton(recycler, 1).getText().toString());

        applyButton(recycler, 1).performClick();

        // The default of 1 is what getInt returns when no style has been stored.
        assertEquals(7, SPUtils.getInt(activity, "default_template_style", 1));
        assertEquals("已应用到相机默认模板", ShadowToast.getTextOfLatestToast());
        recycler = cards();
        assertEquals("已应用", applyButton(recycler, 1).getText().toString());
        assertEquals("应用", applyButton(recycler, 0).getText().toString());

        // Reopened, the tab shows the stored style applied.
        root = open();
        recycler = cards();
        // Unfiltered, style 7 sits at position 6, so the stored style marks that card when the tab
        // reopens.
        assertEquals("已应用", applyButton(recycler, 6).getText().toString());
        assertEquals("应用", applyButton(recycler, 0).getText().toString());
    }

    @Test
    public void topTabsRestyle() {
        TextView mine = root.findViewById(R.id.tvMyTemplate);
        TextView shared = root.findViewById(R.id.tvPublicTemplate);

        mine.performClick();

        // The tapped tab turns bold and dark, and the other tab takes the muted colour.
        assertEquals(Typeface.BOLD, mine.getTypeface().getStyle());
        assertEquals(0xFF0C1B45, mine.getCurrentTextColor());
        assertEquals(0xFF5C637F, shared.getCurrentTextColor());
    }

    /** The colour of the overlay's header band (the row holding tvTime): each work style has its own. */
    private static int headerColor(View overlay) {
        // The casts expect the band's background to be a plain colour; any other drawable fails
        // with a ClassCastException.
        return ((ColorDrawable) ((View) overlay.findViewById(R.id.tvTime).getParent()).getBackground()).getColor();
    }

    @Test
    public void theCameraOpensWithTheAppliedStyle() {
        // Position 8 of the unfiltered list is style 9.
        applyButton(cards(), 8).performClick();
        assertEquals(9, SPUtils.getInt(activity, "default_template_style", 1));

        // The camera permission is granted before launch, so the camera screen is set up with it
        // already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraTemplateActivity camera = TestUtil.launch(CameraTemplateActivity.class);
        ViewGroup canvas = camera.findViewById(R.id.photoEditorView);
        // The overlay is the canvas's last child, drawn above the photo.
        View overlay = canvas.getChildAt(canvas.getChildCount() - 1);
        // The reference layout is inflated without attaching it, giving a separate copy whose
        // header colour the overlay must match.
        View nine = LayoutInflater.from(camera).inflate(R.layout.overlay_label_v9, canvas, false);
        assertEquals(headerColor(nine), headerColor(overlay));
        // Not one of the location styles (1 to 5), which show a date line.
        assertNull(overlay.findViewById(R.id.tvDate));
    }
}
