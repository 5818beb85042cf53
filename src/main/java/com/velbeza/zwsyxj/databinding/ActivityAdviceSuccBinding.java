/*
 * Holds typed references to three views of the activity_advice_succ layout, with static factories
 * for inflating it or binding an existing root. All inflate overloads call
 * ViewDataBinding.inflateInternal and all bind overloads call ViewDataBinding.bind, both keyed by
 * R.layout.activity_advice_succ. The concrete subclass those calls create passes its views into
 * the protected constructor.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.activity_advice_succ.
 */
public abstract class ActivityAdviceSuccBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout myRoot;

  @NonNull
  public final TextView zsBack;

  @NonNull
  public final TextView zsTvTomain;

  /**
   * Views arrive in field-name order.
   */
  protected ActivityAdviceSuccBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout myRoot, TextView zsBack, TextView zsTvTomain) {
    // The super call sets up base-class state before the three final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.myRoot = myRoot;
    this.zsBack = zsBack;
    this.zsTvTomain = zsTvTomain;
  }

  @NonNull
  public static ActivityAdviceSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the caller must add the root to a
    // container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdviceSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the caller's component instead of the default one.
    return ViewDataBinding.<ActivityAdviceSuccBinding>inflateInternal(inflater, R.layout.activity_advice_succ, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdviceSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdviceSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ActivityAdviceSuccBinding>inflateInternal(inflater, R.layout.activity_advice_succ, null, false, component);
  }

  public static ActivityAdviceSuccBinding bind(@NonNull View view) {
    // Binds an existing activity_advice_succ root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdviceSuccBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_advice_succ hierarchy.
    return (ActivityAdviceSuccBinding)bind(component, view, R.layout.activity_advice_succ);
  }
}
