package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_how_it_work_item.
 */
public abstract class LoyaltyHowItWorkItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbSelector;

  @NonNull
  public final AppCompatImageView ivFaq;

  @NonNull
  public final LinearLayout llFaqSteps;

  @NonNull
  public final AppCompatTextView tvFaqTitle;

  protected LoyaltyHowItWorkItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox cbSelector, AppCompatImageView ivFaq, LinearLayout llFaqSteps, AppCompatTextView tvFaqTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelector = cbSelector;
    this.ivFaq = ivFaq;
    this.llFaqSteps = llFaqSteps;
    this.tvFaqTitle = tvFaqTitle;
  }

  @NonNull
  public static LoyaltyHowItWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHowItWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyHowItWorkItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work_item, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyHowItWorkItemBinding bind(@NonNull View view) {
    return (LoyaltyHowItWorkItemBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_how_it_work_item);
  }
}
