/*
 * Gives typed access to the background image, the preview FrameLayout and the apply TextView of
 * R.layout.item_template_card, plus the factories that build its binding. inflate goes through
 * ViewDataBinding.inflateInternal with the layout id and bind through ViewDataBinding.bind. Either
 * way the library looks up the layout and returns an ItemTemplateCardBindingImpl typed as this
 * class. The overloads without a component pass the default component.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.item_template_card; the view fields are final and set once in the
 * constructor.
 */
public abstract class ItemTemplateCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final FrameLayout previewStage;

  @NonNull
  public final TextView tvApply;

  /**
   * The subclass passes the views in this order, image, frame, text; the three differ in type, so
   * a misplaced argument fails to compile.
   */
  protected ItemTemplateCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, FrameLayout previewStage, TextView tvApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.previewStage = previewStage;
    this.tvApply = tvApply;
  }

  /**
   * Passing the parent with attachToRoot false is the list-row form: the parent provides layout
   * params, and the caller attaches the card.
   */
  @NonNull
  public static ItemTemplateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component hands no binding component on; the other overloads supply the default one.
   */
  @NonNull
  @Deprecated
  public static ItemTemplateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateCardBinding>inflateInternal(inflater, R.layout.item_template_card, root, attachToRoot, component);
  }

  /**
   * Builds the card with no parent, so its root layout attributes are not applied against one.
   */
  @NonNull
  public static ItemTemplateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateCardBinding>inflateInternal(inflater, R.layout.item_template_card, null, false, component);
  }

  /**
   * The view must be the root of an item_template_card layout; an existing binding on it is
   * returned.
   */
  public static ItemTemplateCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTemplateCardBinding)bind(component, view, R.layout.item_template_card);
  }
}
