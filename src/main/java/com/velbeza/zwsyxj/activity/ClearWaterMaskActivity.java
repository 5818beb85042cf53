/*
 * Lets the user pick an image, remove a watermark from it in a WatermarkRemovalView with either an
 * eraser or a clone-stamp tool, and save the result as a JPEG in the shared image collection.
 * onCreate binds the layout, wires the buttons and seek bars, switches to eraser mode and, on a
 * first creation only, opens the picker. A picked Uri is decoded into one mutable bitmap that is
 * handed to both the removal view and the magnifier preview. Saving reads the edited bitmap back
 * from the view and writes it through MediaStore. currentMode and selectedImageUri carry state
 * between the picker, reset and mode switches.
 */
package com.velbeza.zwsyxj.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.luck.picture.lib.utils.ToastUtils;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.custom.WatermarkRemovalView;
import com.velbeza.zwsyxj.databinding.ActivityClearWaterMaskBinding;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class ClearWaterMaskActivity extends AppCompatActivity {

    private ActivityClearWaterMaskBinding binding;
    private Uri selectedImageUri;
    /**
     * Starts as ERASER to match the applyMode call in onCreate, and resetControls reapplies
     * whatever mode is current.
     */
    private ToolMode currentMode = ToolMode.ERASER;
    /**
     * Registered in a field initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires; the callback receives null when the user
     * cancels the picker.
     */
    private final ActivityResultLauncher<String> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::handleImagePicked);

    public static void start(Context context) {
        Intent intent = new Intent(context, ClearWaterMaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clear_water_mask);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        initView();
        initSeekBars();
        applyMode(ToolMode.ERASER);
        // Skipped after a recreation such as a rotation so the picker does not reopen; post defers
        // the launch until after onCreate has returned.
        if (savedInstanceState == null) {
            binding.previewContainer.post(this::pickImage);
        }
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvEmpty.setOnClickListener(v -> pickImage());
        binding.btnEraser.setOnClickListener(v -> applyMode(ToolMode.ERASER));
        binding.btnCloneStamp.setOnClickListener(v -> applyMode(ToolMode.CLONE_STAMP));
        binding.btnReset.setOnClickListener(v -> resetControls());
        binding.btnSave.setOnClickListener(v -> saveCurrentImage());
    }

    private void initSeekBars() {
        binding.seekBrushSize.setOnSeekBarChangeListener(simpleSeekBarListener(value -> {
            // Raises 0 to 1 so the view never gets a zero radius, e.g. progress 0 shows and
            // applies 1.
            int sizeValue = Math.max(value, 1);
            binding.tvBrushSizeValue.setText(String.valueOf(sizeValue));
            binding.removalView.setBrushRadius(sizeValue);
        }));
        binding.seekFeather.setOnSeekBarChangeListener(simpleSeekBarListener(value -> {
            int featherValue = Math.max(value, 1);
            binding.tvFeatherValue.setText(String.valueOf(featherValue));
            binding.removalView.setFeatherRadius(featherValue);
        }));
    }

    /**
     * Adapts an int callback to a SeekBar listener; fromUser is ignored, so programmatic
     * setProgress calls that change the value also reach the consumer, and values below 1 are
     * raised to 1.
     */
    private SeekBar.OnSeekBarChangeListener simpleSeekBarListener(ValueConsumer consumer) {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                consumer.accept(Math.max(progress, 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
    }

    /**
     * Maps the activity's enum onto the view's enum and restyles both tab buttons; the feather row
     * shows only in clone-stamp mode and the magnifier only in eraser mode.
     */
    private void applyMode(ToolMode mode) {
        currentMode = mode;
        boolean isEraser = mode == ToolMode.ERASER;
        binding.removalView.setToolMode(isEraser ? WatermarkRemovalView.ToolMode.ERASER : WatermarkRemovalView.ToolMode.CLONE_STAMP);
        binding.btnEraser.setBackgroundResource(isEraser ? R.drawable.bg_water_editor_tab_selected : R.drawable.bg_water_editor_btn_secondary);
        binding.btnCloneStamp.setBackgroundResource(isEraser ? R.drawable.bg_water_editor_btn_secondary : R.drawable.bg_water_editor_tab_selected);
        // The unselected tab gets a fixed ARGB text color and the selected one gets white.
        binding.btnEraser.setTextColor(isEraser ? ContextCompat.getColor(this, R.color.white) : 0xFF0F1B45);
        binding.btnCloneStamp.setTextColor(isEraser ? 0xFF0F1B45 : ContextCompat.getColor(this, R.color.white));
        binding.tvHint.setText(isEraser ? "请对需要消除的部分进行涂抹" : "请长按选择取样点，滑动覆盖水印");
        binding.layoutFeatherRow.setVisibility(isEraser ? View.GONE : View.VISIBLE);
        binding.magnifierContainer.setVisibility(isEraser ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores brush radius 20 and feather radius 18. The labels and view radii are set directly
     * because setProgress only notifies the listener when the value actually changes.
     */
    private void resetControls() {
        binding.seekBrushSize.setProgress(20);
        binding.seekFeather.setProgress(18);
        binding.tvBrushSizeValue.setText("20");
        binding.tvFeatherValue.setText("18");
        binding.removalView.setBrushRadius(20);
        binding.removalView.setFeatherRadius(18);
        // Reapplies the current mode so the buttons, hint and rows match it again.
        applyMode(currentMode);
        // With no image loaded yet there are no edits to clear, so reset opens the picker instead.
        if (selectedImageUri == null) {
            pickImage();
        } else {
            binding.removalView.resetEdits();
        }
    }

    private void pickImage() {
        imagePickerLauncher.launch("image/*");
    }

    private void handleImagePicked(Uri uri) {
        // A cancelled pick keeps the previous image and Uri.
        if (uri == null) {
            return;
        }
        selectedImageUri = uri;
        loadPreview(uri);
    }

    /**
     * Decodes the full image synchronously and shares one bitmap instance between the editor and
     * the magnifier. Any exception shows a failure toast and leaves the empty label and the
     * previous bitmap as they were.
     */
    private void loadPreview(Uri uri) {
        try {
            Bitmap bitmap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), uri);
                // ImageDecoder returns immutable bitmaps unless told otherwise, so mutability is
                // requested here.
                bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, src) -> decoder.setMutableRequired(true));
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            }
            binding.removalView.setImageBitmap(bitmap);
            binding.ivMagnifierPreview.setImageBitmap(bitmap);
            binding.tvEmpty.setVisibility(View.GONE);
        } catch (Exception ignored) {
            ToastUtils.showToast(this, "图片加载失败");
        }
    }

    /**
     * Compresses the view's edited bitmap to JPEG at quality 95 under a name built from the
     * current epoch milliseconds, e.g. clear_water_mask_1700000000000.jpg.
     */
    private void saveCurrentImage() {
        Bitmap bitmap = binding.removalView.getEditedBitmap();
        if (bitmap == null) {
            ToastUtils.showToast(this, "请先选择图片");
            return;
        }
        String displayName = String.format(Locale.getDefault(), "clear_water_mask_%d.jpg", System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // On Q and later the file goes to Pictures/ClearWaterMask and is inserted as pending,
        // which hides it from other apps until the write finishes; older versions get the
        // collection's default location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ClearWaterMask");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        ContentResolver resolver = getContentResolver();
        Uri savedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (savedUri == null) {
            ToastUtils.showToast(this, "保存失败");
            return;
        }
        try (OutputStream outputStream = resolver.openOutputStream(savedUri)) {
            // A null stream or a failed compress is turned into an exception so that both cases
            // reach the cleanup path below.
            if (outputStream == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)) {
                throw new IOException("compress failed");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The same ContentValues is reused, so it is cleared first and the update then
                // changes only IS_PENDING, publishing the file.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(savedUri, values, null, null);
            }
            ToastUtils.showToast(this, "保存成功");
        } catch (Exception ignored) {
            // Removes the row inserted above so a failed write leaves no empty entry in the
            // gallery.
            resolver.delete(savedUri, null, null);
            ToastUtils.showToast(this, "保存失败");
        }
    }

    /**
     * Activity-level copy of the tool choice; applyMode translates it to
     * WatermarkRemovalView.ToolMode.
     */
    private enum ToolMode {
        ERASER,
        CLONE_STAMP
    }

    /**
     * Callback taking a primitive int, used by simpleSeekBarListener.
     */
    private interface ValueConsumer {
        void accept(int value);
    }
}
