/*
 * Shows the camera template screen by adding CameraTemplateFragment once, and relays what this
 * activity receives to the fragment through LiveEventBus keys. A permission result becomes a post
 * of its request code on "requestPermission". A successful result of code 101 or 100 becomes a
 * post of its Intent on "requestPermission101" or "requestPermission100".
 */
package com.velbeza.zwsyxj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velbeza.zwsyxj.BaseActivity;
import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.fragment.CameraTemplateFragment;

/**
 * Hosts CameraTemplateFragment. The image picker answers the host activity, so, like
 * MainActivity, this hands the picker's results (codes 100 and 101) and every permission result
 * to the fragment through LiveEventBus.
 */
public class CameraTemplateActivity extends BaseActivity {

    /**
     * Opens the screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CameraTemplateActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_template);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, CameraTemplateFragment.newFragment())
                    .commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is posted, not the permissions or grant results, so a listener
        // must check the grant state itself.
        LiveEventBus.get("requestPermission").post(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, post nothing, so listeners hear
        // only of successful results.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            LiveEventBus.get("requestPermission101").post(data);
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            LiveEventBus.get("requestPermission100").post(data);
        }
    }
}
