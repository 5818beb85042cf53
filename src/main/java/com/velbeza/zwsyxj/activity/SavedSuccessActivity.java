/*
 * Shows the result screen after a save: depending on the type extra it either shows the shared
 * bitmap in Constant.original and writes it to the gallery as a JPEG, or loops a video from the
 * video_path extra. Image saving is gated on storage or media permission; when that is missing,
 * saveImageToGallery asks for it and returns, and onRequestPermissionsResult resumes the save. The
 * back button finishes the screen, first through an ad callback when the app flag is on. The
 * activity is registered in the application's survive lists on create and removed on destroy.
 */
package com.velbeza.zwsyxj.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.PanelSavedBinding;
import com.velbeza.zwsyxj.util.Constant;
import com.velbeza.zwsyxj.util.PermissionTopDialogHelper;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片视频保存成功
 */
public class SavedSuccessActivity extends BaseActivity {
    PanelSavedBinding viewBinding;
    /**
     * 1 for image, 2 for video, copied from the type extra in initializeUI.
     */
    int mediaType;
    /**
     * Playback length in milliseconds, stored when the VideoView is prepared; startVideoRecording
     * uses it as the delay before stopping.
     */
    int videoDuration;

    Activity currentActivity;
    /**
     * Created by startVideoRecording; onDestroy releases it whenever it has been created.
     */
    MediaRecorder mediaRecorder;
    TTFeedAd feedAd;

    /**
     * Only the type extra is set here; the video branch also reads a video_path extra, so a caller
     * wanting playback has to add that extra itself.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, SavedSuccessActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = DataBindingUtil.setContentView(this, R.layout.panel_saved);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // Adds this screen and its root view to the application-wide lists; onDestroy removes
        // both, so the add and the remove must stay paired.
        MyApplication.getInstance().getSurviveActivityList().add(this);
        MyApplication.getInstance().getSurviveRootViewList().add(viewBinding.rootView);

        currentActivity = this;
        initializeUI();
    }

    /**
     * 初始化UI交互
     */
    private void initializeUI() {
        // 设置返回按钮的点击监听
        viewBinding.ivBack.setOnClickListener(view -> {
            // With ad_boo2_7 on, finish runs as the callback passed to initInsertAD rather than at
            // once; otherwise the screen closes immediately.
            if (MyApplication.getInstance().ad_boo2_7) {
                MyApplication.getInstance().initInsertAD(MyApplication.getInstance().showAdId2_7, this, () -> SavedSuccessActivity.this.finish());
            } else {
                finish();
            }
        });

        // 获取媒体类型，默认为 1
        int type = getIntent().getIntExtra("type", 1);
        // A missing extra defaults to 1 (image); any value other than 1 or 2 changes neither view
        // and saves nothing.
        mediaType = type;

        // 根据媒体类型加载相应内容
        if (type == 1) {
            displayImageContent();
        } else if (type == 2) {
            displayVideoContent();
        }
    }

    /**
     * 图片内容加载
     */
    private void displayImageContent() {
        viewBinding.imgPhoto.setVisibility(View.VISIBLE);
        viewBinding.layoutVideo.setVisibility(View.GONE);

        // When the shared bitmap is null, the image view stays empty and no save is attempted.
        if (Constant.original != null) {
            viewBinding.imgPhoto.setImageBitmap(Constant.original);
            // Saving starts as soon as the screen opens, not on a tap, and may first pass through
            // a permission request.
            saveImageToGallery(this, Constant.original);
        }
    }

    /**
     * 处理视频内容
     */
    private void displayVideoContent() {
        viewBinding.imgPhoto.setVisibility(View.GONE);
        viewBinding.layoutVideo.setVisibility(View.VISIBLE);

        String videoPath = getIntent().getStringExtra("video_path");
        viewBinding.videoView.setVideoPath(videoPath);

        // getDuration returns milliseconds; looping keeps the clip playing for as long as the
        // screen is open.
        viewBinding.videoView.setOnPreparedListener(mediaPlayer -> {
            // 这里设置视频的总时长
            videoDuration = mediaPlayer.getDuration();
            mediaPlayer.setLooping(true);
            viewBinding.videoView.start();
        });
    }

