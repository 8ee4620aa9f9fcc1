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
 * Generated binding for R.layout.loyalty_rewards_refresh_view.
 */
public abstract class LoyaltyRewardsRefreshViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvRefresh;

  protected LoyaltyRewardsRefreshViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static LoyaltyRewardsRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRewardsRefreshViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyRewardsRefreshViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_refresh_view, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyRewardsRefreshViewBinding bind(@NonNull View view) {
    return (LoyaltyRewardsRefreshViewBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_rewards_refresh_view);
  }
}
