/*
 * Builds a dialog from the dl_logout layout, sized to wrap its content, and stores the binding on
 * the Builder. No listeners are attached, so after create() the caller takes the views from
 * getDlLogoutBinding() and wires the buttons, including any dismiss call.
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
import com.velbeza.zwsyxj.databinding.DlLogoutBinding;

public class MyDialogLogout extends Dialog {
    public MyDialogLogout(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        /**
         * Null until create() runs; create() overwrites any binding set through the setter.
         */
        private DlLogoutBinding dlLogoutBinding;

        public Builder(Context context) {
            this.context = context;
        }

        public DlLogoutBinding getDlLogoutBinding() {
            return dlLogoutBinding;
        }

        public void setDlLogoutBinding(DlLogoutBinding dlLogoutBinding) {
            this.dlLogoutBinding = dlLogoutBinding;
        }
        /**
         * Each call inflates a new layout and dialog, and the stored binding then refers to the
         * newest one.
         */
        public MyDialogLogout create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MyDialogLogout dialog = new MyDialogLogout(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.dl_logout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            dlLogoutBinding = DataBindingUtil.bind(layout);

            return dialog;
        }
    }
}
