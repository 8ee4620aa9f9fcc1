/*
 * Typed holder for R.layout.loyalty_redeem_success_dialog exposing seventeen views: layout
 * containers, close and copy icons, a confetti image, a Lottie animation, text views for the
 * message, coupon code and timer, and three plain views. Two concrete subclasses extend this
 * class, one per layout variant. The inflate and bind overloads pass the layout id to the data
 * binding runtime, which returns the matching subclass, and the result is cast here. Overloads
 * without a component fetch the default component and delegate to the deprecated forms that take
 * one.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LoyaltyRedeemSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImageContainer;

  @NonNull
  public final ConstraintLayout clRedeemSuccess;

  @NonNull
  public final ConstraintLayout clTimerView;

  @NonNull
  public final CardView cvCopy;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivConfetti;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvGotIt;

  @NonNull
  public final AppCompatTextView tvSuccessMsg;

  @NonNull
  public final AppCompatTextView tvTimerLabel;

  @NonNull
  public final AppCompatTextView tvTimerValue;

  @NonNull
  public final AppCompatTextView tvWoohoo;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vMiddleBox;

  @NonNull
  public final View vStart;

  /**
   * Parameters follow field order rather than the slot order of any layout. Each subclass picks
   * them from its own bindings array, so the same field can come from different indexes; for
   * example, vMiddleBox is slot 4 in one subclass and slot 1 in the other.
   */
  public LoyaltyRedeemSuccessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clImageContainer, ConstraintLayout clRedeemSuccess,
      ConstraintLayout clTimerView, CardView cvCopy, AppCompatImageView ivClose,
      AppCompatImageView ivConfetti, AppCompatImageView ivCopy, LottieAnimationView lottieView,
      AppCompatTextView tvCouponCode, AppCompatTextView tvGotIt, AppCompatTextView tvSuccessMsg,
      AppCompatTextView tvTimerLabel, AppCompatTextView tvTimerValue, AppCompatTextView tvWoohoo,
      View vEnd, View vMiddleBox, View vStart) {
    // The int is the observed field count, passed straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.clImageContainer = clImageContainer;
    this.clRedeemSuccess = clRedeemSuccess;
    this.clTimerView = clTimerView;
    this.cvCopy = cvCopy;
    this.ivClose = ivClose;
    this.ivConfetti = ivConfetti;
    this.ivCopy = ivCopy;
    this.lottieView = lottieView;
    this.tvCouponCode = tvCouponCode;
    this.tvGotIt = tvGotIt;
    this.tvSuccessMsg = tvSuccessMsg;
    this.tvTimerLabel = tvTimerLabel;
    this.tvTimerValue = tvTimerValue;
    this.tvWoohoo = tvWoohoo;
    this.vEnd = vEnd;
    this.vMiddleBox = vMiddleBox;
    this.vStart = vStart;
  }

  /**
   * Binds a tree already inflated from this layout; the subclass returned depends on which layout
   * variant produced the tree.
   */
  @NonNull
  public static LoyaltyRedeemSuccessDialogBinding bind(@NonNull View view) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, mapper);
  }

  /**
   * Inflates into root, attaching when asked, using the default component fetched below.
   */
  @NonNull
  public static LoyaltyRedeemSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, mapper);
  }

  @NonNull
  public static LoyaltyRedeemSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // loads the shared binder mapper
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, mapper);
  }

  @Deprecated
  public static LoyaltyRedeemSuccessDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind attaches a binding to the existing views and returns it through this
    // cast.
    return (LoyaltyRedeemSuccessDialogBinding)ViewDataBinding.bind(component, view, R.layout.loyalty_redeem_success_dialog);
  }

  @Deprecated
  public static LoyaltyRedeemSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, adding it when attachToRoot is true, then
    // binds it.
    return ((LoyaltyRedeemSuccessDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_redeem_success_dialog, root, attachToRoot, component));
  }

  @Deprecated
  public static LoyaltyRedeemSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ((LoyaltyRedeemSuccessDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_redeem_success_dialog, null, false, component));
  }
}
