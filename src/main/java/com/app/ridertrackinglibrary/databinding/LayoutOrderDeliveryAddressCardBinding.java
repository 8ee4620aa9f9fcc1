package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_layout_order_delivery_address_card.
 */
public final class LayoutOrderDeliveryAddressCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDeliveringToValue;

  @NonNull
  public final AppCompatTextView tvDeliveryAddress;

  private LayoutOrderDeliveryAddressCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDeliveringToValue, @NonNull AppCompatTextView tvDeliveryAddress) {
    this.rootView = rootView;
    this.tvDeliveringToValue = tvDeliveringToValue;
    this.tvDeliveryAddress = tvDeliveryAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDeliveryAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDeliveryAddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_delivery_address_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDeliveryAddressCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDeliveringToValue;
      AppCompatTextView tvDeliveringToValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveringToValue == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddress;
      AppCompatTextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      return new LayoutOrderDeliveryAddressCardBinding((LinearLayout) rootView, tvDeliveringToValue, tvDeliveryAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
