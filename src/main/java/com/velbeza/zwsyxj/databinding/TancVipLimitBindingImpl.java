/*
 * Builds the concrete binding for the VIP limit layout and hands its eight views to
 * TancVipLimitBinding. One mapBindings walk fills a nine-slot array, with the FrameLayout root in
 * slot 0 and the eight ids in slots 1 to 8. The private constructor then picks views from those
 * slots in the base constructor's parameter order. Like the other bindings here, it has no
 * variables, so invalidateAll and executeBindings only set and clear bit 0 of the dirty flags.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.util.CustomTextView;

public class TancVipLimitBindingImpl extends TancVipLimitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the eight ids take slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_img_bg, 1);
    sViewsWithIds.put(R.id.tv_viplimit_title1, 2);
    sViewsWithIds.put(R.id.tv_viplimit_title2, 3);
    sViewsWithIds.put(R.id.vip_discount_num, 4);
    sViewsWithIds.put(R.id.tp_viplimit_open, 5);
    sViewsWithIds.put(R.id.tv_viplimit_title3, 6);
    sViewsWithIds.put(R.id.tp_viplimit_see_id, 7);
    sViewsWithIds.put(R.id.tp_viplimit_delete, 8);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Size 9 is the root plus the eight ids; each id's slot must stay below 9.
   */
  public TancVipLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TancVipLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the four ImageViews first: slot 1 (dialog_img_bg), 8
    // (tp_viplimit_delete), 5 (tp_viplimit_open) and 7 (tp_viplimit_see_id). The CustomTextViews
    // follow from slots 2, 3, 6 and 4. A view of another type under one of these ids throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[8]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag that marked the root for mapping.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so bind on it finds the same object.
    setRootTag(root);
    // Sets bit 0 in place of the all-ones initial value and schedules the first pass.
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
