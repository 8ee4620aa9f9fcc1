package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_how_it_work.
 */
public abstract class LoyaltyHowItWorkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvHowItWorks;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected LoyaltyHowItWorkBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivClose, RecyclerView rvHowItWorks, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvHowItWorks = rvHowItWorks;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoyaltyHowItWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyHowItWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyHowItWorkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_how_it_work, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyHowItWorkBinding bind(@NonNull View view) {
    return (LoyaltyHowItWorkBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_how_it_work);
  }
}
