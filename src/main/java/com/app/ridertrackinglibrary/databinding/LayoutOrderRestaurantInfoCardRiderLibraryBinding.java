package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_layout_order_restaurant_info_card_rider_library.
 */
public final class LayoutOrderRestaurantInfoCardRiderLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStoreIcon;

  @NonNull
  public final AppCompatTextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView tvRestaurantAddress;

  @NonNull
  public final AppCompatImageView ivCallStore;

  private LayoutOrderRestaurantInfoCardRiderLibraryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivStoreIcon, @NonNull AppCompatTextView tvRestaurantName, @NonNull AppCompatTextView tvRestaurantAddress, @NonNull AppCompatImageView ivCallStore) {
    this.rootView = rootView;
    this.ivStoreIcon = ivStoreIcon;
    this.tvRestaurantName = tvRestaurantName;
    this.tvRestaurantAddress = tvRestaurantAddress;
    this.ivCallStore = ivCallStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRestaurantInfoCardRiderLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRestaurantInfoCardRiderLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_restaurant_info_card_rider_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRestaurantInfoCardRiderLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivStoreIcon;
      AppCompatImageView ivStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreIcon == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      AppCompatTextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tvRestaurantAddress;
      AppCompatTextView tvRestaurantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAddress == null) {
        break missingId;
      }

      id = R.id.ivCallStore;
      AppCompatImageView ivCallStore = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStore == null) {
        break missingId;
      }

      return new LayoutOrderRestaurantInfoCardRiderLibraryBinding((LinearLayout) rootView, ivStoreIcon, tvRestaurantName, tvRestaurantAddress, ivCallStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
