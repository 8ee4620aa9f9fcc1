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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_voucher_item.
 */
public abstract class LoyaltyVoucherItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clExpiry;

  @NonNull
  public final AppCompatTextView ivApplyNow;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatImageView ivTopLogo;

  @NonNull
  public final LinearLayout llApplyNow;

  @NonNull
  public final ShimmerFrameLayout shimmer1;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvExpiryValue;

  @NonNull
  public final AppCompatTextView tvVoucherName;

  @NonNull
  public final View vSemiCircle1;

  @NonNull
  public final View vSemiCircle2;

  @NonNull
  public final View vSemiCircleAr1;

  @NonNull
  public final View vSemiCircleAr2;

  protected LoyaltyVoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clExpiry, AppCompatTextView ivApplyNow, AppCompatImageView ivCopy, AppCompatImageView ivInfo, AppCompatImageView ivTag, AppCompatImageView ivTopLogo, LinearLayout llApplyNow, ShimmerFrameLayout shimmer1, AppCompatTextView tvCouponCode, AppCompatTextView tvExpiryValue, AppCompatTextView tvVoucherName, View vSemiCircle1, View vSemiCircle2, View vSemiCircleAr1, View vSemiCircleAr2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clExpiry = clExpiry;
    this.ivApplyNow = ivApplyNow;
    this.ivCopy = ivCopy;
    this.ivInfo = ivInfo;
    this.ivTag = ivTag;
    this.ivTopLogo = ivTopLogo;
    this.llApplyNow = llApplyNow;
    this.shimmer1 = shimmer1;
    this.tvCouponCode = tvCouponCode;
    this.tvExpiryValue = tvExpiryValue;
    this.tvVoucherName = tvVoucherName;
    this.vSemiCircle1 = vSemiCircle1;
    this.vSemiCircle2 = vSemiCircle2;
    this.vSemiCircleAr1 = vSemiCircleAr1;
    this.vSemiCircleAr2 = vSemiCircleAr2;
  }

  @NonNull
  public static LoyaltyVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyVoucherItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_voucher_item, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyVoucherItemBinding bind(@NonNull View view) {
    return (LoyaltyVoucherItemBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_voucher_item);
  }
}
