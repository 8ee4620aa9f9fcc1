package com.app.ridertrackinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ridertrackinglibrary.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_notification_custom_rating_bar, the rating row of the order cards.
 */
public final class LayoutNotificationCustomRatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNotificationCustomRatingBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationCustomRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_custom_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCustomRatingBarBinding bind(@NonNull View rootView) {
    return new LayoutNotificationCustomRatingBarBinding((LinearLayout) rootView);
  }
}
