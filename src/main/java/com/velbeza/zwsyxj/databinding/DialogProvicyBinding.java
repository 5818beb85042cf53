/*
 * Gives typed access to the three text views of the dialog_provicy layout. It creates instances
 * either by inflating that layout or by attaching to a view tree already inflated from it. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * overloads that take one. Those pass R.layout.dialog_provicy to ViewDataBinding's inflateInternal
 * or bind. The data binding runtime then builds the subclass registered for that layout, such as
 * DialogProvicyBindingImpl, whose constructor fills the fields below.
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
 * Base binding for R.layout.dialog_provicy; the view fields are final and set once in the constructor.
 */
public abstract class DialogProvicyBinding extends ViewDataBinding {
  @NonNull
  public final TextView anCancel;

  @NonNull
  public final TextView anEnsure;

  @NonNull
  public final TextView wzContent;

  /**
   * All three views share the type TextView. A subclass that passes them in the wrong order
   * compiles and runs, but wires each field to the wrong view.
   */
  protected DialogProvicyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView anCancel, TextView anEnsure, TextView wzContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anCancel = anCancel;
    this.anEnsure = anEnsure;
    this.wzContent = wzContent;
  }

  @NonNull
  public static DialogProvicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProvicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProvicyBinding>inflateInternal(inflater, R.layout.dialog_provicy, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProvicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProvicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogProvicyBinding>inflateInternal(inflater, R.layout.dialog_provicy, null, false, component);
  }

  public static DialogProvicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProvicyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogProvicyBinding)bind(component, view, R.layout.dialog_provicy);
  }
}
