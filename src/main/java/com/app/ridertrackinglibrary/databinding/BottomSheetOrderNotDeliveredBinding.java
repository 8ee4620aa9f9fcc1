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
 * Binding for rider_bottom_sheet_order_not_delivered.
 */
public final class BottomSheetOrderNotDeliveredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton btnCallRider;

  @NonNull
  public final MaterialButton btnCallStore;

  @NonNull
  public final AppCompatTextView tvNotDeliveredSubContent;

  @NonNull
  public final View viewSpace;

  private BottomSheetOrderNotDeliveredBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull MaterialButton btnCallRider, @NonNull MaterialButton btnCallStore, @NonNull AppCompatTextView tvNotDeliveredSubContent, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnCallRider = btnCallRider;
    this.btnCallStore = btnCallStore;
    this.tvNotDeliveredSubContent = tvNotDeliveredSubContent;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderNotDeliveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderNotDeliveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_bottom_sheet_order_not_delivered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderNotDeliveredBinding bind(@NonNull View rootView) {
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

      id = R.id.btnCallStore;
      MaterialButton btnCallStore = ViewBindings.findChildViewById(rootView, id);
      if (btnCallStore == null) {
        break missingId;
      }

      id = R.id.tvNotDeliveredSubContent;
      AppCompatTextView tvNotDeliveredSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDeliveredSubContent == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new BottomSheetOrderNotDeliveredBinding((LinearLayout) rootView, ivClose, btnCallRider, btnCallStore, tvNotDeliveredSubContent, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
