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
 * Binding for rider_layout_order_status.
 */
public final class LayoutOrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final AppCompatTextView tvOrderSubStatus;

  private LayoutOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvOrderStatus, @NonNull AppCompatTextView tvOrderSubStatus) {
    this.rootView = rootView;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderSubStatus = tvOrderSubStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvOrderStatus;
      AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderSubStatus;
      AppCompatTextView tvOrderSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubStatus == null) {
        break missingId;
      }

      return new LayoutOrderStatusBinding((LinearLayout) rootView, tvOrderStatus, tvOrderSubStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
