/*
 * Gives typed access to the views of the watermark picker layout: a RelativeLayout root with top
 * and bottom bars, a row of four tab labels, a RecyclerView and the btnNext and btnPreview text
 * views. inflate creates the view tree and hands it to bind. bind looks up each required id in a
 * fixed order and either builds the binding from all eleven views or throws, naming the first id
 * it could not find. The binding holds references only; it sets no listeners and changes no view.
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

public final class ActivityWaterMaskPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabDownload;

  @NonNull
  public final TextView tabRecent;

  @NonNull
  public final TextView tabScreenshot;

  /**
   * Private, so instances come only from bind, after all eleven lookups have succeeded.
   */
  private ActivityWaterMaskPickerBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPreview, @NonNull ImageView ivBack, @NonNull LinearLayout layoutBottomBar,
      @NonNull LinearLayout layoutTabs, @NonNull LinearLayout layoutTopBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tabAll, @NonNull TextView tabDownload,
      @NonNull TextView tabRecent, @NonNull TextView tabScreenshot) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPreview = btnPreview;
    this.ivBack = ivBack;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutTabs = layoutTabs;
    this.layoutTopBar = layoutTopBar;
    this.recyclerView = recyclerView;
    this.tabAll = tabAll;
    this.tabDownload = tabDownload;
    this.tabRecent = tabRecent;
    this.tabScreenshot = tabScreenshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterMaskPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMaskPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_water_mask_picker, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMaskPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching the root's descendants, so a break leaves id
    // naming the first view not found. For example, if tabRecent is absent, the first nine lookups
    // succeed and id is R.id.tabRecent when control leaves the block.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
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

      id = R.id.layoutTabs;
      LinearLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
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

      id = R.id.tabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabDownload;
      TextView tabDownload = ViewBindings.findChildViewById(rootView, id);
      if (tabDownload == null) {
        break missingId;
      }

      id = R.id.tabRecent;
      TextView tabRecent = ViewBindings.findChildViewById(rootView, id);
      if (tabRecent == null) {
        break missingId;
      }

      id = R.id.tabScreenshot;
      TextView tabScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (tabScreenshot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed in to be a
      // RelativeLayout.
      return new ActivityWaterMaskPickerBinding((RelativeLayout) rootView, btnNext, btnPreview,
          ivBack, layoutBottomBar, layoutTabs, layoutTopBar, recyclerView, tabAll, tabDownload,
          tabRecent, tabScreenshot);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
