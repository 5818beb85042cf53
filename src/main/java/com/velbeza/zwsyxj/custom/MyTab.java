/*
 * A FrameLayout into which tab_item is inflated and attached, with the icon set on mic and the
 * title on mTvTitle. setSelected on the tab is passed down to its children, so the icon's selector
 * drawable switches with it.
 */
package com.velbeza.zwsyxj.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.velbeza.zwsyxj.databinding.TabItemBinding;

/**
 * One tab of the bottom bar (tab_item): an icon whose selector follows the selected state, and a
 * title under it.
 */
public class MyTab extends FrameLayout {
    private final TabItemBinding binding;
    private final String title;

    public MyTab(@NonNull Context context, int iconRes, String title) {
        super(context);
        this.title = title;
        binding = TabItemBinding.inflate(LayoutInflater.from(context), this, true);
        binding.mic.setImageResource(iconRes);
        binding.mTvTitle.setText(title);
    }

    public String getTitle() {
        return title;
    }

    public TabItemBinding getBinding() {
        return binding;
    }
}
