/*
 * Builds the consent dialog that shows the agreement text. In that text, the user agreement title
 * and both privacy policy titles are blue links that open a WebActivity on URLs held by
 * MyApplication and set a flag on it saying which link was tapped. The caller sets a DialogClick,
 * calls create() and shows the result. The cancel and agree buttons forward to cancel() and
 * agree() without a null check and without dismissing the dialog.
 */
package com.velbeza.zwsyxj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.activity.WebActivity;
import com.velbeza.zwsyxj.databinding.DialogProvicyBinding;

public class Dialog_Provicy extends Dialog {
    public Dialog_Provicy(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private DialogClick dialogClick;
        /**
         * Only create() uses this field; unlike the sibling builders, no accessor exposes it.
         */
        private DialogProvicyBinding binding;

        public DialogClick getDialogClick() {
            return dialogClick;
        }

        public void setDialogClick(DialogClick dialogClick) {
            this.dialogClick = dialogClick;
        }

        public Builder(Context hostContext) {
            this.context = hostContext;
        }

        public Dialog_Provicy create() {
            LayoutInflater hostLayoutInflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Dialog_Provicy dialog =
                    new Dialog_Provicy(context, R.style.Dialog);
            View layout = hostLayoutInflater.inflate(R.layout.dialog_provicy, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            // The binding must exist before the spanned text and the button listeners are attached
            // to its views.
            binding = DataBindingUtil.bind(layout);
            // The spans below use fixed character offsets into this exact text. Any edit to the
            // wording before a title shifts it, and every affected range must be recounted.
            String agreementText = "欢迎使用本产品！\n" +
                    "我们根据最新的法律及监管要求，向您说明本软件的《用户协议》和《隐私政策》，请您阅读并充分理解相关条例。\n" +
                    "我们非常重视用户的隐私，隐私权是您重要的权利。您在使用我们的服务时，我们可能会收集和使用您的相关信息。我们希望通过该《隐私政策》向您说明，您在使用本软件过程中，我们收集、使用这些信息的方式。\n" +
                    "如您同意并接受全部条款，请点击“同意并使用”。";
            SpannableString spannableString = new SpannableString(agreementText);
            // Offsets 33 to 37 cover the four characters 用户协议. The first line plus its newline is
            // 9 characters, and that title starts 24 characters into the second line.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //设置文本的点击事件
                    MyApplication.getInstance().setClick_user(true);
                    WebActivity.launch(context, MyApplication.getInstance().getmUserUrl());
                }
            }, 33, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分点击
            // Offsets 40 to 44 are 隐私政策 in the second line. They start 3 characters after the
            // first title ends, past 》, 和 and 《.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //设置文本的点击事件
                    MyApplication.getInstance().setClick_privacy(true);
                    WebActivity.launch(context, MyApplication.getInstance().getmPrivacyUrl());
                }
            }, 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分点击
            // Offsets 120 to 124 are the second 隐私政策. The third paragraph begins at offset 61 (9
            // plus the second line's 52 characters), and the title starts 59 characters into it.
            // It sets the same flag and opens the same URL as the span above.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //设置文本的点击事件
                    MyApplication.getInstance().setClick_privacy(true);
                    WebActivity.launch(context, MyApplication.getInstance().getmPrivacyUrl());
                }
            }, 120, 124, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分点击
            // The colour spans reuse the three link ranges, so only the tappable titles are
            // tinted.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A96FE")), 33, 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A96FE")), 40, 44, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2A96FE")), 120, 124, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.wzContent.setText(spannableString);
            // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans,
            // and the links would not respond.
            binding.wzContent.setMovementMethod(LinkMovementMethod.getInstance());
            binding.anCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogClick.cancel();
                }
            });
            binding.anEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
