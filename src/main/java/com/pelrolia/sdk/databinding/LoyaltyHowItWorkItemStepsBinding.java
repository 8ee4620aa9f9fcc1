package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_how_it_work_item_steps.
 */
public abstract class LoyaltyHowItWorkItemStepsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvStepDetails;

  protected LoyaltyHowItWorkItemStepsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvStep, AppCompatTextView tvStepDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStep = tvStep;
    this.tvStepDetails = tvStepDetails;
  }

  @NonNull
  public static LoyaltyHowItWorkItemStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHowItWorkItemStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyHowItWorkItemStepsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work_item_steps, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyHowItWorkItemStepsBinding bind(@NonNull View view) {
    return (LoyaltyHowItWorkItemStepsBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_how_it_work_item_steps);
  }
}
