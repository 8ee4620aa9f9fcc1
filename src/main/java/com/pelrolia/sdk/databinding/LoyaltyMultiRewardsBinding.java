package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_multi_rewards.
 */
public abstract class LoyaltyMultiRewardsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRewardsOffer;

  @NonNull
  public final AppCompatTextView tvKfcClub;

  @NonNull
  public final AppCompatTextView tvViewAll;

  protected LoyaltyMultiRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRewardsOffer, AppCompatTextView tvKfcClub, AppCompatTextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRewardsOffer = rvRewardsOffer;
    this.tvKfcClub = tvKfcClub;
    this.tvViewAll = tvViewAll;
  }

  @NonNull
  public static LoyaltyMultiRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyMultiRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyMultiRewardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_multi_rewards, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyMultiRewardsBinding bind(@NonNull View view) {
    return (LoyaltyMultiRewardsBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_multi_rewards);
  }
}
