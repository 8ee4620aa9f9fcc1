package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_bottom_sheet_call_delivery_rider.
 */
public final class BottomSheetCallDeliveryRiderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton btnCallRider;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvRiderName;

  private BottomSheetCallDeliveryRiderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull MaterialButton btnCallRider, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvRiderName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnCallRider = btnCallRider;
    this.tvDescription = tvDescription;
    this.tvRiderName = tvRiderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallDeliveryRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallDeliveryRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_bottom_sheet_call_delivery_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallDeliveryRiderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btnCallRider;
      MaterialButton btnCallRider = ViewBindings.findChildViewById(rootView, id);
      if (btnCallRider == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRiderName;
      AppCompatTextView tvRiderName = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderName == null) {
        break missingId;
      }

      return new BottomSheetCallDeliveryRiderBinding((LinearLayout) rootView, ivClose, btnCallRider, tvDescription, tvRiderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
