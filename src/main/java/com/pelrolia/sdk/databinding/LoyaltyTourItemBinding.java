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
 * Generated binding for R.layout.loyalty_tour_item.
 */
public abstract class LoyaltyTourItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected LoyaltyTourItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivItem, AppCompatTextView tvMsg, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItem = ivItem;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoyaltyTourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyTourItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyTourItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_tour_item, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyTourItemBinding bind(@NonNull View view) {
    return (LoyaltyTourItemBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_tour_item);
  }
}
