package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_rewards_history_item_view.
 */
public abstract class LoyaltyRewardsHistoryItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDots;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatTextView tvExpiryLable;

  @NonNull
  public final AppCompatTextView tvRewardDate;

  @NonNull
  public final AppCompatTextView tvRewardTitle;

  @NonNull
  public final AppCompatTextView tvRewardsExpiry;

  @NonNull
  public final AppCompatTextView tvRewardsPoints;

  @NonNull
  public final AppCompatTextView tvRewardsStatus;

  protected LoyaltyRewardsHistoryItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivDots, AppCompatImageView ivStar, AppCompatTextView tvExpiryLable, AppCompatTextView tvRewardDate, AppCompatTextView tvRewardTitle, AppCompatTextView tvRewardsExpiry, AppCompatTextView tvRewardsPoints, AppCompatTextView tvRewardsStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDots = ivDots;
    this.ivStar = ivStar;
    this.tvExpiryLable = tvExpiryLable;
    this.tvRewardDate = tvRewardDate;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRewardsExpiry = tvRewardsExpiry;
    this.tvRewardsPoints = tvRewardsPoints;
    this.tvRewardsStatus = tvRewardsStatus;
  }

  @NonNull
  public static LoyaltyRewardsHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRewardsHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyRewardsHistoryItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_history_item_view, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyRewardsHistoryItemViewBinding bind(@NonNull View view) {
    return (LoyaltyRewardsHistoryItemViewBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_rewards_history_item_view);
  }
}
