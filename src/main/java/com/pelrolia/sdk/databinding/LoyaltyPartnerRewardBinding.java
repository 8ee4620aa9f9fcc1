/*
 * Wraps an inflated reward card layout so callers reach its child views through typed fields
 * instead of repeated lookups. The inflate overloads build the view tree from
 * R.layout.loyalty_partner_reward and pass it to bind. bind resolves each required child by id,
 * then either builds the holder or throws an exception naming the first id it could not find. The
 * root ConstraintLayout is held privately and returned by getRoot, and the same object is also
 * published as the reward field.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrolia.sdk.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once there.
 */
public final class LoyaltyPartnerRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout expireLl;

  @NonNull
  public final AppCompatTextView expireTime;

  @NonNull
  public final ImageView icCopy;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final ConstraintLayout reward;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView voucherCode;

  @NonNull
  public final LinearLayout voucherLayout;

  private LoyaltyPartnerRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout expireLl, @NonNull AppCompatTextView expireTime,
      @NonNull ImageView icCopy, @NonNull AppCompatImageView offerImage,
      @NonNull ConstraintLayout reward, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView voucherCode,
      @NonNull LinearLayout voucherLayout) {
    this.rootView = rootView;
    this.expireLl = expireLl;
    this.expireTime = expireTime;
    this.icCopy = icCopy;
    this.offerImage = offerImage;
    this.reward = reward;
    this.tvMessage = tvMessage;
    this.tvPoints = tvPoints;
    this.voucherCode = voucherCode;
    this.voucherLayout = voucherLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyPartnerRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyPartnerRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent still supplies layout params for the root;
    // when attachToParent is true the view is then added explicitly before binding.
    View root = inflater.inflate(R.layout.loyalty_partner_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyPartnerRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the first
    // missing view's id; for example, a tree that has expire_ll but lacks expire_time stops at the
    // second check, and the exception names expire_time.
    missingId: {
      id = R.id.expire_ll;
      LinearLayout expireLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expireLl == null) {
        break missingId;
      }

      id = R.id.expire_time;
      AppCompatTextView expireTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.ic_copy;
      ImageView icCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.offer_image;
      AppCompatImageView offerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      // There is no lookup here: reward is the root itself, cast directly, so it is the same
      // object getRoot returns.
      ConstraintLayout reward = (ConstraintLayout) rootView;

      id = R.id.tv_message;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_points;
      AppCompatTextView tvPoints = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.voucher_code;
      AppCompatTextView voucherCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherCode == null) {
        break missingId;
      }

      id = R.id.voucher_layout;
      LinearLayout voucherLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voucherLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout fails
      // with ClassCastException at the cast above rather than with the missing-id message.
      return new LoyaltyPartnerRewardBinding((ConstraintLayout) rootView, expireLl, expireTime,
          icCopy, offerImage, reward, tvMessage, tvPoints, voucherCode, voucherLayout);
    }
    // getResourceName returns the full package:type/entry name of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
