/*
 * Wraps the dialog_reward layout, exposing its close, see and time text views as final fields.
 * Static factories inflate the layout or attach to an existing tree built from it. The short
 * inflate and bind overloads supply DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.dialog_reward into ViewDataBinding so the runtime can
 * pick the subclass registered for that layout.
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
 * Base binding for R.layout.dialog_reward: the ad-free time and the close and watch buttons.
 */
public abstract class DialogRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView see;

  @NonNull
  public final TextView time;

  /**
   * Parameters come in field-name order, and the subclass must match it, since all three are
   * TextView and a swap still compiles.
   */
  protected DialogRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close, TextView see, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.see = see;
    this.time = time;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRewardBinding>inflateInternal(inflater, R.layout.dialog_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is not added to any
    // container, and the caller must attach it.
    return ViewDataBinding.<DialogRewardBinding>inflateInternal(inflater, R.layout.dialog_reward, null, false, component);
  }

  public static DialogRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRewardBinding)bind(component, view, R.layout.dialog_reward);
  }
}
