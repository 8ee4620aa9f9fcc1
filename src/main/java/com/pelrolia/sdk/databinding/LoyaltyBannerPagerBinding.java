package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import me.relex.circleindicator.CircleIndicator;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_banner_pager.
 */
public abstract class LoyaltyBannerPagerBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager viewpager;

  protected LoyaltyBannerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleIndicator indicator, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @NonNull
  public static LoyaltyBannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyBannerPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyBannerPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_banner_pager, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyBannerPagerBinding bind(@NonNull View view) {
    return (LoyaltyBannerPagerBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_banner_pager);
  }
}
