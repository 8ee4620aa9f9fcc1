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
 * Binding for rider_layout_order_rider_info.
 */
public final class LayoutOrderRiderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivLibCallRider;

  @NonNull
  public final LayoutBtnAddDeliveryInstructionBinding layoutBtnAddDeliveryInstruction;

  @NonNull
  public final LayoutRateRiderBinding layoutRateRider;

  @NonNull
  public final LayoutRiderRatingBinding riderRating;

  @NonNull
  public final AppCompatTextView tvRiderName;

  private LayoutOrderRiderInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageView ivLibCallRider, @NonNull LayoutBtnAddDeliveryInstructionBinding layoutBtnAddDeliveryInstruction, @NonNull LayoutRateRiderBinding layoutRateRider, @NonNull LayoutRiderRatingBinding riderRating, @NonNull AppCompatTextView tvRiderName) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivLibCallRider = ivLibCallRider;
    this.layoutBtnAddDeliveryInstruction = layoutBtnAddDeliveryInstruction;
    this.layoutRateRider = layoutRateRider;
    this.riderRating = riderRating;
    this.tvRiderName = tvRiderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRiderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRiderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_rider_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRiderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivChat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivLibCallRider;
      AppCompatImageView ivLibCallRider = ViewBindings.findChildViewById(rootView, id);
      if (ivLibCallRider == null) {
        break missingId;
      }

      id = R.id.layoutBtnAddDeliveryInstruction;
      View layoutBtnAddDeliveryInstruction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAddDeliveryInstruction == null) {
        break missingId;
      }
      LayoutBtnAddDeliveryInstructionBinding binding_layoutBtnAddDeliveryInstruction = LayoutBtnAddDeliveryInstructionBinding.bind(layoutBtnAddDeliveryInstruction);

      id = R.id.layoutRateRider;
      View layoutRateRider = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateRider == null) {
        break missingId;
      }
      LayoutRateRiderBinding binding_layoutRateRider = LayoutRateRiderBinding.bind(layoutRateRider);

      id = R.id.riderRating;
      View riderRating = ViewBindings.findChildViewById(rootView, id);
      if (riderRating == null) {
        break missingId;
      }
      LayoutRiderRatingBinding binding_riderRating = LayoutRiderRatingBinding.bind(riderRating);

      id = R.id.tvRiderName;
      AppCompatTextView tvRiderName = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderName == null) {
        break missingId;
      }

      return new LayoutOrderRiderInfoBinding((LinearLayout) rootView, ivChat, ivLibCallRider, binding_layoutBtnAddDeliveryInstruction, binding_layoutRateRider, binding_riderRating, tvRiderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
