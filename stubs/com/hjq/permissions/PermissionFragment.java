/*
 * Part of the XXPermissions stand-in (com.hjq.permissions): a fragment without a view that asks
 * the system for permissions and reports when the user has answered, then removes itself.
 */
package com.hjq.permissions;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionFragment extends Fragment {

    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onAnswered());
    private String[] permissions;
    private Runnable onAnswer;

    static void request(FragmentActivity activity, String[] permissions, Runnable onAnswer) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.onAnswer = onAnswer;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Recreated by the system: the caller that waited for the answer is gone.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        launcher.launch(permissions);
    }

    private void onAnswered() {
        Runnable answer = onAnswer;
        onAnswer = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (answer != null) {
            answer.run();
        }
    }
}
