/*
 * Lets the user pick several gallery images for the watermark flow. On open it asks for image read
 * permission; once that is granted, a background thread queries MediaStore newest-first and the UI
 * thread stores the result in allImages. applyFilter copies the items that match the current tab
 * into displayImages, which alone feeds the three-column grid. Tapping a cell toggles the item's
 * selected flag and its place in selectedImages. Preview sends the selected URIs, or all shown
 * ones, to WaterMaskPreviewActivity; Next sends the selected URIs to WaterMaskActivity and closes
 * the picker.
 */
package com.velbeza.zwsyxj.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.utils.ToastUtils;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.util.PermissionTopDialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WaterMaskPickerActivity extends AppCompatActivity {
    /**
     * Every image from the last MediaStore query, newest first; it is replaced only on the UI
     * thread in loadImages.
     */
    private final List<PickerImageItem> allImages = new ArrayList<>();
    /**
     * The subset of allImages that passes currentFilter; the adapter reads only this list.
     */
    private final List<PickerImageItem> displayImages = new ArrayList<>();
    /**
     * Selected items in tap order, which is also the order of the URIs sent on; it must stay in
     * step with each item's selected flag.
     */
    private final List<PickerImageItem> selectedImages = new ArrayList<>();
    private RecyclerView recyclerView;
    private PickerAdapter adapter;
    private TextView tabAll;
    private TextView tabRecent;
    private TextView tabScreenshot;
    private TextView tabDownload;
    private TextView btnNext;
    private Dialog permissionTopDialog;
    private PickerFilter currentFilter = PickerFilter.ALL;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WaterMaskPickerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_mask_picker);
        initViews();
        // Images load only after permission is granted, so the grid starts empty.
        requestImagePermission();
    }

    private void initViews() {
        ImageView ivBack = findViewById(R.id.ivBack);
        tabAll = findViewById(R.id.tabAll);
        tabRecent = findViewById(R.id.tabRecent);
        tabScreenshot = findViewById(R.id.tabScreenshot);
        tabDownload = findViewById(R.id.tabDownload);
        TextView btnPreview = findViewById(R.id.btnPreview);
        btnNext = findViewById(R.id.btnNext);
        recyclerView = findViewById(R.id.recyclerView);

        ivBack.setOnClickListener(v -> finish());
        tabAll.setOnClickListener(v -> switchFilter(PickerFilter.ALL));
        tabRecent.setOnClickListener(v -> switchFilter(PickerFilter.RECENT));
        tabScreenshot.setOnClickListener(v -> switchFilter(PickerFilter.SCREENSHOT));
        tabDownload.setOnClickListener(v -> switchFilter(PickerFilter.DOWNLOAD));
        btnPreview.setOnClickListener(v -> openPreview());
        btnNext.setOnClickListener(v -> goNext());

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PickerAdapter();
        recyclerView.setAdapter(adapter);

        // Draws the ALL tab as active and the Next button in its empty state before any image
        // loads.
        updateTabState();
        updateNextButton();
    }

    /**
     * Shows the explanation dialog before asking. Android 13 and above request READ_MEDIA_IMAGES,
     * older versions READ_EXTERNAL_STORAGE, and both answers go to the same callback.
     */
    private void requestImagePermission() {
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        permissionTopDialog = PermissionTopDialogHelper.show(this, "相册权限", "使用相册权限读取图片列表");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .request(permissionCallback);
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(permissionCallback);
        }
    }

    @Override
    protected void onDestroy() {
        PermissionTopDialogHelper.dismiss(permissionTopDialog);
        super.onDestroy();
    }

    private final OnPermissionCallback permissionCallback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            PermissionTopDialogHelper.dismiss(permissionTopDialog);
            // all is false when only part of the request was granted; that is handled like a
            // denial and closes the picker.
            if (!all) {
                ToastUtils.showToast(WaterMaskPickerActivity.this, "图片权限申请失败");
                finish();
                return;
            }
            loadImages();
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            PermissionTopDialogHelper.dismiss(permissionTopDialog);
            ToastUtils.showToast(WaterMaskPickerActivity.this, "图片权限申请失败");
            finish();
        }
    };

    private void loadImages() {
        // The query runs on a plain background thread; the lists change only inside runOnUiThread,
        // so the adapter never sees them change off the UI thread.
        new Thread(() -> {
            List<PickerImageItem> loaded = queryImages();
            runOnUiThread(() -> {
                allImages.clear();
                allImages.addAll(loaded);
                applyFilter();
            });
        }).start();
    }

    private List<PickerImageItem> queryImages() {
        List<PickerImageItem> list = new ArrayList<>();
        // From Android 10 on, RELATIVE_PATH is read; before that the full DATA path is read
        // instead. Either way the value ends up in relativePath, so the filters match whichever
        // text the platform returns.
        String[] projection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media.DATE_ADDED}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED};

        Cursor cursor = null;
        try {
            // Sorted by DATE_ADDED descending; the grid and the RECENT tab show this order as is.
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                // A null cursor gives an empty list and so an empty grid.
                return list;
            }

            // getColumnIndexOrThrow throws when a column is missing; the catch below then returns
            // whatever rows were read, none in that case.
            int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int displayIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int bucketIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int pathIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH)
                    : cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);

            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String name = cursor.getString(displayIndex);
                String bucket = cursor.getString(bucketIndex);
                String path = cursor.getString(pathIndex);
                long dateAdded = cursor.getLong(dateIndex);
                // The content URI is built from the row id, e.g. id 42 appends /42 to the images
                // collection URI; Glide and the next screens load from this URI.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                list.add(new PickerImageItem(uri, name, bucket, path, dateAdded));
            }
        } catch (Exception ignored) {
        } finally {
            // The cursor is closed whether the loop ended normally or an exception was swallowed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private void switchFilter(PickerFilter filter) {
        // Tapping the tab that is already active does nothing, avoiding a needless rebuild of the
        // grid.
        if (currentFilter == filter) {
            return;
        }
        currentFilter = filter;
        updateTabState();
        applyFilter();
    }

    private void updateTabState() {
        updateTab(tabAll, currentFilter == PickerFilter.ALL);
        updateTab(tabRecent, currentFilter == PickerFilter.RECENT);
        updateTab(tabScreenshot, currentFilter == PickerFilter.SCREENSHOT);
        updateTab(tabDownload, currentFilter == PickerFilter.DOWNLOAD);
    }

    private void updateTab(TextView tab, boolean active) {
        // The active tab gets dark text at 17 sp drawn fake-bold, inactive tabs get grey text at
        // 15 sp; setTextSize with one argument uses sp units.
        tab.setTextColor(active ? 0xFF0F1D4A : 0xFF5F6B8C);
        tab.setTextSize(active ? 17 : 15);
        tab.getPaint().setFakeBoldText(active);
    }

    /**
     * Rebuilds displayImages from allImages in query order, then refreshes the whole grid.
     * Selection lives on the items, so an image that a filter hides stays selected and shows as
     * checked when it reappears.
     */
    private void applyFilter() {
        displayImages.clear();
        for (PickerImageItem item : allImages) {
            if (matchesFilter(item, currentFilter)) {
                displayImages.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean matchesFilter(PickerImageItem item, PickerFilter filter) {
        // ALL and RECENT both accept every item, so RECENT shows the same newest-first list.
        if (filter == PickerFilter.ALL || filter == PickerFilter.RECENT) {
            return true;
        }
        // Bucket, path and name are joined with spaces and lower-cased with Locale.ROOT. For
        // example, bucket Screenshots and name IMG_1.png become "screenshots … img_1.png", which
        // contains screenshot.
        String keyword = (safe(item.bucketName) + " " + safe(item.relativePath) + " " + safe(item.displayName))
                .toLowerCase(Locale.ROOT);
        if (filter == PickerFilter.SCREENSHOT) {
            // The plain word screen also matches names such as screen_record.png, and the listed
            // Chinese keywords catch localized folder names.
            return keyword.contains("screenshot")
                    || keyword.contains("screen")
                    || keyword.contains("截屏")
                    || keyword.contains("截图");
        }
        if (filter == PickerFilter.DOWNLOAD) {
            // Matches download or its Chinese equivalent anywhere in the bucket, path or name,
            // e.g. a path ending in Download/.
            return keyword.contains("download") || keyword.contains("下载");
        }
        return true;
    }

    /**
     * Flips the flag and the list entry together so both stay in step, then redraws the whole grid
     * and the Next label.
     */
    private void toggleItem(PickerImageItem item) {
        if (item.selected) {
            item.selected = false;
            selectedImages.remove(item);
        } else {
            item.selected = true;
            selectedImages.add(item);
        }
        adapter.notifyDataSetChanged();
        updateNextButton();
    }

    private void updateNextButton() {
        // With three selected the label becomes 下一步(3); with none it drops the count and dims to
        // 60% opacity, though the button still reacts and goNext shows a toast.
        btnNext.setText(selectedImages.isEmpty() ? "下一步" : "下一步(" + selectedImages.size() + ")");
        btnNext.setAlpha(selectedImages.isEmpty() ? 0.6f : 1f);
    }

    private void openPreview() {
        // Preview shows the selection when there is one, otherwise every image under the current
        // tab, starting at index 0.
        List<PickerImageItem> target = selectedImages.isEmpty() ? displayImages : selectedImages;
        if (target.isEmpty()) {
            ToastUtils.showToast(this, "暂无可预览图片");
            return;
        }
        ArrayList<String> uris = new ArrayList<>();
        for (PickerImageItem item : target) {
            uris.add(item.uri.toString());
        }
        WaterMaskPreviewActivity.start(this, uris, 0);
    }

    private void goNext() {
        if (selectedImages.isEmpty()) {
            ToastUtils.showToast(this, "请先选择图片");
            return;
        }
        ArrayList<String> uris = new ArrayList<>();
        for (PickerImageItem item : selectedImages) {
            uris.add(item.uri.toString());
        }
        WaterMaskActivity.start(this, uris);
        // Finishing the picker takes it off the back stack, so backing out of the watermark screen
        // does not return here.
        finish();
    }

    private String safe(String value) {
        // Null becomes an empty string so the joined keyword never contains the text null.
        return value == null ? "" : value;
    }

    private enum PickerFilter {
        ALL,
        RECENT,
        SCREENSHOT,
        DOWNLOAD
    }

    /**
     * Holds MediaStore fields plus one mutable selected flag, which both the grid check mark and
     * selectedImages depend on.
     */
    private static class PickerImageItem {
        final Uri uri;
        final String displayName;
        final String bucketName;
        final String relativePath;
        final long dateAdded;
        boolean selected;

        PickerImageItem(Uri uri, String displayName, String bucketName, String relativePath, long dateAdded) {
            this.uri = uri;
            this.displayName = displayName;
            this.bucketName = bucketName;
            this.relativePath = relativePath;
            this.dateAdded = dateAdded;
        }
    }

    private static class PickerHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvCheck;

        PickerHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvCheck = itemView.findViewById(R.id.tvCheck);
        }
    }

    private class PickerAdapter extends RecyclerView.Adapter<PickerHolder> {
        @NonNull
        @Override
        public PickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_water_mask_picker_image, parent, false);
            // Cell height is one third of the RecyclerView's width, or of the screen width before
            // the list has been measured; 1080 px gives 360 px cells, square in the 3-column grid.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : getResources().getDisplayMetrics().widthPixels;
            int cellSize = size / 3;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            return new PickerHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PickerHolder holder, int position) {
            PickerImageItem item = displayImages.get(position);
            Glide.with(WaterMaskPickerActivity.this).load(item.uri).centerCrop().into(holder.ivImage);
            // The check badge is redrawn on every bind because views are recycled between items.
            holder.tvCheck.setBackgroundResource(item.selected ? R.drawable.bg_water_picker_check_selected : R.drawable.bg_water_picker_check_normal);
            holder.tvCheck.setText(item.selected ? "✓" : "");
            // The listener captures the item bound at this moment and is replaced on each bind, so
            // a recycled cell always toggles the image it currently shows.
            holder.itemView.setOnClickListener(v -> toggleItem(item));
        }

        @Override
        public int getItemCount() {
            return displayImages.size();
        }
    }
}
