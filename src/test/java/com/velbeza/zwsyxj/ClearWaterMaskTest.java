/*
 * Runs the clear-watermark screen under Robolectric with native graphics, so bitmaps hold real
 * pixels that tests can read back. Each test draws a known picture and returns it as the result of
 * the image picker the screen opened during setup. It then drives the removal view with touch
 * events mapped from bitmap coordinates to view coordinates, and checks single pixels of the
 * edited bitmap. setUp must run first, because pickUri takes the picker request the activity
 * started while it was being created.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velbeza.zwsyxj.activity.ClearWaterMaskActivity;
import com.velbeza.zwsyxj.custom.WatermarkRemovalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Issue 10: the clear-watermark screen, driven through its own picker result and touch events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClearWaterMaskTest {

    /**
     * touch maps coordinates as if the view shows a SIZE by SIZE bitmap, so picture() must draw at
     * this size for taps to land where the tests name them.
     */
    private static final int SIZE = 200;
    private static final int MARK = Color.BLACK;
    /**
     * Opaque green, with red 0x20 and blue 0x40, so it fails the "red and blue above 200" test
     * that near-white pixels pass, and a clone copy is easy to tell from white or black.
     */
    private static final int GREEN = 0xFF20A040;

    private ClearWaterMaskActivity activity;
    private WatermarkRemovalView removalView;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the picker request is already recorded; idling
        // the main looper lets posted work such as layout finish before the view is looked up.
        activity = Robolectric.buildActivity(ClearWaterMaskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        removalView = activity.findViewById(R.id.removalView);
    }

    /** White picture, a black mark around (100,100), a black dot at (100,115), a green block at the top-left. */
    private Bitmap picture() {
        // ARGB_8888 keeps exact colours, so getPixel can be compared with assertEquals against
        // MARK, GREEN and WHITE.
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(MARK);
        // drawRect leaves out the right and bottom edges, so the mark covers x 94 to 105 and y 96
        // to 103, and (100,100) is inside it.
        canvas.drawRect(94, 96, 106, 104, paint);
        // The dot covers x 99 to 101 and y 114 to 116, which holds (100,115), about 15 px below
        // the stroke row y=100.
        canvas.drawRect(99, 114, 102, 117, paint);
        paint.setColor(GREEN);
        // The green block spans 0 to 79 on both axes, far from every stroke, so (40,40) should be
        // untouched by erasing.
        canvas.drawRect(0, 0, 80, 80, paint);
        return bitmap;
    }

    /** Answers the picker the screen opened with a PNG file of the given bitmap. */
    private void pick(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded picture keeps the exact colours the assertions
            // compare.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri lets the activity open the picture through its normal content-resolver path.
        pickUri(Uri.fromFile(file));
    }

    private void pickUri(Uri uri) {
        // getNextStartedActivityForResult removes the request it returns, so each pick needs its
        // own picker request from the activity.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        // receiveResult calls the activity's result callback with the Uri as data; idling then
        // lets the load and redraw run before the test reads pixels.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one touch event at a bitmap position, mapped through the view's fit-centre. */
    private void touch(int action, float bx, float by) {
        // Fit-centre uses the smaller of the two ratios; with a 400x600 view, scale is min(2, 3) =
        // 2, so bitmap (100,100) maps to x = 200 + 0 = 200 and y = 200 + (600 - 400) / 2 = 300.
        float scale = Math.min((float) removalView.getWidth() / SIZE, (float) removalView.getHeight() / SIZE);
        float x = bx * scale + (removalView.getWidth() - SIZE * scale) / 2f;
        float y = by * scale + (removalView.getHeight() - SIZE * scale) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and metaState is 0, so the event carries
        // only an action and a position.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching through the view runs its touch handling the same way a real tap would.
        removalView.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * One horizontal stroke along y=100 from x=96 to x=104, which runs through the middle of the
     * black mark.
     */
    private void eraseAcrossMark() {
        touch(MotionEvent.ACTION_DOWN, 96, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 104, 100);
        touch(MotionEvent.ACTION_UP, 104, 100);
    }

    @Test
    public void eraserStrokeFillsTheMarkAndLeavesFarPixels() throws Exception {
        pick(picture());
        // After a good pick, the empty hint is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekBrushSize)).setProgress(8);
        assertEquals("8", ((TextView) activity.findViewById(R.id.tvBrushSizeValue)).getText().toString());

        eraseAcrossMark();

        Bitmap edited = removalView.getEditedBitmap();
        int filled = edited.getPixel(100, 100);
        // Red and blue above 200 rules out both black (0) and the green block, so the pixel must
        // have been filled from the white around the mark.
        assertTrue("mark pixel filled from the white around it", Color.red(filled) > 200 && Color.blue(filled) > 200);
        // The dot is 15 px from the stroke: outside the 8 px brush (inside the default 20).
        assertEquals(MARK, edited.getPixel(100, 115));
        // Pixels far from the stroke are left exactly as they were.
        assertEquals(GREEN, edited.getPixel(40, 40));
    }

    @Test
    public void quickEraserStrokeFillsBetweenFarApartSamples() throws Exception {
        pick(picture());
        ((SeekBar) activity.findViewById(R.id.seekBrushSize)).setProgress(8);

        // The two samples lie 28 px apart, more than the 16 px brush diameter, with the mark between.
        touch(MotionEvent.ACTION_DOWN, 86, 100);
        touch(MotionEvent.ACTION_MOVE, 114, 100);
        touch(MotionEvent.ACTION_UP, 114, 100);

        // With only one MOVE sample, the mark centre is covered only if the stroke fills the span
        // between the down and move points.
        int filled = removalView.getEditedBitmap().getPixel(100, 100);
        assertTrue("mark pixel filled from the white around it", Color.red(filled) > 200 && Color.blue(filled) > 200);
    }

    @Test
    public void cloneStrokeCopiesFromTheSamplePoint() throws Exception {
        pick(picture());
        // Clone mode shows the feather row that eraser mode leaves hidden.
        activity.findViewById(R.id.btnCloneStamp).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutFeatherRow).getVisibility());

        // Long press in the green block picks the sample point.
        touch(MotionEvent.ACTION_DOWN, 40, 40);
        // Running the main looper clock 400 ms lets a delayed long-press callback posted on DOWN
        // fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(MotionEvent.ACTION_MOVE, 40, 40);
        touch(MotionEvent.ACTION_UP, 40, 40);

        // The clone stroke is drawn on white, well away from the green sample point.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 152, 150);
        touch(MotionEvent.ACTION_UP, 152, 150);

        Bitmap edited = removalView.getEditedBitmap();
        // The stamped pixel gets its colour from the green sample area.
        assertEquals(GREEN, edited.getPixel(152, 150));
        // (190,190) is far outside the brush around the stroke, so it stays white.
        assertEquals(Color.WHITE, edited.getPixel(190, 190));
    }

    @Test
    public void resetRestoresThePicture() throws Exception {
        pick(picture());
        eraseAcrossMark();
        // This checks that erasing really changed the pixel, so the later return to MARK shows the
        // reset worked.
        assertNotEquals(MARK, removalView.getEditedBitmap().getPixel(100, 100));

        activity.findViewById(R.id.btnReset).performClick();

        assertEquals(MARK, removalView.getEditedBitmap().getPixel(100, 100));
        // Reset also puts the brush size back to its default of 20, shown in the label.
        assertEquals("20", ((TextView) activity.findViewById(R.id.tvBrushSizeValue)).getText().toString());
    }

    @Test
    public void saveWithoutImageIsRefused() {
        // No picture has been picked, so saving is refused with a toast.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableImageToastsLoadFailure() throws Exception {
        File file = File.createTempFile("broken", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four bytes are not a valid PNG, so decoding fails and the screen shows its
            // load-failure toast.
            out.write(new byte[]{1, 2, 3, 4});
        }
        pickUri(Uri.fromFile(file));
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
        // After a failed load the empty hint stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }
}
