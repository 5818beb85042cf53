/*
 * Concrete binding for panel_image_touchup that collects the layout's id-bearing views into
 * numbered slots and passes them to the base constructor. The layout declares no variables or
 * observed fields, so its dirty-flag logic only tracks whether the initial bind is still pending,
 * and executing bindings just clears that flag.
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

import com.velbeza.zwsyxj.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class PanelImageTouchupBindingImpl extends PanelImageTouchupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, which
     * is why four ids need an array of 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tvSave, 2);
        sViewsWithIds.put(R.id.photoEditorView, 3);
        sViewsWithIds.put(R.id.cameraView, 4);
    }

    public PanelImageTouchupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills a 5-element array by slot number, e.g.
        // R.id.photoEditorView lands in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PanelImageTouchupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: bindings[4] becomes cameraView, and
        // bindings[0], the root, becomes the RelativeLayout field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (PhotoEditorView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the root's layout tag so it does not remain on the view; setRootTag then stores
        // this binding on the root so later bind calls can find it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used: it marks the single pending bind.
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
        // Returns true for every variableId and stores nothing, since the layout has no variables.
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
            // With no expressions to evaluate, running the bindings only clears the pending flag,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
