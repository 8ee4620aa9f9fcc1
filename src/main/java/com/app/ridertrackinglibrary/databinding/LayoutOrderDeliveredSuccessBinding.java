package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_layout_order_delivered_success.
 */
public final class LayoutOrderDeliveredSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final MaterialCardView cvHome;

  @NonNull
  public final AppCompatImageView ivBolt;

  @NonNull
  public final AppCompatTextView tvOrderDeliveredSub;

  @NonNull
  public final AppCompatTextView tvOrderDeliveryStatus;

  private LayoutOrderDeliveredSuccessBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieAnimationView, @NonNull MaterialCardView cvHome, @NonNull AppCompatImageView ivBolt, @NonNull AppCompatTextView tvOrderDeliveredSub, @NonNull AppCompatTextView tvOrderDeliveryStatus) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.cvHome = cvHome;
    this.ivBolt = ivBolt;
    this.tvOrderDeliveredSub = tvOrderDeliveredSub;
    this.tvOrderDeliveryStatus = tvOrderDeliveryStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDeliveredSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDeliveredSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_delivered_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDeliveredSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.cvHome;
      MaterialCardView cvHome = ViewBindings.findChildViewById(rootView, id);
      if (cvHome == null) {
        break missingId;
      }

      id = R.id.ivBolt;
      AppCompatImageView ivBolt = ViewBindings.findChildViewById(rootView, id);
      if (ivBolt == null) {
        break missingId;
      }

      id = R.id.tvOrderDeliveredSub;
      AppCompatTextView tvOrderDeliveredSub = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeliveredSub == null) {
        break missingId;
      }

      id = R.id.tvOrderDeliveryStatus;
      AppCompatTextView tvOrderDeliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDeliveryStatus == null) {
        break missingId;
      }

      return new LayoutOrderDeliveredSuccessBinding((LinearLayout) rootView, lottieAnimationView, cvHome, ivBolt, tvOrderDeliveredSub, tvOrderDeliveryStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
