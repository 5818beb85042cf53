/*
 * Holds typed references to seven views of the ac_my_set_center layout and offers static factories
 * that either inflate that layout or attach to a root that is already inflated. Every inflate and
 * bind overload ends in a ViewDataBinding call keyed by R.layout.ac_my_set_center, and that call
 * builds the concrete binding. The constructor only stores the views it is handed. The overloads
 * without a component pass DataBindingUtil's default component, so callers normally need only an
 * inflater or a root view.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.ac_my_set_center.
 */
public abstract class AcMySetCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lTuichu;

  @NonNull
  public final LinearLayout lZhuxiao;

  @NonNull
  public final RelativeLayout myRoot;

  @NonNull
  public final TextView pcBack;

  @NonNull
  public final ImageView rivAvatar;

  @NonNull
  public final FrameLayout rlAd;

  @NonNull
  public final TextView tvName;

  /**
   * Views arrive in field-name order.
   */
  protected AcMySetCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lTuichu, LinearLayout lZhuxiao, RelativeLayout myRoot, TextView pcBack,
      ImageView rivAvatar, FrameLayout rlAd, TextView tvName) {
    // The base class has to be set up first, because Java allows no field assignment before the
    // super call; after that the final view fields are assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.lTuichu = lTuichu;
    this.lZhuxiao = lZhuxiao;
    this.myRoot = myRoot;
    this.pcBack = pcBack;
    this.rivAvatar = rivAvatar;
    this.rlAd = rlAd;
    this.tvName = tvName;
  }

  @NonNull
  public static AcMySetCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form. When attachToRoot is false, the
    // parent only supplies layout parameters, and the caller must add the returned root to a
    // container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcMySetCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcMySetCenterBinding>inflateInternal(inflater, R.layout.ac_my_set_center, root, attachToRoot, component);
  }

  @NonNull
  public static AcMySetCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcMySetCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<AcMySetCenterBinding>inflateInternal(inflater, R.layout.ac_my_set_center, null, false, component);
  }

  public static AcMySetCenterBinding bind(@NonNull View view) {
    // Wraps a view that was inflated by other means, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcMySetCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a ac_my_set_center hierarchy.
    return (AcMySetCenterBinding)bind(component, view, R.layout.ac_my_set_center);
  }
}
