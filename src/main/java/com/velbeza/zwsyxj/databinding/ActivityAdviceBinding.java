/*
 * Holds typed references to six views of the activity_advice layout, including two EditText
 * fields, and offers static factories to inflate the layout or bind an existing root. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_advice. That call
 * creates the concrete subclass, which supplies the views to the protected constructor. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.activity_advice.
 */
public abstract class ActivityAdviceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etLianxiInfo;

  @NonNull
  public final EditText etProblem;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RelativeLayout myRoot;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView wzProblemNum;

  /**
   * Views arrive in field-name order.
   */
  protected ActivityAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etLianxiInfo, EditText etProblem, TextView ivBack, RelativeLayout myRoot,
      TextView tvSubmit, TextView wzProblemNum) {
    // The base class must be set up before the six final view fields are assigned; they are never
    // reassigned later.
    super(_bindingComponent, _root, _localFieldCount);
    this.etLianxiInfo = etLianxiInfo;
    this.etProblem = etProblem;
    this.ivBack = ivBack;
    this.myRoot = myRoot;
    this.tvSubmit = tvSubmit;
    this.wzProblemNum = wzProblemNum;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component; apart from that it matches the three-argument form.
    return ViewDataBinding.<ActivityAdviceBinding>inflateInternal(inflater, R.layout.activity_advice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<ActivityAdviceBinding>inflateInternal(inflater, R.layout.activity_advice, null, false, component);
  }

  public static ActivityAdviceBinding bind(@NonNull View view) {
    // Binds an already-inflated activity_advice root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_advice hierarchy.
    return (ActivityAdviceBinding)bind(component, view, R.layout.activity_advice);
  }
}
