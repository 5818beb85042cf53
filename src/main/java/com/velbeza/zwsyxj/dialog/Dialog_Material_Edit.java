/*
 * Builds a full-screen dialog from the popup_supply_modify layout and forwards taps on its close
 * icon, logo and five text fields to a callback the caller supplies. The caller sets a DialogClick
 * on the Builder and calls create(). create() inflates the layout, stretches the window to fill
 * the screen, binds the views and wires one listener per view. The binding is kept on the Builder,
 * so the caller can fill in or read the fields through getBinding() after create().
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
import com.velbeza.zwsyxj.databinding.PopupSupplyModifyBinding;

public class Dialog_Material_Edit extends Dialog {
    public Dialog_Material_Edit(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context hostContext;
        /**
         * Null until create() runs; create() overwrites any binding passed to setBinding.
         */
        private PopupSupplyModifyBinding binding;
        /**
         * Read only when a view is tapped, so it must be set before the first tap; the listeners
         * call it without a null check.
         */
        private DialogClick dialogClick;

        public PopupSupplyModifyBinding getBinding() {
            return binding;
        }

        public void setBinding(PopupSupplyModifyBinding binding) {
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
         * Returns the dialog unshown, and each call produces a new dialog and binding.
         */
        public Dialog_Material_Edit create() {
            LayoutInflater hostLayoutInflater =
                    (LayoutInflater) hostContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog_Material_Edit dialog =
                    new Dialog_Material_Edit(hostContext, R.style.Dialog);
            View layout = hostLayoutInflater.inflate(R.layout.popup_supply_modify, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            Window dialogWindow = dialog.getWindow();
            // When no window is available, the full-screen sizing is skipped and the theme's
            // defaults apply.
            if (dialogWindow != null) {
                // 去掉边距并铺满全屏
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                // The changed attributes are written back with setAttributes; without that step,
                // the width and height changes would have no effect.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
            // Binding happens after setContentView, so the listeners attach to the views actually
            // on screen.
            binding = DataBindingUtil.bind(layout);
            // The close icon maps to cancel(); it does not dismiss the dialog by itself.
            binding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.cancel();
                }
            });
            // The logo and each of the text fields below map one to one to clickLogo, clickTime,
            // clickDate, clickPlace, clickLatLong and clickAltitude.
            binding.ivLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.clickLogo();
                }
            });
            binding.tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.clickTime();
                }
            });
            binding.tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.clickDate();
                }
            });
            binding.tvPlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.clickPlace();
                }
            });
            binding.tvLatLong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.clickLatLong();
                }
            });
            binding.tvAltitude.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.clickAltitude();
                }
            });

            return dialog;
        }

        /**
         * The callback decides what each tap does, including whether to dismiss the dialog.
         */
        public interface DialogClick {
            void cancel();

            void clickLogo();

            void clickTime();

            void clickDate();
            void clickPlace();
            void clickLatLong();
            void clickAltitude();
        }
    }
}
