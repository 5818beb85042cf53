/*
 * Concrete binding for panel_lens that collects the layout's id-bearing views into numbered slots
 * and hands them, reordered, to the base constructor. The layout has no variables or observed
 * fields, so the dirty flag only records whether the initial bind is still pending. The
 * constructor stores this binding on the root and marks it dirty, and executeBindings later clears
 * the flag without touching any view.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.velbeza.zwsyxj.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class PanelLensBindingImpl extends PanelLensBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns each view id a slot from 1 to 19; slot 0 is the root, so the array built from it has
     * 20 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_camera, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_switch_camera, 3);
        sViewsWithIds.put(R.id.iv_switch_flash, 4);
        sViewsWithIds.put(R.id.rl_main, 5);
        sViewsWithIds.put(R.id.cameraView, 6);
        sViewsWithIds.put(R.id.photoEditorView, 7);
        sViewsWithIds.put(R.id.camera_permission_layout, 8);
        sViewsWithIds.put(R.id.camera_permission_tv, 9);
        sViewsWithIds.put(R.id.iv_gallery, 10);
        sViewsWithIds.put(R.id.iv_take_picture, 11);
        sViewsWithIds.put(R.id.ll_material, 12);
        sViewsWithIds.put(R.id.layoutPicture, 13);
        sViewsWithIds.put(R.id.bottomPicture, 14);
        sViewsWithIds.put(R.id.layoutVideo, 15);
        sViewsWithIds.put(R.id.bottomVideo, 16);
        sViewsWithIds.put(R.id.layoutTakeMore, 17);
        sViewsWithIds.put(R.id.bottomTakeMore, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
    }

    public PanelLensBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 20 slots by walking root, e.g. R.id.progressBar goes to bindings[19]
        // and the root itself to bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PanelLensBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: bindings[14] is passed
        // first as bottomPicture, and bindings[6] is cast to CameraView for cameraView.
        super(bindingComponent, root, 0
            , (View) bindings[14]
            , (View) bindings[18]
            , (View) bindings[16]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (CameraView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[1]
            , (PhotoEditorView) bindings[7]
            , (ProgressBar) bindings[19]
            , (FrameLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            );
        // Clears the root's layout tag, then setRootTag stores this binding on the root so a later
        // bind on the same view can find it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used because there is only one bind step to track.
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
        // Accepts any variableId and reports true without storing a value, since the layout
        // declares none.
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
            // Only clears the flag; no view values are set here, so every view keeps what the
            // layout inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
