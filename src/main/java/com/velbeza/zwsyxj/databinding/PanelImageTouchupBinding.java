/*
 * Declares the data-binding base for the panel_image_touchup layout, exposing two image views, a
 * PhotoEditorView, a RelativeLayout and a save TextView as final fields. All static inflate and
 * bind overloads pass this layout id to ViewDataBinding; the shorter ones supply DataBindingUtil's
 * default component, and the deprecated ones take one explicitly. The library picks the concrete
 * binding class from the layout id, and this constructor only stores the views it is given.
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

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public abstract class PanelImageTouchupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvSave;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the only concrete
   * subclass passes 0.
   */
  protected PanelImageTouchupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraView, ImageView ivBack, PhotoEditorView photoEditorView,
      RelativeLayout rootView, TextView tvSave) {
    // The superclass records the binding component, the root and the field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.ivBack = ivBack;
    this.photoEditorView = photoEditorView;
    this.rootView = rootView;
    this.tvSave = tvSave;
  }

  @NonNull
  public static PanelImageTouchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelImageTouchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding registered for this layout id;
    // the type argument only fixes the declared return type.
    return ViewDataBinding.<PanelImageTouchupBinding>inflateInternal(inflater, R.layout.panel_image_touchup, root, attachToRoot, component);
  }

  @NonNull
  public static PanelImageTouchupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree is detached and the caller must add getRoot to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelImageTouchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent and no attaching, matching the one-argument form.
    return ViewDataBinding.<PanelImageTouchupBinding>inflateInternal(inflater, R.layout.panel_image_touchup, null, false, component);
  }

  @NonNull
  public static PanelImageTouchupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelImageTouchupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views that already exist; the layout id tells the library which binding class to
    // build, and the result is cast back to this base type.
    return (PanelImageTouchupBinding)bind(component, view, R.layout.panel_image_touchup);
  }
}
