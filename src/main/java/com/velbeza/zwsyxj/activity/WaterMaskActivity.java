/*
 * Lets the user choose one or more base images and either draw a visible watermark on them (text,
 * image, stamp or timestamp) or hide a text or image payload in the lowest bits of their pixels,
 * then saves the results to the shared Pictures collection. Control changes update selection
 * fields and call renderPreview, which decodes the current base image on a worker thread, runs it
 * through createWatermarkedBitmap and posts the result back only if no newer render has started.
 * Saving sends each base image through the same createWatermarkedBitmap at full resolution. Every
 * preview also scans the base image for an existing hidden packet. onCreate has to build the
 * option lists before the controls, and reset the state before applying intent images, because
 * later steps index into that state and clear it.
 */
package com.velbeza.zwsyxj.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.ActivityWaterMaskBinding;
import com.velbeza.zwsyxj.util.BitmapUtil;
import com.velbeza.zwsyxj.util.PermissionTopDialogHelper;
import com.velbeza.zwsyxj.util.PictrueGlideEngine;
import com.velbeza.zwsyxj.util.StatusBarUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps all editor state in fields. The worker threads started by renderPreview and
 * saveSelectedSourcesToAlbum read these fields and the bound controls while they draw, so a value
 * can change between the click that starts a render and the moment the worker reads it.
 */
public class WaterMaskActivity extends AppCompatActivity {

    /**
     * Key for the list of URI strings that start(Context, ArrayList) puts on the intent;
     * applyIntentSourceImages reads it once in onCreate.
     */
    private static final String EXTRA_SOURCE_URIS = "extra_source_uris";
    /**
     * Hidden packet header layout: four magic bytes, one version byte, one type byte and a
     * four-byte big-endian payload length, which adds up to HIDDEN_HEADER_SIZE of 10.
     * detectHiddenPayload treats any image whose first four decoded bytes differ from these as
     * carrying no packet.
     */
    private static final byte[] HIDDEN_MAGIC = new byte[]{'C', '6', 'W', 'M'};
    private static final byte HIDDEN_VERSION = 1;
    private static final int HIDDEN_HEADER_SIZE = 10;
    /**
     * Cap on the hidden text payload in UTF-8 bytes, not characters; longer text is cut to its
     * first 512 bytes before embedding.
     */
    private static final int HIDDEN_MAX_TEXT_LENGTH = 512;
    /**
     * Type codes stored at header index 5; detectHiddenPayload returns null for any other code.
     */
    private static final byte HIDDEN_TYPE_TEXT = 1;
    private static final byte HIDDEN_TYPE_IMAGE = 2;

    /**
     * currentPickType takes one of these two values. The button handler sets it just before
     * opening the gallery, and the result callback reads it to decide whether the picked URI
     * becomes the base image or the watermark image.
     */
    private static final int PICK_TYPE_SOURCE = 1;
    private static final int PICK_TYPE_WATERMARK = 2;
    /**
     * ARGB swatch values for the text color row. The top byte of each int is the alpha, so every
     * entry here is opaque.
     */
    private static final int[] TEXT_COLOR_VALUES = new int[]{
            0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFFA000,
            0xFF1E88E5, 0xFF43A047, 0xFF8E24AA
    };
    /**
     * Background swatch values. The first is fully transparent, which drawTextBlock and
     * drawStampBitmap treat as no background at all; the rest share one partial alpha byte.
     */
    private static final int[] BG_COLOR_VALUES = new int[]{
            Color.TRANSPARENT, 0xCCFFFFFF, 0xCC000000, 0xCC1E88E5,
            0xCC43A047, 0xCCE53935, 0xCC8E24AA
    };

    private ActivityWaterMaskBinding binding;
    private Dialog permissionTopDialog;

    /**
     * Single base-image URI. renderPreview and the pager keep it in step with the list entry at
     * currentSourceIndex, and it is used on its own only when the list is empty.
     */
    private Uri sourceImageUri;
    private int currentPickType = PICK_TYPE_SOURCE;
    /**
     * Base images in pager order. Saving processes all of them, while the preview shows only the
     * one at currentSourceIndex.
     */
    private final ArrayList<Uri> sourceImageUris = new ArrayList<>();
    private int currentSourceIndex = 0;
    /**
     * Incremented by every renderPreview call and by resetState. A worker result whose captured
     * version no longer matches is recycled instead of shown.
     */
    private int previewRenderVersion = 0;
    /** Background renders and saves still running; onDestroy leaves the default logo to them. */
    private int watermarkJobs = 0;
    private Uri watermarkImageUri;
    /**
     * Shared logo bitmap, used whenever no watermark image is chosen or decoding one fails. Other
     * code compares against it by reference so that it never recycles it; only onDestroy does.
     */
    private Bitmap defaultWatermarkBitmap;
    /**
     * Only holds a reference to the preview currently shown. replacePreviewBitmap does not recycle
     * the old value, and onDestroy recycles whatever is left.
     */
    private Bitmap previewBitmap;
    private Bitmap hiddenPreviewBitmap;
    private WatermarkMode currentMode = WatermarkMode.TEXT;
    /**
     * True while code sets switches itself, so the switch listeners skip their re-render and side
     * effects.
     */
    private boolean programmaticModeChange = false;

    private final List<BlendItem> blendItems = new ArrayList<>();
    private final List<FontItem> fontItems = new ArrayList<>();
    private final List<PositionItem> positionItems = new ArrayList<>();
    private final List<ExportFormatItem> exportFormatItems = new ArrayList<>();

    /**
     * The color values are compared by int against swatch tags. The index fields point into the
     * lists built by initData; position 8 is BOTTOM_RIGHT and export index 0 is JPG.
     */
    private int selectedTextColor = Color.WHITE;
    private int selectedBgColor = Color.TRANSPARENT;
    private int selectedFontIndex = 0;
    private int selectedBlendIndex = 0;
    private int selectedPositionIndex = 8;
    private int selectedExportFormatIndex = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, WaterMaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * URIs travel as strings because the extra holds a String list; empty entries are skipped when
     * they arrive.
     */
    public static void start(Context context, ArrayList<String> sourceUris) {
        Intent intent = new Intent(context, WaterMaskActivity.class);
        intent.putStringArrayListExtra(EXTRA_SOURCE_URIS, sourceUris);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_water_mask);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // Built before resetState, which shows this logo in the watermark card through
        // updateWatermarkStatus and so needs it non-null.
        defaultWatermarkBitmap = BitmapUtil.drawableToBitmap(
                ContextCompat.getDrawable(this, R.mipmap.ic_logo));

