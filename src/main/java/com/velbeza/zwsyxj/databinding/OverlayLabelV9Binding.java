/*
 * Inflates or wraps the overlay_label_v9 layout and keeps three row containers and five text views
 * in final fields. Unlike the v8 binding it holds no logo image, so its layout can lack ivLogo
 * without failing. Both inflate overloads go through bind, which checks eight child ids in order
 * and throws NullPointerException naming the first one it cannot find. The root view passed to
 * bind must be a FrameLayout.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbeza.zwsyxj.R;

public final class OverlayLabelV9Binding implements ViewBinding {
  /**
   * Not public; getRoot is the only way out, and it returns the FrameLayout passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutDirector;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeather;

  private OverlayLabelV9Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutArea,
      @NonNull LinearLayout layoutDesc, @NonNull LinearLayout layoutDirector,
      @NonNull TextView tvContent, @NonNull TextView tvDirector, @NonNull TextView tvPlace,
      @NonNull TextView tvTime, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.layoutArea = layoutArea;
    this.layoutDesc = layoutDesc;
    this.layoutDirector = layoutDirector;
    this.tvContent = tvContent;
    this.tvDirector = tvDirector;
    this.tvPlace = tvPlace;
    this.tvTime = tvTime;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLabelV9Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLabelV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; if true were passed,
    // inflate would return the parent, and the FrameLayout cast in bind would apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.overlay_label_v9, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLabelV9Binding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report exactly which id failed.
    int id;
    // The labeled block acts as an early exit: a null result breaks to the error code below, and
    // only a full pass reaches the constructor call.
    missingId: {
      id = R.id.layoutArea;
      LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutDirector;
      LinearLayout layoutDirector = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirector == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDirector;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a FrameLayout; otherwise
      // ClassCastException is thrown.
      return new OverlayLabelV9Binding((FrameLayout) rootView, layoutArea, layoutDesc, layoutDirector,
          tvContent, tvDirector, tvPlace, tvTime, tvWeather);
    }
    // For example, if tvWeather alone is missing, id still holds R.id.tvWeather here, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
