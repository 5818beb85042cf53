/*
 * Holds the three views of the activity_welcome layout and provides the static inflate and bind
 * entry points for them. The views are a logo ImageView, an app-name TextView and the
 * RelativeLayout root. Each entry point resolves through ViewDataBinding using
 * R.layout.activity_welcome, and the overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.activity_welcome; the view fields are final and set once in the constructor.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout myRoot;

  /**
   * Receives views already found in the inflated tree, in the order appName, imgLogo, myRoot. The
   * shown subclass fills them from slots 2, 1 and 0.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appName, ImageView imgLogo, RelativeLayout myRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.imgLogo = imgLogo;
    this.myRoot = myRoot;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_welcome tree, because mapBindings reads
    // that layout's own tags to fill the slots.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
