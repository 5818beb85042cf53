/*
 * Gives typed access to the tvCel and tvOk text views of the dl_logout layout, through static
 * factories that either inflate the layout or bind to a view tree already built from it. Overloads
 * without a component look up DataBindingUtil's default component and forward. The
 * component-taking overloads hand R.layout.dl_logout to ViewDataBinding, which creates the
 * subclass registered for that layout, such as DlLogoutBindingImpl. That subclass sets both final
 * fields once through the protected constructor.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.dl_logout.
 */
public abstract class DlLogoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCel;

  @NonNull
  public final TextView tvOk;

  /**
   * Views arrive in field-name order.
   */
  protected DlLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCel, TextView tvOk) {
    // The fields are final, so they stay fixed for the life of the binding and cannot be
    // re-pointed after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCel = tvCel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DlLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DlLogoutBinding>inflateInternal(inflater, R.layout.dl_logout, root, attachToRoot, component);
  }

  @NonNull
  public static DlLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DlLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DlLogoutBinding>inflateInternal(inflater, R.layout.dl_logout, null, false, component);
  }

  public static DlLogoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DlLogoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dl_logout hierarchy.
    return (DlLogoutBinding)bind(component, view, R.layout.dl_logout);
  }
}
