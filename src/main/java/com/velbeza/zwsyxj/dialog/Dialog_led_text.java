/*
 * Creates a fixed-size dialog from the dialog_led_text layout and exposes its binding through the
 * Builder. The caller must call create() before getDialogLedTextBinding() returns anything, and
 * then fills or wires the views itself, since no listeners are attached here.
 */
package com.velbeza.zwsyxj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.DialogLedTextBinding;

public class Dialog_led_text extends Dialog {
    public Dialog_led_text(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private DialogLedTextBinding dialogLedTextBinding;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogLedTextBinding getDialogLedTextBinding() {
            return dialogLedTextBinding;
        }

        public void setDialogLedTextBinding(DialogLedTextBinding dialogLedTextBinding) {
            this.dialogLedTextBinding = dialogLedTextBinding;
        }

        public Dialog_led_text create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog_led_text dialog = new Dialog_led_text(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_led_text, null);
            // The width and height come from dimension resources. getDimension returns pixels as a
            // float, and the cast drops any fraction.
            dialog.addContentView(layout, new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_273), (int) context.getResources().getDimension(R.dimen.dp_188)));
            // Passing the view's current layout params reuses the fixed size set on the previous
            // line. Moving that line after this one would leave the params unset here.
            dialog.setContentView(layout, layout.getLayoutParams());

            // Replaces any binding set earlier through the setter.
            dialogLedTextBinding = DataBindingUtil.bind(layout);
            return dialog;
        }
    }
}
