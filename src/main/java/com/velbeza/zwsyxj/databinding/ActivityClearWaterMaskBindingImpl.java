/*
 * Concrete binding for activity_clear_water_mask. The public constructor has mapBindings walk the
 * hierarchy and fill a seventeen-slot array: the root in slot 0 and sixteen id-bearing views in
 * slots 1 to 16. The private constructor then casts each entry to the type the base constructor
 * expects. The root is a LinearLayout that the base class has no field for, so this class keeps it
 * itself. No variables exist, so rebinding only clears the dirty flag that construction and
 * invalidateAll set.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.custom.WatermarkRemovalView;

public class ActivityClearWaterMaskBindingImpl extends ActivityClearWaterMaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id's slot is the index the private constructor reads back, so changing a number here
   * requires the matching change there.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the 16 ids take slots 1 to 16 in layout order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.btnSave, 2);
    sViewsWithIds.put(R.id.previewContainer, 3);
    sViewsWithIds.put(R.id.removalView, 4);
    sViewsWithIds.put(R.id.tvEmpty, 5);
    sViewsWithIds.put(R.id.magnifierContainer, 6);
    sViewsWithIds.put(R.id.ivMagnifierPreview, 7);
    sViewsWithIds.put(R.id.tvHint, 8);
    sViewsWithIds.put(R.id.btnEraser, 9);
    sViewsWithIds.put(R.id.btnCloneStamp, 10);
    sViewsWithIds.put(R.id.btnReset, 11);
    sViewsWithIds.put(R.id.seekBrushSize, 12);
    sViewsWithIds.put(R.id.tvBrushSizeValue, 13);
    sViewsWithIds.put(R.id.layoutFeatherRow, 14);
    sViewsWithIds.put(R.id.seekFeather, 15);
    sViewsWithIds.put(R.id.tvFeatherValue, 16);
  }

  /**
   * The root view from slot 0, held here because the base class has no field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityClearWaterMaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seventeen slots: one more than the highest slot, 16, to leave slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityClearWaterMaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes come from sViewsWithIds. btnCloneStamp, the first view argument, reads
    // bindings[10] because R.id.btnCloneStamp is at 10; removalView reads 4 and is cast to
    // WatermarkRemovalView; tvHint, the last argument, reads 8.
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[14]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[3]
        , (WatermarkRemovalView) bindings[4]
        , (SeekBar) bindings[12]
        , (SeekBar) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[5]
        , (TextView) bindings[16]
        , (TextView) bindings[8]
        );
    // Slot 0 always holds the root. The cast to LinearLayout throws if the layout's root is of
    // another type.
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the flag ends at 1 and hasPendingBindings stays true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule a rebind, which leads to executeBindings.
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
      // The layout has no binding expressions, so resetting the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
