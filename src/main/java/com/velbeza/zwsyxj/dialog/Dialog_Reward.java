/*
 * Builds a dialog from the dialog_reward layout. It shows a duration taken from MyApplication and
 * passes its close and see buttons to cancel() and agree() on an optional callback. The caller
 * sets the DialogClick, calls create() and shows the returned dialog. The binding made in create()
 * is kept on the Builder so the caller can change the views afterwards.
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

import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.DialogRewardBinding;

public class Dialog_Reward extends Dialog {
    public Dialog_Reward(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private DialogRewardBinding binding;
        /**
         * May stay null; unlike some sibling builders, the listeners here skip the call when no
         * callback is set.
         */
        private DialogClick dialogClick;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogClick getDialogClick() {
            return dialogClick;
        }

        public void setDialogClick(DialogClick dialogClick) {
            this.dialogClick = dialogClick;
        }

        public DialogRewardBinding getBinding() {
            return binding;
        }

        public void setBinding(DialogRewardBinding binding) {
            this.binding = binding;
        }

        public Dialog_Reward create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This uses R.style.dialog, a different style resource from the R.style.Dialog used by
            // several other builders here.
            final Dialog_Reward dialog = new Dialog_Reward(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.dialog_reward, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            binding = DataBindingUtil.bind(layout);
            // Reads clearTime when create() runs, multiplies it by 60 and appends min, so a
            // clearTime of 2 shows 120 followed by min. A later change to clearTime does not
            // update an already built dialog.
            binding.time.setText(MyApplication.getInstance().clearTime * 60 + "min");
            binding.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check makes a tap with no callback set do nothing, and the dialog
                    // stays open.
                    if (dialogClick != null)
                        dialogClick.cancel();
                }
            });
            binding.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogClick != null)
                        dialogClick.agree();
                }
            });
            return dialog;
        }

        public interface DialogClick {
            void cancel();

            void agree();
        }
    }
}
