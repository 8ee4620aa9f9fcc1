package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_pager_item.
 */
public abstract class LoyaltyPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBanner;

  protected LoyaltyPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static LoyaltyPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyPagerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_pager_item, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyPagerItemBinding bind(@NonNull View view) {
    return (LoyaltyPagerItemBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_pager_item);
  }
}
