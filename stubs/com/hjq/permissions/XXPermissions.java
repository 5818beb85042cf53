/*
 * Stand-in for XXPermissions (com.hjq.permissions, served by no registry here). with(...)
 * .permission(...).request(callback) checks the permissions, asks the system for the missing
 * ones through a headless fragment, then answers onGranted with the granted ones (and whether
 * all were) and onDenied with the rest.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(@NonNull Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(@NonNull Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(@NonNull String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(@NonNull OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Special permissions are not sent to a settings page here, unlike XXPermissions; they
            // go into the ordinary runtime request.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // A plain Activity is never asked here, so its missing permissions are reported denied at
        // once, whereas XXPermissions can request them from any Activity.
        if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
            answer(callback);
            return;
        }
        PermissionFragment.request((FragmentActivity) activity, missing.toArray(new String[0]), () -> answer(callback));
    }

    private void answer(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                never |= !activity.shouldShowRequestPermissionRationale(permission);
            }
            callback.onDenied(denied, never);
        }
    }
}
