/*
 * Collects feedback and posts it to the server. A text watcher keeps a character counter beside
 * the problem field, and the submit button checks the text and sends it. A successful answer
 * replaces the whole screen with the success layout, whose two buttons both close the activity. A
 * failed request keeps the form with its text and shows the error message.
 */
package com.velbeza.zwsyxj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.DeviceUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.custom.ExSimpleCallBack;
import com.velbeza.zwsyxj.databinding.ActivityAdviceBinding;
import com.velbeza.zwsyxj.databinding.ActivityAdviceSuccBinding;
import com.velbeza.zwsyxj.entity.BaseEntity;
import com.velbeza.zwsyxj.it.InterfaceUrl;
import com.velbeza.zwsyxj.util.NoFastClickListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

/**
 * 意见反馈: a problem text and an optional contact, sent to the server's feedback call. An empty
 * text is not sent; a sent one shows the success page (activity_advice_succ).
 */
public class AdviceActivity extends BaseActivity {

    private ActivityAdviceBinding binding;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AdviceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advice);
        // rootView is set before super.onCreate, so BaseActivity's onCreate already finds the
        // root.
        rootView = binding.myRoot;
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.etProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is the current length over 200; for example, 15 characters show
                // "15/200".
                binding.wzProblemNum.setText(s.length() + "/200");
            }
        });
        binding.tvSubmit.setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                submit();
            }
        });
    }

    private void submit() {
        // The text is trimmed before the check, so a text of only spaces counts as empty and
        // nothing is sent.
        String content = binding.etProblem.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入您的问题或建议");
            return;
        }
        // bindLife(this) ties the request to this activity, so its callbacks stop once the
        // activity is destroyed. The contact is trimmed too and may be empty; only the problem
        // text is required.
        EasyHttp.post(InterfaceUrl.feedback.URL)
                .bindLife(this)
                .json(InterfaceUrl.feedback.packageName, getPackageName())
                .json(InterfaceUrl.feedback.content, content)
                .json(InterfaceUrl.feedback.contact, binding.etLianxiInfo.getText().toString().trim())
                .json(InterfaceUrl.feedback.deviceId, DeviceUtils.getUniqueDeviceId())
                .execute(new ExSimpleCallBack<BaseEntity>(this) {
                    @Override
                    public void onError(ApiException e) {
                        Log.i("AdviceActivity", "feedback onError: " + e.getMessage());
                        // The form stays as it was, so the user can send the same text again.
                        ToastUtils.showToast(AdviceActivity.this, e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        showSuccess();
                    }
                });
    }

    private void showSuccess() {
        // setContentView swaps the activity's whole layout, so the form's views leave the screen
        // while binding still refers to them.
        ActivityAdviceSuccBinding succBinding = DataBindingUtil.setContentView(this, R.layout.activity_advice_succ);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // Back and the to-main button both just finish this activity, returning to whichever
        // screen started it.
        succBinding.zsBack.setOnClickListener(close);
        succBinding.zsTvTomain.setOnClickListener(close);
    }
}
