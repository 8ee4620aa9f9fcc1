package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.pelrolia.sdk.presentation.common.customviews.LoyaltyCardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrolia.sdk.R;

/**
 * Binding for R.layout.item_all_rewards_offer.
 */
public final class ItemAllRewardsOfferBinding implements ViewBinding {
  @NonNull
  private final LoyaltyCardView rootView;

  @NonNull
  public final LoyaltyCardView offer;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final LinearLayout offerLl;

  @NonNull
  public final AppCompatTextView tvOfferMessage;

  @NonNull
  public final AppCompatTextView tvValidDate;

  @NonNull
  public final AppCompatTextView tvViewMore;

  private ItemAllRewardsOfferBinding(@NonNull LoyaltyCardView rootView, @NonNull LoyaltyCardView offer, @NonNull AppCompatImageView offerImage, @NonNull LinearLayout offerLl, @NonNull AppCompatTextView tvOfferMessage, @NonNull AppCompatTextView tvValidDate, @NonNull AppCompatTextView tvViewMore) {
    this.rootView = rootView;
    this.offer = offer;
    this.offerImage = offerImage;
    this.offerLl = offerLl;
    this.tvOfferMessage = tvOfferMessage;
    this.tvValidDate = tvValidDate;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LoyaltyCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllRewardsOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllRewardsOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_rewards_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllRewardsOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offer_image;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offer_ll;
      LinearLayout offerLl = ViewBindings.findChildViewById(rootView, id);
      if (offerLl == null) {
        break missingId;
      }

      id = R.id.tv_offer_message;
      AppCompatTextView tvOfferMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferMessage == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      AppCompatTextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      LoyaltyCardView offer = (LoyaltyCardView) rootView;

      return new ItemAllRewardsOfferBinding((LoyaltyCardView) rootView, offer, offerImage, offerLl, tvOfferMessage, tvValidDate, tvViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
