/*
 * Builds the panel_saved binding by mapping the inflated tree into six slots, casting each to its
 * declared widget type and handing them to the base class, then schedules a rebind. Because no
 * variables or observed fields exist, the only binding work is setting and clearing one dirty
 * flag.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public class PanelSavedBindingImpl extends PanelSavedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 5 follow this put order, and slot 0 is the root RelativeLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.imgPhoto, 2);
    sViewsWithIds.put(R.id.layoutVideo, 3);
    sViewsWithIds.put(R.id.videoView, 4);
    sViewsWithIds.put(R.id.layoutSuccess, 5);
  }

  public PanelSavedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PanelSavedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If a view's type differs from the cast here, for example a videoView id on a view that is
    // not a VideoView, construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        , (VideoView) bindings[4]
        );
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is accepted and the value is dropped, since this binding has no variable fields to
    // hold it.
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
