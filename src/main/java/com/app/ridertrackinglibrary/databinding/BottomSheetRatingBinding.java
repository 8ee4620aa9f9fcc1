package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for rider_bottom_sheet_rating.
 */
public final class BottomSheetRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatEditText etOtherFeedback;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView tvHeaderText;

  @NonNull
  public final AppCompatTextView tvRatingHeading;

  private BottomSheetRatingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull MaterialButton btnSubmit, @NonNull ChipGroup chipGroup, @NonNull AppCompatEditText etOtherFeedback, @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView tvHeaderText, @NonNull AppCompatTextView tvRatingHeading) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnSubmit = btnSubmit;
    this.chipGroup = chipGroup;
    this.etOtherFeedback = etOtherFeedback;
    this.ratingBar = ratingBar;
    this.tvHeaderText = tvHeaderText;
    this.tvRatingHeading = tvRatingHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_bottom_sheet_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.etOtherFeedback;
      AppCompatEditText etOtherFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etOtherFeedback == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      AppCompatTextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tvRatingHeading;
      AppCompatTextView tvRatingHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingHeading == null) {
        break missingId;
      }

      return new BottomSheetRatingBinding((LinearLayout) rootView, ivClose, btnSubmit, chipGroup, etOtherFeedback, ratingBar, tvHeaderText, tvRatingHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
