/*
 * Declares typed references to the web page layout's back icon, root container, title text and
 * WebView, and routes inflation and binding through the data binding library for layout
 * activity_web. Each overload without a component argument fetches the default component and
 * forwards to the deprecated variant that takes one. As a result, every path ends in
 * inflateInternal or the base bind with the same layout id.
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final RelativeLayout myRoot;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webview;
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icBack, RelativeLayout myRoot, TextView tvTitle, WebView webview) {
        // The base constructor registers the root and the local field count before these view
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.icBack = icBack;
        this.myRoot = myRoot;
        this.tvTitle = tvTitle;
        this.webview = webview;
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The library chooses the concrete binding class from the layout id and returns it as this
        // type.
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated activity_web layout. The base bind returns the
        // binding the library maps to that layout id, and the cast narrows it to this type.
        return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
    }
}
