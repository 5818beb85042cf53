package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

/**
 * Holds the two text views of row_location.
 */
public abstract class RowLocationBinding extends ViewDataBinding {
    @NonNull
    public final TextView placeDesc;
    @NonNull
    public final TextView placeTitle;

    /**
     * Both views are TextView, so swapping placeDesc and placeTitle would compile and put titles
     * in the description view. The subclass passes them in this same order.
     */
    protected RowLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView placeDesc, TextView placeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeDesc = placeDesc;
        this.placeTitle = placeTitle;
    }

    @NonNull
    public static RowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @Deprecated
    @NonNull
    public static RowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        return ViewDataBinding.<RowLocationBinding>inflateInternal(inflater, R.layout.row_location, root, attachToRoot, component);
    }

    @NonNull
    public static RowLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @Deprecated
    @NonNull
    public static RowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached. The caller must add the returned root to a parent itself.
        return ViewDataBinding.<RowLocationBinding>inflateInternal(inflater, R.layout.row_location, null, false, component);
    }

    @NonNull
    public static RowLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type {@link androidx.databinding.DataBindingComponent}.
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static RowLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of row_location. The result is cast to this type.
        return (RowLocationBinding)bind(component, view, R.layout.row_location);
    }
}
