/*
 * Binds the tab_item layout with view binding rather than data binding. inflate builds the view
 * tree, and bind looks up each required child by id and returns a binding holding direct
 * references. A missing child stops the lookup and throws with the name of the id that failed.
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

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flIc;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ImageView mic;

  private TabItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flIc,
      @NonNull LinearLayout layoutBg, @NonNull TextView mTvTitle, @NonNull ImageView mic) {
    this.rootView = rootView;
    this.flIc = flIc;
    this.layoutBg = layoutBg;
    this.mTvTitle = mTvTitle;
    this.mic = mic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params, while
    // attaching separately means bind always receives the new root; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_ic;
      FrameLayout flIc = ViewBindings.findChildViewById(rootView, id);
      if (flIc == null) {
        break missingId;
      }

      // layoutBg is the root itself, so the root must be a LinearLayout, and layoutBg and
      // getRoot() return the same view.
      LinearLayout layoutBg = (LinearLayout) rootView;

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new TabItemBinding((LinearLayout) rootView, flIc, layoutBg, mTvTitle, mic);
    }
    // id still holds the last id tried, for example R.id.mic if the first two were found, and
    // getResourceName gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
