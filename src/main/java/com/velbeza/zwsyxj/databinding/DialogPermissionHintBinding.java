/*
 * Exposes the two TextViews of the dialog_permission_hint layout, a title and a description. It
 * also provides the static inflate and bind methods that create this binding through
 * ViewDataBinding with R.layout.dialog_permission_hint. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The root view is available only through getRoot().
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
 * Base binding for R.layout.dialog_permission_hint; the view fields are final and set once in the constructor.
 */
public abstract class DialogPermissionHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final TextView permissionTitle;

  /**
   * The parameter order is permissionDesc then permissionTitle. The concrete binding passes slot 2
   * then slot 1, so swapping either order puts the description view in the title field.
   */
  protected DialogPermissionHintBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView permissionDesc, TextView permissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionDesc = permissionDesc;
    this.permissionTitle = permissionTitle;
  }

  @NonNull
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the tree to root. getRoot() on the result still gives the
    // layout's own root, not the parent passed in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionHintBinding>inflateInternal(inflater, R.layout.dialog_permission_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionHintBinding>inflateInternal(inflater, R.layout.dialog_permission_hint, null, false, component);
  }

  public static DialogPermissionHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPermissionHintBinding)bind(component, view, R.layout.dialog_permission_hint);
  }
}
