/*
 * Exposes the six views of the panel_saved layout as public final fields and offers static inflate
 * and bind factories for that layout. The inflate overloads route through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind. The
 * single-argument forms supply DataBindingUtil's default component, so callers get the subclass
 * registered for panel_saved.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public abstract class PanelSavedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final VideoView videoView;

  /**
   * Takes the views in field order. The two ImageViews sit side by side, and so do the two
   * RelativeLayouts, so swapped arguments would still compile.
   */
  protected PanelSavedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPhoto, ImageView ivBack, LinearLayout layoutSuccess, RelativeLayout layoutVideo,
      RelativeLayout rootView, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.ivBack = ivBack;
    this.layoutSuccess = layoutSuccess;
    this.layoutVideo = layoutVideo;
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @NonNull
  public static PanelSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a custom component is only used through the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanelSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PanelSavedBinding>inflateInternal(inflater, R.layout.panel_saved, root, attachToRoot, component);
  }

  @NonNull
  public static PanelSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanelSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the tree comes back detached.
    return ViewDataBinding.<PanelSavedBinding>inflateInternal(inflater, R.layout.panel_saved, null, false, component);
  }

  public static PanelSavedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelSavedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a panel_saved tree.
    return (PanelSavedBinding)bind(component, view, R.layout.panel_saved);
  }
}
