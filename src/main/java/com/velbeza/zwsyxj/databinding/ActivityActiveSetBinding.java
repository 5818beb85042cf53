/*
 * Holds typed references to four views of the activity_active_set layout, together with static
 * inflate and bind entry points. Each entry point resolves to ViewDataBinding's inflateInternal or
 * bind with R.layout.activity_active_set, and the concrete subclass built there passes its views
 * into the protected constructor. Omitting the component argument selects DataBindingUtil's
 * default component.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.activity_active_set.
 */
public abstract class ActivityActiveSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final RelativeLayout myRoot;

  @NonNull
  public final TextView tvCheck;

  /**
   * Views arrive in field-name order.
   */
  protected ActivityActiveSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBack, LinearLayout layoutBattery, RelativeLayout myRoot, TextView tvCheck) {
    // The base-class state is set up before the four final view fields are assigned from the
    // arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutBattery = layoutBattery;
    this.myRoot = myRoot;
    this.tvCheck = tvCheck;
  }

  @NonNull
  public static ActivityActiveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If attachToRoot is false, the caller must add the returned root
    // to the container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same inflation as above, but with the caller's component.
    return ViewDataBinding.<ActivityActiveSetBinding>inflateInternal(inflater, R.layout.activity_active_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiveSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied to the root.
    return ViewDataBinding.<ActivityActiveSetBinding>inflateInternal(inflater, R.layout.activity_active_set, null, false, component);
  }

  public static ActivityActiveSetBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiveSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_active_set hierarchy.
    return (ActivityActiveSetBinding)bind(component, view, R.layout.activity_active_set);
  }
}
