/*
 * Exposes the 29 views of the activity_member_center layout as public final fields and provides
 * the static inflate and bind entry points that produce this binding type. The fields are filled
 * once, in the protected constructor, from views the concrete binding locates. After that the
 * object only hands them out, so text, visibility or click handling is set on these views by the
 * caller. All entry points go through ViewDataBinding with R.layout.activity_member_center, and
 * the overloads without a component use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.activity_member_center.
 */
public abstract class ActivityMemberCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlipay;

  /**
   * Declared as TextView, so casting it to ImageView would fail at run time.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llPackage1;

  @NonNull
  public final LinearLayout llPackage2;

  @NonNull
  public final LinearLayout llPackage3;

  @NonNull
  public final LinearLayout llWechatPay;

  @NonNull
  public final TextView originalPrice1;

  @NonNull
  public final TextView originalPrice2;

  @NonNull
  public final TextView originalPrice3;

  @NonNull
  public final RelativeLayout rlPackage1;

  @NonNull
  public final RelativeLayout rlPackage2;

  @NonNull
  public final RelativeLayout rlPackage3;

  /**
   * The layout's root view: the concrete binding fills it from slot 0, which is the same view
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCommend1;

  @NonNull
  public final TextView tvCommend2;

  @NonNull
  public final TextView tvCommend3;

  @NonNull
  public final TextView tvHlfyearHint;

  @NonNull
  public final TextView tvHlfyearNum;

  @NonNull
  public final TextView tvHlfyearType;

  @NonNull
  public final TextView tvMonthHint;

  @NonNull
  public final TextView tvMonthNum;

  @NonNull
  public final TextView tvMonthType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvYearHint;

  @NonNull
  public final TextView tvYearNum;

  @NonNull
  public final TextView tvYearType;

  /**
   * Views arrive in field-name order.
   */
  protected ActivityMemberCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlipay, TextView ivBack, ImageView ivWechat, LinearLayout llAliPay,
      LinearLayout llPackage1, LinearLayout llPackage2, LinearLayout llPackage3,
      LinearLayout llWechatPay, TextView originalPrice1, TextView originalPrice2,
      TextView originalPrice3, RelativeLayout rlPackage1, RelativeLayout rlPackage2,
      RelativeLayout rlPackage3, RelativeLayout rootView, TextView tvAgreement,
      TextView tvCommend1, TextView tvCommend2, TextView tvCommend3, TextView tvHlfyearHint,
      TextView tvHlfyearNum, TextView tvHlfyearType, TextView tvMonthHint, TextView tvMonthNum,
      TextView tvMonthType, TextView tvSubmit, TextView tvYearHint, TextView tvYearNum,
      TextView tvYearType) {
    // _localFieldCount sizes the base class's table of observed fields. The shown subclass passes
    // 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlipay = ivAlipay;
    this.ivBack = ivBack;
    this.ivWechat = ivWechat;
    this.llAliPay = llAliPay;
    this.llPackage1 = llPackage1;
    this.llPackage2 = llPackage2;
    this.llPackage3 = llPackage3;
    this.llWechatPay = llWechatPay;
    this.originalPrice1 = originalPrice1;
    this.originalPrice2 = originalPrice2;
    this.originalPrice3 = originalPrice3;
    this.rlPackage1 = rlPackage1;
    this.rlPackage2 = rlPackage2;
    this.rlPackage3 = rlPackage3;
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvCommend1 = tvCommend1;
    this.tvCommend2 = tvCommend2;
    this.tvCommend3 = tvCommend3;
    this.tvHlfyearHint = tvHlfyearHint;
    this.tvHlfyearNum = tvHlfyearNum;
    this.tvHlfyearType = tvHlfyearType;
    this.tvMonthHint = tvMonthHint;
    this.tvMonthNum = tvMonthNum;
    this.tvMonthType = tvMonthType;
    this.tvSubmit = tvSubmit;
    this.tvYearHint = tvYearHint;
    this.tvYearNum = tvYearNum;
    this.tvYearType = tvYearType;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_member_center under the optional root and attaches it only when
    // attachToRoot is true, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The root element's layout_ attributes are
    // therefore not applied until the caller adds the view to a parent.
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, null, false, component);
  }

  public static ActivityMemberCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_member_center hierarchy.
    return (ActivityMemberCenterBinding)bind(component, view, R.layout.activity_member_center);
  }
}
