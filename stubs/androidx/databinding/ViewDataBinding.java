/*
 * Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, artifact
 * androidx.databinding:databinding-runtime, which no registry here serves). Only the members the
 * app's binding classes call or override: the views are found by id (the app's layouts hold no
 * includes, no "binding_N" tags and no expressions), and a rebind runs the bindings at once.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Base of the generated data-binding classes: the root view plus the views mapped into slots. */
public abstract class ViewDataBinding implements ViewBinding {

  /** Layouts included by a layout; the app has none, so its binding classes pass null. */
  public static class IncludedLayouts {
  }

  private final View mRoot;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    // The binding component and the local field count are ignored; the library keeps the component
    // and sets up a listener slot for each local field.
    mRoot = root;
  }

  /** The outermost view of the bound layout. */
  @Override
  @NonNull
  public View getRoot() {
    return mRoot;
  }

  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  public abstract boolean setVariable(int variableId, @Nullable Object value);

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  /** Runs the bindings now; the app's layouts have no expressions, so nothing waits on a frame. */
  protected void requestRebind() {
    // Runs the bindings at once on the calling thread; the library schedules the rebind for the
    // next frame on the UI thread and merges repeated requests.
    executeBindings();
  }

  /**
   * Tags the root view with this binding (its "layout/<name>_0" tag was read and cleared by the
   * binding), so that binding the root again returns this binding.
   */
  protected void setRootTag(View view) {
    // Uses the view's plain tag, so whatever tag the root held is replaced; the library stores the
    // binding under its own keyed tag and leaves the plain tag free.
    view.setTag(this);
  }

  /** The binding already made for a root view, or null. */
  static ViewDataBinding getBinding(View view) {
    Object tag = view.getTag();
    return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
  }

  /** Inflates layoutId and builds its binding through the app's mapper. */
  protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  /** The binding of a root view of layoutId, built through the app's mapper. */
  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Slot 0 holds the root; every id in viewsWithIds puts the view with that id (the root itself
   * when it carries the id) into its slot. A slot whose view is absent stays null.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    if (viewsWithIds != null) {
      for (int i = 0; i < viewsWithIds.size(); i++) {
        int slot = viewsWithIds.valueAt(i);
        if (slot > 0 && slot < numBindings) {
          bindings[slot] = root.findViewById(viewsWithIds.keyAt(i));
        }
      }
    }
    return bindings;
  }
}
