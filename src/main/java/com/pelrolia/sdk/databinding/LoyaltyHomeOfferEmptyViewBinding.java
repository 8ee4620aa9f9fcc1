package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_home_offer_empty_view.
 */
public abstract class LoyaltyHomeOfferEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvExploreMenu;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected LoyaltyHomeOfferEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvExploreMenu, AppCompatTextView tvMsg, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExploreMenu = tvExploreMenu;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoyaltyHomeOfferEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHomeOfferEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyHomeOfferEmptyViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_offer_empty_view, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyHomeOfferEmptyViewBinding bind(@NonNull View view) {
    return (LoyaltyHomeOfferEmptyViewBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_home_offer_empty_view);
  }
}
