/*
 * Declares the data-binding base for the panel_lens layout, exposing nineteen views as final
 * fields: a CameraView and a PhotoEditorView, image buttons, bottom-bar containers with their
 * indicator views, a permission message area, a ProgressBar and the root RelativeLayout. Every
 * static inflate and bind overload sends the panel_lens layout id to ViewDataBinding, which builds
 * the concrete binding registered for it. The shorter overloads add DataBindingUtil's default
 * component, and the deprecated ones accept an explicit component. The constructor does nothing
 * beyond calling the superclass and storing each view.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.velbeza.zwsyxj.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public abstract class PanelLensBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View bottomPicture;

  @NonNull
  public final View bottomTakeMore;

  @NonNull
  public final View bottomVideo;

  @NonNull
  public final LinearLayout cameraPermissionLayout;

  @NonNull
  public final TextView cameraPermissionTv;

  /**
   * The CameraView from the otaliastudios library; its lifecycle is not managed by this binding.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivSwitchFlash;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final LinearLayout layoutPicture;

  @NonNull
  public final LinearLayout layoutTakeMore;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final LinearLayout llMaterial;

  @NonNull
  public final LinearLayout lyCamera;

  /**
   * PhotoEditorView from the photoeditor library, held in the same layout as the CameraView.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rlMain;

  /**
   * Holds the same view as the binding's root, here typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  protected PanelLensBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomPicture, View bottomTakeMore, View bottomVideo,
      LinearLayout cameraPermissionLayout, TextView cameraPermissionTv, CameraView cameraView,
      ImageView ivBack, ImageView ivGallery, ImageView ivSwitchCamera, ImageView ivSwitchFlash,
      ImageView ivTakePicture, LinearLayout layoutPicture, LinearLayout layoutTakeMore,
      LinearLayout layoutVideo, LinearLayout llMaterial, LinearLayout lyCamera,
      PhotoEditorView photoEditorView, ProgressBar progressBar, FrameLayout rlMain,
      RelativeLayout rootView) {
    // Must run before the field assignments; the superclass stores the component, the root and the
    // observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPicture = bottomPicture;
    this.bottomTakeMore = bottomTakeMore;
    this.bottomVideo = bottomVideo;
    this.cameraPermissionLayout = cameraPermissionLayout;
    this.cameraPermissionTv = cameraPermissionTv;
    this.cameraView = cameraView;
    this.ivBack = ivBack;
    this.ivGallery = ivGallery;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivSwitchFlash = ivSwitchFlash;
    this.ivTakePicture = ivTakePicture;
    this.layoutPicture = layoutPicture;
    this.layoutTakeMore = layoutTakeMore;
    this.layoutVideo = layoutVideo;
    this.llMaterial = llMaterial;
    this.lyCamera = lyCamera;
    this.photoEditorView = photoEditorView;
    this.progressBar = progressBar;
    this.rlMain = rlMain;
    this.rootView = rootView;
  }

  @NonNull
  public static PanelLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers only pass inflater, parent and the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the library creates; attachToRoot true adds the
    // inflated tree to root.
    return ViewDataBinding.<PanelLensBinding>inflateInternal(inflater, R.layout.panel_lens, root, attachToRoot, component);
  }

  @NonNull
  public static PanelLensBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller must add getRoot to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null parent with false matches the one-argument overload; the layout root gets no parent
    // layout parameters.
    return ViewDataBinding.<PanelLensBinding>inflateInternal(inflater, R.layout.panel_lens, null, false, component);
  }

  @NonNull
  public static PanelLensBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelLensBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this base type; the object the library returns for panel_lens is of its
    // concrete subclass.
    return (PanelLensBinding)bind(component, view, R.layout.panel_lens);
  }
}
