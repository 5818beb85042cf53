/*
 * Gives typed access to the one TextView, tvLedText, in the dialog_led_text layout. It also
 * provides static inflate and bind methods that build the binding through ViewDataBinding with
 * R.layout.dialog_led_text. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The root view is reached only through getRoot().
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
 * Base binding for R.layout.dialog_led_text; the view fields are final and set once in the constructor.
 */
public abstract class DialogLedTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLedText;

  /**
   * tvLedText must already be the view from the inflated tree, since this constructor does no
   * lookup of its own.
   */
  protected DialogLedTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLedText = tvLedText;
  }

  @NonNull
  public static DialogLedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLedTextBinding>inflateInternal(inflater, R.layout.dialog_led_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not applied, and the tree is returned
    // unattached for the caller to place.
    return ViewDataBinding.<DialogLedTextBinding>inflateInternal(inflater, R.layout.dialog_led_text, null, false, component);
  }

  public static DialogLedTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLedTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLedTextBinding)bind(component, view, R.layout.dialog_led_text);
  }
}
