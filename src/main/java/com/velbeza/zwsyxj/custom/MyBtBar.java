/*
 * A FrameLayout holding one horizontal LinearLayout, into which addItem puts each MyTab. The tab
 * list, the layout's children and selectedPosition are kept in step by index: each tab's click
 * calls select with the index it got when added. select moves the selected state and reports to
 * the listener in the order unselect, then select.
 */
package com.velbeza.zwsyxj.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom bar: a row of MyTab of equal width. A tap selects that tab and tells the listener;
 * the first tab added starts selected.
 */
public class MyBtBar extends FrameLayout {
    private final LinearLayout tabLayout;
    private List<MyTab> tabs = new ArrayList<>();
    /**
     * -1 means no tab is selected yet; setTabs also restores this value.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public MyBtBar(@NonNull Context context) {
        this(context, null);
    }

    public MyBtBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getTabLayout() {
        return tabLayout;
    }

    public List<MyTab> getTabs() {
        return tabs;
    }

    /** Replaces the tab list; the views already in the tab layout are not touched. */
    public void setTabs(List<MyTab> tabs) {
        this.tabs = tabs;
        selectedPosition = -1;
    }

    public void addItem(MyTab tab) {
        final int position = tabs.size();
        tabs.add(tab);
        // A width of 0 with weight 1 shares the row equally among all tabs.
        tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(v -> select(position));
        // The first tab is marked selected directly, without calling the listener, so no
        // onTabSelected fires for the starting state.
        if (selectedPosition < 0) {
            selectedPosition = position;
            tab.setSelected(true);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects the tab at position as a tap on it does. */
    public void select(int position) {
        // Tapping the already selected tab only reports onTabReselected and changes no state.
        if (position == selectedPosition) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(position);
            }
            return;
        }
        int prevPosition = selectedPosition;
        // Example: with tab 0 selected, select(2) clears tab 0, calls onTabUnselected(0), selects
        // tab 2 and calls onTabSelected(2, 0). With nothing selected, prevPosition stays -1 and
        // only onTabSelected(position, -1) fires. position must be a valid index into tabs.
        if (prevPosition >= 0) {
            tabs.get(prevPosition).setSelected(false);
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabUnselected(prevPosition);
            }
        }
        selectedPosition = position;
        tabs.get(position).setSelected(true);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(position, prevPosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prevPosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
