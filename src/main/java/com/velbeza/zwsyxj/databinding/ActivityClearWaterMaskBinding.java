/*
 * Holds typed references to sixteen views of the activity_clear_water_mask layout: text buttons,
 * two images, containers, a WatermarkRemovalView, two SeekBars and their value labels. Static
 * factories inflate the layout or bind an existing root, and each one ends in a ViewDataBinding
 * call keyed by R.layout.activity_clear_water_mask. That call builds the concrete subclass, which
 * hands the views to the protected constructor. The overloads without a component argument use
 * DataBindingUtil's default component. The layout's root view has no field here; only the views
 * that carry ids are exposed.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.custom.WatermarkRemovalView;

/**
 * Base binding for R.layout.activity_clear_water_mask; the view fields are final and set once in the
 * constructor.
 */
public abstract class ActivityClearWaterMaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCloneStamp;

  @NonNull
  public final TextView btnEraser;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMagnifierPreview;

  @NonNull
  public final LinearLayout layoutFeatherRow;

  @NonNull
  public final FrameLayout magnifierContainer;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final WatermarkRemovalView removalView;

  @NonNull
  public final SeekBar seekBrushSize;

  @NonNull
  public final SeekBar seekFeather;

  @NonNull
  public final TextView tvBrushSizeValue;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFeatherValue;

  @NonNull
  public final TextView tvHint;

  /**
   * The view parameters come in alphabetical field-name order, not layout order, so the concrete
   * subclass must pass its array entries in that same sequence. For example, btnCloneStamp is
   * first even though it is not first in the layout.
   */
  protected ActivityClearWaterMaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCloneStamp,
      TextView btnEraser,
      TextView btnReset,
      TextView btnSave,
      ImageView ivBack,
      ImageView ivMagnifierPreview,
      LinearLayout layoutFeatherRow,
      FrameLayout magnifierContainer,
      FrameLayout previewContainer,
      WatermarkRemovalView removalView,
      SeekBar seekBrushSize,
      SeekBar seekFeather,
      TextView tvBrushSizeValue,
      TextView tvEmpty,
      TextView tvFeatherValue,
      TextView tvHint) {
    // Sets up the base class before any of the sixteen final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloneStamp = btnCloneStamp;
    this.btnEraser = btnEraser;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivMagnifierPreview = ivMagnifierPreview;
    this.layoutFeatherRow = layoutFeatherRow;
    this.magnifierContainer = magnifierContainer;
    this.previewContainer = previewContainer;
    this.removalView = removalView;
    this.seekBrushSize = seekBrushSize;
    this.seekFeather = seekFeather;
    this.tvBrushSizeValue = tvBrushSizeValue;
    this.tvEmpty = tvEmpty;
    this.tvFeatherValue = tvFeatherValue;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ActivityClearWaterMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only lends layout parameters,
    // and the caller attaches the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClearWaterMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the caller's component; otherwise it matches the three-argument form.
    return ViewDataBinding.<ActivityClearWaterMaskBinding>inflateInternal(inflater, R.layout.activity_clear_water_mask, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClearWaterMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClearWaterMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityClearWaterMaskBinding>inflateInternal(inflater, R.layout.activity_clear_water_mask, null, false, component);
  }

  public static ActivityClearWaterMaskBinding bind(@NonNull View view) {
    // Binds an already-inflated hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClearWaterMaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_clear_water_mask hierarchy for the cast to this
    // type to succeed.
    return (ActivityClearWaterMaskBinding)bind(component, view, R.layout.activity_clear_water_mask);
  }
}
