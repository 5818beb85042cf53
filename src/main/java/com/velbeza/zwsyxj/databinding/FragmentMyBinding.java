/*
 * Exposes the 22 views of the fragment_my layout as final, typed fields. It creates the binding by
 * inflating that layout or by attaching to a tree already inflated from it. The short inflate and
 * bind overloads fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which hand R.layout.fragment_my to ViewDataBinding. The runtime then builds the
 * subclass registered for that layout, such as FragmentMyBindingImpl. That subclass gathers the
 * views by id and passes them to the protected constructor, the only place the fields are written.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.velbeza.zwsyxj.custom.StateChangeButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.fragment_my.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final TextView goVipBtn;

  @NonNull
  public final LinearLayout infoNoVip;

  @NonNull
  public final LinearLayout infoVip;

  @NonNull
  public final LinearLayout layoutEvaluate;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llPersonal;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llProblem;

  @NonNull
  public final LinearLayout llSetActive;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout llUser;

  /**
   * Declared as ImageView, so any ImageView subclass placed at riv_avatar satisfies the subclass
   * cast.
   */
  @NonNull
  public final ImageView rivAvatar;

  /**
   * Typed FrameLayout, so the subclass cast throws ClassCastException if the view at rl_ad is not
   * one.
   */
  @NonNull
  public final FrameLayout rlAd;

  /**
   * Typed as the project's StateChangeButton, so callers reach that class's own methods without a
   * cast.
   */
  @NonNull
  public final StateChangeButton switchPersonalPush;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final LinearLayout userCenter;

  /**
   * Typed as plain View, so callers need a cast to use any subclass methods. The field name
   * matches the view id R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Views arrive in field-name order.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goVipBtn, LinearLayout infoNoVip, LinearLayout infoVip, LinearLayout layoutEvaluate,
      LinearLayout layoutMiddle, LinearLayout layoutVideo, LinearLayout llAbout,
      LinearLayout llContact, LinearLayout llPersonal, LinearLayout llPrivacy,
      LinearLayout llProblem, LinearLayout llSetActive, LinearLayout llThird, LinearLayout llUser,
      ImageView rivAvatar, FrameLayout rlAd, StateChangeButton switchPersonalPush,
      TextView tvDayNum, TextView tvName, TextView tvVip, LinearLayout userCenter, View view) {
    // The 22 parameters after the local field count arrive in field-name order, starting with
    // goVipBtn and ending with view.
    super(_bindingComponent, _root, _localFieldCount);
    this.goVipBtn = goVipBtn;
    this.infoNoVip = infoNoVip;
    this.infoVip = infoVip;
    this.layoutEvaluate = layoutEvaluate;
    this.layoutMiddle = layoutMiddle;
    this.layoutVideo = layoutVideo;
    this.llAbout = llAbout;
    this.llContact = llContact;
    this.llPersonal = llPersonal;
    this.llPrivacy = llPrivacy;
    this.llProblem = llProblem;
    this.llSetActive = llSetActive;
    this.llThird = llThird;
    this.llUser = llUser;
    this.rivAvatar = rivAvatar;
    this.rlAd = rlAd;
    this.switchPersonalPush = switchPersonalPush;
    this.tvDayNum = tvDayNum;
    this.tvName = tvName;
    this.tvVip = tvVip;
    this.userCenter = userCenter;
    this.view = view;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root instead of leaving it detached.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the runtime returning a FragmentMyBinding for R.layout.fragment_my.
   */
  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_my hierarchy.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
