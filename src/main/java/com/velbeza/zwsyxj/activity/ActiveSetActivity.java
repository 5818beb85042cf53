/*
 * Shows and requests the app's exemption from battery optimisation. onResume rereads the state
 * into the tvCheck label each time the screen comes back. A tap on the battery row opens the
 * system's request only while the exemption is missing.
 */
package com.velbeza.zwsyxj.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.databinding.ActivityActiveSetBinding;

/**
 * 保活设置: shows whether the app is exempt from battery optimisation (R.string.power_manager
 * explains why) and opens the system's request for the exemption.
 */
public class ActiveSetActivity extends BaseActivity {

    private ActivityActiveSetBinding binding;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ActiveSetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding's root is handed to rootView before super.onCreate, so it is already set
        // when BaseActivity's onCreate runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_active_set);
        rootView = binding.myRoot;
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the app is exempt, a tap does nothing.
                if (!isIgnoringBatteryOptimizations()) {
                    requestIgnoreBatteryOptimizations();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user comes back from the system's dialog or settings here.
        binding.tvCheck.setText(isIgnoringBatteryOptimizations() ? "已开启" : "去开启");
    }

    private boolean isIgnoringBatteryOptimizations() {
        // Battery optimisation and this check arrived with Android M (API 23), so earlier versions
        // count as exempt and show the exempt label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    private void requestIgnoreBatteryOptimizations() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The request names the app through a package: URI built from its package name.
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Some systems have no such dialog: open the list of battery optimisation settings.
            startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }
}
