/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, of the watermark picker,
 * preview and editor screens. setUp registers FakeMediaStore under the MediaStore authority, so
 * each addImage call creates a row whose bytes live in a cache file; every source image is a flat
 * 400×300 PNG with 100 in each colour channel. Editor tests open WaterMaskActivity on such URIs
 * and make each change through rerender, which waits until the preview shows a new bitmap. They
 * then count pixels that differ from the grey to find what was drawn. Saves add rows named with
 * the watermark_ prefix, which savedRows and load read back.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.activity.WaterMaskActivity;
import com.velbeza.zwsyxj.activity.WaterMaskPickerActivity;
import com.velbeza.zwsyxj.activity.WaterMaskPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Issue 9: the add-watermark picker, preview and editor, on a MediaStore held by a test provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMaskTest {

    private static final int W = 400;
    private static final int H = 300;
    /**
     * 0x64 is 100, the level that changed() and the hidden-mark check compare each channel
     * against.
     */
    private static final int GREY = 0xFF646464;

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Registered fresh for each test, so the fake's row list starts empty.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Both the newer and the older image-read permission names are granted, so the picker can
        // load images without asking.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
    }

    // ---- picker and preview ----

    @Test
    public void pickerTabsFilterTheDeviceImages() throws Exception {
        addImage("a.png", "Camera", "DCIM/Camera/", 100);
        addImage("shot.png", "Screenshots", "Pictures/Screenshots/", 300);
        addImage("file.png", "Download", "Download/", 200);
        WaterMaskPickerActivity picker = Robolectric.buildActivity(WaterMaskPickerActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The picker loads images asynchronously; the grid is read only once all three have
        // arrived.
        TestUtil.waitFor(() -> grid.getAdapter().getItemCount() == 3);

        picker.findViewById(R.id.tabScreenshot).performClick();
        // The screenshot tab and the download tab each keep one image, and the recent tab shows
        // all three again.
        assertEquals(1, grid.getAdapter().getItemCount());
        picker.findViewById(R.id.tabDownload).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        picker.findViewById(R.id.tabRecent).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void pickerSelectsInTapOrderAndHandsTheSelectionOn() throws Exception {
        Uri older = addImage("a.png", "Camera", "DCIM/Camera/", 100);
        Uri newer = addImage("b.png", "Camera", "DCIM/Camera/", 200);
        WaterMaskPickerActivity picker = Robolectric.buildActivity(WaterMaskPickerActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        TextView next = picker.findViewById(R.id.btnNext);
        // Waits for the views as well as the items, since tap needs laid-out view holders.
        TestUtil.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);

        next.performClick();
        // Next with nothing selected only shows this toast.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        // Newest first: cell 1 is the older image, tapped first.
        tap(grid, 1);
        tap(grid, 0);
        assertEquals("下一步(2)", next.getText().toString());
        // The cell tapped second, at position 0, shows a check mark.
        assertEquals("✓", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCheck)).getText().toString());

        next.performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(WaterMaskActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<String> expected = new ArrayList<>();
        expected.add(older.toString());
        expected.add(newer.toString());
        // URIs are handed on in tap order, older first, although the grid lists the newer image
        // first.
        assertEquals(expected, started.getStringArrayListExtra("extra_source_uris"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerRefusedThePermissionClosesAndSaysSo() {
        // Only the newer permission name is denied; the older one granted in setUp stays held.
        shadowOf(app).denyPermissions("android.permission.READ_MEDIA_IMAGES");
        WaterMaskPickerActivity picker = Robolectric.buildActivity(WaterMaskPickerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not answer permission requests itself, so the refusal is delivered by
        // hand with the request code the picker used.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{PackageManager.PERMISSION_DENIED});

        // The dialog the picker showed must be closed once the permission is refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("图片权限申请失败", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void previewPagesWithCounter() throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        uris.add(addImage("a.png", "Camera", "DCIM/Camera/", 1).toString());
        uris.add(addImage("b.png", "Camera", "DCIM/Camera/", 2).toString());
        uris.add(addImage("c.png", "Camera", "DCIM/Camera/", 3).toString());
        Intent intent = new Intent(app, WaterMaskPreviewActivity.class)
                .putStringArrayListExtra("extra_uris", uris).putExtra("extra_index", 7);
        WaterMaskPreviewActivity preview = Robolectric.buildActivity(WaterMaskPreviewActivity.class, intent).setup().get();
        TextView pager = preview.findViewById(R.id.tvPreviewPager);
        assertEquals("3/3", pager.getText().toString());
        preview.findViewById(R.id.btnNextPreview).performClick();
        // Next on the last image stays at 3/3, and previous then moves back to 2/3.
        assertEquals("3/3", pager.getText().toString());
        preview.findViewById(R.id.btnPrevPreview).performClick();
        assertEquals("2/3", pager.getText().toString());
    }

    // ---- editor ----

    @Test
    public void textWatermarkChangesTheSavedPixels() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        rerender(editor, () -> ((EditText) editor.findViewById(R.id.etWatermarkText)).setText("WATERMARK"));
        clickChip(editor, R.id.layoutExportFormatGroup, "PNG");

        editor.findViewById(R.id.btnApply).performClick();
        // The save runs off the main thread, so the test polls for its success toast.
        TestUtil.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        ContentValues row = savedRows().get(0);
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures/camera6", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The saved row ends with IS_PENDING at 0, which reaches the fake through its update
        // method.
        assertEquals(Integer.valueOf(0), row.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        Bitmap saved = load(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getAsLong("_id")));
        assertEquals(W, saved.getWidth());
        // More than 500 changed pixels shows that the text really reached the saved image.
        assertTrue(changed(saved, 0, 0, W, H) > 500);
    }

    @Test
    public void tiledTextFillsTheImageAndASingleBlockSitsAtItsOffset() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        Bitmap tiled = rerender(editor, () -> ((EditText) editor.findViewById(R.id.etWatermarkText)).setText("WM"));
        // Tiled text reaches every quadrant of the image.
        assertTrue(changed(tiled, 0, 0, W / 2, H / 2) > 0);
        assertTrue(changed(tiled, W / 2, 0, W, H / 2) > 0);
        assertTrue(changed(tiled, 0, H / 2, W / 2, H) > 0);
        assertTrue(changed(tiled, W / 2, H / 2, W, H) > 0);

        ((SeekBar) editor.findViewById(R.id.seekRotation)).setProgress(180);
        // With repeat switched off and rotation progress at 180, all drawn pixels must fall in the
        // top-left quadrant.
        Bitmap single = rerender(editor, () -> editor.findViewById(R.id.switchRepeat).performClick());
        assertTrue(changed(single, 0, 0, W / 2, H / 2) > 0);
        // The right half and the bottom half stay untouched.
        assertEquals(0, changed(single, W / 2, 0, W, H));
        assertEquals(0, changed(single, 0, H / 2, W, H));
    }

    @Test
    public void stampLandsInTheChosenCornerInsideThePadding() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        rerender(editor, () -> editor.findViewById(R.id.tabStamp).performClick());
        rerender(editor, () -> ((EditText) editor.findViewById(R.id.etStampText)).setText("STAMP"));
        Bitmap stamp = rerender(editor, () -> clickChip(editor, R.id.layoutPositionChipGroup, "左上"));

        // The stamp's padding is read from its seek bar, so the check follows whatever default it
        // has.
        int padding = ((SeekBar) editor.findViewById(R.id.seekStampPadding)).getProgress();
        assertTrue(changed(stamp, padding, padding, W / 2, H / 2) > 0);
        // Equal counts mean every changed pixel lies in [padding, W/2)×[padding, H/2); with a
        // padding of 20 that box spans x 20 to 199 and y 20 to 149.
        assertEquals(changed(stamp, 0, 0, W, H), changed(stamp, padding, padding, W / 2, H / 2));
    }

    @Test
    public void stampIsDrawnWithTheHiddenSwitchLeftOnFromTextMode() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        // The hidden switch is turned on in text mode; the stamp must still be drawn visibly and
        // keep its font controls.
        rerender(editor, () -> editor.findViewById(R.id.switchInvisible).performClick());
        Bitmap stamp = rerender(editor, () -> editor.findViewById(R.id.tabStamp).performClick());
        assertTrue(changed(stamp, 0, 0, W, H) > 0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutFontControls).getVisibility());
    }

    @Test
    public void hiddenWatermarkIsWrittenInvisiblyAndReadBack() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        rerender(editor, () -> ((EditText) editor.findViewById(R.id.etWatermarkText)).setText("secret-42"));
        rerender(editor, () -> editor.findViewById(R.id.switchInvisible).performClick());
        // The status line states the text that the next save will hide.
        assertEquals("当前输出将写入隐藏文字水印：secret-42",
                ((TextView) editor.findViewById(R.id.tvHiddenResult)).getText().toString());

        editor.findViewById(R.id.btnApply).performClick();
        TestUtil.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ContentValues row = savedRows().get(0);
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        Uri savedUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getAsLong("_id"));
        Bitmap saved = load(savedUri);
        // Only the lowest bit of a channel changes.
        int maxDiff = 0;
        // A maxDiff of exactly 1 means some red or blue value moved off 100 and none moved by more
        // than one step; changed() does not count such pixels, because its threshold is 30.
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int c = saved.getPixel(x, y);
                maxDiff = Math.max(maxDiff, Math.max(Math.abs(Color.red(c) - 100), Math.abs(Color.blue(c) - 100)));
            }
        }
        assertEquals(1, maxDiff);

        // A second editor opened on the saved image reads the hidden text back once its decode
        // finishes.
        WaterMaskActivity reader = editor(savedUri);
        TextView result = reader.findViewById(R.id.tvHiddenResult);
        TestUtil.waitFor(() -> result.getText().toString().equals("检测到隐藏文字水印：secret-42"));
    }

    @Test
    public void sizeBarResizesTheImageWatermark() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        rerender(editor, () -> editor.findViewById(R.id.tabImage).performClick());
        SeekBar size = editor.findViewById(R.id.seekSize);
        // The size bar's row is visible in image mode.
        assertEquals(View.VISIBLE, ((View) size.getParent()).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seekRotation)).setProgress(180);
        Bitmap before = rerender(editor, () -> editor.findViewById(R.id.switchRepeat).performClick());

        size.setProgress(79);
        // The render is triggered through the listener's stop-tracking callback, as when a drag
        // ends.
        Bitmap after = rerender(editor, () -> shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size));

        // The logo sits at the top-left, as wide as (progress + 1)% of the short edge.
        assertEquals(Math.round(H * 0.37f), rightEdge(before));
        // 37% of the 300-pixel short edge is 111 pixels, which matches a starting progress of 36;
        // progress 79 gives 80%, so the edge moves to 240.
        assertEquals(Math.round(H * 0.80f), rightEdge(after));
    }

    @Test
    public void saveStartedBeforeLeavingTheEditorStillFinishes() throws Exception {
        Uri source = addImage("src.png", "Camera", "DCIM/Camera/", 1);
        byte[] png;
        // The source bytes are read first because the supplier registered below replaces the
        // file-backed one for this URI.
        try (InputStream in = resolver.openInputStream(source)) {
            png = in.readAllBytes();
        }
        ArrayList<String> uris = new ArrayList<>();
        uris.add(source.toString());
        uris.add(addImage("second.png", "Camera", "DCIM/Camera/", 2).toString());
        ActivityController<WaterMaskActivity> controller = Robolectric.buildActivity(WaterMaskActivity.class,
                new Intent(app, WaterMaskActivity.class).putStringArrayListExtra("extra_source_uris", uris)).setup();
        WaterMaskActivity editor = controller.get();
        TestUtil.waitFor(() -> preview(editor) != null);
        rerender(editor, () -> editor.findViewById(R.id.tabImage).performClick());

        // The save's decode waits until the editor is gone, then draws the default logo.
        CountDownLatch left = new CountDownLatch(1);
        // Every decode of the first source now blocks on the latch, so the save cannot finish
        // before the editor is destroyed.
        shadowOf(resolver).registerInputStreamSupplier(source, () -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return new ByteArrayInputStream(png);
        });
        editor.findViewById(R.id.btnApply).performClick();
        // The editor is destroyed while its save is still blocked.
        controller.pause().stop().destroy();
        left.countDown();
        // Both images must still be saved after the editor is gone.
        TestUtil.waitFor(() -> "已保存 2/2".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fontChipsPickTheFontOfTheirLabel() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        Spinner font = editor.findViewById(R.id.spinnerFont);
        clickChip(editor, R.id.layoutFontChipGroup, "等宽");
        // The 等宽 chip selects the matching spinner item, while the 苹方-简 chip selects 粗体.
        assertEquals("等宽", font.getSelectedItem());
        clickChip(editor, R.id.layoutFontChipGroup, "苹方-简");
        assertEquals("粗体", font.getSelectedItem());
    }

    @Test
    public void addChipAppliesTheAddBlend() throws Exception {
        WaterMaskActivity editor = editor(addImage("src.png", "Camera", "DCIM/Camera/", 1));
        rerender(editor, () -> ((EditText) editor.findViewById(R.id.etWatermarkText)).setText("WATERMARK"));
        // Repeat is switched off here, as in the other single-block tests, before the normal
        // render is kept.
        Bitmap normal = rerender(editor, () -> editor.findViewById(R.id.switchRepeat).performClick());
        Bitmap add = rerender(editor, () -> clickChip(editor, R.id.layoutBlendChipGroup, "相加"));

        // The spinner follows the chip, so both controls show the same blend mode.
        assertEquals("相加", ((Spinner) editor.findViewById(R.id.spinnerBlendMode)).getSelectedItem());
        // White text at half opacity over grey 100: 178 when drawn normally, 100 + 128 when added.
        assertTrue(brightest(normal) < 190);
        assertTrue(brightest(add) > 220);
    }

    // ---- helpers ----

    private Uri addImage(String name, String bucket, String path, long dateAdded) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        // The fake sorts by this value when asked for descending order, so larger values come
        // first in the picker.
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        // The insert creates the row and registers its streams in FakeMediaStore, so the PNG
        // written below goes to that row's file.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private WaterMaskActivity editor(Uri source) {
        ArrayList<String> uris = new ArrayList<>();
        uris.add(source.toString());
        Intent intent = new Intent(app, WaterMaskActivity.class).putStringArrayListExtra("extra_source_uris", uris);
        WaterMaskActivity editor = Robolectric.buildActivity(WaterMaskActivity.class, intent).setup().get();
        // The source decodes asynchronously, so the editor is returned only once a preview bitmap
        // is shown.
        TestUtil.waitFor(() -> preview(editor) != null);
        return editor;
    }

    private static void tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the updates the click posted, such as the counter and check marks, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap preview(Activity activity) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.ivPreview)).getDrawable();
        // Null while the ImageView holds no bitmap yet.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** Runs a change on the editor and returns the preview it renders next. */
    private Bitmap rerender(Activity activity, Runnable change) {
        Bitmap before = preview(activity);
        change.run();
        // This compares object identity, so the change must produce a new Bitmap; a render that
        // reuses the old object makes waitFor fail after ten seconds.
        TestUtil.waitFor(() -> preview(activity) != before);
        return preview(activity);
    }

    private void clickChip(Activity activity, int groupId, String label) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText also returns views whose text only contains the label; the exact
        // comparison below picks the chip whose whole label matches.
        activity.findViewById(groupId).findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (label.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + label);
    }

    /** Pixels in [x0,x1)×[y0,y1) that differ from the grey source. */
    private static int changed(Bitmap bitmap, int x0, int y0, int x1, int y1) {
        int count = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts when its channels differ from 100 by more than 30 in total:
                // (101,100,101) sums to 2 and is not counted, while (178,178,178) sums to 234 and
                // is.
                if (Math.abs(Color.red(c) - 100) + Math.abs(Color.green(c) - 100) + Math.abs(Color.blue(c) - 100) > 30) {
                    count++;
                }
            }
        }
        return count;
    }

    private static int rightEdge(Bitmap bitmap) {
        // One past the rightmost column that holds a changed pixel, or 0 if none does; a last
        // changed column of 110 returns 111.
        int edge = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (changed(bitmap, x, 0, x + 1, bitmap.getHeight()) > 0) {
                edge = x + 1;
            }
        }
        return edge;
    }

    private static int brightest(Bitmap bitmap) {
        int max = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only red is read; the grey source has equal channels, so red alone shows the
                // brightness of the white text.
                max = Math.max(max, Color.red(bitmap.getPixel(x, y)));
            }
        }
        return max;
    }

    private Bitmap load(Uri uri) throws Exception {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The rows the editor saved, oldest first. */
    private List<ContentValues> savedRows() {
        List<ContentValues> rows = new ArrayList<>();
        // With no projection the fake returns all its columns, and with no sort it keeps insertion
        // order, which gives oldest first.
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                android.database.DatabaseUtils.cursorRowToContentValues(cursor, row);
                // The name prefix leaves out the source images that addImage inserted.
                if (row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("watermark_")) {
                    rows.add(row);
                }
            }
        }
        // Fails the test when no saved row exists, so callers can take index 0 directly.
        assertFalse(rows.isEmpty());
        return rows;
    }

    /**
     * MediaStore for the tests: rows in memory; each row's bytes in a file that the resolver's
     * streams for that row's uri read and write.
     */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * The columns returned when a query passes no projection.
         */
        private static final String[] COLUMNS = {"_id", "_display_name", "bucket_display_name", "relative_path",
                "date_added", "mime_type", "is_pending"};
        /**
         * Row i holds id i + 1; nothing is ever removed, so update can index the list by id minus
         * one.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // The values are copied, so later changes to the caller's object leave the row
            // unchanged.
            ContentValues row = new ContentValues(values);
            row.put("_id", rows.size() + 1L);
            rows.add(row);
            Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
            // Each row has its own cache file, named by its id.
            File file = new File(getContext().getCacheDir(), "media_" + rows.size());
            ShadowContentResolver shadow = shadowOf(getContext().getContentResolver());
            // Registered on the application's resolver shadow, so openOutputStream and
            // openInputStream for this URI reach the file; every call opens a fresh stream.
            shadow.registerOutputStreamSupplier(item, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            shadow.registerInputStreamSupplier(item, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return item;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection == null ? COLUMNS : projection;
            List<ContentValues> hits = new ArrayList<>();
            // A URI ending in digits selects that single row; any other URI returns all rows.
            long id = uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
            for (ContentValues row : rows) {
                if (id < 0 || row.getAsLong("_id") == id) {
                    hits.add(row);
                }
            }
            // Any sort string ending in DESC sorts by date_added, newest first; every other sort
            // keeps insertion order.
            if (sort != null && sort.endsWith("DESC")) {
                hits.sort((a, b) -> Long.compare(b.getAsLong("date_added"), a.getAsLong("date_added")));
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : hits) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A column the row never received becomes null in the cursor.
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges the new values into the row, for example the IS_PENDING change at the end of
            // a save, and always reports one row changed.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // No row is ever removed, which keeps the ids aligned with list positions.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
