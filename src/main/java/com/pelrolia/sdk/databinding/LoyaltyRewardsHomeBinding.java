/*
 * Declares the view references for the rewards home layout and the static factories that create a
 * binding or attach one to an existing view. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.loyalty_rewards_home. The
 * overloads without a component first fetch DataBindingUtil.getDefaultComponent and pass it on.
 * The constructor only stores the views it is given, so the subclass that builds the binding
 * decides which view lands in which field, including the nested header binding held in
 * clLoyaltyRewardsMemberView.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrolia.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoyaltyRewardsHomeBinding extends ViewDataBinding {
  public final AppBarLayout appbarLayout;

  public final CoordinatorLayout clContainer;

  /**
   * Holds a full binding of the included points header layout rather than a plain view, and that
   * binding keeps its own pending state and lifecycle owner.
   */
  public final LoyaltyRewardsPointsHeaderBinding clLoyaltyRewardsMemberView;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final ConstraintLayout conAmrWidget;

  public final AppCompatImageView ivForwardArrow;

  public final AppCompatImageView ivKfcLogo;

  public final AppCompatImageView ivPelroliaBack;

  public final LinearLayout llContainer;

  public final NestedScrollView nsScrollview;

  public final ProgressBar progressBar;

  public final RecyclerView rvPelroliaHome;

  public final ConstraintLayout toolbar;

  public final TextView tvSolmeNoTitle;

  public final TextView tvAmrText;

  public final AppCompatTextView tvCallSupport;

  public final AppCompatTextView tvEnd;

  public final TextView tvKnowMore;

  public final AppCompatTextView tvLoyaltyTerms;

  public final TextView tvPoints;

  public final AppCompatTextView tvTbPoints;

  public final AppCompatTextView tvTitle;

  public final TextView tvTransfer;

  public final View view;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and each view must
   * already be found and cast by the caller.
   */
  public LoyaltyRewardsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CoordinatorLayout clContainer,
      LoyaltyRewardsPointsHeaderBinding clLoyaltyRewardsMemberView,
      CollapsingToolbarLayout collapsingToolbarLayout, ConstraintLayout conAmrWidget,
      AppCompatImageView ivForwardArrow, AppCompatImageView ivKfcLogo,
      AppCompatImageView ivPelroliaBack, LinearLayout llContainer, NestedScrollView nsScrollview,
      ProgressBar progressBar, RecyclerView rvPelroliaHome, ConstraintLayout toolbar,
      TextView tvSolmeNoTitle, TextView tvAmrText, AppCompatTextView tvCallSupport,
      AppCompatTextView tvEnd, TextView tvKnowMore, AppCompatTextView tvLoyaltyTerms,
      TextView tvPoints, AppCompatTextView tvTbPoints, AppCompatTextView tvTitle,
      TextView tvTransfer, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.clContainer = clContainer;
    this.clLoyaltyRewardsMemberView = clLoyaltyRewardsMemberView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.conAmrWidget = conAmrWidget;
    this.ivForwardArrow = ivForwardArrow;
    this.ivKfcLogo = ivKfcLogo;
    this.ivPelroliaBack = ivPelroliaBack;
    this.llContainer = llContainer;
    this.nsScrollview = nsScrollview;
    this.progressBar = progressBar;
    this.rvPelroliaHome = rvPelroliaHome;
    this.toolbar = toolbar;
    this.tvSolmeNoTitle = tvSolmeNoTitle;
    this.tvAmrText = tvAmrText;
    this.tvCallSupport = tvCallSupport;
    this.tvEnd = tvEnd;
    this.tvKnowMore = tvKnowMore;
    this.tvLoyaltyTerms = tvLoyaltyTerms;
    this.tvPoints = tvPoints;
    this.tvTbPoints = tvTbPoints;
    this.tvTitle = tvTitle;
    this.tvTransfer = tvTransfer;
    this.view = view;
  }

  /**
   * Caller entry point. It forwards with the shared default component as the mapper.
   */
  public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the shared mapper makes sure it is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, mapper);
  }

  @Deprecated
  public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.loyalty_rewards_home into root, attaching it only when
    // attachToRoot is true, and the binding created for the inflated view is cast to this type.
    return (LoyaltyRewardsHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and gets no layout params from a parent.
   */
  public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, mapper);
  }

  @Deprecated
  public static LoyaltyRewardsHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attach set to false, the caller must add the returned root view to a
    // hierarchy itself.
    return (LoyaltyRewardsHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_rewards_home, null, false, component);
  }

  /**
   * Attaches a binding, built with the default component, to a view that was already inflated from
   * R.layout.loyalty_rewards_home.
   */
  public static LoyaltyRewardsHomeBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, mapper);
  }

  @Deprecated
  public static LoyaltyRewardsHomeBinding bind(View view,
      Object component) {
    // The result is cast to this type, so view must come from R.layout.loyalty_rewards_home.
    return (LoyaltyRewardsHomeBinding)ViewDataBinding.bind(component, view, R.layout.loyalty_rewards_home);
  }
}
