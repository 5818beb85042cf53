/*
 * Implements the member-center binding. The static id map assigns each of the 28 ids a slot,
 * mapBindings fills a 29-entry array from the inflated tree, and the private constructor casts
 * each slot into the base class's parameter order. The layout declares no variables or observable
 * fields. The dirty flag therefore only records that a first binding pass is pending, and
 * executeBindings just clears it.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public class ActivityMemberCenterBindingImpl extends ActivityMemberCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the 28 ids take slots 1 to 28.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.rl_package1, 2);
    sViewsWithIds.put(R.id.ll_package1, 3);
    sViewsWithIds.put(R.id.tv_year_type, 4);
    sViewsWithIds.put(R.id.tv_year_num, 5);
    sViewsWithIds.put(R.id.original_price1, 6);
    sViewsWithIds.put(R.id.tv_year_hint, 7);
    sViewsWithIds.put(R.id.tv_commend1, 8);
    sViewsWithIds.put(R.id.rl_package2, 9);
    sViewsWithIds.put(R.id.ll_package2, 10);
    sViewsWithIds.put(R.id.tv_month_type, 11);
    sViewsWithIds.put(R.id.tv_month_num, 12);
    sViewsWithIds.put(R.id.original_price2, 13);
    sViewsWithIds.put(R.id.tv_month_hint, 14);
    sViewsWithIds.put(R.id.tv_commend2, 15);
    sViewsWithIds.put(R.id.rl_package3, 16);
    sViewsWithIds.put(R.id.ll_package3, 17);
    sViewsWithIds.put(R.id.tv_hlfyear_type, 18);
    sViewsWithIds.put(R.id.tv_hlfyear_num, 19);
    sViewsWithIds.put(R.id.original_price3, 20);
    sViewsWithIds.put(R.id.tv_hlfyear_hint, 21);
    sViewsWithIds.put(R.id.tv_commend3, 22);
    sViewsWithIds.put(R.id.ll_wechat_pay, 23);
    sViewsWithIds.put(R.id.iv_wechat, 24);
    sViewsWithIds.put(R.id.ll_ali_pay, 25);
    sViewsWithIds.put(R.id.iv_alipay, 26);
    sViewsWithIds.put(R.id.tv_agreement, 27);
    sViewsWithIds.put(R.id.tv_submit, 28);
  }

  public ActivityMemberCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is the root slot 0 plus the highest id slot, 28. With a smaller count, reading
    // bindings[28] below would throw.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private ActivityMemberCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's field order, not slot order. For example, ivAlipay,
    // the first parameter, comes from slot 26, which the map gives to R.id.iv_alipay, and ivBack
    // comes from slot 1. Reordering either side without the other casts the wrong view or throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[26]
        , (TextView) bindings[1]
        , (ImageView) bindings[24]
        , (LinearLayout) bindings[25]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[23]
        , (TextView) bindings[6]
        , (TextView) bindings[13]
        , (TextView) bindings[20]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[9]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[27]
        , (TextView) bindings[8]
        , (TextView) bindings[15]
        , (TextView) bindings[22]
        , (TextView) bindings[21]
        , (TextView) bindings[19]
        , (TextView) bindings[18]
        , (TextView) bindings[14]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[28]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // The root is slot 0 and becomes rootView. Its layout tag is cleared after mapping, and
    // setRootTag links the root back to this binding.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0, replacing the all-ones initial value. requestRebind then schedules
      // executeBindings unless a pass is already pending.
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
