package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_layout_order_rider_info_affiliated_partner.
 */
public final class LayoutOrderRiderInfoAffiliatedPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCallStore;

  private LayoutOrderRiderInfoAffiliatedPartnerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCallStore) {
    this.rootView = rootView;
    this.ivCallStore = ivCallStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRiderInfoAffiliatedPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRiderInfoAffiliatedPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_rider_info_affiliated_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRiderInfoAffiliatedPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCallStore;
      AppCompatImageView ivCallStore = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStore == null) {
        break missingId;
      }

      return new LayoutOrderRiderInfoAffiliatedPartnerBinding((LinearLayout) rootView, ivCallStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
