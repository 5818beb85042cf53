/*
 * Checks how an edited photo is saved. PhotoEditActivity renders its canvas, overlay included,
 * into an image in MediaStore. SavedSuccessActivity writes the bitmap held in the static
 * Constant.original once READ_MEDIA_IMAGES is granted, or, for type 2, plays the path it is given.
 * Every test starts from a 400x300 solid red bitmap in Constant.original and sends bytes written
 * to the first inserted image into an in-memory stream. The assertions read Robolectric's record
 * of insert statements for the display name, then decode the captured bytes to check size and
 * pixels.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.velbeza.zwsyxj.activity.PhotoEditActivity;
import com.velbeza.zwsyxj.activity.SavedSuccessActivity;
import com.velbeza.zwsyxj.util.Constant;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The gallery editor's save, and the saved screen's MediaStore write and video playback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditTest {
    private Application app;
    /**
     * Receives whatever the app writes to the first inserted image uri. It stays empty when
     * nothing was saved.
     */
    private ByteArrayOutputStream written;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Solid red tells the photo apart from the overlay in the pixel scan. The 400x300 size is
        // what the saved-screen test expects back.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Constant.original = photo;
        // Robolectric answers a test's first MediaStore insert with id 1; what is written there lands in `written`.
        written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
    }

    /**
     * Display name of the first insert. It throws when nothing was inserted, so tests that expect
     * no save check the insert list directly.
     */
    private String insertedName() {
        return shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
    }

    @Test
    public void editorSavesThePhotoWithItsOverlay() {
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent(app, PhotoEditActivity.class).putExtra("type", 1)).setup().get();
        ViewGroup canvas = editor.findViewById(R.id.photoEditorView);
        // The overlay is taken as the canvas's last child, the one drawn on top.
        View overlay = canvas.getChildAt(canvas.getChildCount() - 1);

        editor.findViewById(R.id.tvSave).performClick();

        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The editor saves under a fixed display name, unlike the saved screen's image_ followed
        // by digits.
        assertEquals("new_name.jpg", insertedName());
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // The saved picture has the canvas's size, not the 400x300 source, so it is a render of
        // the view rather than the raw bitmap.
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        // The photo fills the picture, and the overlay is drawn over it.
        assertTrue(Color.red(saved.getPixel(saved.getWidth() / 2, saved.getHeight() - 2)) > 200);
        boolean overlayDrawn = false;
        // Scans the overlay's bounds, clipped to the picture. Any pixel that is not photo red
        // counts as overlay: red below 150, or green or blue above 100. For example, a white pixel
        // (255,255,255) qualifies on green alone.
        for (int x = (int) overlay.getX(); x < overlay.getX() + overlay.getWidth() && x < saved.getWidth(); x++) {
            for (int y = (int) overlay.getY(); y < overlay.getY() + overlay.getHeight() && y < saved.getHeight(); y++) {
                int p = saved.getPixel(x, y);
                overlayDrawn |= Color.red(p) < 150 || Color.green(p) > 100 || Color.blue(p) > 100;
            }
        }
        assertTrue(overlayDrawn);
    }

    @Test
    public void savedScreenWritesThePhotoToMediaStore() {
        // With the permission granted before setup, creating the screen saves at once, with no
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SavedSuccessActivity saved = Robolectric.buildActivity(SavedSuccessActivity.class,
                new Intent(app, SavedSuccessActivity.class).putExtra("type", 1)).setup().get();

        // The digits vary from run to run, so only the pattern is checked.
        assertTrue(insertedName().matches("image_\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // The saved screen writes the source bitmap at its own 400x300, unlike the editor, which
        // writes at the canvas size.
        assertEquals(400, jpeg.getWidth());
        assertEquals(300, jpeg.getHeight());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.layoutSuccess).getVisibility());
    }

    @Test
    public void savedScreenWithoutAPhotoOpensAndSavesNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With no photo, setup must still finish and must insert nothing.
        Constant.original = null;
        Robolectric.buildActivity(SavedSuccessActivity.class,
                new Intent(app, SavedSuccessActivity.class).putExtra("type", 1)).setup();
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void savedScreenAsksForTheMediaPermissionAndSavesOnceGranted() {
        SavedSuccessActivity saved = Robolectric.buildActivity(SavedSuccessActivity.class,
                new Intent(app, SavedSuccessActivity.class).putExtra("type", 1)).setup().get();
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        // Without the permission, setup asks for it instead of saving. The request code is read
        // back so that the simulated answer reaches the same handler.
        int code = shadowOf(saved).getLastRequestedPermission().requestCode;

        // The permission is granted on the app before the granted result is delivered, so the
        // app's grant and the result array agree.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        saved.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(insertedName().matches("image_\\d+\\.jpg"));
        assertNotEquals(0, written.size());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.layoutSuccess).getVisibility());
    }

    @Test
    public void savedScreenRefusedTheMediaPermissionSaysSo() {
        SavedSuccessActivity saved = Robolectric.buildActivity(SavedSuccessActivity.class,
                new Intent(app, SavedSuccessActivity.class).putExtra("type", 1)).setup().get();
        int code = shadowOf(saved).getLastRequestedPermission().requestCode;
        saved.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});

        // A denial shows the permission toast and inserts nothing.
        assertEquals("需要存储权限才能保存图片", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void savedScreenPlaysTheRecordedVideo() throws Exception {
        // Type 2 switches the screen to video: the video layout shows, the photo view is gone, and
        // the VideoView gets the path from the video_path extra.
        SavedSuccessActivity saved = Robolectric.buildActivity(SavedSuccessActivity.class,
                new Intent(app, SavedSuccessActivity.class).putExtra("type", 2)
                        .putExtra("video_path", "/sdcard/DCIM/clip.mp4")).setup().get();
        VideoView video = saved.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.layoutVideo).getVisibility());
        assertEquals(View.GONE, saved.findViewById(R.id.imgPhoto).getVisibility());
        assertEquals("/sdcard/DCIM/clip.mp4", shadowOf(video).getVideoPath());

        DataSource clip = DataSource.toDataSource("/sdcard/DCIM/clip.mp4");
        // The shadow player only prepares a source with registered media info, here with a
        // duration of 3000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("/sdcard/DCIM/clip.mp4");
        player.prepare();
        // The shadow VideoView never prepares a player itself, so the screen's own
        // OnPreparedListener is called by hand with this prepared one. That listener must turn on
        // looping and start playback.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertTrue(video.isPlaying());
    }
}
