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
 * Generated binding for R.layout.loyalty_home_rewards_history.
 */
public abstract class LoyaltyHomeRewardsHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRewardsHistory;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final View vRedLine;

  protected LoyaltyHomeRewardsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvRewardsHistory, AppCompatTextView tvHistory, AppCompatTextView tvViewAll, View vRedLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRewardsHistory = rvRewardsHistory;
    this.tvHistory = tvHistory;
    this.tvViewAll = tvViewAll;
    this.vRedLine = vRedLine;
  }

  @NonNull
  public static LoyaltyHomeRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHomeRewardsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyHomeRewardsHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_rewards_history, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyHomeRewardsHistoryBinding bind(@NonNull View view) {
    return (LoyaltyHomeRewardsHistoryBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_home_rewards_history);
  }
}
