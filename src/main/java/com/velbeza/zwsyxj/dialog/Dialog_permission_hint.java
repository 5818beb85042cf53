/*
 * Creates a dialog from the dialog_permission_hint layout, with a resource-defined width and a
 * height that wraps its content. create() returns the dialog unshown and stores the binding, which
 * the caller reads through getDialogPermissionHintBinding() to set text and attach listeners,
 * since none are attached here.
 */
package com.velbeza.zwsyxj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.DialogPermissionHintBinding;

public class Dialog_permission_hint extends Dialog {
    public Dialog_permission_hint(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private DialogPermissionHintBinding dialogPermissionHintBinding;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogPermissionHintBinding getDialogPermissionHintBinding() {
            return dialogPermissionHintBinding;
        }

        public void setDialogPermissionHintBinding(DialogPermissionHintBinding dialogPermissionHintBinding) {
            this.dialogPermissionHintBinding = dialogPermissionHintBinding;
        }

        public Dialog_permission_hint create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog_permission_hint dialog = new Dialog_permission_hint(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_permission_hint, null);
            // The width is taken from a dimension resource in pixels and truncated to int, while
            // the height wraps the content.
            dialog.addContentView(layout, new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_300), ViewGroup.LayoutParams.WRAP_CONTENT));
            // Reuses the params just attached, so the fixed width carries into the final content
            // view.
            dialog.setContentView(layout, layout.getLayoutParams());

            // The binding stays null until create() runs.
            dialogPermissionHintBinding = DataBindingUtil.bind(layout);
            return dialog;
        }
    }
}
