package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import com.airbnb.lottie.LottieAnimationView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_welcome_reward_popup.
 */
public abstract class LoyaltyWelcomeRewardPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final LottieAnimationView lavWelcome;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected LoyaltyWelcomeRewardPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnContinue, LottieAnimationView lavWelcome, AppCompatTextView tvPoints, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.lavWelcome = lavWelcome;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoyaltyWelcomeRewardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyWelcomeRewardPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyWelcomeRewardPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_welcome_reward_popup, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyWelcomeRewardPopupBinding bind(@NonNull View view) {
    return (LoyaltyWelcomeRewardPopupBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_welcome_reward_popup);
  }
}
