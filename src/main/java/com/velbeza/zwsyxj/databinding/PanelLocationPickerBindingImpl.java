/*
 * Wires a layout whose root is a RelativeLayout to typed view references. The constructor maps the
 * inflated tree into a six-slot array, hands five named views plus the root to the superclass,
 * then marks the binding dirty. The binding declares no variables and no observed fields, so the
 * invalidateAll, requestRebind and executeBindings cycle does nothing but set and clear one flag.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.util.SearchBar;

public class PanelLocationPickerBindingImpl extends PanelLocationPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the indices that mapBindings fills. Slot 0 is left for the root,
        // so iv_back lands at 1 and placeRecycler at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tvPlace, 2);
        sViewsWithIds.put(R.id.food_search, 3);
        sViewsWithIds.put(R.id.searchBtn, 4);
        sViewsWithIds.put(R.id.placeRecycler, 5);
    }

    public PanelLocationPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the highest slot (5) plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PanelLocationPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass constructor's order, not slot order: the search bar is
        // slot 3 and the back image is slot 1. The searchBtn view (slot 4) and tvPlace (slot 2)
        // are both cast to TextView.
        super(bindingComponent, root, 0
            , (SearchBar) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the tag that inflation left on the root before setRootTag stores this binding
        // there.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
