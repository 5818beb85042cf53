/*
 * Declares the binding type for the supply-edit popup layout. It holds 26 views as public final
 * fields and offers static factories that either inflate popup_supply_modify or attach to a view
 * already inflated from it. Every factory ends in a ViewDataBinding call keyed by
 * R.layout.popup_supply_modify. The library builds the concrete instance, which fills the fields
 * through the protected constructor. Overloads without a component argument use DataBindingUtil's
 * default component, and because the fields are final, a binding's view references never change
 * after construction.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;
import com.velbeza.zwsyxj.custom.StateChangeButton;

/**
 * Left abstract: a subclass must implement ViewDataBinding's rebind hooks and pass the views it
 * finds to the constructor.
 */
public abstract class PopupSupplyModifyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout layoutAddLogo;
    @NonNull
    public final LinearLayout layoutLoc;
    @NonNull
    public final LinearLayout layoutWork;
    /**
     * saveBtn is declared as a TextView, not a Button, so only TextView methods are available on
     * it without a cast.
     */
    @NonNull
    public final TextView saveBtn;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final StateChangeButton switchAltitude;
    @NonNull
    public final StateChangeButton switchDate;
    @NonNull
    public final StateChangeButton switchDirector;
    @NonNull
    public final StateChangeButton switchLatLong;
    @NonNull
    public final StateChangeButton switchLogo;
    @NonNull
    public final StateChangeButton switchPlace;
    @NonNull
    public final StateChangeButton switchTime;
    @NonNull
    public final StateChangeButton switchWeather;
    @NonNull
    public final StateChangeButton switchWorkArea;
    @NonNull
    public final StateChangeButton switchWorkDesc;
    /**
     * Only four tv fields are EditText (tvAltitude, tvDirector, tvWorkArea, tvWorkDesc); the other
     * five are plain TextView, so the prefix does not tell the type, and casting tvDate to
     * EditText would fail.
     */
    @NonNull
    public final EditText tvAltitude;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final EditText tvDirector;
    @NonNull
    public final TextView tvLatLong;
    @NonNull
    public final TextView tvPlace;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvWeather;
    @NonNull
    public final EditText tvWorkArea;
    @NonNull
    public final EditText tvWorkDesc;

    /**
     * Parameters are positional. There are ten StateChangeButton, four EditText, six TextView
     * and two ImageView arguments, so swapping two of the same type compiles but binds the wrong
     * view. Any change here must be mirrored in the subclass's super call.
     */
    protected PopupSupplyModifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose, ImageView ivLogo, LinearLayout layoutAddLogo,
        LinearLayout layoutLoc, LinearLayout layoutWork, TextView saveBtn, ScrollView scroll,
        StateChangeButton switchAltitude, StateChangeButton switchDate, StateChangeButton switchDirector,
        StateChangeButton switchLatLong, StateChangeButton switchLogo, StateChangeButton switchPlace,
        StateChangeButton switchTime, StateChangeButton switchWeather, StateChangeButton switchWorkArea,
        StateChangeButton switchWorkDesc, EditText tvAltitude, TextView tvDate, EditText tvDirector,
        TextView tvLatLong, TextView tvPlace, TextView tvTime, TextView tvWeather,
        EditText tvWorkArea, EditText tvWorkDesc) {
        // Parameter order is alphabetical by field name, from ivClose to tvWorkDesc, and a
        // subclass must pass its views in exactly that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.layoutAddLogo = layoutAddLogo;
        this.layoutLoc = layoutLoc;
        this.layoutWork = layoutWork;
        this.saveBtn = saveBtn;
        this.scroll = scroll;
        this.switchAltitude = switchAltitude;
        this.switchDate = switchDate;
        this.switchDirector = switchDirector;
        this.switchLatLong = switchLatLong;
        this.switchLogo = switchLogo;
        this.switchPlace = switchPlace;
        this.switchTime = switchTime;
        this.switchWeather = switchWeather;
        this.switchWorkArea = switchWorkArea;
        this.switchWorkDesc = switchWorkDesc;
        this.tvAltitude = tvAltitude;
        this.tvDate = tvDate;
        this.tvDirector = tvDirector;
        this.tvLatLong = tvLatLong;
        this.tvPlace = tvPlace;
        this.tvTime = tvTime;
        this.tvWeather = tvWeather;
        this.tvWorkArea = tvWorkArea;
        this.tvWorkDesc = tvWorkDesc;
    }

    @NonNull
    public static PopupSupplyModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null; root supplies layout params
        // for the inflated tree, and with attachToRoot true the tree is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @Deprecated
    @NonNull
    public static PopupSupplyModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // The type argument only fixes the static return type; the object built is whatever
        // binding the library maps to popup_supply_modify.
        return ViewDataBinding.<PopupSupplyModifyBinding>inflateInternal(inflater, R.layout.popup_supply_modify, root, attachToRoot, component);
    }

    @NonNull
    public static PopupSupplyModifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the tree is inflated detached, with the
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @Deprecated
    @NonNull
    public static PopupSupplyModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root element's layout attributes have no
        // parent to resolve against, so the caller sets layout params when adding the view.
        return ViewDataBinding.<PopupSupplyModifyBinding>inflateInternal(inflater, R.layout.popup_supply_modify, null, false, component);
    }

    @NonNull
    public static PopupSupplyModifyBinding bind(@NonNull View view) {
        // For a view already inflated from popup_supply_modify, such as one set as a content view;
        // uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static PopupSupplyModifyBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result, so the view
        // must be the root of a popup_supply_modify tree for the cast to hold.
        return (PopupSupplyModifyBinding)bind(component, view, R.layout.popup_supply_modify);
    }
}
