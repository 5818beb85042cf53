/*
 * Holds the four views of the pop_wx_login layout (a CheckBox, an ImageView and two TextViews) and
 * the static factories that inflate or attach a binding for it. Inflation goes through
 * ViewDataBinding.inflateInternal and attaching through ViewDataBinding.bind, both keyed on that
 * layout id. The shorter overloads fill in DataBindingUtil's default component. Unlike
 * PanelLocatorBinding and PanelSavedBinding, it has no rootView field.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public abstract class PopWxLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox ckb;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvPovicy;

  @NonNull
  public final TextView tvUser;

  /**
   * The _localFieldCount value is handed straight to ViewDataBinding, which sizes its
   * observed-field tracking from it.
   */
  protected PopWxLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox ckb, ImageView ivWechat, TextView tvPovicy, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ckb = ckb;
    this.ivWechat = ivWechat;
    this.tvPovicy = tvPovicy;
    this.tvUser = tvUser;
  }

  @NonNull
  public static PopWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree, and when attachToRoot is true the tree is
    // also added to it.
    return ViewDataBinding.<PopWxLoginBinding>inflateInternal(inflater, R.layout.pop_wx_login, root, attachToRoot, component);
  }

  @NonNull
  public static PopWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopWxLoginBinding>inflateInternal(inflater, R.layout.pop_wx_login, null, false, component);
  }

  public static PopWxLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWxLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means view must be the root of a pop_wx_login tree.
    return (PopWxLoginBinding)bind(component, view, R.layout.pop_wx_login);
  }
}
