/*
 * Builds a full-screen dialog from the popup_supply layout, whose close button and ten tappable
 * rows each call one method of a callback the caller supplies. The caller makes a Builder with a
 * context, sets a DialogClick and calls create(). create() inflates the layout, stretches the
 * window to match its parent, binds the views and attaches the listeners. The dialog it returns is
 * not yet shown. The binding made during create() stays on the Builder, so the caller can reach
 * the views through getBinding() afterwards.
 */
package com.velbeza.zwsyxj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.PopupSupplyBinding;

/**
 * A plain Dialog subclass whose constructor only passes the theme through; the nested Builder does
 * all the setup.
 */
public class Dialog_Material extends Dialog {
    public Dialog_Material(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context hostContext;
        /**
         * Assigned inside create(), so it is null before that call, and any value given through
         * setBinding is replaced when create() runs.
         */
        private PopupSupplyBinding binding;
        /**
         * Each click listener reads this field when it fires, so it may be set before or after
         * create(). It must be non-null by the first tap, because no listener checks it.
         */
        private DialogClick dialogClick;

        public PopupSupplyBinding getBinding() {
            return binding;
        }

        public void setBinding(PopupSupplyBinding binding) {
            this.binding = binding;
        }

        public DialogClick getDialogClick() {
            return dialogClick;
        }

        public void setDialogClick(DialogClick dialogClick) {
            this.dialogClick = dialogClick;
        }

        public Builder(Context hostContext) {
            this.hostContext = hostContext;
        }

        /**
         * Each call makes a new dialog and a new layout, and rebinds the binding field to the
         * latest one.
         */
        public Dialog_Material create() {
            LayoutInflater hostLayoutInflater =
                    (LayoutInflater) hostContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog_Material dialog =
                    new Dialog_Material(hostContext, R.style.Dialog);
            // The layout is inflated with a null parent, so its root's layout_ attributes have
            // nothing to apply to. Its size comes from the params and window attributes set below.
            View layout = hostLayoutInflater.inflate(R.layout.popup_supply, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            Window dialogWindow = dialog.getWindow();
            // If getWindow() returns null, the dialog keeps the theme's own size and padding.
            if (dialogWindow != null) {
                // 去掉边距并铺满全屏
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                // Edits to lp take effect only when setAttributes is called. MATCH_PARENT for both
                // sides, together with the cleared decor padding, stretches the dialog over the
                // whole screen.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
            // The views are bound after setContentView, so the listeners go on the same views the
            // dialog displays.
            binding = DataBindingUtil.bind(layout);
            // Each view forwards to one callback method: imgClose goes to cancel and layoutN to
            // clickN, for N from 1 to 10. None of them dismisses the dialog, so the callback has
            // to do that if it should close.
            binding.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.cancel();
                }
            });
            binding.layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click1();
                }
            });
            binding.layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click2();
                }
            });
            binding.layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click3();
                }
            });
            binding.layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click4();
                }
            });
            binding.layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click5();
                }
            });
            binding.layout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click6();
                }
            });
            binding.layout7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click7();
                }
            });
            binding.layout8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click8();
                }
            });
            binding.layout9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click9();
                }
            });
            binding.layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.click10();
                }
            });
            return dialog;
        }

        /**
         * Callers must implement all eleven methods, even for rows they ignore.
         */
        public interface DialogClick {
            void cancel();

            void click1();

            void click2();

            void click3();
            void click4();
            void click5();
            void click6();
            void click7();
            void click8();
            void click9();
            void click10();
        }
    }
}
