/*
 * Concrete binding for activity_about. The public constructor has mapBindings fill a nine-slot
 * array from the root and eight ids, then passes the entries to the base constructor in field-name
 * order. Nothing is bound from data, so the only state is mDirtyFlags: construction and
 * invalidateAll mark it dirty, and executeBindings resets it.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each of the eight ids a fixed slot; slot 0 is kept for the root, and the private
   * constructor reads the same numbers back.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the 8 ids take slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_version, 2);
    sViewsWithIds.put(R.id.ll_ys, 3);
    sViewsWithIds.put(R.id.ll_user, 4);
    sViewsWithIds.put(R.id.ll_get_personinfo, 5);
    sViewsWithIds.put(R.id.ll_sdk, 6);
    sViewsWithIds.put(R.id.rl_ad, 7);
    sViewsWithIds.put(R.id.ic_num, 8);
  }

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, icNum is the first view argument yet reads bindings[8] because R.id.ic_num sits
    // at 8, and rootView reads slot 0, the root itself.
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[3]
        , (FrameLayout) bindings[7]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // Clears the root's tag before setRootTag records this binding on the root.
    this.rootView.setTag(null);
    setRootTag(root);
    // Overwrites the field initializer's value with 1 and requests a rebind, so the binding starts
    // out pending.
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
    // A nonzero flag means invalidateAll has run since the last executeBindings.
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
      // No expressions are evaluated, so resetting the flag to 0 completes a rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
