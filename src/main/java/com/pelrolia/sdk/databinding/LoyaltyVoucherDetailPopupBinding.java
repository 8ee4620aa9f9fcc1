package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_voucher_detail_popup.
 */
public abstract class LoyaltyVoucherDetailPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivVoucher;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvExpiry;

  @NonNull
  public final AppCompatTextView tvVoucherDesc;

  @NonNull
  public final AppCompatTextView tvVoucherName;

  protected LoyaltyVoucherDetailPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnApply, AppCompatImageView ivClose, AppCompatImageView ivCopy, AppCompatImageView ivVoucher, AppCompatTextView tvCouponCode, AppCompatTextView tvExpiry, AppCompatTextView tvVoucherDesc, AppCompatTextView tvVoucherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivVoucher = ivVoucher;
    this.tvCouponCode = tvCouponCode;
    this.tvExpiry = tvExpiry;
    this.tvVoucherDesc = tvVoucherDesc;
    this.tvVoucherName = tvVoucherName;
  }

  @NonNull
  public static LoyaltyVoucherDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherDetailPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyVoucherDetailPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_voucher_detail_popup, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyVoucherDetailPopupBinding bind(@NonNull View view) {
    return (LoyaltyVoucherDetailPopupBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_voucher_detail_popup);
  }
}
