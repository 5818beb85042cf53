/*
 * Concrete binding for ac_my_set_center. Its public constructor walks the inflated hierarchy once
 * and collects the root and six id-bearing views into an array, which it hands to the base class
 * in that class's parameter order. The layout has no variables or observed fields, so a single
 * dirty flag is the only state: construction and invalidateAll set it, and executeBindings clears
 * it without touching any view.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public class AcMySetCenterBindingImpl extends AcMySetCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; these slot numbers fix the
   * indexes read in the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the 6 ids take slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pc_back, 1);
    sViewsWithIds.put(R.id.riv_avatar, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.l_tuichu, 4);
    sViewsWithIds.put(R.id.l_zhuxiao, 5);
    sViewsWithIds.put(R.id.rl_ad, 6);
  }

  public AcMySetCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 must be one more than the highest slot in sViewsWithIds, because slot 0 is
    // reserved for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AcMySetCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes follow sViewsWithIds, not the argument order. For example, lTuichu is the first
    // view parameter but reads slot 4 because R.id.l_tuichu was put at 4, and myRoot reads slot 0,
    // the root.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[6]
        , (TextView) bindings[3]
        );
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.myRoot.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags, so the flag ends at 1 and
    // hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule a rebind, which in turn calls executeBindings.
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
      // There are no binding expressions, so clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
