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
 * Generated binding for R.layout.loyalty_offer_popup.
 */
public abstract class LoyaltyOfferPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRedeem;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOffer;

  @NonNull
  public final AppCompatTextView tvOfferDesc;

  @NonNull
  public final AppCompatTextView tvOfferName;

  @NonNull
  public final AppCompatTextView tvPoints;

  protected LoyaltyOfferPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnRedeem, AppCompatImageView ivClose, AppCompatImageView ivOffer, AppCompatTextView tvOfferDesc, AppCompatTextView tvOfferName, AppCompatTextView tvPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRedeem = btnRedeem;
    this.ivClose = ivClose;
    this.ivOffer = ivOffer;
    this.tvOfferDesc = tvOfferDesc;
    this.tvOfferName = tvOfferName;
    this.tvPoints = tvPoints;
  }

  @NonNull
  public static LoyaltyOfferPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyOfferPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyOfferPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_popup, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyOfferPopupBinding bind(@NonNull View view) {
    return (LoyaltyOfferPopupBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_offer_popup);
  }
}
