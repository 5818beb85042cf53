package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbeza.zwsyxj.R;

/**
 * Looks up the title and content text views once and keeps them; there are no variables or dirty
 * flags.
 */
public final class PopupAccessRequestBinding implements ViewBinding {
  /**
   * Root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  private PopupAccessRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @param inflater LayoutInflater
   * @return Inflated binding class(PopupAccessRequestBinding).
   */
  @NonNull
  public static PopupAccessRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * @param inflater LayoutInflater.
   * @param container ViewGroup.
   * @param attachToParent Whether to attach the inflated hierarchy to parent view(container).
   *                       If true, {@code container} can not be null.
   * @return Inflated binding class(PopupAccessRequestBinding)
   */
  @NonNull
  public static PopupAccessRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Inflated unattached, so container only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.popup_access_request, container, false);
    if (attachToParent) {
      // If attachToParent is true, container must be non-null or this throws NullPointerException.
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * @param rootView Root view to bind.
   * @return Binding class(PopupAccessRequestBinding) bound to target view.
   */
  @NonNull
  public static PopupAccessRequestBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break reports the first missing view; titleTv is looked up
    // only when contentTv was found.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PopupAccessRequestBinding((LinearLayout) rootView, contentTv, titleTv);
    }
    // The full resource name of the missing view goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
