/*
 * Declares the view references of the rewards points header layout and the static factories that
 * inflate or bind it. This binding is used on its own or nested inside LoyaltyRewardsHomeBinding,
 * which holds it as clLoyaltyRewardsMemberView. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.loyalty_rewards_points_header.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoyaltyRewardsPointsHeaderBinding extends ViewDataBinding {
  /**
   * The root view of the layout, placed in slot 0 when the binding is built.
   */
  public final ConstraintLayout clLoyaltyMemberView;

  public final AppCompatImageView ivKfcClubLogo;

  public final LottieAnimationView ivLoader;

  public final LinearLayout llRewardsPoints;

  public final AppCompatTextView tvHowItWorks;

  public final AppCompatTextView tvRefresh;

  public final AppCompatTextView tvRewardsPointsTitle;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvUserName;

  /**
   * Stores views that have already been found, and the subclass passes 0 as _localFieldCount
   * because it observes no fields.
   */
  public LoyaltyRewardsPointsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLoyaltyMemberView, AppCompatImageView ivKfcClubLogo,
      LottieAnimationView ivLoader, LinearLayout llRewardsPoints, AppCompatTextView tvHowItWorks,
      AppCompatTextView tvRefresh, AppCompatTextView tvRewardsPointsTitle,
      AppCompatTextView tvTitle, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoyaltyMemberView = clLoyaltyMemberView;
    this.ivKfcClubLogo = ivKfcClubLogo;
    this.ivLoader = ivLoader;
    this.llRewardsPoints = llRewardsPoints;
    this.tvHowItWorks = tvHowItWorks;
    this.tvRefresh = tvRefresh;
    this.tvRewardsPointsTitle = tvRewardsPointsTitle;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Caller entry point. It forwards with the shared default component as the mapper.
   */
  public static LoyaltyRewardsPointsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure it is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, mapper);
  }

  @Deprecated
  public static LoyaltyRewardsPointsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and casts the created binding
    // to this type.
    return (LoyaltyRewardsPointsHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_points_header, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the returned root stays detached until the caller adds it.
   */
  public static LoyaltyRewardsPointsHeaderBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, mapper);
  }

  @Deprecated
  public static LoyaltyRewardsPointsHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    return (LoyaltyRewardsPointsHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_points_header, null, false, component);
  }

  /**
   * Attaches a binding, built with the default component, to a view already inflated from this
   * layout.
   */
  public static LoyaltyRewardsPointsHeaderBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, mapper);
  }

  @Deprecated
  public static LoyaltyRewardsPointsHeaderBinding bind(View view,
      Object component) {
    // The result is cast to this type, so view must come from
    // R.layout.loyalty_rewards_points_header.
    return (LoyaltyRewardsPointsHeaderBinding)ViewDataBinding.bind(component, view, R.layout.loyalty_rewards_points_header);
  }
}
