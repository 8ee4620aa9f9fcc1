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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_offer_detail.
 */
public abstract class LoyaltyOfferDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btSelect;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ItemAllRewardsOfferBinding llBanner;

  @NonNull
  public final LinearLayout llBannerItems;

  @NonNull
  public final LoyaltyPartnerRewardBinding llPartnerReward;

  @NonNull
  public final AppCompatTextView orderMsg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvButtonText;

  @NonNull
  public final AppCompatTextView tvErrorDesc;

  @NonNull
  public final AppCompatTextView woohooMsg;

  protected LoyaltyOfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btSelect, AppCompatImageView ivBack, ItemAllRewardsOfferBinding llBanner, LinearLayout llBannerItems, LoyaltyPartnerRewardBinding llPartnerReward, AppCompatTextView orderMsg, RecyclerView rv, RecyclerView rvOrders, NestedScrollView scrollView, AppCompatTextView tvButtonText, AppCompatTextView tvErrorDesc, AppCompatTextView woohooMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSelect = btSelect;
    this.ivBack = ivBack;
    this.llBanner = llBanner;
    this.llBannerItems = llBannerItems;
    this.llPartnerReward = llPartnerReward;
    this.orderMsg = orderMsg;
    this.rv = rv;
    this.rvOrders = rvOrders;
    this.scrollView = scrollView;
    this.tvButtonText = tvButtonText;
    this.tvErrorDesc = tvErrorDesc;
    this.woohooMsg = woohooMsg;
  }

  @NonNull
  public static LoyaltyOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyOfferDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyOfferDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_detail, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyOfferDetailBinding bind(@NonNull View view) {
    return (LoyaltyOfferDetailBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_offer_detail);
  }
}
