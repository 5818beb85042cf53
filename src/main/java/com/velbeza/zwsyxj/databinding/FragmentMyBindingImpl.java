/*
 * Builds the concrete fragment_my binding. The static table assigns each of the 22 view ids a slot
 * from 1 to 22, and mapBindings collects the root and those views into a 23-slot array. The
 * private constructor casts each slot to its field type, passes them in the base class's
 * field-name order, then keeps the root ScrollView. No variables or observable fields exist, so
 * mDirtyFlags only records a pending rebind. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, always under the instance lock.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.velbeza.zwsyxj.custom.StateChangeButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the 22 ids take slots 1 to 22.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_center, 1);
    sViewsWithIds.put(R.id.riv_avatar, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.info_vip, 4);
    sViewsWithIds.put(R.id.tv_day_num, 5);
    sViewsWithIds.put(R.id.info_no_vip, 6);
    sViewsWithIds.put(R.id.tv_vip, 7);
    sViewsWithIds.put(R.id.go_vip_btn, 8);
    sViewsWithIds.put(R.id.rl_ad, 9);
    sViewsWithIds.put(R.id.layout_middle, 10);
    sViewsWithIds.put(R.id.layoutEvaluate, 11);
    sViewsWithIds.put(R.id.view, 12);
    sViewsWithIds.put(R.id.layout_video, 13);
    sViewsWithIds.put(R.id.ll_about, 14);
    sViewsWithIds.put(R.id.ll_privacy, 15);
    sViewsWithIds.put(R.id.ll_user, 16);
    sViewsWithIds.put(R.id.ll_personal, 17);
    sViewsWithIds.put(R.id.ll_third, 18);
    sViewsWithIds.put(R.id.ll_problem, 19);
    sViewsWithIds.put(R.id.ll_set_active, 20);
    sViewsWithIds.put(R.id.ll_contact, 21);
    sViewsWithIds.put(R.id.switchPersonalPush, 22);
  }

  @NonNull
  private final ScrollView rootLayout;

  public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the root slot plus the 22 ids, and it must stay one above the highest slot in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is picked by the field it feeds, not by its number. For example, tv_name holds
    // slot 3 and is the nineteenth view argument, becoming tvName, while slot 8 (go_vip_btn) comes
    // first as goVipBtn. A cast to the wrong type throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[16]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[9]
        , (StateChangeButton) bindings[22]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[1]
        , (View) bindings[12]
        );
    // Slot 0 is the root, so the layout's top view must be a ScrollView for this cast to succeed.
    this.rootLayout = (ScrollView) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one bit is ever used, and any nonzero value means a rebind is pending.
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
      // There are no expressions to evaluate, so a rebind pass only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
