/*
 * Concrete binding for the panel_locator layout. Its constructor collects the four views from the
 * inflated tree by slot, passes them to the base class, and queues one rebind. With no variables
 * or observed fields, every rebind just clears the single dirty flag.
 */
package com.velbeza.zwsyxj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.util.SearchBar;

public class PanelLocatorBindingImpl extends PanelLocatorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root takes slot 0, so the three ids fill slots 1 to 3 and mapBindings is asked for four
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.food_search, 1);
    sViewsWithIds.put(R.id.cancel, 2);
    sViewsWithIds.put(R.id.placeRecycler, 3);
  }

  public PanelLocatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PanelLocatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the base constructor's order, not slot order: cancel is slot 2 and
    // food_search is slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (SearchBar) bindings[1]
        , (RecyclerView) bindings[3]
        , (RelativeLayout) bindings[0]
        );
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones initial value with a single bit. That is enough to make
      // hasPendingBindings report true until executeBindings runs.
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
