package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrolia.sdk.R;

/**
 * Binding for R.layout.item_track_orders.
 */
public final class ItemTrackOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icOrderStatusImg;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView orderNo;

  private ItemTrackOrdersBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icOrderStatusImg, @NonNull View line, @NonNull AppCompatTextView orderNo) {
    this.rootView = rootView;
    this.icOrderStatusImg = icOrderStatusImg;
    this.line = line;
    this.orderNo = orderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_track_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_order_status_img;
      AppCompatImageView icOrderStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (icOrderStatusImg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order_no;
      AppCompatTextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      return new ItemTrackOrdersBinding((LinearLayout) rootView, icOrderStatusImg, line, orderNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
