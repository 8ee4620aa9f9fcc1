package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.cardview.widget.CardView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_voucher_empty_item.
 */
public abstract class LoyaltyVoucherEmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvMainContainer;

  protected LoyaltyVoucherEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvMainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMainContainer = cvMainContainer;
  }

  @NonNull
  public static LoyaltyVoucherEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVoucherEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyVoucherEmptyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_voucher_empty_item, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyVoucherEmptyItemBinding bind(@NonNull View view) {
    return (LoyaltyVoucherEmptyItemBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_voucher_empty_item);
  }
}
