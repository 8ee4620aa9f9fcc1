package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrolia.sdk.R;

/**
 * Binding for R.layout.loyalty_all_offers_rewards.
 */
public final class LoyaltyAllOffersRewardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivKfcClubLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvRewardsOffer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAllOffer;

  private LoyaltyAllOffersRewardsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivKfcClubLogo, @NonNull LinearLayout llContainer, @NonNull RecyclerView rvRewardsOffer, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAllOffer) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivBack = ivBack;
    this.ivKfcClubLogo = ivKfcClubLogo;
    this.llContainer = llContainer;
    this.rvRewardsOffer = rvRewardsOffer;
    this.toolbar = toolbar;
    this.tvAllOffer = tvAllOffer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyAllOffersRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyAllOffersRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_all_offers_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyAllOffersRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_kfc_club_logo;
      AppCompatImageView ivKfcClubLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivKfcClubLogo == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_rewards_offer;
      RecyclerView rvRewardsOffer = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardsOffer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_all_offer;
      AppCompatTextView tvAllOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOffer == null) {
        break missingId;
      }

      return new LoyaltyAllOffersRewardsBinding((CoordinatorLayout) rootView, appbarLayout, ivBack, ivKfcClubLogo, llContainer, rvRewardsOffer, toolbar, tvAllOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
