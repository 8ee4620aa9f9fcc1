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
 * Generated binding for R.layout.loyalty_home_voucher.
 */
public abstract class LoyaltyHomeVoucherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVouchers;

  @NonNull
  public final AppCompatTextView tvViewAll;

  protected LoyaltyHomeVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvVouchers, AppCompatTextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVouchers = rvVouchers;
    this.tvViewAll = tvViewAll;
  }

  @NonNull
  public static LoyaltyHomeVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHomeVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyHomeVoucherBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_home_voucher, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyHomeVoucherBinding bind(@NonNull View view) {
    return (LoyaltyHomeVoucherBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_home_voucher);
  }
}
