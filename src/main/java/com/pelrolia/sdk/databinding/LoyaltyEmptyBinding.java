package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_empty.
 */
public abstract class LoyaltyEmptyBinding extends ViewDataBinding {
  protected LoyaltyEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoyaltyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyEmptyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_empty, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyEmptyBinding bind(@NonNull View view) {
    return (LoyaltyEmptyBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_empty);
  }
}
