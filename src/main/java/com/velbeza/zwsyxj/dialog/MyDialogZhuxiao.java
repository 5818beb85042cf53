/*
 * Builds a dialog from the dl_zhuxiao layout, sized to wrap its content, and keeps its binding on
 * the Builder. It attaches no behaviour, so the caller calls create(), reads the views through
 * getDlZhuxiaoBinding() and wires every action before or after showing the dialog.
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
import com.velbeza.zwsyxj.databinding.DlZhuxiaoBinding;

public class MyDialogZhuxiao extends Dialog {
    public MyDialogZhuxiao(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        /**
         * Null until create() runs; after that it points at the views of the last dialog created.
         */
        private DlZhuxiaoBinding dlZhuxiaoBinding;

        public Builder(Context context) {
            this.context = context;
        }

        public DlZhuxiaoBinding getDlZhuxiaoBinding() {
            return dlZhuxiaoBinding;
        }

        public void setDlZhuxiaoBinding(DlZhuxiaoBinding dlZhuxiaoBinding) {
            this.dlZhuxiaoBinding = dlZhuxiaoBinding;
        }

        /**
         * The returned dialog is not shown, and the binding and the dialog share the same inflated
         * layout.
         */
        public MyDialogZhuxiao create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MyDialogZhuxiao dialog = new MyDialogZhuxiao(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.dl_zhuxiao, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            dlZhuxiaoBinding = DataBindingUtil.bind(layout);
            return dialog;
        }
    }
}
