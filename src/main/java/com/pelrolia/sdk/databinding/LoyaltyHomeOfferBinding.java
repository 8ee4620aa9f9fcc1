package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_home_offer.
 */
public abstract class LoyaltyHomeOfferBinding extends ViewDataBinding {
  @NonNull
  public final LoyaltyRewardsRefreshViewBinding includeApiError;

  @NonNull
  public final LoyaltyHomeOfferEmptyViewBinding includeError;

  @NonNull
  public final LinearLayout llApiError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RecyclerView rvMultiRewards;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatTextView tvKfcClub;

  protected LoyaltyHomeOfferBinding(Object _bindingComponent, View _root, int _localFieldCount, LoyaltyRewardsRefreshViewBinding includeApiError, LoyaltyHomeOfferEmptyViewBinding includeError, LinearLayout llApiError, LinearLayout llError, RecyclerView rvMultiRewards, ShimmerFrameLayout shimmer, AppCompatTextView tvKfcClub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeApiError = includeApiError;
    this.includeError = includeError;
    this.llApiError = llApiError;
    this.llError = llError;
    this.rvMultiRewards = rvMultiRewards;
    this.shimmer = shimmer;
    this.tvKfcClub = tvKfcClub;
  }

  @NonNull
  public static LoyaltyHomeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHomeOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyHomeOfferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_offer, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyHomeOfferBinding bind(@NonNull View view) {
    return (LoyaltyHomeOfferBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_home_offer);
  }
}
