/*
 * Declares the typed view fields for the panel_locator layout and the static factories that create
 * or attach a binding for it. Each inflate overload funnels into ViewDataBinding.inflateInternal
 * with that layout id, and each bind overload into ViewDataBinding.bind, so the data binding
 * library picks the concrete subclass. The one-argument forms fill in DataBindingUtil's default
 * component.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.util.SearchBar;

public abstract class PanelLocatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final SearchBar foodSearch;

  @NonNull
  public final RecyclerView placeRecycler;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Subclasses pass the views they have already located. The fields are final, so they are set
   * once here and never swapped.
   */
  protected PanelLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, SearchBar foodSearch, RecyclerView placeRecycler,
      RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.foodSearch = foodSearch;
    this.placeRecycler = placeRecycler;
    this.rootView = rootView;
  }

  @NonNull
  public static PanelLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanelLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PanelLocatorBinding>inflateInternal(inflater, R.layout.panel_locator, root, attachToRoot, component);
  }

  @NonNull
  public static PanelLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanelLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated tree is returned detached and the caller must
    // add it to a parent.
    return ViewDataBinding.<PanelLocatorBinding>inflateInternal(inflater, R.layout.panel_locator, null, false, component);
  }

  public static PanelLocatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelLocatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned ViewDataBinding is cast here, so the view passed in must be the root of a
    // panel_locator layout.
    return (PanelLocatorBinding)bind(component, view, R.layout.panel_locator);
  }
}
