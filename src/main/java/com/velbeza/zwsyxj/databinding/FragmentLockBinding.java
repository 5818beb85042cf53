/*
 * Holds the three LinearLayout sections of the fragment_lock layout, layoutCamera,
 * layoutClearWaterMask and layoutWaterMask, as final fields. It creates bindings by inflating that
 * layout or by attaching to a tree already inflated from it. Short overloads pass
 * DataBindingUtil's default component to the deprecated ones, which give R.layout.fragment_lock to
 * ViewDataBinding so the runtime can construct the registered subclass, such as
 * FragmentLockBindingImpl. That subclass sets each field exactly once through the protected
 * constructor.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.fragment_lock; the view fields are final and set once in the constructor.
 */
public abstract class FragmentLockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutClearWaterMask;

  @NonNull
  public final LinearLayout layoutWaterMask;

  /**
   * Parameters follow field-name order, which differs from the id-table order in the subclass. As
   * all three are LinearLayout, a wrong order compiles but crosses the fields.
   */
  protected FragmentLockBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCamera, LinearLayout layoutClearWaterMask, LinearLayout layoutWaterMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCamera = layoutCamera;
    this.layoutClearWaterMask = layoutClearWaterMask;
    this.layoutWaterMask = layoutWaterMask;
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLockBinding>inflateInternal(inflater, R.layout.fragment_lock, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any container.
    return ViewDataBinding.<FragmentLockBinding>inflateInternal(inflater, R.layout.fragment_lock, null, false, component);
  }

  public static FragmentLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLockBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLockBinding)bind(component, view, R.layout.fragment_lock);
  }
}
