/*
 * Declares the typed holder for R.layout.loyalty_point_view on top of the data binding runtime: a
 * container, a text view and a divider view. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Those calls build
 * the concrete subclass, and the result is cast back to this type. Overloads without a component
 * fetch the default component first and then delegate, so callers normally need only an inflater
 * or an existing view.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.pelrolia.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for R.layout.loyalty_point_view. The concrete instance comes back from
 * ViewDataBinding when the layout is inflated or bound.
 */
public abstract class LoyaltyPointViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clPointView;

  @NonNull
  public final AppCompatTextView tvPoint;

  @NonNull
  public final View viewVerticalLine;

  /**
   * The int is the number of observable fields the subclass tracks and goes straight to the base
   * class; the three view fields are final and set once here.
   */
  public LoyaltyPointViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clPointView, AppCompatTextView tvPoint, View viewVerticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPointView = clPointView;
    this.tvPoint = tvPoint;
    this.viewVerticalLine = viewVerticalLine;
  }

  @NonNull
  public static LoyaltyPointViewBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, mapper);
  }

  @NonNull
  public static LoyaltyPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, mapper);
  }

  @NonNull
  @Deprecated
  public static LoyaltyPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, adding it when attachToRoot is true, then
    // binds the result; the cast narrows it to this abstract type.
    return ((LoyaltyPointViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_point_view, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static LoyaltyPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attach, so the returned tree is detached.
    return ((LoyaltyPointViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_point_view, null, false, component));
  }

  @NonNull
  public static LoyaltyPointViewBinding bind(@NonNull View view) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, mapper);
  }

  @Deprecated
  public static LoyaltyPointViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree already inflated from this layout instead of inflating a new one.
    return (LoyaltyPointViewBinding)ViewDataBinding.bind(component, view, R.layout.loyalty_point_view);
  }
}
