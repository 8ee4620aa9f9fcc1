package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_failure_dialog.
 */
public abstract class LoyaltyFailureDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected LoyaltyFailureDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnPositive, AppCompatImageView ivClose, AppCompatTextView tvHeader, AppCompatTextView tvMessage, AppCompatTextView tvTerms, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPositive = btnPositive;
    this.ivClose = ivClose;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoyaltyFailureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyFailureDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyFailureDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_failure_dialog, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyFailureDialogBinding bind(@NonNull View view) {
    return (LoyaltyFailureDialogBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_failure_dialog);
  }
}
