/*
 * Gives typed access to the five views of the activity_main layout and provides the static entry
 * points that produce an ActivityMainBinding. Every inflate and bind overload resolves through
 * ViewDataBinding with R.layout.activity_main. The data binding library builds the concrete
 * object, which finds the views in the inflated tree and hands them to the protected constructor.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.custom.MyBtBar;

/**
 * Base binding for R.layout.activity_main; the view fields are final and set once in the constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final MyBtBar btBar;

  @NonNull
  public final LinearLayout layoutMarket;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final FrameLayout myFl;

  @NonNull
  public final RelativeLayout myRoot;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, MyBtBar btBar, LinearLayout layoutMarket, LinearLayout layoutReward, FrameLayout myFl, RelativeLayout myRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBar = btBar;
    this.layoutMarket = layoutMarket;
    this.layoutReward = layoutReward;
    this.myFl = myFl;
    this.myRoot = myRoot;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is added to root, as LayoutInflater
    // does. Otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view is detached and the
    // caller must add it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
