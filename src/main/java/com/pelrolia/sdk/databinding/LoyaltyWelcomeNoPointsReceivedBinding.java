package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_welcome_no_points_received.
 */
public abstract class LoyaltyWelcomeNoPointsReceivedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected LoyaltyWelcomeNoPointsReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnContinue, AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoyaltyWelcomeNoPointsReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyWelcomeNoPointsReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyWelcomeNoPointsReceivedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_welcome_no_points_received, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyWelcomeNoPointsReceivedBinding bind(@NonNull View view) {
    return (LoyaltyWelcomeNoPointsReceivedBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_welcome_no_points_received);
  }
}
