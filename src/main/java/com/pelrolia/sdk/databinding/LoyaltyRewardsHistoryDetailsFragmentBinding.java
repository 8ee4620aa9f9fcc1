package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_rewards_history_details_fragment.
 */
public abstract class LoyaltyRewardsHistoryDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LoyaltyRewardsPointsHeaderBinding clLoyaltyRewardsMemberView;

  @NonNull
  public final LoyaltyRewardsRefreshViewBinding includeApiError;

  @NonNull
  public final LoyaltyHomeOfferEmptyViewBinding includeError;

  @NonNull
  public final AppCompatImageView ivCallSupport;

  @NonNull
  public final AppCompatImageView ivKfcLogo;

  @NonNull
  public final AppCompatImageView ivPelroliaBack;

  @NonNull
  public final LinearLayout llApiError;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final NestedScrollView nsScrollview;

  @NonNull
  public final RecyclerView rvRewardsHistory;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TabLayout tbOffers;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvExpiryMsg;

  protected LoyaltyRewardsHistoryDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarLayout, LoyaltyRewardsPointsHeaderBinding clLoyaltyRewardsMemberView, LoyaltyRewardsRefreshViewBinding includeApiError, LoyaltyHomeOfferEmptyViewBinding includeError, AppCompatImageView ivCallSupport, AppCompatImageView ivKfcLogo, AppCompatImageView ivPelroliaBack, LinearLayout llApiError, LinearLayout llContainer, LinearLayout llError, NestedScrollView nsScrollview, RecyclerView rvRewardsHistory, ShimmerFrameLayout shimmer, TabLayout tbOffers, Toolbar toolbar, AppCompatTextView tvExpiryMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.clLoyaltyRewardsMemberView = clLoyaltyRewardsMemberView;
    this.includeApiError = includeApiError;
    this.includeError = includeError;
    this.ivCallSupport = ivCallSupport;
    this.ivKfcLogo = ivKfcLogo;
    this.ivPelroliaBack = ivPelroliaBack;
    this.llApiError = llApiError;
    this.llContainer = llContainer;
    this.llError = llError;
    this.nsScrollview = nsScrollview;
    this.rvRewardsHistory = rvRewardsHistory;
    this.shimmer = shimmer;
    this.tbOffers = tbOffers;
    this.toolbar = toolbar;
    this.tvExpiryMsg = tvExpiryMsg;
  }

  @NonNull
  public static LoyaltyRewardsHistoryDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRewardsHistoryDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyRewardsHistoryDetailsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_history_details_fragment, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyRewardsHistoryDetailsFragmentBinding bind(@NonNull View view) {
    return (LoyaltyRewardsHistoryDetailsFragmentBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_rewards_history_details_fragment);
  }
}