    /**
     * 开始视频录制
     */
    private void startVideoRecording(Surface surface) {
        // Records into final_video.mp4 in the app-specific external files folder, stops after
        // videoDuration milliseconds, then registers the file with the gallery and shows the
        // success layout. If the player has not prepared yet, videoDuration is still 0 and the
        // stop is posted with no delay.
        mediaRecorder = new MediaRecorder();
        File videoFile = new File(getExternalFilesDir(null), "final_video.mp4");

        // 设置视频录制的输出文件
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();

            // 录制视频一定时间后停止
            new Handler().postDelayed(() -> {
                mediaRecorder.stop();
                mediaRecorder.release();
                saveVideoToGallery(videoFile);

                runOnUiThread(() -> {
                    // 显示保存成功布局
                    viewBinding.layoutSuccess.setVisibility(View.VISIBLE);
                });
            }, videoDuration);

        } catch (IOException e) {
            // If prepare or start throws, only the stack trace is printed and the recorder is left
            // for onDestroy to release.
            e.printStackTrace();
        }
    }

    /**
     * 保存视频到相册
     */
    private void saveVideoToGallery(File videoFile) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        // DATA points the new MediaStore row at the existing file path instead of copying the
        // bytes through a stream.
        values.put(MediaStore.MediaColumns.DATA, videoFile.getAbsolutePath());

        Uri videoUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        // When the insert gives back no row, a media-scanner broadcast for the file is sent
        // instead.
        if (videoUri == null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(videoFile));
            sendBroadcast(mediaScanIntent);
        }
    }


    /**
     * 将图片保存到系统相册
     * 该方法接收一个Context对象和一个Bitmap对象作为参数
     * 它根据不同的安卓版本处理存储权限的请求，然后调用executeImageSave方法来执行图片的实际保存工作
     */
    private void saveImageToGallery(Context context, Bitmap bitmap) {
        // 检查Android版本是否为Tiramisu（API 33）及以上，并处理相应的权限请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 在Tiramisu及以上版本中，检查是否已授权读取媒体图片的权限
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有权限，关闭之前的权限请求对话框，显示新的权限请求对话框，并请求读取媒体图片的权限
                PermissionTopDialogHelper.dismiss(permissionTopDialog);
                // The early return stops the save here; onRequestPermissionsResult repeats it with
                // Constant.original once the user answers.
                permissionTopDialog = PermissionTopDialogHelper.show(this, "相册权限", "使用相册权限将图片保存到相册。");
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, STORAGE_PERMISSION_REQUEST);
                return;
            }
        } else {
            // 在Tiramisu之前的版本中，检查是否已授权写入外部存储的权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有权限，关闭之前的权限请求对话框，显示新的权限请求对话框，并请求写入外部存储的权限
                PermissionTopDialogHelper.dismiss(permissionTopDialog);
                permissionTopDialog = PermissionTopDialogHelper.show(this, "存储权限", "使用存储权限将图片保存到相册。");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
                return;
            }
        }

        // 如果已经有权限，执行图片保存操作
        executeImageSave(context, bitmap);
    }

    /**
     * 执行图片的保存操作
     * 该方法将Bitmap对象保存到系统相册中，并更新布局显示保存成功状态
     * 它首先生成一个唯一的文件名，然后使用ContentResolver将图片保存到MediaStore中
     * 最后，它更新了一个UI元素来显示图片已保存
     *
     * @param context 应用程序的上下文，用于访问ContentResolver和显示Toast消息
     * @param bitmap  要保存的图片位图对象
     */
    private void executeImageSave(Context context, Bitmap bitmap) {
        // 生成一个唯一的文件名作为图片的保存名称
        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
        // 获取外部的图片内容URI，用于保存图片到系统相册
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentValues values = new ContentValues();
        // The name is image_ followed by the current epoch milliseconds, so each save normally
        // gets its own gallery entry.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        ContentResolver resolver = context.getContentResolver();
        Uri uri = getContentResolver().insert(collection, values);
        // Try-with-resources closes the stream. JPEG quality 100 is the highest setting, and the
        // success layout appears only when a stream was opened and compress finished without an
        // IOException.
        try (OutputStream fos = resolver.openOutputStream(uri)) {
            if (fos != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                viewBinding.layoutSuccess.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            // On an IOException the partly written MediaStore row is deleted so no broken entry
            // stays in the gallery, and a failure toast is shown.
            resolver.delete(uri, null, null);
            Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 112 is handled; the top dialog is dismissed whatever the user
        // answered.
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            PermissionTopDialogHelper.dismiss(permissionTopDialog);
            // 检查权限请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，执行保存操作
                if (Constant.original != null) {
                    executeImageSave(this, Constant.original);
                }
            } else {
                // 权限请求被拒绝，提示用户
                Toast.makeText(this, "需要存储权限才能保存图片", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Request code used by both permission branches of saveImageToGallery and checked in
     * onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 112;
    /**
     * Explanation dialog shown at the top while a permission request is pending; it is dismissed
     * before a new one is shown, after the answer, and in onDestroy.
     */
    private Dialog permissionTopDialog;

    /**
     * 销毁Activity时，清理资源
     */
    @Override
    protected void onDestroy() {
        // Dismisses any pending permission dialog and releases the recorder before the base
        // teardown, then deregisters from the application lists.
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        super.onDestroy();
        MyApplication.getInstance().getSurviveActivityList().remove(this);
        MyApplication.getInstance().getSurviveRootViewList().remove(viewBinding.rootView);
    }
}
