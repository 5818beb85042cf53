/*
 * A dialog that fills the screen width and height, anchored to the top, with a transparent
 * background, and shows a title and body set by the caller. Its views exist only after onCreate,
 * which runs the first time the dialog is shown. setData therefore works only after show(). Taps
 * outside the dialog do not cancel it.
 */
package com.velbeza.zwsyxj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.velbeza.zwsyxj.R;

public class PermissionDialog extends Dialog {

    /**
     * Both fields are assigned in initViews and stay null until onCreate has run.
     */
    TextView title_tv;
    TextView content_tv;

    /**
     * Must be called after onCreate, normally after show(); before that the TextViews are null and
     * this call throws.
     */
    public void setData(String title, String content) {
        title_tv.setText(title);
        content_tv.setText(content);

    }

    public PermissionDialog(Context context) {
        super(context);
        // Disables cancelling by touching outside the dialog; the back key can still cancel,
        // because setCancelable is not changed.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initViews, because findViewById searches the content set
        // here.
        this.setContentView(R.layout.popup_access_request);
        initParams();
        initViews();
    }

    private void initViews() {
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
    }

    private void initParams() {
        // Window size is set to the display's pixel width and height from WindowManager, so the
        // dialog covers the whole display.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = getScreenWidth();
        lp.height = getScreenHeight();
        this.getWindow().setAttributes(lp);
        // Gravity TOP pins the window to the top edge, and the transparent background lets the
        // layout draw its own backdrop.
        this.getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        return width;
    }

    private int getScreenHeight() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = manager.getDefaultDisplay().getHeight();
        return height;
    }
}
