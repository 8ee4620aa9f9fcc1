package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_offer_item_view.
 */
public abstract class LoyaltyOfferItemViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvOfferContainer;

  @NonNull
  public final AppCompatImageView ivOffer;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatTextView tvOfferName;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvRedeem;

  protected LoyaltyOfferItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvOfferContainer, AppCompatImageView ivOffer, AppCompatImageView ivTag, AppCompatTextView tvOfferName, AppCompatTextView tvPoints, AppCompatTextView tvRedeem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvOfferContainer = cvOfferContainer;
    this.ivOffer = ivOffer;
    this.ivTag = ivTag;
    this.tvOfferName = tvOfferName;
    this.tvPoints = tvPoints;
    this.tvRedeem = tvRedeem;
  }

  @NonNull
  public static LoyaltyOfferItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyOfferItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyOfferItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_offer_item_view, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyOfferItemViewBinding bind(@NonNull View view) {
    return (LoyaltyOfferItemViewBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_offer_item_view);
  }
}
