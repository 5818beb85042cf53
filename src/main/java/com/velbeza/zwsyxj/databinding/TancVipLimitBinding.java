/*
 * Declares the binding type for the tanc_vip_limit layout, exposing four ImageView and four
 * CustomTextView references as public final fields. The static inflate and bind factories each end
 * in a ViewDataBinding call keyed by R.layout.tanc_vip_limit. The library creates the concrete
 * instance, which assigns the fields once through the protected constructor. Overloads without a
 * component use DataBindingUtil's default component.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.util.CustomTextView;

/**
 * Abstract: a subclass implements ViewDataBinding's rebind hooks and finds the eight views.
 */
public abstract class TancVipLimitBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dialogImgBg;
    @NonNull
    public final ImageView tpViplimitDelete;
    @NonNull
    public final ImageView tpViplimitOpen;
    @NonNull
    public final ImageView tpViplimitSeeId;
    /**
     * The title and discount fields use the project's CustomTextView type, so callers can use that
     * type's methods without casting.
     */
    @NonNull
    public final CustomTextView tvViplimitTitle1;
    @NonNull
    public final CustomTextView tvViplimitTitle2;
    @NonNull
    public final CustomTextView tvViplimitTitle3;
    @NonNull
    public final CustomTextView vipDiscountNum;

    /**
     * Parameters are positional and alphabetical by field name: four ImageView, then four
     * CustomTextView. Swapping two of the same type still compiles but binds the wrong view.
     */
    protected TancVipLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView dialogImgBg, ImageView tpViplimitDelete, ImageView tpViplimitOpen,
        ImageView tpViplimitSeeId, CustomTextView tvViplimitTitle1, CustomTextView tvViplimitTitle2,
        CustomTextView tvViplimitTitle3, CustomTextView vipDiscountNum) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass chooses
        // the value.
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogImgBg = dialogImgBg;
        this.tpViplimitDelete = tpViplimitDelete;
        this.tpViplimitOpen = tpViplimitOpen;
        this.tpViplimitSeeId = tpViplimitSeeId;
        this.tvViplimitTitle1 = tvViplimitTitle1;
        this.tvViplimitTitle2 = tvViplimitTitle2;
        this.tvViplimitTitle3 = tvViplimitTitle3;
        this.vipDiscountNum = vipDiscountNum;
    }

    @NonNull
    public static TancVipLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root supplies layout params, and the tree is added to root
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @Deprecated
    @NonNull
    public static TancVipLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        // The type argument fixes only the static type; the object built is the binding the
        // library maps to tanc_vip_limit.
        return ViewDataBinding.<TancVipLimitBinding>inflateInternal(inflater, R.layout.tanc_vip_limit, root, attachToRoot, component);
    }

    @NonNull
    public static TancVipLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @Deprecated
    @NonNull
    public static TancVipLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false attach, so the layout root's layout attributes stay unresolved
        // until the caller attaches the view.
        return ViewDataBinding.<TancVipLimitBinding>inflateInternal(inflater, R.layout.tanc_vip_limit, null, false, component);
    }

    @NonNull
    public static TancVipLimitBinding bind(@NonNull View view) {
        // For a view already inflated from tanc_vip_limit; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static TancVipLimitBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tanc_vip_limit tree for the cast to this type to hold.
        return (TancVipLimitBinding)bind(component, view, R.layout.tanc_vip_limit);
    }
}
