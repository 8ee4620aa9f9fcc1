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
 * Binding for rider_layout_order_info_card.
 */
public final class LayoutOrderInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvOrderNoValue;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final LayoutOrderPriceAndTypeBinding layoutOrderPriceAndType;

  private LayoutOrderInfoCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvOrderNoValue, @NonNull AppCompatTextView tvDateTime, @NonNull LayoutOrderPriceAndTypeBinding layoutOrderPriceAndType) {
    this.rootView = rootView;
    this.tvOrderNoValue = tvOrderNoValue;
    this.tvDateTime = tvDateTime;
    this.layoutOrderPriceAndType = layoutOrderPriceAndType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_order_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderInfoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvOrderNoValue;
      AppCompatTextView tvOrderNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoValue == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.layoutOrderPriceAndType;
      View layoutOrderPriceAndType = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderPriceAndType == null) {
        break missingId;
      }
      LayoutOrderPriceAndTypeBinding binding_layoutOrderPriceAndType = LayoutOrderPriceAndTypeBinding.bind(layoutOrderPriceAndType);

      return new LayoutOrderInfoCardBinding((LinearLayout) rootView, tvOrderNoValue, tvDateTime, binding_layoutOrderPriceAndType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
