/*
 * Wraps a PopupWindow that shows the pop_wx_login layout across the bottom of the host Activity
 * and dims that Activity's window while it is open. The constructor builds and configures the
 * window once. show() anchors it at the bottom and sets the window alpha to 0.5, and the dismiss
 * listener set in popupUpWindowsInit puts alpha back to 1. The binding and window are exposed
 * through getters so callers can wire up the layout's views.
 */
package com.velbeza.zwsyxj.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.PUtil;
import com.velbeza.zwsyxj.databinding.PopWxLoginBinding;

public class PopWxLogin {
    private Activity context;
    private final LayoutInflater layoutInflater;
    PopWxLoginBinding popWxLoginBinding;
    private PopupWindow popupWindow;

    /**
     * The context must be an Activity, because it is cast here and its window is used for dimming;
     * any other Context throws ClassCastException.
     */
    public PopWxLogin(Context context) {
        this.context = (Activity) context;
        this.layoutInflater = LayoutInflater.from(context);
        popupUpWindowsInit();
    }


    public void show(View view) {
        // This replaces the AnimBottom style set during init, so every show uses
        // TopFunctionPopAnim.
        popupWindow.setAnimationStyle(R.style.TopFunctionPopAnim);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    private void popupUpWindowsInit() {
        View popview = layoutInflater.inflate(R.layout.pop_wx_login, null);
        popWxLoginBinding = DataBindingUtil.bind(popview);
        popupWindow = new PopupWindow(popview, PUtil.getScreenW(context), (int) context.getResources().getDimension(R.dimen.dp_200));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    public PopWxLoginBinding getPopWxLoginBinding() {
        return popWxLoginBinding;
    }

    public void setPopWxLoginBinding(PopWxLoginBinding popWxLoginBinding) {
        this.popWxLoginBinding = popWxLoginBinding;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }
}
