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
 * Looks up delete and edit once and keeps them; there are no variables or dirty flags.
 */
public final class PopItemBinding implements ViewBinding {
  /**
   * Root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  private PopItemBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView edit) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @param inflater LayoutInflater
   * @return Inflated binding class(PopItemBinding).
   */
  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * @param inflater LayoutInflater.
   * @param container ViewGroup.
   * @param attachToParent Whether to attach the inflated hierarchy to parent view(container).
   *                       If true, {@code container} can not be null.
   * @return Inflated binding class(PopItemBinding)
   */
  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      boolean attachToParent) {
    // Always inflates unattached, so container only supplies layout params; attaching is done
    // below.
    View root = inflater.inflate(R.layout.pop_item, container, false);
    if (attachToParent) {
      // container must be non-null here or this throws NullPointerException.
      container.addView(root);
    }
    return bind(root);
  }

  /**
   * @param rootView Root view to bind.
   * @return Binding class(PopItemBinding) bound to target view.
   */
  @NonNull
  public static PopItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break names the first view not found; edit is looked up
    // only once delete exists.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PopItemBinding((LinearLayout) rootView, delete, edit);
    }
    // The error message carries the full resource name, so it shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
