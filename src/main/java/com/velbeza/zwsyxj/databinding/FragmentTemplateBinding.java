/*
 * Gives typed access to the four id-bearing views of R.layout.fragment_template and the static
 * entry points that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind in ViewDataBinding.bind. In both cases the data
 * binding library picks the concrete subclass from the layout id, so callers get a
 * FragmentTemplateBindingImpl typed as this class. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.velbeza.zwsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbeza.zwsyxj.R;

/**
 * Base binding for R.layout.fragment_template; the view fields are final and set once in the
 * constructor.
 */
public abstract class FragmentTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final RecyclerView recyclerTemplate;

  @NonNull
  public final TextView tvMyTemplate;

  @NonNull
  public final TextView tvPublicTemplate;

  /**
   * The subclass reads each view out of its mapped bindings array and passes them in this fixed
   * parameter order, so a subclass that swaps two arguments of the same type would silently bind
   * the wrong view.
   */
  protected FragmentTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chipContainer, RecyclerView recyclerTemplate, TextView tvMyTemplate,
      TextView tvPublicTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipContainer = chipContainer;
    this.recyclerTemplate = recyclerTemplate;
    this.tvMyTemplate = tvMyTemplate;
    this.tvPublicTemplate = tvPublicTemplate;
  }

  /**
   * Passing the parent with attachToRoot false lets the parent supply layout params while the
   * caller adds the view itself, the usual form for fragments and list items.
   */
  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component means no binding component is handed on; the non-deprecated overloads pass
   * the default one instead.
   */
  @NonNull
  @Deprecated
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateBinding>inflateInternal(inflater, R.layout.fragment_template, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes have no parent to
   * resolve against.
   */
  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateBinding>inflateInternal(inflater, R.layout.fragment_template, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_template layout; the library returns
   * the binding stored on it or creates one.
   */
  public static FragmentTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTemplateBinding)bind(component, view, R.layout.fragment_template);
  }
}
