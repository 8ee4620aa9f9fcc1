package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_layout_rate_rider.
 */
public final class LayoutRateRiderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  @NonNull
  public final AppCompatTextView tvRatingGiven;

  @NonNull
  public final AppCompatTextView tvRateRider;

  private LayoutRateRiderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRatingBar ratingbar, @NonNull AppCompatTextView tvRatingGiven, @NonNull AppCompatTextView tvRateRider) {
    this.rootView = rootView;
    this.ratingbar = ratingbar;
    this.tvRatingGiven = tvRatingGiven;
    this.tvRateRider = tvRateRider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_layout_rate_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateRiderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ratingbar;
      AppCompatRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.tvRatingGiven;
      AppCompatTextView tvRatingGiven = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingGiven == null) {
        break missingId;
      }

      id = R.id.tvRateRider;
      AppCompatTextView tvRateRider = ViewBindings.findChildViewById(rootView, id);
      if (tvRateRider == null) {
        break missingId;
      }

      return new LayoutRateRiderBinding((LinearLayout) rootView, ratingbar, tvRatingGiven, tvRateRider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
