package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_more_points.
 */
public abstract class LoyaltyMorePointsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatTextView tvMsg;

  protected LoyaltyMorePointsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivArrowRight, AppCompatTextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowRight = ivArrowRight;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LoyaltyMorePointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyMorePointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyMorePointsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_more_points, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyMorePointsBinding bind(@NonNull View view) {
    return (LoyaltyMorePointsBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_more_points);
  }
}
