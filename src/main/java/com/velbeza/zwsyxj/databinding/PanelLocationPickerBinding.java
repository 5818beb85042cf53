/*
 * Declares the data-binding base for the panel_location_picker layout, exposing a SearchBar, a
 * back image, a RecyclerView, the root RelativeLayout and two text views as final fields. All
 * static inflate and bind overloads pass this layout id to ViewDataBinding, which creates the
 * concrete binding registered for it. The overloads without a component use DataBindingUtil's
 * default, and the deprecated ones accept one. The constructor calls the superclass and stores the
 * given views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.util.SearchBar;

public abstract class PanelLocationPickerBinding extends ViewDataBinding {
  @NonNull
  public final SearchBar foodSearch;

  @NonNull
  public final ImageView ivBack;

  /**
   * The RecyclerView is exposed as inflated; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView placeRecycler;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final TextView tvPlace;

  protected PanelLocationPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchBar foodSearch, ImageView ivBack, RecyclerView placeRecycler, RelativeLayout rootView,
      TextView searchBtn, TextView tvPlace) {
    // The superclass call has to come first; it records component, root and observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.foodSearch = foodSearch;
    this.ivBack = ivBack;
    this.placeRecycler = placeRecycler;
    this.rootView = rootView;
    this.searchBtn = searchBtn;
    this.tvPlace = tvPlace;
  }

  @NonNull
  public static PanelLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, so this is the usual entry point for inflating into a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; the result is still the binding, never
    // the parent.
    return ViewDataBinding.<PanelLocationPickerBinding>inflateInternal(inflater, R.layout.panel_location_picker, root, attachToRoot, component);
  }

  @NonNull
  public static PanelLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PanelLocationPickerBinding>inflateInternal(inflater, R.layout.panel_location_picker, null, false, component);
  }

  @NonNull
  public static PanelLocationPickerBinding bind(@NonNull View view) {
    // Wraps views that already exist, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelLocationPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class; the result is cast to this base type.
    return (PanelLocationPickerBinding)bind(component, view, R.layout.panel_location_picker);
  }
}
