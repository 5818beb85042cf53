/*
 * Gives typed access to the watermark preview layout: a RelativeLayout root with top and bottom
 * bars, a RecyclerView, previous and next buttons and a pager label. bind looks up the seven
 * required views by id in a fixed order and throws a NullPointerException naming the first one
 * missing. inflate only creates the view tree and passes it to bind.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbeza.zwsyxj.R;

public final class ActivityWaterMaskPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNextPreview;

  @NonNull
  public final TextView btnPrevPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPreviewPager;

  private ActivityWaterMaskPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNextPreview, @NonNull TextView btnPrevPreview, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutBottomBar, @NonNull LinearLayout layoutTopBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPreviewPager) {
    this.rootView = rootView;
    this.btnNextPreview = btnNextPreview;
    this.btnPrevPreview = btnPrevPreview;
    this.ivBack = ivBack;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutTopBar = layoutTopBar;
    this.recyclerView = recyclerView;
    this.tvPreviewPager = tvPreviewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterMaskPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMaskPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params without attaching the view. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_water_mask_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMaskPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, on a break, it holds the missing view. For example, if
    // only tvPreviewPager is absent, six lookups succeed and the message names tvPreviewPager.
    missingId: {
      id = R.id.btnNextPreview;
      TextView btnNextPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPreview == null) {
        break missingId;
      }

      id = R.id.btnPrevPreview;
      TextView btnPrevPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPreview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPreviewPager;
      TextView tvPreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other view type fails this cast.
      return new ActivityWaterMaskPreviewBinding((RelativeLayout) rootView, btnNextPreview,
          btnPrevPreview, ivBack, layoutBottomBar, layoutTopBar, recyclerView, tvPreviewPager);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // read directly from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
