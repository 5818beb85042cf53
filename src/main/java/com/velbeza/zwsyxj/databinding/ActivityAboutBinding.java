/*
 * Holds typed references to nine views of the activity_about layout and offers static factories to
 * inflate that layout or to bind an existing root. All inflate paths call
 * ViewDataBinding.inflateInternal with R.layout.activity_about, and the bind paths go through
 * ViewDataBinding.bind. Both create the concrete subclass, which calls the protected constructor
 * with the views it found. Overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.activity_about.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView icNum;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final LinearLayout llGetPersoninfo;

  @NonNull
  public final LinearLayout llSdk;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llYs;

  @NonNull
  public final FrameLayout rlAd;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvVersion;

  /**
   * Views arrive in field-name order.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView icNum, TextView ivBack, LinearLayout llGetPersoninfo, LinearLayout llSdk,
      LinearLayout llUser, LinearLayout llYs, FrameLayout rlAd, RelativeLayout rootView,
      TextView tvVersion) {
    // The super call must come first; only after it returns are the nine final fields filled from
    // the arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.icNum = icNum;
    this.ivBack = ivBack;
    this.llGetPersoninfo = llGetPersoninfo;
    this.llSdk = llSdk;
    this.llUser = llUser;
    this.llYs = llYs;
    this.rlAd = rlAd;
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only provides layout parameters
    // for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated only for its explicit component argument; it does the same inflation as the
    // three-argument form.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without container
    // layout parameters.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // For a hierarchy that already exists, such as one set with setContentView, this binds it with
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_about hierarchy.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
