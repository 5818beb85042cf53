/*
 * Gives typed access to the views of the popup_supply layout and provides the static factories
 * that inflate or attach it. The views fall into repeating groups: ten FrameLayouts layout1 to
 * layout10, ten LinearLayouts layoutEdit1 to layoutEdit10, and RelativeLayouts layout1Sel to
 * layout4Sel for the first four numbers only. Alongside them are layoutTop, a ScrollView, the
 * ImageView imgClose and four TextViews. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, both keyed
 * on popup_supply, with the shorter overloads filling in DataBindingUtil's default component.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public abstract class PopupSupplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  /**
   * These numbered FrameLayouts are separate fields with no array, so code that handles all ten
   * has to name each one.
   */
  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final FrameLayout layout10;

  /**
   * Only numbers 1 to 4 have a Sel RelativeLayout and there is no layout5Sel, so per-number code
   * touching these must stop at 4.
   */
  @NonNull
  public final RelativeLayout layout1Sel;

  @NonNull
  public final FrameLayout layout2;

  @NonNull
  public final RelativeLayout layout2Sel;

  @NonNull
  public final FrameLayout layout3;

  @NonNull
  public final RelativeLayout layout3Sel;

  @NonNull
  public final FrameLayout layout4;

  @NonNull
  public final RelativeLayout layout4Sel;

  @NonNull
  public final FrameLayout layout5;

  @NonNull
  public final FrameLayout layout6;

  @NonNull
  public final FrameLayout layout7;

  @NonNull
  public final FrameLayout layout8;

  @NonNull
  public final FrameLayout layout9;

  /**
   * Ten LinearLayouts, one for each number from 1 to 10, the same count as the FrameLayouts above.
   */
  @NonNull
  public final LinearLayout layoutEdit1;

  @NonNull
  public final LinearLayout layoutEdit10;

  @NonNull
  public final LinearLayout layoutEdit2;

  @NonNull
  public final LinearLayout layoutEdit3;

  @NonNull
  public final LinearLayout layoutEdit4;

  @NonNull
  public final LinearLayout layoutEdit5;

  @NonNull
  public final LinearLayout layoutEdit6;

  @NonNull
  public final LinearLayout layoutEdit7;

  @NonNull
  public final LinearLayout layoutEdit8;

  @NonNull
  public final LinearLayout layoutEdit9;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLatLong;

  @NonNull
  public final TextView tvLocation;

  /**
   * Parameters follow the field order, in which layout10 sits between layout1 and layout1Sel, and
   * layoutEdit10 sits between layoutEdit1 and layoutEdit2. Many neighbouring parameters share a
   * type, for example layout5 to layout9 are all FrameLayout. A subclass that passes two of them
   * in swapped order still compiles and binds the wrong view without any error.
   */
  protected PopupSupplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, FrameLayout layout1, FrameLayout layout10, RelativeLayout layout1Sel,
      FrameLayout layout2, RelativeLayout layout2Sel, FrameLayout layout3,
      RelativeLayout layout3Sel, FrameLayout layout4, RelativeLayout layout4Sel,
      FrameLayout layout5, FrameLayout layout6, FrameLayout layout7, FrameLayout layout8,
      FrameLayout layout9, LinearLayout layoutEdit1, LinearLayout layoutEdit10,
      LinearLayout layoutEdit2, LinearLayout layoutEdit3, LinearLayout layoutEdit4,
      LinearLayout layoutEdit5, LinearLayout layoutEdit6, LinearLayout layoutEdit7,
      LinearLayout layoutEdit8, LinearLayout layoutEdit9, RelativeLayout layoutTop,
      ScrollView scroll, TextView tvAltitude, TextView tvDate, TextView tvLatLong,
      TextView tvLocation) {
    // The view fields are assigned only after this call returns, so they are still null while the
    // ViewDataBinding constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.layout1 = layout1;
    this.layout10 = layout10;
    this.layout1Sel = layout1Sel;
    this.layout2 = layout2;
    this.layout2Sel = layout2Sel;
    this.layout3 = layout3;
    this.layout3Sel = layout3Sel;
    this.layout4 = layout4;
    this.layout4Sel = layout4Sel;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layoutEdit1 = layoutEdit1;
    this.layoutEdit10 = layoutEdit10;
    this.layoutEdit2 = layoutEdit2;
    this.layoutEdit3 = layoutEdit3;
    this.layoutEdit4 = layoutEdit4;
    this.layoutEdit5 = layoutEdit5;
    this.layoutEdit6 = layoutEdit6;
    this.layoutEdit7 = layoutEdit7;
    this.layoutEdit8 = layoutEdit8;
    this.layoutEdit9 = layoutEdit9;
    this.layoutTop = layoutTop;
    this.scroll = scroll;
    this.tvAltitude = tvAltitude;
    this.tvDate = tvDate;
    this.tvLatLong = tvLatLong;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static PopupSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated tree, and with attachToRoot true the tree is
    // also added to root.
    return ViewDataBinding.<PopupSupplyBinding>inflateInternal(inflater, R.layout.popup_supply, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSupplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so the caller must add the returned root.
    return ViewDataBinding.<PopupSupplyBinding>inflateInternal(inflater, R.layout.popup_supply, null, false, component);
  }

  public static PopupSupplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSupplyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a popup_supply tree for this cast to hold.
    return (PopupSupplyBinding)bind(component, view, R.layout.popup_supply);
  }
}
