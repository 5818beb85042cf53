/*
 * Shows the fragment_lock layout and turns three of its views into launchers. The water mask entry
 * opens WaterMaskPickerActivity, the camera entry opens CameraTemplateActivity and the clear entry
 * opens ClearWaterMaskActivity. The fragment keeps no other state.
 */
package com.velbeza.zwsyxj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.activity.CameraTemplateActivity;
import com.velbeza.zwsyxj.activity.ClearWaterMaskActivity;
import com.velbeza.zwsyxj.activity.WaterMaskPickerActivity;
import com.velbeza.zwsyxj.databinding.FragmentLockBinding;

public class MainFragment extends Fragment {
    FragmentLockBinding fragmentLockBinding;

    /**
     * Attaches an empty Bundle, so the fragment reads no arguments.
     */
    public static MainFragment newFragment() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock, container, false);
        // The binding is created before initView runs, because initView dereferences it to set the
        // listeners.
        fragmentLockBinding = DataBindingUtil.bind(view);
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initView() {
        // Each listener gets the context through requireContext when it is clicked, not when it is
        // set up.
        fragmentLockBinding.layoutWaterMask.setOnClickListener(v -> WaterMaskPickerActivity.start(requireContext()));
        fragmentLockBinding.layoutCamera.setOnClickListener(v -> CameraTemplateActivity.start(requireContext()));
        fragmentLockBinding.layoutClearWaterMask.setOnClickListener(v -> ClearWaterMaskActivity.start(requireContext()));
    }
}
