/*
 * Looks up the three views of the rewards item details layout and holds them with their
 * LinearLayout root, without any data binding. inflate always ends in bind, and bind either finds
 * every required view or throws.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyRewardsItemDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView icTaxInfo;

  public final AppCompatTextView tvItemAmount;

  public final AppCompatTextView tvItemInfo;

  private LoyaltyRewardsItemDetailsBinding(LinearLayout rootView,
      AppCompatImageView icTaxInfo, AppCompatTextView tvItemAmount,
      AppCompatTextView tvItemInfo) {
    this.rootView = rootView;
    this.icTaxInfo = icTaxInfo;
    this.tvItemAmount = tvItemAmount;
    this.tvItemInfo = tvItemInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoyaltyRewardsItemDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoyaltyRewardsItemDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the layout take the parent's layout params. The
    // view is added afterwards only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.loyalty_rewards_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoyaltyRewardsItemDetailsBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id set to the first view
    // not found. For example, a missing tv_item_amount skips the tv_item_info search and is the id
    // reported.
    missingId: {
      id = R.id.ic_tax_info;
      AppCompatImageView icTaxInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icTaxInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_amount;
      AppCompatTextView tvItemAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_info;
      AppCompatTextView tvItemInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast fails.
      return new LoyaltyRewardsItemDetailsBinding((LinearLayout) rootView, icTaxInfo,
          tvItemAmount, tvItemInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
