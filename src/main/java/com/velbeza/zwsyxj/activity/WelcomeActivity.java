/*
 * Decides the first screen after launch. onCreate goes straight to loadConfig when consent was
 * stored earlier; otherwise it shows the consent dialog, whose agree button stores consent and
 * then calls loadConfig. loadConfig calls goNext whether the config request succeeds or fails.
 * goNext opens GuideActivity or MainActivity and finishes this screen, so back never returns to
 * it.
 */
package com.velbeza.zwsyxj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.velbeza.zwsyxj.MyApplication;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.adUtil.ADConfigInfoEntity;
import com.velbeza.zwsyxj.databinding.ActivityWelcomeBinding;
import com.velbeza.zwsyxj.dialog.Dialog_Provicy;
import com.velbeza.zwsyxj.entity.GuideConfig;
import com.velbeza.zwsyxj.util.GsonUtil;

import java.util.List;

/**
 * The launcher. On the first start it asks for consent to the agreements (cancel closes the app,
 * agree is remembered), then loads the server's config and opens the guide once, when the config
 * holds guide pages, or else the main screen.
 */
public class WelcomeActivity extends AppCompatActivity {
    /** blankj SP key of the remembered consent. */
    public static final String KEY_AGREE = "isAgreeProvicy";

    ActivityWelcomeBinding binding;
    Dialog_Provicy dialogProvicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        // The consent flag lives in blankj's SPUtils store, not in the adUtil SPUtils file, so it
        // must be read and written through the blankj class.
        if (SPUtils.getInstance().getBoolean(KEY_AGREE, false)) {
            loadConfig();
        } else {
            showProvicy();
        }
    }

    private void showProvicy() {
        Dialog_Provicy.Builder builder = new Dialog_Provicy.Builder(this);
        dialogProvicy = builder.create();
        // Back presses and outside taps cannot close the dialog, so the user must pick one of its
        // two buttons.
        dialogProvicy.setCancelable(false);
        builder.setDialogClick(new Dialog_Provicy.Builder.DialogClick() {
            @Override
            public void cancel() {
                dialogProvicy.dismiss();
                // Declining finishes the launcher without storing anything, so the dialog appears
                // again on the next start.
                finish();
            }

            @Override
            public void agree() {
                SPUtils.getInstance().put(KEY_AGREE, true);
                dialogProvicy.dismiss();
                loadConfig();
            }
        });
        dialogProvicy.show();
    }

    /** The config sets the guide pages and the ad switches; without it the app still goes on. */
    private void loadConfig() {
        MyApplication.getInstance().getADConfigInfo(this, this, new MyApplication.OnHttpListener() {
            @Override
            public void onSuccess(ADConfigInfoEntity adConfigInfoEntity) {
                goNext();
            }

            @Override
            public void onError(Throwable throwable) {
                goNext();
            }
        });
    }

    private void goNext() {
        // The config answer can arrive after the user has left this screen; in that case opening
        // the next screen is skipped.
        if (isFinishing()) {
            return;
        }
        // The guide opens only while the blankj flag isGuideShow is unset (it defaults to false)
        // and the config yielded at least one guide page; otherwise the main screen opens.
        if (!SPUtils.getInstance().getBoolean("isGuideShow", false) && hasGuidePages()) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            MainActivity.launch(this);
        }
        finish();
    }

    private boolean hasGuidePages() {
        // guide_vp_list is JSON array text held by MyApplication. Null or empty text counts as no
        // pages, and so does text that parses to null or to an empty list.
        String guide_vp_list = MyApplication.getInstance().guide_vp_list;
        if (TextUtils.isEmpty(guide_vp_list)) {
            return false;
        }
        List<GuideConfig> pages = GsonUtil.stringToListObject(guide_vp_list, GuideConfig.class);
        return pages != null && !pages.isEmpty();
    }
}
