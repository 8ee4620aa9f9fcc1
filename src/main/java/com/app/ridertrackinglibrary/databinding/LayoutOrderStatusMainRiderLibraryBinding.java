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
 * Binding for rider_layout_order_status_main_rider_library.
 */
public final class LayoutOrderStatusMainRiderLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvArrivalEstimate;

  @NonNull
  public final LayoutOrderStatusBinding layoutOrderStatus;

  @NonNull
  public final LayoutOrderProgressBarBinding orderProgressBar;

  @NonNull
  public final AppCompatTextView tvOrderEstimatedStatus;

  @NonNull
  public final AppCompatTextView tvOrderEstimatedTime;

  private LayoutOrderStatusMainRiderLibraryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvArrivalEstimate, @NonNull LayoutOrderStatusBinding layoutOrderStatus, @NonNull LayoutOrderProgressBarBinding orderProgressBar, @NonNull AppCompatTextView tvOrderEstimatedStatus, @NonNull AppCompatTextView tvOrderEstimatedTime) {
    this.rootView = rootView;
    this.tvArrivalEstimate = tvArrivalEstimate;
    this.layoutOrderStatus = layoutOrderStatus;
    this.orderProgressBar = orderProgressBar;
    this.tvOrderEstimatedStatus = tvOrderEstimatedStatus;
    this.tvOrderEstimatedTime = tvOrderEstimatedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderStatusMainRiderLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderStatusMainRiderLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_status_main_rider_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderStatusMainRiderLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvArrivalEstimate;
      AppCompatTextView tvArrivalEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalEstimate == null) {
        break missingId;
      }

      id = R.id.layoutOrderStatus;
      View layoutOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderStatus == null) {
        break missingId;
      }
      LayoutOrderStatusBinding binding_layoutOrderStatus = LayoutOrderStatusBinding.bind(layoutOrderStatus);

      id = R.id.orderProgressBar;
      View orderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderProgressBar == null) {
        break missingId;
      }
      LayoutOrderProgressBarBinding binding_orderProgressBar = LayoutOrderProgressBarBinding.bind(orderProgressBar);

      id = R.id.tvOrderEstimatedStatus;
      AppCompatTextView tvOrderEstimatedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEstimatedStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderEstimatedTime;
      AppCompatTextView tvOrderEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderEstimatedTime == null) {
        break missingId;
      }

      return new LayoutOrderStatusMainRiderLibraryBinding((LinearLayout) rootView, tvArrivalEstimate, binding_layoutOrderStatus, binding_orderProgressBar, tvOrderEstimatedStatus, tvOrderEstimatedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
