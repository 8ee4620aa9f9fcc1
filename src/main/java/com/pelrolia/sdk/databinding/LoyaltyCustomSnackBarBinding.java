package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for loyalty_custom_snack_bar.
 */
public final class LoyaltyCustomSnackBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSnackbarMsg;

  @NonNull
  public final AppCompatTextView tvRetry;

  private LoyaltyCustomSnackBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvSnackbarMsg, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.tvSnackbarMsg = tvSnackbarMsg;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCustomSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyCustomSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_custom_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyCustomSnackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_snackbar_msg;
      AppCompatTextView tvSnackbarMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackbarMsg == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LoyaltyCustomSnackBarBinding((LinearLayout) rootView, tvSnackbarMsg, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
