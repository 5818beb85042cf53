/*
 * Stand-in for lichenwei's ImagePicker (com.lcw.library.imagepicker, served by no registry here).
 * The builder keeps the options the app sets; start(activity, requestCode) opens the picker
 * (activity.ImagePickerActivity, which hands the choice to the system picker), and the caller's
 * onActivityResult gets the picked images under that request code as the String list extra
 * EXTRA_SELECT_IMAGES ("selectItems"): paths of local copies of the picked files.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;

public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static volatile ImagePicker instance;

    private String title;
    private boolean showCamera;
    private boolean showVideo;
    private boolean filterGif;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The system picker this stand-in uses offers no camera, so only false is honoured. */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public ImagePicker filterGif(boolean filterGif) {
        this.filterGif = filterGif;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, title);
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_VIDEO, showVideo);
        intent.putExtra(ImagePickerActivity.EXTRA_FILTER_GIF, filterGif);
        activity.startActivityForResult(intent, requestCode);
    }
}