        // The lists have to exist before initControls, whose spinner adapters and chip handlers
        // index into them.
        initData();
        initControls();
        resetState();
        // Runs after resetState because resetState clears the source list; swapping the two calls
        // would drop the intent images.
        applyIntentSourceImages();
    }

    /**
     * Index order in these lists matters: spinners, chip tags and every selected*Index field refer
     * to positions in them.
     */
    private void initData() {
        // Each entry holds a PorterDuff mode and, on API 29 and up, the matching BlendMode;
        // applyBlendModeToPaint uses the BlendMode whenever it is present.
        blendItems.add(new BlendItem("正常", PorterDuff.Mode.SRC_OVER, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.SRC_OVER : null));
        blendItems.add(new BlendItem("叠加", PorterDuff.Mode.OVERLAY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.OVERLAY : null));
        blendItems.add(new BlendItem("滤色", PorterDuff.Mode.SCREEN, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.SCREEN : null));
        blendItems.add(new BlendItem("正片叠底", PorterDuff.Mode.MULTIPLY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.MULTIPLY : null));
        blendItems.add(new BlendItem("变亮", PorterDuff.Mode.LIGHTEN, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.LIGHTEN : null));
        blendItems.add(new BlendItem("变暗", PorterDuff.Mode.DARKEN, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.DARKEN : null));
        blendItems.add(new BlendItem("相加", PorterDuff.Mode.ADD, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.PLUS : null));
        blendItems.add(new BlendItem("源顶层", PorterDuff.Mode.SRC_ATOP, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.SRC_ATOP : null));
        blendItems.add(new BlendItem("异或", PorterDuff.Mode.XOR, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.XOR : null));
        blendItems.add(new BlendItem("清除", PorterDuff.Mode.CLEAR, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BlendMode.CLEAR : null));

        fontItems.add(new FontItem("默认", Typeface.DEFAULT));
        fontItems.add(new FontItem("无衬线", Typeface.SANS_SERIF));
        fontItems.add(new FontItem("衬线", Typeface.SERIF));
        fontItems.add(new FontItem("等宽", Typeface.MONOSPACE));
        fontItems.add(new FontItem("粗体", Typeface.DEFAULT_BOLD));

        positionItems.add(new PositionItem("左上", StampPosition.TOP_LEFT));
        positionItems.add(new PositionItem("上中", StampPosition.TOP_CENTER));
        positionItems.add(new PositionItem("右上", StampPosition.TOP_RIGHT));
        positionItems.add(new PositionItem("左中", StampPosition.CENTER_LEFT));
        positionItems.add(new PositionItem("居中", StampPosition.CENTER));
        positionItems.add(new PositionItem("右中", StampPosition.CENTER_RIGHT));
        positionItems.add(new PositionItem("左下", StampPosition.BOTTOM_LEFT));
        positionItems.add(new PositionItem("下中", StampPosition.BOTTOM_CENTER));
        positionItems.add(new PositionItem("右下", StampPosition.BOTTOM_RIGHT));

        // JPG, PNG and WEBP always take indexes 0 to 2. AVIF is added only on API 30 and up and
        // HEIF only on API 29 and up, so on API 29 HEIF sits at index 3 and on API 30 and up it
        // sits at index 4.
        exportFormatItems.clear();
        exportFormatItems.add(new ExportFormatItem("JPG", Bitmap.CompressFormat.JPEG, ".jpg", "image/jpeg", false));
        exportFormatItems.add(new ExportFormatItem("PNG", Bitmap.CompressFormat.PNG, ".png", "image/png", true));
        exportFormatItems.add(new ExportFormatItem("WEBP", resolveWebpFormat(), ".webp", "image/webp", true));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            exportFormatItems.add(new ExportFormatItem("AVIF", Bitmap.CompressFormat.WEBP_LOSSLESS, ".avif", "image/avif", true));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            exportFormatItems.add(new ExportFormatItem("HEIF", Bitmap.CompressFormat.JPEG, ".heif", "image/heif", false));
        }
    }

    private void initControls() {
        binding.ivBack.setOnClickListener(v -> finish());
        // All three pick buttons share one permission and gallery flow. They differ only in
        // currentPickType, which the gallery callback reads to decide what the picked URI
        // replaces.
        binding.btnPickSourceImage.setOnClickListener(v -> {
            currentPickType = PICK_TYPE_SOURCE;
            requestImagePermissionAndPick();
        });
        binding.btnPickImage.setOnClickListener(v -> {
            currentPickType = PICK_TYPE_WATERMARK;
            requestImagePermissionAndPick();
        });
        binding.layoutCurrentWatermarkCard.setOnClickListener(v -> {
            currentPickType = PICK_TYPE_WATERMARK;
            requestImagePermissionAndPick();
        });
        binding.btnPrevPreview.setOnClickListener(v -> showPreviousSource());
        binding.btnNextPreview.setOnClickListener(v -> showNextSource());

        binding.tabText.setOnClickListener(v -> setMode(WatermarkMode.TEXT));
        binding.tabImage.setOnClickListener(v -> setMode(WatermarkMode.IMAGE));
        binding.tabStamp.setOnClickListener(v -> setMode(WatermarkMode.STAMP));
        binding.tabTime.setOnClickListener(v -> setMode(WatermarkMode.TIME));

        binding.etWatermarkText.addTextChangedListener(textWatcher);
        binding.etStampText.addTextChangedListener(textWatcher);
        binding.etTimeFormat.addTextChangedListener(textWatcher);
        binding.etTimeFormatLegacy.addTextChangedListener(textWatcher);

        // Tiling changes which controls apply, so visibility is refreshed before the preview
        // re-renders.
        binding.switchRepeat.setmOnCheckedChangeListener(enable -> {
            if (!programmaticModeChange) {
                updateVisibility();
                renderPreview();
            }
        });
        // Tiling and smart placement exclude each other. Turning smart layout on switches tiling
        // off, and the renderers also ignore tiling while smart layout is on.
        binding.switchAiLayout.setmOnCheckedChangeListener(enable -> {
            if (!programmaticModeChange) {
                if (enable && binding.switchRepeat.isChecked()) {
                    binding.switchRepeat.setChecked(false);
                }
                updateVisibility();
                renderPreview();
            }
        });
        // When the user turns this option on, the listener shows a toast and flips the switch back
        // off inside the programmaticModeChange guard, so the setChecked call does not re-enter
        // this branch.
        binding.switchInvisible.setmOnCheckedChangeListener(enable -> {
            if (!programmaticModeChange && enable) {
                ToastUtils.showToast(this, "当前项目暂未接入隐写水印算法");
                programmaticModeChange = true;
                binding.switchInvisible.setChecked(false);
                programmaticModeChange = false;
            }
            updateVisibility();
        });

        // Each label is rewritten on every progress change; bindSeekBar re-renders the preview
        // only when a drag ends.
        bindSeekBar(binding.seekOpacity, progress -> binding.tvOpacityValue.setText(formatOpacityLabel(progress)));
        bindSeekBar(binding.seekSize, progress -> binding.tvSizeValue.setText(String.valueOf(progress)));
        bindSeekBar(binding.seekRotation, progress -> {
            // The bar is centered on 180, so progress 45 shows -135°; the renderers subtract the
            // same 180 before rotating.
            int degree = progress - 180;
            binding.tvRotationValue.setText(String.format(Locale.getDefault(), "%d°", degree));
        });
        // Offsets are shown as fractions of the free space, so progress 25 reads 0.25.
        bindSeekBar(binding.seekOffsetX, progress -> binding.tvOffsetXValue.setText(formatRatio(progressToFraction(progress, 0f))));
        bindSeekBar(binding.seekOffsetY, progress -> binding.tvOffsetYValue.setText(formatRatio(progressToFraction(progress, 0f))));
        bindSeekBar(binding.seekStampPadding, progress -> binding.tvStampPaddingValue.setText(String.valueOf(progress)));
        bindSeekBar(binding.seekTextSize, progress -> binding.tvTextSizeValue.setText(formatTextSizeLabel(progress)));
        // The nonzero fallback shifts the value up by one, so progress 9 reads 0.10.
        bindSeekBar(binding.seekImageSize, progress -> binding.tvImageSizeValue.setText(formatRatio(progressToFraction(progress, 0.01f))));
        bindSeekBar(binding.seekExportQuality, progress -> binding.tvExportQualityValue.setText(progress + "%"));

        // The chip rows mirror the spinners and are built after them, because chip clicks call
        // setSelection on the spinners.
        initSpinners();
        buildColorSwatches(binding.layoutTextColorGroup, TEXT_COLOR_VALUES, true);
        buildColorSwatches(binding.layoutBgColorGroup, BG_COLOR_VALUES, false);
        buildBlendChips();
        buildFontChips();
        buildPositionChips();
        buildExportFormatChips();
        // With the hidden option on, the export format is forced to PNG before visibility and
        // preview are updated.
        binding.switchInvisible.setmOnCheckedChangeListener(enable -> {
            if (!programmaticModeChange) {
                ensureInvisibleCompatibleExportFormat();
                updateVisibility();
                renderPreview();
            }
        });
        binding.btnReset.setOnClickListener(v -> resetState());
        // Saves every selected base image, not just the one in the preview.
        binding.btnApply.setOnClickListener(v -> saveSelectedSourcesToAlbum());
    }

    /**
     * These listeners fire for every selection, including setSelection calls from chips and
     * resetState, so each one stores the index and re-renders.
     */
    private void initSpinners() {
        ArrayAdapter<String> blendAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, extractBlendNames());
        blendAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerBlendMode.setAdapter(blendAdapter);
        binding.spinnerBlendMode.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selectedBlendIndex = position;
                renderPreview();
            }
        });

        ArrayAdapter<String> fontAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, extractFontNames());
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerFont.setAdapter(fontAdapter);
        binding.spinnerFont.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selectedFontIndex = position;
                renderPreview();
            }
        });

        ArrayAdapter<String> positionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, extractPositionNames());
        positionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerStampPosition.setAdapter(positionAdapter);
        binding.spinnerStampPosition.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                selectedPositionIndex = position;
                refreshPositionChips();
                renderPreview();
            }
        });
    }

    /**
     * Four chips cover part of blendItems. Tags start as slot indexes 0 to 3, then the third chip
     * is retagged to 6, so the chips select SRC_OVER, OVERLAY, ADD and MULTIPLY. Picking any other
     * mode in the spinner leaves every chip unhighlighted.
     */
    private void buildBlendChips() {
        String[] labels = new String[]{"正常", "叠加", "相加", "正片叠底"};
        buildChoiceChips(binding.layoutBlendChipGroup, labels, position -> {
            selectedBlendIndex = position;
            binding.spinnerBlendMode.setSelection(position);
            refreshBlendChips();
            renderPreview();
        });
        binding.layoutBlendChipGroup.getChildAt(2).setTag(6); // 相加 is the list's ADD
        refreshBlendChips();
    }

    /**
     * After the two retags the chip tags run 0, 1, 2, 4, 3, selecting fontItems entries DEFAULT,
     * SANS_SERIF, SERIF, DEFAULT_BOLD and MONOSPACE in chip order.
     */
    private void buildFontChips() {
        String[] labels = new String[]{"跟随系统", "微软雅黑", "宋体", "苹方-简", "等宽"};
        buildChoiceChips(binding.layoutFontChipGroup, labels, position -> {
            selectedFontIndex = position;
            binding.spinnerFont.setSelection(position);
            refreshFontChips();
            renderPreview();
        });
        binding.layoutFontChipGroup.getChildAt(4).setTag(3); // 等宽 is the list's MONOSPACE
        binding.layoutFontChipGroup.getChildAt(3).setTag(4); // 苹方-简 takes the slot 等宽 gave up
        refreshFontChips();
    }

    /**
     * Lays nine chips into rows of four, so the rows hold 4, 4 and 1 chips. Each chip has weight
     * 1, so the lone chip in the last row spans that whole row.
     */
    private void buildPositionChips() {
        String[] labels = new String[]{"中心", "右上", "右下", "右中", "左中", "左下", "上中", "下中", "左上"};
        // Maps each label slot to its positionItems index: the first chip's tag 4 is CENTER and
        // the last chip's tag 0 is TOP_LEFT.
        int[] positions = new int[]{4, 2, 8, 5, 3, 6, 1, 7, 0};
        binding.layoutPositionChipGroup.removeAllViews();
        LinearLayout currentRow = null;
        for (int i = 0; i < labels.length; i++) {
            // A new row starts every fourth chip; every row except the first gets a 10dp top
            // margin.
            if (i % 4 == 0) {
                currentRow = new LinearLayout(this);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                if (i > 0) {
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.topMargin = dp(10);
                    currentRow.setLayoutParams(rowParams);
                }
                binding.layoutPositionChipGroup.addView(currentRow);
            }
            TextView chip = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    dp(36),
                    1f);
            if (i % 4 != 0) {
                params.leftMargin = dp(10);
            }
            chip.setLayoutParams(params);
            chip.setGravity(Gravity.CENTER);
            chip.setSingleLine(true);
            chip.setTextSize(13f);
            chip.setText(labels[i]);
            chip.setTag(positions[i]);
            // Reads the positionItems index from the tag and keeps the spinner, the chips and the
            // preview in step.
            chip.setOnClickListener(chipView -> {
                int position = (int) chipView.getTag();
                selectedPositionIndex = position;
                binding.spinnerStampPosition.setSelection(position);
                refreshPositionChips();
                renderPreview();
            });
            if (currentRow != null) {
                currentRow.addView(chip);
            }
        }
        refreshPositionChips();
    }

    /**
     * Slots 0 to 2 line up with the first three entries of exportFormatItems. A click on slot 3 or
     * 4 only shows a toast and keeps the current format.
     */
    private void buildExportFormatChips() {
        String[] labels = new String[]{"JPG", "PNG", "WEBP", "AVIF", "HEIF"};
        buildChoiceChips(binding.layoutExportFormatGroup, labels, position -> {
            if (position >= 3) {
                ToastUtils.showToast(this, "当前版本暂不支持该导出格式");
                return;
            }
            selectedExportFormatIndex = position;
            // Applied after the user's choice, so with the hidden option on the selection snaps
            // back to PNG.
            ensureInvisibleCompatibleExportFormat();
            refreshExportFormatChips();
        });
        refreshExportFormatChips();
    }

    /**
     * Creates one 36dp-high chip per label with 10dp gaps between them, replacing any chips
     * already in the group.
     */
    private void buildChoiceChips(LinearLayout group, String[] labels, ChoiceClickListener listener) {
        group.removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            TextView chip = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dp(36));
            if (i > 0) {
                params.leftMargin = dp(10);
            }
            chip.setLayoutParams(params);
            chip.setPadding(dp(16), 0, dp(16), 0);
            chip.setGravity(Gravity.CENTER);
            chip.setSingleLine(true);
            chip.setTextSize(13f);
            chip.setText(labels[i]);
            // The tag is the chip's slot index (a chip named after a list item is retagged to it),
            // and refreshChoiceGroup compares the tag against the selection.
            chip.setTag(i);
            // The tag is read at click time rather than captured from the loop, so a retag made
            // after building is the value that reaches the listener.
            chip.setOnClickListener(v -> listener.onClick((Integer) v.getTag()));
            group.addView(chip);
        }
    }

    private void refreshBlendChips() {
        refreshChoiceGroup(binding.layoutBlendChipGroup, selectedBlendIndex);
    }

    private void refreshFontChips() {
        refreshChoiceGroup(binding.layoutFontChipGroup, selectedFontIndex);
    }

    /**
     * Position chips sit inside row layouts, so this walks two levels; each chip's tag is a
     * positionItems index.
     */
    private void refreshPositionChips() {
        for (int row = 0; row < binding.layoutPositionChipGroup.getChildCount(); row++) {
            LinearLayout rowLayout = (LinearLayout) binding.layoutPositionChipGroup.getChildAt(row);
            for (int col = 0; col < rowLayout.getChildCount(); col++) {
                TextView chip = (TextView) rowLayout.getChildAt(col);
                int position = (int) chip.getTag();
                boolean selected = position == selectedPositionIndex;
                chip.setBackgroundResource(selected ? R.drawable.bg_water_editor_chip_selected : R.drawable.bg_water_editor_chip_normal);
                chip.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#4B5B86"));
            }
        }
    }

    private void refreshExportFormatChips() {
        refreshChoiceGroup(binding.layoutExportFormatGroup, selectedExportFormatIndex);
    }

    /**
     * Highlights the children whose tag equals selectedIndex. An index no chip carries leaves
     * every chip unselected.
     */
    private void refreshChoiceGroup(LinearLayout group, int selectedIndex) {
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView chip = (TextView) group.getChildAt(i);
            boolean selected = (int) chip.getTag() == selectedIndex;
            chip.setBackgroundResource(selected ? R.drawable.bg_water_editor_chip_selected : R.drawable.bg_water_editor_chip_normal);
            chip.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#4B5B86"));
        }
    }

    /**
     * With the hidden option on, only PNG at index 1 is allowed: lossy formats change pixel
     * values, and the hidden packet lives in their lowest bits. Does nothing while the option is
     * off.
     */
    private void ensureInvisibleCompatibleExportFormat() {
        if (!binding.switchInvisible.isChecked()) {
            return;
        }
        if (selectedExportFormatIndex != 1) {
            selectedExportFormatIndex = 1;
            refreshExportFormatChips();
        }
    }

    /**
     * Entering TIME also sets export to PNG at 60% quality; other modes keep their export choices.
     * The opacity label is rewritten because formatOpacityLabel formats it differently in TIME
     * mode.
     */
    private void setMode(WatermarkMode mode) {
        currentMode = mode;
        if (mode == WatermarkMode.TIME) {
            selectedExportFormatIndex = 1;
            binding.seekExportQuality.setProgress(60);
            binding.tvExportQualityValue.setText("60%");
            refreshExportFormatChips();
        }
        updateModeTabs();
        updateVisibility();
        binding.tvOpacityValue.setText(formatOpacityLabel(binding.seekOpacity.getProgress()));
        renderPreview();
    }

    private void updateModeTabs() {
        updateTab(binding.tabText, currentMode == WatermarkMode.TEXT);
        updateTab(binding.tabImage, currentMode == WatermarkMode.IMAGE);
        updateTab(binding.tabStamp, currentMode == WatermarkMode.STAMP);
        updateTab(binding.tabTime, currentMode == WatermarkMode.TIME);
    }

    private void updateTab(TextView view, boolean selected) {
        view.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#7A84A5"));
        view.setBackgroundResource(selected ? R.drawable.bg_water_editor_tab_selected : R.drawable.bg_water_editor_tab_normal);
    }

    /**
     * Derives each panel's visibility from currentMode and the switches. Hidden mode counts only
     * in TEXT and IMAGE, where it hides the visual styling controls; STAMP and TIME hide the
     * hidden-watermark row itself.
     */
    private void updateVisibility() {
        boolean stampLikeMode = currentMode == WatermarkMode.STAMP || currentMode == WatermarkMode.TIME;
        boolean invisibleMode = binding.switchInvisible.isChecked() && !stampLikeMode;

        binding.layoutTextControls.setVisibility(currentMode == WatermarkMode.TEXT ? View.VISIBLE : View.GONE);
        binding.layoutImageControls.setVisibility(currentMode == WatermarkMode.IMAGE ? View.VISIBLE : View.GONE);
        binding.layoutStampControls.setVisibility(currentMode == WatermarkMode.STAMP ? View.VISIBLE : View.GONE);
        binding.layoutTimeControlsLegacy.setVisibility(View.GONE);
        binding.layoutTimeControls.setVisibility(currentMode == WatermarkMode.TIME ? View.VISIBLE : View.GONE);
        binding.layoutExifControls.setVisibility(currentMode == WatermarkMode.TIME ? View.VISIBLE : View.GONE);
        binding.layoutInvisibleMode.setVisibility(stampLikeMode ? View.GONE : View.VISIBLE);
        binding.tvInvisibleHint.setVisibility(stampLikeMode ? View.GONE : View.VISIBLE);

        // Manual offsets apply only to a single visible watermark that is neither a stamp nor
        // tiled.
        binding.layoutOffsetControls.setVisibility((stampLikeMode || binding.switchRepeat.isChecked() || invisibleMode) ? View.GONE : View.VISIBLE);
        setParentVisibility(binding.seekRotation, !stampLikeMode && !invisibleMode);
        setParentVisibility(binding.seekOpacity, !invisibleMode);
        ((View) binding.switchRepeat.getParent()).setVisibility((stampLikeMode || invisibleMode) ? View.GONE : View.VISIBLE);
        binding.tvRepeatHint.setVisibility((stampLikeMode || invisibleMode) ? View.GONE : View.VISIBLE);
        // The blend controls show only for visible text watermarks.
        binding.layoutBlendControls.setVisibility(currentMode == WatermarkMode.TEXT && !stampLikeMode && !invisibleMode ? View.VISIBLE : View.GONE);
        binding.layoutPositionControls.setVisibility(stampLikeMode ? View.VISIBLE : View.GONE);
        binding.layoutFontControls.setVisibility((currentMode == WatermarkMode.TEXT || stampLikeMode) && !invisibleMode ? View.VISIBLE : View.GONE);
        binding.layoutTextSizeControls.setVisibility((currentMode == WatermarkMode.TEXT || stampLikeMode) && !invisibleMode ? View.VISIBLE : View.GONE);
        binding.layoutImageSizeControls.setVisibility(View.GONE);
        binding.layoutTextColorControls.setVisibility((currentMode == WatermarkMode.TEXT || stampLikeMode) && !invisibleMode ? View.VISIBLE : View.GONE);
        binding.layoutBgColorControls.setVisibility((currentMode == WatermarkMode.TEXT || stampLikeMode) && !invisibleMode ? View.VISIBLE : View.GONE);
        setParentVisibility(binding.seekSize, currentMode == WatermarkMode.IMAGE && !invisibleMode);

        // In IMAGE mode the first two children of the image panel are hidden, and they show in
        // every other mode. The child-count check keeps getChildAt from returning null if the
        // layout has fewer children.
        if (binding.layoutImageControls.getChildCount() >= 2) {
            binding.layoutImageControls.getChildAt(0).setVisibility(currentMode == WatermarkMode.IMAGE ? View.GONE : View.VISIBLE);
            binding.layoutImageControls.getChildAt(1).setVisibility(currentMode == WatermarkMode.IMAGE ? View.GONE : View.VISIBLE);
        }

        boolean isTimeMode = currentMode == WatermarkMode.TIME;
        binding.tvPropertyTitle.setText(isTimeMode ? "水印透明度" : "属性");
        binding.ivPropertyIcon.setImageResource(R.mipmap.wm_ic_property);
        binding.layoutRotationControls.setVisibility((isTimeMode || stampLikeMode || invisibleMode) ? View.GONE : View.VISIBLE);
        binding.dividerProperty.setVisibility((isTimeMode || stampLikeMode || invisibleMode) ? View.GONE : View.VISIBLE);
        binding.layoutRepeatRow.setVisibility((isTimeMode || stampLikeMode || invisibleMode) ? View.GONE : View.VISIBLE);

        binding.tvPositionTitle.setText(isTimeMode ? "位置" : "印章位置");
        binding.tvStampPaddingLabel.setText(isTimeMode ? "填充" : "边距");

        binding.tvExportTitle.setText("导出设置");
        binding.tvExportFormatLabel.setText("格式");
        binding.tvExportQualityLabel.setText("图片质量");
        binding.tvTimeFormatTitle.setText("格式化模式");
        // The hint is set only in TIME mode; other modes leave whatever hint is already there.
        if (isTimeMode) {
            binding.etTimeFormat.setHint("dd/MM/yyyy HH:mm");
        }
    }

    /**
     * Returns every selection and the source list to their defaults. The flag silences the switch
     * listeners while values change; text, seek and spinner listeners are not gated, and each
     * render they start is superseded by a later version.
     */
    private void resetState() {
        programmaticModeChange = true;

        sourceImageUri = null;
        sourceImageUris.clear();
        currentSourceIndex = 0;
        watermarkImageUri = null;
        currentMode = WatermarkMode.TEXT;
        selectedTextColor = Color.WHITE;
        selectedBgColor = Color.TRANSPARENT;
        selectedFontIndex = 0;
        selectedBlendIndex = 0;
        // 8 selects BOTTOM_RIGHT in positionItems.
        selectedPositionIndex = 8;

        binding.etWatermarkText.setText("拍摄于相机");
        binding.etStampText.setText("印章");
        binding.etTimeFormat.setText("dd/MM/yyyy HH:mm");
        binding.etTimeFormatLegacy.setText("dd/MM/yyyy HH:mm");
        binding.switchRepeat.setChecked(true);
        binding.switchInvisible.setChecked(false);
        binding.seekOpacity.setProgress(50);
        binding.seekSize.setProgress(36);
        // 45 corresponds to -135° once 180 is subtracted.
        binding.seekRotation.setProgress(45);
        binding.seekOffsetX.setProgress(0);
        binding.seekOffsetY.setProgress(0);
        binding.seekStampPadding.setProgress(20);
        // Text and image size progress 9 give a fraction of 0.10 through progressToFraction.
        binding.seekTextSize.setProgress(9);
        binding.seekImageSize.setProgress(9);
        binding.spinnerBlendMode.setSelection(selectedBlendIndex);
        binding.spinnerFont.setSelection(selectedFontIndex);
        binding.spinnerStampPosition.setSelection(selectedPositionIndex);
        selectedExportFormatIndex = 0;
        binding.seekExportQuality.setProgress(90);
        binding.tvExportQualityValue.setText("90%");
        binding.tvOpacityValue.setText(formatOpacityLabel(binding.seekOpacity.getProgress()));

        refreshBlendChips();
        refreshFontChips();
        refreshPositionChips();
        refreshExportFormatChips();
        updateColorSelectionViews();

        updateSourceStatus();
        updateWatermarkStatus();
        updateModeTabs();
        updateVisibility();
        binding.tvHiddenResult.setText("未检测到隐藏水印");
        binding.tvHiddenResult.setText("当前页面暂不支持隐藏水印检测");
        binding.tvHiddenResult.setText("未检测到隐藏水印");
        // Passing nulls hides the hidden-image panel.
        updateHiddenPreview(null, null);
        // Invalidates any render still running before the preview is cleared, so a late result
        // cannot reappear.
        previewRenderVersion++;
        binding.ivPreview.setImageDrawable(null);
        binding.layoutPreviewEmpty.setVisibility(View.VISIBLE);
        programmaticModeChange = false;
        renderPreview();
    }

    /**
     * Dismisses any earlier explanation dialog before showing a new one, then asks for the image
     * permission that matches the SDK level. Both callback branches dismiss the dialog.
     */
    private void requestImagePermissionAndPick() {
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        permissionTopDialog = PermissionTopDialogHelper.show(this, "相册权限", "使用相册权限选择需要处理的图片");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_IMAGES).request(permissionCallback);
        } else {
            XXPermissions.with(this).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(permissionCallback);
        }
    }

    private final OnPermissionCallback permissionCallback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            PermissionTopDialogHelper.dismiss(permissionTopDialog);
            // Requires every requested permission; a partial grant gets a toast and no gallery.
            if (!all) {
                ToastUtils.showToast(WaterMaskActivity.this, "图片权限申请失败");
                return;
            }
            // Single-image gallery pick; the result callback routes the URI by currentPickType.
            PictureSelector.create(WaterMaskActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .isOriginalSkipCompress(true)
                    .setImageEngine(PictrueGlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result == null || result.isEmpty()) {
                                return;
                            }
                            Uri uri = getMediaUri(result.get(0));
                            if (uri == null) {
                                ToastUtils.showToast(WaterMaskActivity.this, "图片读取失败");
                                return;
                            }
                            // A picked base image replaces the whole list, including images passed
                            // in by intent, and restarts the pager at 1/1.
                            if (currentPickType == PICK_TYPE_SOURCE) {
                                sourceImageUri = uri;
                                sourceImageUris.clear();
                                sourceImageUris.add(uri);
                                currentSourceIndex = 0;
                                updateSourceStatus();
                                updatePreviewPager();
                            } else {
                                watermarkImageUri = uri;
                                updateWatermarkStatus();
                            }
                            renderPreview();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            PermissionTopDialogHelper.dismiss(permissionTopDialog);
        }
    };

    /**
     * Parses the intent's URI strings into the source list, skipping empty ones. With no extra it
     * only refreshes the pager, which then reads 0/0 after resetState.
     */
    private void applyIntentSourceImages() {
        List<String> targetList = getIntent().getStringArrayListExtra(EXTRA_SOURCE_URIS);
        if (targetList == null || targetList.isEmpty()) {
            updatePreviewPager();
            return;
        }

        sourceImageUris.clear();
        for (String value : targetList) {
            if (!TextUtils.isEmpty(value)) {
                sourceImageUris.add(Uri.parse(value));
            }
        }
        currentSourceIndex = 0;
        sourceImageUri = getCurrentSourceUri();
        updateSourceStatus();
        updatePreviewPager();
        renderPreview();
    }

    /**
     * Returns the list entry at currentSourceIndex when it is in range, and otherwise the single
     * sourceImageUri, so callers get one URI whichever way the images arrived.
     */
    private Uri getCurrentSourceUri() {
        if (!sourceImageUris.isEmpty()
                && currentSourceIndex >= 0
                && currentSourceIndex < sourceImageUris.size()) {
            return sourceImageUris.get(currentSourceIndex);
        }
        return sourceImageUri;
    }

    /**
     * With fewer than two images nothing happens. At either end the index stays put and only the
     * pager is refreshed.
     */
    private void showPreviousSource() {
        if (sourceImageUris.size() <= 1) {
            return;
        }
        if (currentSourceIndex == 0) {
            updatePreviewPager();
            return;
        }
        currentSourceIndex--;
        sourceImageUri = getCurrentSourceUri();
        updatePreviewPager();
        renderPreview();
    }

    private void showNextSource() {
        if (sourceImageUris.size() <= 1) {
            return;
        }
        if (currentSourceIndex >= sourceImageUris.size() - 1) {
            updatePreviewPager();
            return;
        }
        currentSourceIndex++;
        sourceImageUri = getCurrentSourceUri();
        updatePreviewPager();
        renderPreview();
    }

    /**
     * Counts the list, or one when only sourceImageUri is set. With three images at index 0 it
     * shows 1/3, both arrows visible, and previous dimmed to 0.35 alpha.
     */
    private void updatePreviewPager() {
        int total = sourceImageUris.isEmpty() ? (sourceImageUri == null ? 0 : 1) : sourceImageUris.size();
        int current = total == 0 ? 0 : Math.min(currentSourceIndex + 1, total);
        binding.tvPreviewPager.setText(total == 0 ? "0/0" : current + "/" + total);

        boolean multi = total > 1;
        binding.btnPrevPreview.setVisibility(multi ? View.VISIBLE : View.GONE);
        binding.btnNextPreview.setVisibility(multi ? View.VISIBLE : View.GONE);
        boolean canPrev = total > 1 && currentSourceIndex > 0;
        boolean canNext = total > 1 && currentSourceIndex < total - 1;
        binding.btnPrevPreview.setAlpha(canPrev ? 1f : 0.35f);
        binding.btnNextPreview.setAlpha(canNext ? 1f : 0.35f);
    }

    /**
     * Increments the version first so any earlier worker result is recognized as stale. With no
     * base image the preview is cleared on the calling thread; otherwise the image is decoded on a
     * new thread with a power-of-two subsample chosen against 1600x1600.
     */
    private void renderPreview() {
        final int renderVersion = ++previewRenderVersion;
        sourceImageUri = getCurrentSourceUri();
        updatePreviewPager();
        if (getCurrentSourceUri() == null) {
            replacePreviewBitmap(null);
            binding.ivPreview.setImageDrawable(null);
            binding.layoutPreviewEmpty.setVisibility(View.VISIBLE);
            binding.tvHiddenResult.setText("未检测到隐藏水印");
            updateHiddenPreview(null, null);
            return;
        }

        // Decremented on the UI thread when the result is posted, stale or not.
        watermarkJobs++;
        new Thread(() -> {
            Bitmap source = decodeBitmap(sourceImageUri, 1600, 1600);
            // The base image is scanned for a hidden packet before any watermark is drawn, so the
            // result describes the input picture.
            HiddenPayloadResult hiddenPayloadResult = source == null ? null : detectHiddenPayload(source);
            Bitmap resultBitmap = source == null ? null : createWatermarkedBitmap(source);
            // createWatermarkedBitmap can return source itself from its default branch, so source
            // is recycled only when a separate result exists.
            if (source != null && source != resultBitmap && !source.isRecycled()) {
                source.recycle();
            }
            runOnUiThread(() -> {
                watermarkJobs--;
                // A newer render has started; this bitmap was never shown, so it is recycled here.
                if (renderVersion != previewRenderVersion) {
                    if (resultBitmap != null && !resultBitmap.isRecycled()) {
                        resultBitmap.recycle();
                    }
                    return;
                }
                replacePreviewBitmap(resultBitmap);
                if (resultBitmap != null) {
                    binding.ivPreview.setImageBitmap(resultBitmap);
                    binding.layoutPreviewEmpty.setVisibility(View.GONE);
                } else {
                    binding.ivPreview.setImageDrawable(null);
                    binding.layoutPreviewEmpty.setVisibility(View.VISIBLE);
                }
                binding.tvHiddenResult.setText(buildHiddenResultText(hiddenPayloadResult));
                // updateHiddenPreview prefers a detected image payload; the image about to be
                // embedded is offered only while the hidden option is on.
                updateHiddenPreview(hiddenPayloadResult, binding.switchInvisible.isChecked() ? getCurrentInvisiblePreviewBitmap() : null);
            });
        }).start();
    }

    /**
     * Chooses the renderer. With the hidden option on in TEXT or IMAGE it embeds, falling back to
     * a plain copy when embedding fails; otherwise it uses the visible renderer for the mode.
     * Every branch except the default returns a new mutable bitmap, while the default returns
     * source.
     */
    private Bitmap createWatermarkedBitmap(Bitmap source) {
        if (binding.switchInvisible.isChecked() && currentMode != WatermarkMode.STAMP && currentMode != WatermarkMode.TIME) {
            Bitmap invisibleBitmap = createInvisibleWatermarkBitmap(source);
            return invisibleBitmap != null ? invisibleBitmap : source.copy(Bitmap.Config.ARGB_8888, true);
        }
        switch (currentMode) {
            case TEXT:
                return createTextWatermarkBitmap(source);
            case IMAGE:
                return createImageWatermarkBitmap(source);
            case STAMP:
                return drawStampBitmap(source, getSafeText(binding.etStampText, "印章"));
            case TIME:
                return drawStampBitmap(source, formatTimestamp());
            default:
                return source;
        }
    }

    /**
     * Returns null when there is nothing to embed or the packet does not fit. The capacity message
     * is posted to the UI thread because this runs on a worker thread.
     */
    private Bitmap createInvisibleWatermarkBitmap(Bitmap source) {
        HiddenEncodeData encodeData = buildHiddenEncodeData(source);
        if (encodeData == null) {
            return null;
        }
        Bitmap result = embedHiddenPayload(source, encodeData.type, encodeData.payload);
        if (result == null) {
            runOnUiThread(() -> binding.tvHiddenResult.setText("隐藏水印写入失败：当前图片容量不足"));
            return null;
        }
        return result;
    }

    /**
     * TEXT encodes the trimmed text as UTF-8; IMAGE encodes the watermark image as PNG, shrunk
     * until it fits. Capacity uses the same three bits per pixel as embedHiddenPayload: a
     * 1600x1200 image holds 720,000 bytes, 10 of them taken by the header. Other modes return
     * null.
     */
    private HiddenEncodeData buildHiddenEncodeData(Bitmap source) {
        if (currentMode == WatermarkMode.TEXT) {
            String value = getSafeText(binding.etWatermarkText, "拍摄于相机");
            byte[] payload = value.getBytes(StandardCharsets.UTF_8);
            if (payload.length > HIDDEN_MAX_TEXT_LENGTH) {
                byte[] cut = new byte[HIDDEN_MAX_TEXT_LENGTH];
                System.arraycopy(payload, 0, cut, 0, HIDDEN_MAX_TEXT_LENGTH);
                payload = cut;
            }
            return new HiddenEncodeData(HIDDEN_TYPE_TEXT, payload);
        }
        if (currentMode == WatermarkMode.IMAGE) {
            Bitmap imageBitmap = watermarkImageUri == null
                    ? defaultWatermarkBitmap
                    : decodeBitmap(watermarkImageUri, 600, 600);
            if (imageBitmap == null) {
                imageBitmap = defaultWatermarkBitmap;
            }
            int capacityBytes = Math.max(0, (source.getWidth() * source.getHeight() * 3) / 8 - HIDDEN_HEADER_SIZE);
            byte[] payload = buildHiddenImagePayload(imageBitmap, capacityBytes);
            // Recycles the decoded watermark but never the shared logo.
            if (imageBitmap != defaultWatermarkBitmap && !imageBitmap.isRecycled()) {
                imageBitmap.recycle();
            }
            if (payload == null) {
                runOnUiThread(() -> binding.tvHiddenResult.setText("隐藏图片水印写入失败：当前图片容量不足"));
                return null;
            }
            return new HiddenEncodeData(HIDDEN_TYPE_IMAGE, payload);
        }
        return null;
    }

    /**
     * Draws the text onto a transparent overlay, then mergeLayer rotates it and composites it onto
     * a copy of source with the chosen blend mode. In tiling mode the overlay is a square as wide
     * as the image diagonal, so tiles still reach every corner after rotation; otherwise it
     * matches the image size.
     */
    private Bitmap createTextWatermarkBitmap(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        boolean repeatMode = binding.switchRepeat.isChecked() && !binding.switchAiLayout.isChecked();
        Bitmap overlay = Bitmap.createBitmap(repeatMode ? getRepeatLayerSize(result.getWidth(), result.getHeight()) : result.getWidth(),
            repeatMode ? getRepeatLayerSize(result.getWidth(), result.getHeight()) : result.getHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        String value = getSafeText(binding.etWatermarkText, "拍摄于相机");

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(selectedTextColor);
        // Opacity progress maps onto 0 to 255: progress 50 gives round(127.5), which is 128.
        paint.setAlpha(Math.round(binding.seekOpacity.getProgress() * 2.55f));
        paint.setTypeface(fontItems.get(selectedFontIndex).typeface);
        // Size is a fraction of the image width: at 1600px and a fraction of 0.10 the text is
        // 160px, and it never drops below 24px.
        paint.setTextSize(Math.max(24f, result.getWidth() * getTextSizeFraction()));

        Rect bounds = new Rect();
        paint.getTextBounds(value, 0, value.length(), bounds);

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(selectedBgColor);
        bgPaint.setAlpha(Color.alpha(selectedBgColor));

        // Padding is in density pixels, so it shrinks relative to the image on larger bitmaps.
        float horizontalPadding = dp(8);
        float verticalPadding = dp(6);

        if (repeatMode) {
            float itemWidth = bounds.width() + horizontalPadding * 2;
            // Row height takes the larger of the glyph bounds and the font's line spacing, each
            // plus padding.
            float itemHeight = Math.max(bounds.height() + verticalPadding * 2, paint.getFontSpacing() + verticalPadding * 2);
            // Gaps scale with the image: 1600x1200 gives 128px between columns and 120px between
            // rows.
            float gapX = result.getWidth() * 0.08f;
            float gapY = result.getHeight() * 0.1f;
            float stepX = itemWidth + gapX;
            float stepY = itemHeight + gapY;
            // Tiling starts one step before the layer and ends one step past it, so partial tiles
            // cover the edges. row is top/stepY truncated, so the first row at -stepY is row -1
            // and gets shifted, the next is not, and the rows alternate half-step offsets into a
            // brick pattern.
            for (float top = -stepY; top < overlay.getHeight() + stepY; top += stepY) {
                int row = (int) (top / stepY);
                float startLeft = (row & 1) == 0 ? 0 : stepX / 2f;
                for (float left = -stepX; left < overlay.getWidth() + stepX; left += stepX) {
                    drawTextBlock(canvas, value, paint, bgPaint, bounds, left + startLeft, top, horizontalPadding, verticalPadding);
                }
            }
        } else {
            float itemWidth = bounds.width() + horizontalPadding * 2;
            float itemHeight = bounds.height() + verticalPadding * 2;
            // Fraction times free space keeps the block inside the image: at 0.25, with a 1600px
            // image and a 400px block, left is 300.
            float left = progressToFraction(binding.seekOffsetX.getProgress(), 0f) * Math.max(0, result.getWidth() - itemWidth);
            float top = progressToFraction(binding.seekOffsetY.getProgress(), 0f) * Math.max(0, result.getHeight() - itemHeight);
            // Smart layout treats the manual offsets as the fallback and keeps them when no
            // subject is found.
            if (binding.switchAiLayout.isChecked()) {
                float[] aiPosition = resolveAiLayoutPosition(source, result.getWidth(), result.getHeight(), itemWidth, itemHeight, left, top);
                left = aiPosition[0];
                top = aiPosition[1];
            }
            drawTextBlock(canvas, value, paint, bgPaint, bounds, left, top, horizontalPadding, verticalPadding);
        }

        // Rotation happens after drawing, so the whole layer turns about its center; at 0°
        // rotateBitmap hands back the layer unchanged.
        mergeLayer(result, overlay, binding.seekRotation.getProgress() - 180);
        overlay.recycle();
        return result;
    }

    /**
     * The background spans the text bounds plus padding on each side, with rounded corners, and is
     * skipped for the transparent swatch. The text baseline sits bounds.height() below the top
     * padding.
     */
    private void drawTextBlock(Canvas canvas, String value, Paint paint, Paint bgPaint, Rect bounds,
            float left, float top, float horizontalPadding, float verticalPadding) {
        float contentWidth = bounds.width() + horizontalPadding * 2;
        float contentHeight = bounds.height() + verticalPadding * 2;
        if (selectedBgColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(left, top, left + contentWidth, top + contentHeight, dp(8), dp(8), bgPaint);
        }
        canvas.drawText(value, left + horizontalPadding, top + verticalPadding + bounds.height(), paint);
    }

    /**
     * Same layer, rotate and blend pipeline as the text renderer, drawing the chosen watermark
     * image, or the logo, decoded at about 1200px. Only the paint alpha is set, so the image keeps
     * its own colors.
     */
    private Bitmap createImageWatermarkBitmap(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        boolean repeatMode = binding.switchRepeat.isChecked() && !binding.switchAiLayout.isChecked();
        Bitmap overlay = Bitmap.createBitmap(repeatMode ? getRepeatLayerSize(result.getWidth(), result.getHeight()) : result.getWidth(),
            repeatMode ? getRepeatLayerSize(result.getWidth(), result.getHeight()) : result.getHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);

        Bitmap inputWatermark = watermarkImageUri == null
                ? defaultWatermarkBitmap
                : decodeBitmap(watermarkImageUri, 1200, 1200);
        if (inputWatermark == null) {
            inputWatermark = defaultWatermarkBitmap;
        }
        // Scaled against the image's short edge, so portrait and landscape images get watermarks
        // of similar relative size.
        Bitmap scaledWatermark = scaleWatermarkBitmap(inputWatermark, result.getWidth(), result.getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(Math.round(binding.seekOpacity.getProgress() * 2.55f));

        if (repeatMode) {
            float gapX = result.getWidth() * 0.08f;
            float gapY = result.getHeight() * 0.1f;
            float stepX = scaledWatermark.getWidth() + gapX;
            float stepY = scaledWatermark.getHeight() + gapY;
            for (float top = -stepY; top < overlay.getHeight() + stepY; top += stepY) {
                int row = (int) (top / stepY);
                float startLeft = (row & 1) == 0 ? 0 : stepX / 2f;
                for (float left = -stepX; left < overlay.getWidth() + stepX; left += stepX) {
                    canvas.drawBitmap(scaledWatermark, left + startLeft, top, paint);
                }
            }
        } else {
            float left = progressToFraction(binding.seekOffsetX.getProgress(), 0f) * Math.max(0, result.getWidth() - scaledWatermark.getWidth());
            float top = progressToFraction(binding.seekOffsetY.getProgress(), 0f) * Math.max(0, result.getHeight() - scaledWatermark.getHeight());
            if (binding.switchAiLayout.isChecked()) {
                float[] aiPosition = resolveAiLayoutPosition(source, result.getWidth(), result.getHeight(), scaledWatermark.getWidth(), scaledWatermark.getHeight(), left, top);
                left = aiPosition[0];
                top = aiPosition[1];
            }
            canvas.drawBitmap(scaledWatermark, left, top, paint);
        }

        mergeLayer(result, overlay, binding.seekRotation.getProgress() - 180);

        // Recycles only bitmaps this call created: the decoded input unless it is the shared logo,
        // and the scaled copy unless createScaledBitmap returned the input itself.
        if (inputWatermark != defaultWatermarkBitmap && !inputWatermark.isRecycled()) {
            inputWatermark.recycle();
        }
        if (scaledWatermark != inputWatermark && !scaledWatermark.isRecycled()) {
            scaledWatermark.recycle();
        }
        overlay.recycle();
        return result;
    }

    /**
     * Tries ever smaller PNG encodings, from 160px down to 16px on the longest side, and returns
     * the first that fits. Returns null when capacity is zero or less or when even the 16px
     * version is too big.
     */
    private byte[] buildHiddenImagePayload(Bitmap sourceBitmap, int maxPayloadBytes) {
        if (maxPayloadBytes <= 0) {
            return null;
        }
        int[] candidateSizes = new int[]{160, 128, 96, 72, 56, 40, 32, 24, 16};
        for (int candidateSize : candidateSizes) {
            Bitmap scaled = scaleBitmapKeepRatio(sourceBitmap, candidateSize);
            byte[] payload = bitmapToPngBytes(scaled);
            if (scaled != sourceBitmap && !scaled.isRecycled()) {
                scaled.recycle();
            }
            if (payload != null && payload.length <= maxPayloadBytes) {
                return payload;
            }
        }
        return null;
    }

    /**
     * Returns the input itself when it already fits. Otherwise it scales by the tighter ratio:
     * 400x200 at a maximum of 160 uses min(0.4, 0.8) and becomes 160x80.
     */
    private Bitmap scaleBitmapKeepRatio(Bitmap sourceBitmap, int maxSize) {
        if (sourceBitmap.getWidth() <= maxSize && sourceBitmap.getHeight() <= maxSize) {
            return sourceBitmap;
        }
        float scale = Math.min((float) maxSize / sourceBitmap.getWidth(), (float) maxSize / sourceBitmap.getHeight());
        int width = Math.max(1, Math.round(sourceBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(sourceBitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
    }

    /**
     * Side length of the square tiling layer: the diagonal rounded up, so 1600x1200 gives 2000 and
     * rotated tiles still cover the image corners.
     */
    private int getRepeatLayerSize(int width, int height) {
        return Math.max(width, (int) Math.ceil(Math.hypot(width, height)));
    }

    /**
     * Encodes losslessly to PNG bytes; returns null if compress reports failure.
     */
    private byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return success ? outputStream.toByteArray() : null;
    }

    /**
     * Writes the packet most significant bit first into the lowest bit of red, then green, then
     * blue of each pixel, in row-major order from the top-left, leaving alpha alone. A 30-byte
     * packet needs 240 bits, so only the first 80 pixels change, each channel by at most one
     * level.
     */
    private Bitmap embedHiddenPayload(Bitmap source, byte type, byte[] payload) {
        if (payload == null) {
            return null;
        }
        byte[] packet = buildHiddenPacket(type, payload);
        int requiredBits = packet.length * 8;
        int capacityBits = source.getWidth() * source.getHeight() * 3;
        // Fails up front rather than writing a truncated packet that detection could not read
        // back.
        if (requiredBits > capacityBits) {
            return null;
        }

        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        result.getPixels(pixels, 0, width, 0, 0, width, height);

        int bitIndex = 0;
        for (int i = 0; i < pixelCount && bitIndex < requiredBits; i++) {
            int color = pixels[i];
            int alpha = Color.alpha(color);
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (bitIndex < requiredBits) {
                red = writeBit(red, readPacketBit(packet, bitIndex));
                bitIndex++;
            }
            if (bitIndex < requiredBits) {
                green = writeBit(green, readPacketBit(packet, bitIndex));
                bitIndex++;
            }
            if (bitIndex < requiredBits) {
                blue = writeBit(blue, readPacketBit(packet, bitIndex));
                bitIndex++;
            }
            pixels[i] = Color.argb(alpha, red, green, blue);
        }

        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Lays out the packet: magic at bytes 0 to 3, version at 4, type at 5, big-endian length at 6
     * to 9, then the payload.
     */
    private byte[] buildHiddenPacket(byte type, byte[] payload) {
        byte[] packet = new byte[HIDDEN_HEADER_SIZE + payload.length];
        System.arraycopy(HIDDEN_MAGIC, 0, packet, 0, HIDDEN_MAGIC.length);
        packet[4] = HIDDEN_VERSION;
        packet[5] = type;
        writeInt(packet, 6, payload.length);
        System.arraycopy(payload, 0, packet, HIDDEN_HEADER_SIZE, payload.length);
        return packet;
    }

    /**
     * Reads only the header first and returns null unless the magic and version match. The
     * declared length must be positive and fit the remaining capacity, which also rejects a
     * negative value from readInt, before the full packet is read.
     */
    private HiddenPayloadResult detectHiddenPayload(Bitmap source) {
        int capacityBits = source.getWidth() * source.getHeight() * 3;
        if (capacityBits < HIDDEN_HEADER_SIZE * 8) {
            return null;
        }
        byte[] header = readHiddenBytes(source, HIDDEN_HEADER_SIZE);
        if (header == null || !isHiddenMagicValid(header) || header[4] != HIDDEN_VERSION) {
            return null;
        }
        byte type = header[5];
        int payloadLength = readInt(header, 6);
        int capacityBytes = Math.max(0, capacityBits / 8 - HIDDEN_HEADER_SIZE);
        if (payloadLength <= 0 || payloadLength > capacityBytes) {
            return null;
        }
        byte[] packet = readHiddenBytes(source, HIDDEN_HEADER_SIZE + payloadLength);
        if (packet == null) {
            return null;
        }
        byte[] payload = new byte[payloadLength];
        System.arraycopy(packet, HIDDEN_HEADER_SIZE, payload, 0, payloadLength);
        if (type == HIDDEN_TYPE_TEXT) {
            return HiddenPayloadResult.forText(new String(payload, StandardCharsets.UTF_8));
        }
        if (type == HIDDEN_TYPE_IMAGE) {
            // Image payloads are PNG bytes. Data that BitmapFactory cannot decode still reports a
            // hidden image, with 0x0 size and no preview.
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(payload, 0, payload.length);
            if (decodedBitmap == null) {
                return HiddenPayloadResult.forImage(0, 0, payloadLength);
            }
            return HiddenPayloadResult.forImage(decodedBitmap.getWidth(), decodedBitmap.getHeight(), payloadLength, decodedBitmap);
        }
        return null;
    }

    /**
     * Reassembles bytes in the same channel order embedHiddenPayload writes them. The array starts
     * zeroed, so appendBit only needs to OR in ones. Returns null when the image has fewer than
     * requiredBytes times eight channel bits.
     */
    private byte[] readHiddenBytes(Bitmap source, int requiredBytes) {
        int width = source.getWidth();
        int height = source.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        byte[] bytes = new byte[requiredBytes];
        int bitIndex = 0;
        for (int i = 0; i < pixels.length && bitIndex < requiredBytes * 8; i++) {
            int color = pixels[i];
            bytes[bitIndex / 8] = appendBit(bytes[bitIndex / 8], bitIndex % 8, Color.red(color) & 1);
            bitIndex++;
            if (bitIndex >= requiredBytes * 8) {
                break;
            }
            bytes[bitIndex / 8] = appendBit(bytes[bitIndex / 8], bitIndex % 8, Color.green(color) & 1);
            bitIndex++;
            if (bitIndex >= requiredBytes * 8) {
                break;
            }
            bytes[bitIndex / 8] = appendBit(bytes[bitIndex / 8], bitIndex % 8, Color.blue(color) & 1);
            bitIndex++;
        }
        return bitIndex < requiredBytes * 8 ? null : bytes;
    }

    private boolean isHiddenMagicValid(byte[] header) {
        for (int i = 0; i < HIDDEN_MAGIC.length; i++) {
            if (header[i] != HIDDEN_MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Offset 0 is the most significant bit: offset 0 with value 1 ORs in 0x80.
     */
    private byte appendBit(byte current, int bitOffset, int bitValue) {
        return (byte) (current | ((bitValue & 1) << (7 - bitOffset)));
    }

    /**
     * Counts bits most significant first: bitIndex 9 reads packet[1] shifted right by 6.
     */
    private int readPacketBit(byte[] packet, int bitIndex) {
        int value = packet[bitIndex / 8] & 0xFF;
        return (value >> (7 - (bitIndex % 8))) & 1;
    }

    /**
     * Replaces only the lowest bit: 199 with bit 0 gives 198, and 198 with bit 1 gives 199.
     */
    private int writeBit(int channelValue, int bitValue) {
        return (channelValue & 0xFE) | (bitValue & 1);
    }

    /**
     * Big-endian: 300 is stored as 00 00 01 2C.
     */
    private void writeInt(byte[] target, int offset, int value) {
        target[offset] = (byte) ((value >> 24) & 0xFF);
        target[offset + 1] = (byte) ((value >> 16) & 0xFF);
        target[offset + 2] = (byte) ((value >> 8) & 0xFF);
        target[offset + 3] = (byte) (value & 0xFF);
    }

    /**
     * Reverses writeInt; a set top bit yields a negative int.
     */
    private int readInt(byte[] source, int offset) {
        return ((source[offset] & 0xFF) << 24)
                | ((source[offset + 1] & 0xFF) << 16)
                | ((source[offset + 2] & 0xFF) << 8)
                | (source[offset + 3] & 0xFF);
    }

    /**
     * With the hidden option on, the text describes what will be written instead of what was
     * found; otherwise it reports the detected payload, if any.
     */
    private String buildHiddenResultText(HiddenPayloadResult hiddenPayloadResult) {
        if (binding.switchInvisible.isChecked()) {
            if (currentMode == WatermarkMode.TEXT) {
                return "当前输出将写入隐藏文字水印：" + getSafeText(binding.etWatermarkText, "拍摄于相机");
            }
            if (currentMode == WatermarkMode.IMAGE) {
                return "当前输出将写入隐藏图片水印";
            }
            return "当前模式不支持隐藏水印";
        }
        if (hiddenPayloadResult == null) {
            return "未检测到隐藏水印";
        }
        if (hiddenPayloadResult.type == HIDDEN_TYPE_TEXT) {
            return "检测到隐藏文字水印：" + hiddenPayloadResult.text;
        }
        if (hiddenPayloadResult.type == HIDDEN_TYPE_IMAGE) {
            if (hiddenPayloadResult.imageWidth > 0 && hiddenPayloadResult.imageHeight > 0) {
                return "检测到隐藏图片水印：" + hiddenPayloadResult.imageWidth + "x" + hiddenPayloadResult.imageHeight;
            }
            return "检测到隐藏图片水印";
        }
        return "检测到隐藏水印";
    }

    /**
     * Decoded at about 240px for the side panel, falling back to the shared logo.
     */
    private Bitmap getCurrentInvisiblePreviewBitmap() {
        if (!binding.switchInvisible.isChecked() || currentMode != WatermarkMode.IMAGE) {
            return null;
        }
        Bitmap bitmap = watermarkImageUri == null
                ? defaultWatermarkBitmap
                : decodeBitmap(watermarkImageUri, 240, 240);
        return bitmap == null ? defaultWatermarkBitmap : bitmap;
    }

    /**
     * A detected image payload wins over the image about to be embedded. The shared logo is copied
     * so that hiddenPreviewBitmap never points at it.
     */
    private void updateHiddenPreview(HiddenPayloadResult hiddenPayloadResult, Bitmap previewImage) {
        releaseHiddenPreviewBitmap();
        Bitmap bitmap = null;
        String label = null;
        if (hiddenPayloadResult != null && hiddenPayloadResult.type == HIDDEN_TYPE_IMAGE && hiddenPayloadResult.previewBitmap != null) {
            bitmap = hiddenPayloadResult.previewBitmap;
            if (hiddenPayloadResult.imageWidth > 0 && hiddenPayloadResult.imageHeight > 0) {
                label = "已检测到隐藏图片水印 " + hiddenPayloadResult.imageWidth + "x" + hiddenPayloadResult.imageHeight;
            } else {
                label = "已检测到隐藏图片水印";
            }
        } else if (previewImage != null) {
            bitmap = previewImage;
            label = "当前将写入这张隐藏图片水印";
        }
        if (bitmap == null) {
            binding.layoutHiddenPreview.setVisibility(View.GONE);
            binding.ivHiddenPreview.setImageDrawable(null);
            return;
        }
        hiddenPreviewBitmap = bitmap == defaultWatermarkBitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : bitmap;
        binding.ivHiddenPreview.setImageBitmap(hiddenPreviewBitmap);
        binding.tvHiddenPreviewLabel.setText(label == null ? "隐藏图片预览" : label);
        binding.layoutHiddenPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Scales so the width equals the size fraction of the canvas's short edge, at least 56px,
     * keeping the aspect ratio. A 1600x1200 canvas at seekSize 36 uses 0.37 × 1200, so the
     * watermark is 444px wide.
     */
    private Bitmap scaleWatermarkBitmap(Bitmap source, int canvasWidth, int canvasHeight) {
        int shortEdge = Math.min(canvasWidth, canvasHeight);
        float targetSize = Math.max(56f, shortEdge * getImageSizeFraction());
        float scale = targetSize / source.getWidth();
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * Rotates the layer about its center and draws it centered on target, so a layer larger than
     * target, such as the tiling square, overhangs evenly. The chosen blend mode takes effect
     * here, where the layer meets the image.
     */
    private void mergeLayer(Bitmap target, Bitmap layer, int rotation) {
        Bitmap rotated = rotateBitmap(layer, rotation);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        applyBlendModeToPaint(paint);
        canvas.drawBitmap(rotated, (target.getWidth() - rotated.getWidth()) / 2f, (target.getHeight() - rotated.getHeight()) / 2f, paint);
        if (rotated != layer && !rotated.isRecycled()) {
            rotated.recycle();
        }
    }

    /**
     * createBitmap with a rotation matrix returns a bitmap sized to the rotated bounds, so a
     * 2000px square turned 45° grows to about 2828px.
     */
    private Bitmap rotateBitmap(Bitmap source, int degree) {
        if (degree == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree, source.getWidth() / 2f, source.getHeight() / 2f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Draws one block directly onto the copy, with no rotation and no blend mode. It sits at the
     * chosen grid position, inset by the padding bar, and smart layout may move it.
     */
    private Bitmap drawStampBitmap(Bitmap source, String text) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(selectedTextColor);
        textPaint.setAlpha(Math.round(binding.seekOpacity.getProgress() * 2.55f));
        textPaint.setTypeface(fontItems.get(selectedFontIndex).typeface);
        textPaint.setTextSize(Math.max(24f, result.getWidth() * getTextSizeFraction()));

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        float horizontalPadding = dp(10);
        float verticalPadding = dp(8);
        float totalWidth = bounds.width() + horizontalPadding * 2;
        float totalHeight = bounds.height() + verticalPadding * 2;
        // The padding bar's progress is used directly as pixels, not scaled by density.
        float[] startPoint = resolveStampPosition(result.getWidth(), result.getHeight(), totalWidth, totalHeight, binding.seekStampPadding.getProgress());
        if (binding.switchAiLayout.isChecked()) {
            startPoint = resolveAiLayoutPosition(source, result.getWidth(), result.getHeight(), totalWidth, totalHeight, startPoint[0], startPoint[1]);
        }
        float left = startPoint[0];
        float top = startPoint[1];

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(selectedBgColor);
        bgPaint.setAlpha(Color.alpha(selectedBgColor));
        if (selectedBgColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(left, top, left + totalWidth, top + totalHeight, dp(12), dp(12), bgPaint);
        }
        canvas.drawText(text, left + horizontalPadding, top + verticalPadding + bounds.height(), textPaint);
        return result;
    }

    /**
     * Used only when subjects are found. It scores the fallback and nine grid points by their
     * summed overlap with the subject boxes and keeps the first lowest score; because the
     * comparison is strict, the fallback wins ties.
     */
    private float[] resolveAiLayoutPosition(Bitmap previewSource, int canvasWidth, int canvasHeight,
            float itemWidth, float itemHeight, float fallbackLeft, float fallbackTop) {
        List<Rect> subjectAreas = detectSubjectAreas(previewSource);
        if (subjectAreas.isEmpty()) {
            return new float[]{fallbackLeft, fallbackTop};
        }
        // The margin is the larger of 12dp and 2.5% of the short edge: 30px for a 1200px short
        // edge.
        float margin = Math.max(dp(12), Math.min(canvasWidth, canvasHeight) * 0.025f);
        float maxLeft = Math.max(0f, canvasWidth - itemWidth - margin);
        float maxTop = Math.max(0f, canvasHeight - itemHeight - margin);
        float[][] candidates = new float[][]{
            {margin, margin},
            {maxLeft / 2f, margin},
            {maxLeft, margin},
            {margin, maxTop / 2f},
            {maxLeft / 2f, maxTop / 2f},
            {maxLeft, maxTop / 2f},
            {margin, maxTop},
            {maxLeft / 2f, maxTop},
            {maxLeft, maxTop}
        };
        float[] bestCandidate = new float[]{fallbackLeft, fallbackTop};
        long bestOverlap = getOverlapArea(fallbackLeft, fallbackTop, itemWidth, itemHeight, subjectAreas);
        for (float[] candidate : candidates) {
            long overlap = getOverlapArea(candidate[0], candidate[1], itemWidth, itemHeight, subjectAreas);
            if (overlap < bestOverlap) {
                bestOverlap = overlap;
                bestCandidate = candidate;
            }
        }
        return bestCandidate;
    }

    /**
     * Finds faces with the platform FaceDetector, which works on RGB_565 bitmaps, so other configs
     * are copied first. Each face with confidence of at least 0.4 becomes a box around the eye
     * midpoint: 2.2 eye distances to each side, 2.8 above and 6 below, clamped to the image. An
     * eye distance of 50 at (400, 300) gives left 290, top 160, right 510 and bottom 600.
     */
    private List<Rect> detectSubjectAreas(Bitmap previewSource) {
        List<Rect> results = new ArrayList<>();
        if (previewSource == null || previewSource.getWidth() < 2 || previewSource.getHeight() < 2) {
            return results;
        }
        Bitmap faceBitmap = previewSource.getConfig() == Bitmap.Config.RGB_565
                ? previewSource
                : previewSource.copy(Bitmap.Config.RGB_565, false);
        if (faceBitmap == null) {
            return results;
        }
        try {
            int maxFaces = 10;
            FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
            FaceDetector detector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), maxFaces);
            int count = detector.findFaces(faceBitmap, faces);
            for (int i = 0; i < count; i++) {
                FaceDetector.Face face = faces[i];
                if (face == null || face.confidence() < 0.4f) {
                    continue;
                }
                PointF midPoint = new PointF();
                face.getMidPoint(midPoint);
                float eyesDistance = face.eyesDistance();
                float halfWidth = eyesDistance * 2.2f;
                float top = midPoint.y - eyesDistance * 2.8f;
                float bottom = midPoint.y + eyesDistance * 6.0f;
                results.add(new Rect(
                        Math.max(0, Math.round(midPoint.x - halfWidth)),
                        Math.max(0, Math.round(top)),
                        Math.min(previewSource.getWidth(), Math.round(midPoint.x + halfWidth)),
                        Math.min(previewSource.getHeight(), Math.round(bottom))
                ));
            }
        } catch (RuntimeException ignored) {
            return results;
        } finally {
            if (faceBitmap != previewSource && !faceBitmap.isRecycled()) {
                faceBitmap.recycle();
            }
        }
        return results;
    }

    /**
     * Sums the intersections with each box, so a spot covered by two boxes counts twice.
     */
    private long getOverlapArea(float left, float top, float width, float height, List<Rect> subjectAreas) {
        float right = left + width;
        float bottom = top + height;
        long overlap = 0L;
        for (Rect area : subjectAreas) {
            float overlapWidth = Math.max(0f, Math.min(right, area.right) - Math.max(left, area.left));
            float overlapHeight = Math.max(0f, Math.min(bottom, area.bottom) - Math.max(top, area.top));
            overlap += Math.round(overlapWidth * overlapHeight);
        }
        return overlap;
    }

    /**
     * The inset applies only on edges the position touches: a 1600px canvas, a 300px item and an
     * inset of 20 place TOP_RIGHT at left 1280. Center axes ignore the inset.
     */
    private float[] resolveStampPosition(int canvasWidth, int canvasHeight, float itemWidth, float itemHeight, int inset) {
        float left;
        float top;
        switch (positionItems.get(selectedPositionIndex).position) {
            case TOP_LEFT:
                left = inset;
                top = inset;
                break;
            case TOP_CENTER:
                left = (canvasWidth - itemWidth) / 2f;
                top = inset;
                break;
            case TOP_RIGHT:
                left = canvasWidth - itemWidth - inset;
                top = inset;
                break;
            case CENTER_LEFT:
                left = inset;
                top = (canvasHeight - itemHeight) / 2f;
                break;
            case CENTER_RIGHT:
                left = canvasWidth - itemWidth - inset;
                top = (canvasHeight - itemHeight) / 2f;
                break;
            case BOTTOM_LEFT:
                left = inset;
                top = canvasHeight - itemHeight - inset;
                break;
            case BOTTOM_CENTER:
                left = (canvasWidth - itemWidth) / 2f;
                top = canvasHeight - itemHeight - inset;
                break;
            case BOTTOM_RIGHT:
                left = canvasWidth - itemWidth - inset;
                top = canvasHeight - itemHeight - inset;
                break;
            case CENTER:
            default:
                left = (canvasWidth - itemWidth) / 2f;
                top = (canvasHeight - itemHeight) / 2f;
                break;
        }
        return new float[]{left, top};
    }

    /**
     * On API 29 and up the BlendMode is used when present; otherwise the paint gets a PorterDuff
     * transfer mode.
     */
    private void applyBlendModeToPaint(Paint paint) {
        BlendItem item = blendItems.get(selectedBlendIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && item.blendMode != null) {
            paint.setBlendMode(item.blendMode);
        } else {
            paint.setXfermode(new PorterDuffXfermode(item.porterDuffMode));
        }
    }

    /**
     * Copies the URIs before starting the thread, so picks made during saving do not change the
     * batch. Each image is decoded at full size, watermarked, saved and recycled before the next
     * one, then the button is re-enabled and a count toast is shown on the UI thread.
     */
    private void saveSelectedSourcesToAlbum() {
        List<Uri> uris = sourceImageUris.isEmpty() ? new ArrayList<>() : new ArrayList<>(sourceImageUris);
        if (uris.isEmpty() && getCurrentSourceUri() != null) {
            uris.add(getCurrentSourceUri());
        }
        if (uris.isEmpty()) {
            ToastUtils.showToast(this, "请先选择底图");
            return;
        }
        binding.btnApply.setEnabled(false);
        binding.btnApply.setText("保存中...");
        watermarkJobs++;
        new Thread(() -> {
            int successCount = 0;
            for (Uri uri : uris) {
                // Zero sizes make decodeBitmap skip subsampling, so saved files keep the original
                // resolution.
                Bitmap source = decodeBitmap(uri, 0, 0);
                Bitmap result = source == null ? null : createWatermarkedBitmap(source);
                boolean saved = result != null && saveBitmapToAlbum(result);
                if (saved) {
                    successCount++;
                }
                if (source != null && source != result && !source.isRecycled()) {
                    source.recycle();
                }
                if (result != null && !result.isRecycled()) {
                    result.recycle();
                }
            }
            int finalSuccessCount = successCount;
            runOnUiThread(() -> {
                watermarkJobs--;
                binding.btnApply.setEnabled(true);
                binding.btnApply.setText("保存");
                if (uris.size() > 1) {
                    ToastUtils.showToast(this, "已保存 " + finalSuccessCount + "/" + uris.size());
                } else {
                    ToastUtils.showToast(this, finalSuccessCount > 0 ? "保存成功" : "保存失败");
                }
            });
        }).start();
    }

    private void saveToAlbum() {
        if (sourceImageUri == null) {
            ToastUtils.showToast(this, "请先选择底图");
            return;
        }
        binding.btnApply.setEnabled(false);
        binding.btnApply.setText("保存中...");
        watermarkJobs++;
        new Thread(() -> {
            Bitmap source = decodeBitmap(sourceImageUri, 0, 0);
            Bitmap result = source == null ? null : createWatermarkedBitmap(source);
            boolean saved = result != null && saveBitmapToAlbum(result);
            if (source != null && source != result && !source.isRecycled()) {
                source.recycle();
            }
            if (result != null && !result.isRecycled()) {
                result.recycle();
            }
            runOnUiThread(() -> {
                watermarkJobs--;
                binding.btnApply.setEnabled(true);
                binding.btnApply.setText("保存到相册");
                ToastUtils.showToast(this, saved ? "保存成功" : "保存失败");
            });
        }).start();
    }

    /**
     * Inserts a MediaStore row, writes the encoded bitmap to it and returns whether encoding
     * succeeded. On API 29 and up the row starts pending under Pictures/camera6 and is published
     * by clearing IS_PENDING after the write. A failed encode or any exception deletes the row.
     */
    private boolean saveBitmapToAlbum(Bitmap bitmap) {
        ContentResolver resolver = getContentResolver();
        // With the hidden option on, PNG is used whatever is selected, since only a lossless
        // format keeps the low bits intact.
        ExportFormatItem exportFormatItem = binding.switchInvisible.isChecked()
            ? new ExportFormatItem("PNG", Bitmap.CompressFormat.PNG, ".png", "image/png", true)
            : getSelectedExportFormat();
        // The millisecond timestamp keeps names distinct between consecutive saves.
        String displayName = "watermark_" + System.currentTimeMillis() + exportFormatItem.extension;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, exportFormatItem.mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/camera6");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (imageUri == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = resolver.openOutputStream(imageUri);
            if (outputStream == null) {
                return false;
            }
            // PNG is written at 100; every other format takes the quality bar's value.
            int quality = exportFormatItem.compressFormat == Bitmap.CompressFormat.PNG
                ? 100
                : binding.seekExportQuality.getProgress();
            boolean success = bitmap.compress(exportFormatItem.compressFormat, quality, outputStream);
            outputStream.flush();
            if (!success) {
                resolver.delete(imageUri, null, null);
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues updateValues = new ContentValues();
                updateValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(imageUri, updateValues, null, null);
            }
            return success;
        } catch (Exception e) {
            resolver.delete(imageUri, null, null);
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * With both sizes positive it reads the bounds in a first pass, then decodes with a
     * power-of-two sample size; otherwise it decodes at full size. Any exception returns null, and
     * so does data BitmapFactory cannot decode.
     */
    private Bitmap decodeBitmap(Uri uri, int reqWidth, int reqHeight) {
        try {
            if (reqWidth > 0 && reqHeight > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                InputStream inputStream = getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(inputStream, null, options);
                if (inputStream != null) {
                    inputStream.close();
                }
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                inputStream = getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                if (inputStream != null) {
                    inputStream.close();
                }
                return bitmap;
            }
            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Doubles the sample size while both halved dimensions still reach the request: 6400x4800
     * against 1600x1600 stops at 2 and decodes to 3200x2400.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return Math.max(1, inSampleSize);
    }

    /**
     * Tries the available path, then the real path, then the raw path. Content URIs are parsed as
     * they are; any other path is turned into a file URI.
     */
    private Uri getMediaUri(LocalMedia media) {
        String path = media.getAvailablePath();
        if (TextUtils.isEmpty(path)) {
            path = media.getRealPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Counts the list, or one when only the single URI is set.
     */
    private void updateSourceStatus() {
        int count = sourceImageUris.isEmpty() ? (sourceImageUri == null ? 0 : 1) : sourceImageUris.size();
        binding.tvSourceStatus.setText(count == 0 ? "底图：未选择" : "底图：已选择 " + count + " 张");
    }

    /**
     * Updates the watermark card. A chosen image is decoded at about 180px on the calling thread;
     * the logo stands in when decoding fails.
     */
    private void updateWatermarkStatus() {
        binding.tvWatermarkImageStatus.setText(watermarkImageUri == null ? "图片水印：未选择，默认使用应用图标" : "图片水印：已选择");
        if (watermarkImageUri == null) {
            binding.ivCurrentWatermarkPreview.setImageBitmap(defaultWatermarkBitmap);
            binding.tvCurrentWatermarkName.setText("默认水印.png");
            binding.tvCurrentWatermarkMeta.setText(defaultWatermarkBitmap.getWidth() + "x" + defaultWatermarkBitmap.getHeight() + " px");
            return;
        }
        Bitmap preview = decodeBitmap(watermarkImageUri, 180, 180);
        if (preview != null) {
            binding.ivCurrentWatermarkPreview.setImageBitmap(preview);
        } else {
            binding.ivCurrentWatermarkPreview.setImageBitmap(defaultWatermarkBitmap);
        }
        binding.tvCurrentWatermarkName.setText(queryDisplayName(watermarkImageUri, "图片水印"));
        binding.tvCurrentWatermarkMeta.setText(buildImageMeta(watermarkImageUri, preview));
    }

    /**
     * Returns the provider's display name, or fallback when the query fails, finds no row or the
     * value is empty.
     */
    private String queryDisplayName(Uri uri, String fallback) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (index >= 0) {
                    String value = cursor.getString(index);
                    return TextUtils.isEmpty(value) ? fallback : value;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fallback;
    }

    /**
     * Joins dimensions and size when both are known, as in 180x120 px·24KB; otherwise it returns
     * whichever one exists, or an empty string.
     */
    private String buildImageMeta(Uri uri, Bitmap bitmap) {
        long size = queryFileSize(uri);
        String dimensions = bitmap == null ? "" : bitmap.getWidth() + "x" + bitmap.getHeight() + " px";
        String fileSize = size <= 0 ? "" : formatFileSize(size);
        if (!TextUtils.isEmpty(dimensions) && !TextUtils.isEmpty(fileSize)) {
            return dimensions + "·" + fileSize;
        }
        return TextUtils.isEmpty(dimensions) ? fileSize : dimensions;
    }

    /**
     * Returns 0 when the provider has no size column or the query fails, which buildImageMeta
     * treats as unknown.
     */
    private long queryFileSize(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                if (index >= 0) {
                    return cursor.getLong(index);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    /**
     * 512 gives 512B, 1536 gives 2KB after rounding 1.5, and 3,145,728 gives 3.0MB.
     */
    private String formatFileSize(long size) {
        if (size <= 0) {
            return "";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return Math.round(size / 1024f) + "KB";
        }
        return String.format(Locale.getDefault(), "%.1fMB", size / 1024f / 1024f);
    }

    private void releasePreviewBitmap() {
        previewBitmap = null;
    }

    private void replacePreviewBitmap(Bitmap newBitmap) {
        previewBitmap = newBitmap;
    }

    private void releaseHiddenPreviewBitmap() {
        hiddenPreviewBitmap = null;
    }

    /**
     * The label callback runs on every progress change, including setProgress calls from code; the
     * preview re-renders only when a drag ends.
     */
    private void bindSeekBar(SeekBar seekBar, ProgressChange callback) {
        seekBar.setOnSeekBarChangeListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                callback.onChange(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                renderPreview();
            }
        });
    }

    /**
     * Each swatch carries its color int as its tag; a click stores it as the text or background
     * color and re-renders.
     */
    private void buildColorSwatches(LinearLayout container, int[] colors, boolean isTextColor) {
        container.removeAllViews();
        for (int color : colors) {
            View swatch = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(28), dp(28));
            params.rightMargin = dp(10);
            swatch.setLayoutParams(params);
            swatch.setTag(color);
            swatch.setOnClickListener(v -> {
                if (isTextColor) {
                    selectedTextColor = color;
                } else {
                    selectedBgColor = color;
                }
                updateColorSelectionViews();
                renderPreview();
            });
            container.addView(swatch);
        }
        updateColorSelectionViews();
    }

    private void updateColorSelectionViews() {
        refreshColorGroup(binding.layoutTextColorGroup, selectedTextColor);
        refreshColorGroup(binding.layoutBgColorGroup, selectedBgColor);
    }

    /**
     * Matches by exact color int, so only a swatch whose value equals the selection is outlined.
     */
    private void refreshColorGroup(LinearLayout container, int selectedColor) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            int color = (int) child.getTag();
            child.setBackground(createColorDrawable(color, color == selectedColor));
        }
    }

    /**
     * The selected swatch gets a 3dp outline in the app's main blue; the others get a 1dp outline.
     */
    private GradientDrawable createColorDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(dp(selected ? 3 : 1), selected ? getColor(R.color.main_blue) : 0xFFD6DDE8);
        return drawable;
    }

    /**
     * Hides or shows the control's whole parent row, so any label beside the control goes with it.
     */
    private void setParentVisibility(View view, boolean visible) {
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private String[] extractBlendNames() {
        String[] result = new String[blendItems.size()];
        for (int i = 0; i < blendItems.size(); i++) {
            result[i] = blendItems.get(i).name;
        }
        return result;
    }

    private String[] extractFontNames() {
        String[] result = new String[fontItems.size()];
        for (int i = 0; i < fontItems.size(); i++) {
            result[i] = fontItems.get(i).name;
        }
        return result;
    }

    private String[] extractPositionNames() {
        String[] result = new String[positionItems.size()];
        for (int i = 0; i < positionItems.size(); i++) {
            result[i] = positionItems.get(i).name;
        }
        return result;
    }

    /**
     * Turns bar progress into a fraction of 100. Any nonzero fallback shifts progress up by one so
     * that 0 still yields 0.01: progress 9 gives 0.10 with a fallback and 0.09 without. The
     * fallback's actual value is never used.
     */
    private float progressToFraction(int progress, float fallback) {
        int value = progress;
        if (fallback != 0f) {
            value += 1;
        }
        return value / 100f;
    }

    private float getTextSizeFraction() {
        return progressToFraction(binding.seekTextSize.getProgress(), 0.01f);
    }

    private float getImageSizeFraction() {
        return progressToFraction(binding.seekSize.getProgress(), 0.01f);
    }

    private ExportFormatItem getSelectedExportFormat() {
        if (exportFormatItems.isEmpty()) {
            return new ExportFormatItem("JPG", Bitmap.CompressFormat.JPEG, ".jpg", "image/jpeg", false);
        }
        if (selectedExportFormatIndex < 0 || selectedExportFormatIndex >= exportFormatItems.size()) {
            return exportFormatItems.get(0);
        }
        return exportFormatItems.get(selectedExportFormatIndex);
    }

    private Bitmap.CompressFormat resolveWebpFormat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Bitmap.CompressFormat.WEBP_LOSSLESS;
        }
        return Bitmap.CompressFormat.WEBP;
    }

    /**
     * Display only: progress 9 shows 12 + round(11.7), which is 24px. The renderer sizes text from
     * the width fraction, not from this number.
     */
    private String formatTextSizeLabel(int progress) {
        int fontSize = 12 + Math.round(progress * 1.3f);
        return fontSize + "px";
    }

    private String formatRatio(float value) {
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    /**
     * Trims the field; blank input yields fallback.
     */
    private String getSafeText(TextView textView, String fallback) {
        String value = textView.getText().toString().trim();
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * TIME mode shows opacity as a decimal, so 60 reads 0.6; other modes show 60%.
     */
    private String formatOpacityLabel(int progress) {
        if (currentMode == WatermarkMode.TIME) {
            return String.format(Locale.getDefault(), "%.1f", progress / 100f);
        }
        return progress + "%";
    }

    /**
     * A pattern SimpleDateFormat rejects falls back to the default pattern instead of failing the
     * render.
     */
    private String formatTimestamp() {
        String pattern = getSafeText(binding.etTimeFormat, "dd/MM/yyyy HH:mm");
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return format.format(new Date());
        } catch (Exception e) {
            SimpleDateFormat fallback = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            return fallback.format(new Date());
        }
    }

    /**
     * Converts dp to pixels: at a density of 2.75, dp(8) is 22.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Every edit in any of the four text fields re-renders; the version check discards the renders
     * it supersedes.
     */
    private final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            renderPreview();
        }
    };

    /**
     * Clears the image views before recycling, so they do not draw a recycled bitmap. The shared
     * logo is recycled only when no render or save thread is counted as running.
     */
    @Override
    protected void onDestroy() {
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        binding.ivPreview.setImageDrawable(null);
        binding.ivHiddenPreview.setImageDrawable(null);
        super.onDestroy();
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (hiddenPreviewBitmap != null && hiddenPreviewBitmap != defaultWatermarkBitmap && !hiddenPreviewBitmap.isRecycled()) {
            hiddenPreviewBitmap.recycle();
            hiddenPreviewBitmap = null;
        }
        releasePreviewBitmap();
        releaseHiddenPreviewBitmap();
        if (watermarkJobs == 0 && defaultWatermarkBitmap != null && !defaultWatermarkBitmap.isRecycled()) {
            defaultWatermarkBitmap.recycle();
            defaultWatermarkBitmap = null;
        }
    }

    /**
     * TEXT and IMAGE can embed hidden payloads; STAMP and TIME both render through
     * drawStampBitmap.
     */
    private enum WatermarkMode {
        TEXT, IMAGE, STAMP, TIME
    }

    /**
     * blendMode is null below API 29, where only porterDuffMode is used.
     */
    private static class BlendItem {
        final String name;
        final PorterDuff.Mode porterDuffMode;
        final BlendMode blendMode;

        BlendItem(String name, PorterDuff.Mode porterDuffMode, BlendMode blendMode) {
            this.name = name;
            this.porterDuffMode = porterDuffMode;
            this.blendMode = blendMode;
        }
    }

    private static class FontItem {
        final String name;
        final Typeface typeface;

        FontItem(String name, Typeface typeface) {
            this.name = name;
            this.typeface = typeface;
        }
    }

    private static class PositionItem {
        final String name;
        final StampPosition position;

        PositionItem(String name, StampPosition position) {
            this.name = name;
            this.position = position;
        }
    }

    /**
     * Describes one export choice; saveBitmapToAlbum uses the compress format, extension and MIME
     * type.
     */
    private static class ExportFormatItem {
        final String label;
        final Bitmap.CompressFormat compressFormat;
        final String extension;
        final String mimeType;
        final boolean supported;

        ExportFormatItem(String label, Bitmap.CompressFormat compressFormat, String extension, String mimeType, boolean supported) {
            this.label = label;
            this.compressFormat = compressFormat;
            this.extension = extension;
            this.mimeType = mimeType;
            this.supported = supported;
        }
    }

    /**
     * Declaration order matches the positionItems list, so index 8 is BOTTOM_RIGHT.
     */
    private enum StampPosition {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT,
        CENTER_LEFT, CENTER, CENTER_RIGHT,
        BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
    }

    private interface ChoiceClickListener {
        void onClick(int position);
    }

    private interface ProgressChange {
        void onChange(int progress);
    }

    /**
     * No-op defaults, so bindSeekBar overrides only the callbacks it needs.
     */
    private abstract static class ProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Narrows the platform callback to the selected position.
     */
    private abstract static class SimpleItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onItemSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

        public abstract void onItemSelected(int position);
    }

    /**
     * No-op defaults, so the text watcher overrides only afterTextChanged.
     */
    private abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Pairs a header type code with the raw bytes to embed after the header.
     */
    private static class HiddenEncodeData {
        final byte type;
        final byte[] payload;

        HiddenEncodeData(byte type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    /**
     * Result of a successful scan: text for type 1, or image size and an optional decoded preview
     * for type 2.
     */
    private static class HiddenPayloadResult {
        final byte type;
        final String text;
        final int imageWidth;
        final int imageHeight;
        final int payloadLength;
        final Bitmap previewBitmap;

        HiddenPayloadResult(byte type, String text, int imageWidth, int imageHeight, int payloadLength, Bitmap previewBitmap) {
            this.type = type;
            this.text = text;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.payloadLength = payloadLength;
            this.previewBitmap = previewBitmap;
        }

        /**
         * payloadLength here is the decoded string's character count, which can differ from its
         * UTF-8 byte count.
         */
        static HiddenPayloadResult forText(String text) {
            return new HiddenPayloadResult(HIDDEN_TYPE_TEXT, text, 0, 0, text == null ? 0 : text.length(), null);
        }

        /**
         * Used when the PNG bytes do not decode; the size stays 0x0 and there is no preview.
         */
        static HiddenPayloadResult forImage(int imageWidth, int imageHeight, int payloadLength) {
            return new HiddenPayloadResult(HIDDEN_TYPE_IMAGE, null, imageWidth, imageHeight, payloadLength, null);
        }

        static HiddenPayloadResult forImage(int imageWidth, int imageHeight, int payloadLength, Bitmap previewBitmap) {
            return new HiddenPayloadResult(HIDDEN_TYPE_IMAGE, null, imageWidth, imageHeight, payloadLength, previewBitmap);
        }
    }
}
