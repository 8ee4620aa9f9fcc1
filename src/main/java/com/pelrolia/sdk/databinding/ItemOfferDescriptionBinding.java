package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrolia.sdk.R;

/**
 * Binding for R.layout.item_offer_description.
 */
public final class ItemOfferDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final LinearLayout llOfferDetails;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView tvLoyaltyTerms;

  private ItemOfferDescriptionBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull AppCompatImageView expandIcon, @NonNull LinearLayout llOfferDetails, @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView tvLoyaltyTerms) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandIcon = expandIcon;
    this.llOfferDetails = llOfferDetails;
    this.titleTextView = titleTextView;
    this.tvLoyaltyTerms = tvLoyaltyTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_offer_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.ll_offer_details;
      LinearLayout llOfferDetails = ViewBindings.findChildViewById(rootView, id);
      if (llOfferDetails == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_loyalty_terms;
      AppCompatTextView tvLoyaltyTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyTerms == null) {
        break missingId;
      }

      return new ItemOfferDescriptionBinding((LinearLayout) rootView, divider, expandIcon, llOfferDetails, titleTextView, tvLoyaltyTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
