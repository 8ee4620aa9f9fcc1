package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_layout_pip_mode_bottom_view.
 */
public final class LayoutPipModeBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatTextView tvOrderStatusLabel;

  @NonNull
  public final LinearLayout llArrivalTime;

  @NonNull
  public final AppCompatTextView tvOrderArrivalTime;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  private LayoutPipModeBottomViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clParent, @NonNull AppCompatTextView tvOrderStatusLabel, @NonNull LinearLayout llArrivalTime, @NonNull AppCompatTextView tvOrderArrivalTime, @NonNull AppCompatTextView tvOrderStatus) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.tvOrderStatusLabel = tvOrderStatusLabel;
    this.llArrivalTime = llArrivalTime;
    this.tvOrderArrivalTime = tvOrderArrivalTime;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPipModeBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPipModeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_pip_mode_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPipModeBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusLabel;
      AppCompatTextView tvOrderStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusLabel == null) {
        break missingId;
      }

      id = R.id.llArrivalTime;
      LinearLayout llArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (llArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvOrderArrivalTime;
      AppCompatTextView tvOrderArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new LayoutPipModeBottomViewBinding((LinearLayout) rootView, clParent, tvOrderStatusLabel, llArrivalTime, tvOrderArrivalTime, tvOrderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
