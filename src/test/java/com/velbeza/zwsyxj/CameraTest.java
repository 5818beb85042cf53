/*
 * Drives CameraTemplateActivity under Robolectric with native graphics, so bitmaps are really
 * drawn, encoded and decoded and pixel checks carry weight. Each test builds a fresh screen with
 * camera and image permissions already granted. Helpers act for the user and the outside world:
 * pickStyle works the template dialogs, answerPicker returns a chosen file as the image picker's
 * result, and cameraDelivers feeds a JPEG into CameraView's callbacks by reflection. Results are
 * read from the overlay view, started intents, MediaStore, MyApplication and Constant.original.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.velbeza.zwsyxj.activity.CameraTemplateActivity;
import com.velbeza.zwsyxj.activity.PhotoEditActivity;
import com.velbeza.zwsyxj.activity.SavedSuccessActivity;
import com.velbeza.zwsyxj.dialog.Dialog_Material;
import com.velbeza.zwsyxj.dialog.Dialog_Material_Edit;
import com.velbeza.zwsyxj.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The watermark camera: its host, the shot, the template picker and editor, the logo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private Application app;
    private ActivityController<CameraTemplateActivity> controller;
    private CameraTemplateActivity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so it has both permissions from its first start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        controller = Robolectric.buildActivity(CameraTemplateActivity.class).setup();
        host = controller.get();
    }

    /** The event bus outlives a test: a screen left open would still hear the next test's events. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private View overlay() {
        ViewGroup canvas = host.findViewById(R.id.photoEditorView);
        // The template overlay is taken to be the canvas's last child, the one drawn on top.
        return canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /** Taps the template card; the picker dialog is the one the first tap on ll_material showed. */
    private void pickStyle(int cardId) {
        host.findViewById(R.id.ll_material).performClick();
        ShadowDialog.getLatestDialog().findViewById(cardId).performClick();
    }

    /** A picture file of one colour, as the image picker hands it over. */
    private String pictureFile(int color) throws Exception {
        // A 60 by 40 bitmap gives the gallery test a known width and a centre pixel at (30, 20).
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The name carries the colour, so each colour gets its own file and a repeated colour
        // overwrites it.
        File file = new File(app.getCacheDir(), "picked_" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the picked picture keeps the exact colour that the pixel checks
            // compare against.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Answers the image picker that the last tap started, as the user's choice would. */
    private void answerPicker(int requestCode, String path) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Checks that the tap really opened the picker with the expected request code: 100 for the
        // gallery, 101 for a logo.
        assertEquals(ImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        // The picker's answer carries the chosen paths as a string list under selectItems.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }

    private static int centerColor(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Draws into a 20 by 20 bitmap and samples (10, 10), away from the edges where scaling
        // could blend colours.
        drawable.setBounds(0, 0, 20, 20);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }

    @Test
    public void galleryPickOpensTheEditorWithThePicture() throws Exception {
        host.findViewById(R.id.iv_gallery).performClick();
        answerPicker(100, pictureFile(Color.GREEN));

        // Constant.original is the picture shared with the editor. A width of 60 shows it is the
        // picked file and not an older picture.
        TestUtil.waitFor(() -> Constant.original != null && Constant.original.getWidth() == 60);
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is opened with type 1 for a gallery pick.
        assertEquals(1, editor.getIntExtra("type", 0));
        assertEquals(Color.GREEN, Constant.original.getPixel(30, 20));

        // A second pick replaces the shared picture; the first editor may still be drawing it.
        Bitmap first = Constant.original;
        host.findViewById(R.id.iv_gallery).performClick();
        answerPicker(100, pictureFile(Color.BLUE));
        TestUtil.waitFor(() -> Constant.original != first);
        assertFalse(first.isRecycled());
    }

    /** A JPEG whose top half is red and bottom half blue, tagged to be turned 90 degrees. */
    private byte[] rotatedJpeg() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Fills the whole bitmap blue. The second canvas is clipped to rows 0 to 149 of 300, so
        // only that top half is painted red.
        new Canvas(bitmap).drawColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 400, 150);
        canvas.drawColor(Color.RED);
        File file = new File(app.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 100, which is why the later checks use colour
            // thresholds rather than exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Only the EXIF tag says to turn the picture; the pixels stay upright, so the code under
        // test has to apply the turn itself.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }

    /** What the camera engine reports when the sensor has delivered the JPEG. */
    private void cameraDelivers(CameraView camera, byte[] jpeg) throws Exception {
        // A library-internal class, built by reflection to hold the JPEG and a back-facing camera.
        Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
        Constructor<?> constructor = stubClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object stub = constructor.newInstance();
        stubClass.getField("data").set(stub, jpeg);
        stubClass.getField("facing").set(stub, Facing.BACK);
        Field callbacksField = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacksField.setAccessible(true);
        Object callbacks = callbacksField.get(camera);
        // Dispatching through the view's own callbacks hands the picture to the activity's
        // listeners as a real shot would, with no camera involved.
        Method dispatch = callbacks.getClass().getMethod("dispatchOnPictureTaken", stubClass);
        dispatch.setAccessible(true);
        dispatch.invoke(callbacks, stub);
    }

    @Test
    public void photoIsTurnedCroppedToTheOverlayAndSaved() throws Exception {
        host.findViewById(R.id.iv_take_picture).performClick();
        // The shutter shows the progress bar at once; the bar going away below marks the end of
        // processing.
        assertEquals(View.VISIBLE, host.findViewById(R.id.progressBar).getVisibility());
        cameraDelivers(host.findViewById(R.id.cameraView), rotatedJpeg());
        TestUtil.waitFor(() -> host.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        Intent saved = shadowOf(host).getNextStartedActivity();
        assertEquals(SavedSuccessActivity.class.getName(), saved.getComponent().getClassName());
        // Launching the success screen with the started intent checks that it shows the saved
        // state.
        SavedSuccessActivity success = Robolectric.buildActivity(SavedSuccessActivity.class, saved).setup().get();
        assertEquals(View.VISIBLE, success.findViewById(R.id.layoutSuccess).getVisibility());
        Bitmap picture;
        try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            // The newest row is taken as the saved picture. Its name must be image_ followed by
            // digits and .jpg.
            assertTrue(row.moveToLast());
            assertTrue(row.getString(1), row.getString(1).matches("image_\\d+\\.jpg"));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                picture = BitmapFactory.decodeStream(in);
            }
        }
        View preview = host.findViewById(R.id.photoEditorView);
        // The saved picture is cropped to the preview's shape, so the two aspect ratios match
        // within 0.02.
        assertEquals(preview.getWidth() / (float) preview.getHeight(), picture.getWidth() / (float) picture.getHeight(), 0.02f);
        // Turned a quarter clockwise: the red top half is now on the right. The overlay sits at
        // the bottom left, so the top corners show the photo.
        int left = picture.getPixel(2, 2), right = picture.getPixel(picture.getWidth() - 3, 2);
        // Traced: the 400 by 300 shot turned clockwise becomes 300 by 400, with its blue bottom
        // edge now on the left and its red top edge on the right. Sampling 2 pixels in from the
        // corners avoids JPEG blur at the edges.
        assertTrue(Color.blue(left) > 200 && Color.red(left) < 60);
        assertTrue(Color.red(right) > 200 && Color.blue(right) < 60);
    }

    @Test
    public void firstTapOnTemplatesShowsThePicker() {
        host.findViewById(R.id.ll_material).performClick();

        Dialog picker = ShadowDialog.getLatestDialog();
        // Only the first tap is checked: it must open a Dialog_Material and leave it showing.
        assertTrue(picker instanceof Dialog_Material);
        assertTrue(picker.isShowing());
    }

    @Test
    public void editorSwitchHidesItsLineAndIsKeptForTheStyle() {
        pickStyle(R.id.layout_1);
        // layoutEdit1 on the picker opens the editor for style 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutEdit1).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof Dialog_Material_Edit);
        assertEquals(View.VISIBLE, overlay().findViewById(R.id.tvTime).getVisibility());

        editor.findViewById(R.id.switchTime).performClick();
        // Switching the time off hides tvTime on the overlay at once.
        assertEquals(View.GONE, overlay().findViewById(R.id.tvTime).getVisibility());

        // Style 3 shows its own time line. Returning to style 1 brings back its hidden time, so
        // the switch is kept per style.
        pickStyle(R.id.layout_3);
        assertEquals(View.VISIBLE, overlay().findViewById(R.id.tvTime).getVisibility());
        pickStyle(R.id.layout_1);
        assertEquals(View.GONE, overlay().findViewById(R.id.tvTime).getVisibility());
    }

    @Test
    public void workEditSaveKeepsTheFieldsLeftAlone() {
        // Area and director are set beforehand; the editor changes only the description.
        MyApplication.getInstance().setWorkArea("一号工地");
        MyApplication.getInstance().setWorkDirector("张工");
        pickStyle(R.id.layout_6);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutEdit6).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.tvWorkDesc)).setText("验收");
        editor.findViewById(R.id.saveBtn).performClick();

        // Saving writes back the edited description without blanking the untouched area or
        // director.
        assertEquals("一号工地", MyApplication.getInstance().getWorkArea());
        assertEquals("验收", MyApplication.getInstance().getWorkDesc());
        assertEquals("张工", ((TextView) overlay().findViewById(R.id.tvDirector)).getText().toString());
    }

    /** Drags the overlay by (dx, dy) with one finger. */
    private void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // Down at (0, 0), move to (dx, dy), then up there: one gesture with no time between the
        // events.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    @Test
    public void pinchedOverlayIsDraggedExactlyToThePreviewEdges() {
        View overlay = overlay();
        View preview = host.findViewById(R.id.photoEditorView);
        overlay.setScaleX(1.5f);
        // Scaling about the default centre pivot grows each side by a quarter of the size. At
        // width 200, the visual left edge sits 50 px left of getX().
        overlay.setScaleY(1.5f);
        float halfGrowthX = overlay.getWidth() / 4f, halfGrowthY = overlay.getHeight() / 4f;

        // A drag far past the edges must clamp so that the scaled, visual edge meets the preview's
        // edge within half a pixel, first at the top left, then at the bottom right.
        drag(overlay, -5000, -5000);
        assertEquals(0f, overlay.getX() - halfGrowthX, 0.5f);
        assertEquals(0f, overlay.getY() - halfGrowthY, 0.5f);
        drag(overlay, 5000, 5000);
        assertEquals(preview.getWidth(), overlay.getX() + overlay.getWidth() + halfGrowthX, 0.5f);
        assertEquals(preview.getHeight(), overlay.getY() + overlay.getHeight() + halfGrowthY, 0.5f);
    }

    @Test
    public void pickedLogoSurvivesAStyleSwitch() throws Exception {
        pickStyle(R.id.layout_1);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutEdit1).performClick();
        // layoutAddLogo in the style 1 editor opens the picker with request code 101.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutAddLogo).performClick();
        String logo = pictureFile(Color.MAGENTA);
        answerPicker(101, logo);
        // The stored logo path appears once the picked file has been handled.
        TestUtil.waitFor(() -> logo.equals(MyApplication.getInstance().getLogoUrl()));

        pickStyle(R.id.layout_3);
        ImageView shown = overlay().findViewById(R.id.ivLogo);
        // The test polls until the style 3 overlay has a drawable whose centre is magenta, so the
        // logo carried over from style 1.
        TestUtil.waitFor(() -> shown.getDrawable() != null && centerColor(shown.getDrawable()) == Color.MAGENTA);
    }

    @Test
    public void templateThreeShowsThePickedPlacesCoordinates() {
        // PlaceSelectActivity keeps the chosen place's "lng,lat" here.
        MyApplication.getInstance().setLonlat("116.3975,39.9087");

        pickStyle(R.id.layout_3);

        // Style 3 shows the stored text as it is, with no reformatting of the numbers.
        assertEquals("116.3975,39.9087", ((TextView) overlay().findViewById(R.id.tvLatLong)).getText().toString());
    }
}
