/*
 * A three-button dialog built by Builder.create(), which inflates tanc_vip_limit into a fresh
 * binding. Each button is wired to its DialogClick method: tpViplimitDelete to delete,
 * tpViplimitOpen to openVip and tpViplimitSeeId to seeId. The buttons never dismiss the dialog, so
 * the DialogClick must call dismiss when a choice should close it.
 */
package com.velbeza.zwsyxj.adUtil;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.TancVipLimitBinding;

/**
 * Dialog shown when the free uses are used up: close, open VIP, or watch a video for one more use.
 */
public class Tanc_vipLimit extends Dialog {
    /**
     * The theme comes from the caller; Builder always passes R.style.dialog.
     */
    public Tanc_vipLimit(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The DialogClick may be set after create(): the buttons read it when tapped, and ignore the
     * tap while none is set.
     */
    public static class Builder {

        private Context context;
        /**
         * Replaced on each create(), so getBinding returns the views of the dialog built last, and
         * null before the first create().
         */
        private TancVipLimitBinding binding;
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

        public TancVipLimitBinding getBinding() {
            return binding;
        }

        public Tanc_vipLimit create() {
            // Each call builds a new dialog and a new binding; nothing is reused from an earlier
            // call.
            final Tanc_vipLimit dialog = new Tanc_vipLimit(context, R.style.dialog);
            binding = TancVipLimitBinding.inflate(LayoutInflater.from(context));
            // No window size or cancel behaviour is set here, so the theme and the Dialog defaults
            // decide them.
            dialog.setContentView(binding.getRoot());
            binding.tpViplimitDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogClick != null)
                        dialogClick.delete();
                }
            });
            binding.tpViplimitOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogClick != null)
                        dialogClick.openVip();
                }
            });
            binding.tpViplimitSeeId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogClick != null)
                        dialogClick.seeId();
                }
            });
            return dialog;
        }

        public interface DialogClick {
            void delete();

            void openVip();

            void seeId();
        }
    }
}
