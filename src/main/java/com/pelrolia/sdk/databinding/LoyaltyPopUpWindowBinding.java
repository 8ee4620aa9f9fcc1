/*
 * Typed holder for R.layout.loyalty_pop_up_window, exposing its single text view as tvItem; the
 * root itself is not a public field. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Those calls create
 * the concrete subclass, and the result is cast to this type. Overloads without a component fetch
 * the default component and delegate to the deprecated forms that take one.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.pelrolia.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoyaltyPopUpWindowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvItem;

  /**
   * The int is the number of observable fields the subclass tracks; tvItem is fixed once here.
   */
  public LoyaltyPopUpWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  @NonNull
  public static LoyaltyPopUpWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, mapper);
  }

  @NonNull
  public static LoyaltyPopUpWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, mapper);
  }

  @NonNull
  @Deprecated
  public static LoyaltyPopUpWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new views are added to root before binding; with a null root,
    // nothing is attached and the detached tree is bound.
    return ((LoyaltyPopUpWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_pop_up_window, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static LoyaltyPopUpWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root to a container itself.
    return ((LoyaltyPopUpWindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_pop_up_window, null, false, component));
  }

  @NonNull
  public static LoyaltyPopUpWindowBinding bind(@NonNull View view) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, mapper);
  }

  @Deprecated
  public static LoyaltyPopUpWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree already inflated from this layout, for example one created by a list adapter's
    // inflater.
    return (LoyaltyPopUpWindowBinding)ViewDataBinding.bind(component, view, R.layout.loyalty_pop_up_window);
  }
}
