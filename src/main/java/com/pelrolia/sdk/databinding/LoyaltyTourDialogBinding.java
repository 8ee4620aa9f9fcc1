package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.exoplayer2.ui.PlayerView;

import com.pelrolia.sdk.R;

/**
 * Generated binding for R.layout.loyalty_tour_dialog.
 */
public abstract class LoyaltyTourDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbTerms;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llTourDetails;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final AppCompatTextView tvBecomeMember;

  @NonNull
  public final AppCompatTextView tvTerms;

  protected LoyaltyTourDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox cbTerms, AppCompatImageView ivBanner, AppCompatImageView ivClose, LinearLayout llTourDetails, PlayerView pvVideo, AppCompatTextView tvBecomeMember, AppCompatTextView tvTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTerms = cbTerms;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.llTourDetails = llTourDetails;
    this.pvVideo = pvVideo;
    this.tvBecomeMember = tvBecomeMember;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static LoyaltyTourDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyTourDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (LoyaltyTourDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_tour_dialog, root, attachToRoot, null);
  }

  @NonNull
  public static LoyaltyTourDialogBinding bind(@NonNull View view) {
    return (LoyaltyTourDialogBinding) ViewDataBinding.bind(null, view, R.layout.loyalty_tour_dialog);
  }
}
