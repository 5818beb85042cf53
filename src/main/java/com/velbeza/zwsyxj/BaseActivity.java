/*
 * Base activity that makes the status bar transparent, tracks itself in the application's activity
 * and root-view lists, and tears down ads when a "removeAD" event arrives. After a layout is set
 * by resource ID, it adds a small grey text overlay showing MyApplication.CODE at the bottom-start
 * of the window decor. onDestroy undoes both the list registration and the overlay.
 */
package com.velbeza.zwsyxj;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velbeza.zwsyxj.adUtil.AdChaPingAppLooperUtils;
import com.velbeza.zwsyxj.util.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏完全透明
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        // The adds here are paired with the removes in onDestroy; changing one side without the
        // other leaves stale entries in the application-wide lists.
        MyApplication.getInstance().getSurviveActivityList().add(this);
        MyApplication.getInstance().getSurviveRootViewList().add(rootView);

        // Observing with this activity as lifecycle owner ties the subscription to this screen, so
        // each open activity reacts to the same "removeAD" post.
        LiveEventBus.get("removeAD", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AdChaPingAppLooperUtils.getInstance( () -> {}).destroyAD();
                MyApplication.getInstance().removeAD();

                // findViewById returns null when the current layout lacks that ID, so the null
                // checks let subclasses without an ad container or market row skip those steps.
                FrameLayout adContainer = findViewById(R.id.rl_ad);
                if(adContainer != null) {
                    adContainer.removeAllViews();
                }

                LinearLayout marketLayout = findViewById(R.id.layout_market);
                if(marketLayout != null) {
                    marketLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Tracked by reference: onCreate adds and onDestroy removes whatever value this field holds at
     * each of those moments.
     */
    public RelativeLayout rootView;
    
    // 用于显示内容的TextView
    private TextView overlayText;

    @Override
    public void setContentView(int layoutResID) {
        // Only the int-resource overload is overridden, so the overlay is added only when the
        // layout is set by resource ID.
        super.setContentView(layoutResID);
        initializeOverlay();
    }

    private void initializeOverlay() {
        // The guard keeps repeated setContentView calls from stacking several overlays.
        if (overlayText == null) {
            addOverlayTextToDecor();
        }
    }

    private void addOverlayTextToDecor() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        overlayText = new TextView(this); // 使用 TextView 作为 overlay
        overlayText.setText(MyApplication.CODE);
        overlayText.setTextSize(12);
        overlayText.setTextColor(Color.GRAY);
        overlayText.setBackgroundColor(Color.TRANSPARENT);
        overlayText.setPadding(16, 16, 16, 16);
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        // Margins and padding are raw pixels, not dp.
        params.setMargins(16, 16, 16, 36);
        overlayText.setLayoutParams(params);
        // Inserting at getChildCount() puts the overlay last, so it draws above the other decor
        // children.
        decorView.addView(overlayText, decorView.getChildCount());
    }

    public void setOverlayText(String text) {
        // Before setContentView the overlay does not exist, and text set then is dropped.
        if (overlayText != null) {
            overlayText.setText(text);
        }
    }

    /**
     * Returns null until a layout has been set by resource ID.
     */
    public TextView getOverlayTextView() {
        return overlayText;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().getSurviveActivityList().remove(this);
        MyApplication.getInstance().getSurviveRootViewList().remove(rootView);
        // 回收提示文本
        if (overlayText != null) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.removeView(overlayText);
        }
    }
}
