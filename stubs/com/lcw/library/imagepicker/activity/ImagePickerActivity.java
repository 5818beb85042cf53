/*
 * Part of the ImagePicker stand-in (com.lcw.library.imagepicker): a screen without a view that
 * opens the system picker, copies the picked files into the app's cache (the system's read grant
 * ends with this screen) and returns their paths as the String list extra "selectItems".
 */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_VIDEO = "showVideo";
    public static final String EXTRA_FILTER_GIF = "filterGif";
    private static final int REQUEST_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, false)) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType("image/*");
        }
        startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra(EXTRA_TITLE)), REQUEST_SYSTEM_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean filterGif = getIntent().getBooleanExtra(EXTRA_FILTER_GIF, false);
        new Thread(() -> {
            ArrayList<String> paths = new ArrayList<>();
            File dir = new File(getCacheDir(), "imagepicker");
            dir.mkdirs();
            for (Uri uri : uris) {
                String type = getContentResolver().getType(uri);
                // GIFs are dropped only after the pick, unlike the library's picker, which leaves
                // them out of its grid, so picking only GIFs ends as cancelled.
                if (filterGif && "image/gif".equals(type)) {
                    continue;
                }
                String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                File copy = new File(dir, System.currentTimeMillis() + "_" + paths.size() + "." + (ext == null ? "jpg" : ext));
                try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) {
                        throw new IOException("no content at " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    paths.add(copy.getAbsolutePath());
                } catch (IOException e) {
                    copy.delete();
                }
            }
            runOnUiThread(() -> {
                if (paths.isEmpty()) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths));
                }
                finish();
            });
        }).start();
    }
}
