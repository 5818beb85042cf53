/*
 * Inflates or wraps the overlay_label_v8 layout and keeps its logo image, three row containers and
 * five text views in final fields, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which looks up each child id in a fixed order and builds an instance only
 * once all nine are found. The layout root must be a FrameLayout, because bind casts it. A missing
 * child stops the search at the first absent id and throws NullPointerException naming that
 * resource.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbeza.zwsyxj.R;

public final class OverlayLabelV8Binding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot, which returns the same FrameLayout that bind
   * received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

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

  private OverlayLabelV8Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutArea, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutDirector, @NonNull TextView tvContent,
      @NonNull TextView tvDirector, @NonNull TextView tvPlace, @NonNull TextView tvTime,
      @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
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
  public static OverlayLabelV8Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is never attached, and its layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLabelV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose, so inflate returns the layout's own root and not
    // the parent; attaching is done by hand below, and bind always sees the real root.
    View root = inflater.inflate(R.layout.overlay_label_v8, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLabelV8Binding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block, so reaching the return means every view exists.
    // The order of lookups decides what is reported: if ivLogo and tvTime are both absent, only
    // ivLogo's name appears in the error.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new OverlayLabelV8Binding((FrameLayout) rootView, ivLogo, layoutArea, layoutDesc,
          layoutDirector, tvContent, tvDirector, tvPlace, tvTime, tvWeather);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
