/*
 * Binds the five view fields of a CouponValidationCartViewHolder and sends taps on the delete
 * label to the holder's onClick. It keeps its own reference to the delete view, so unbind can
 * still detach the click listener after the holder's fields are nulled. unbind may run only once.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class CouponValidationCartViewHolder_ViewBinding implements Unbinder {
  public CouponValidationCartViewHolder target;

  /**
   * This reference is kept apart from target.tvDelete because unbind nulls the holder's field but
   * must still remove the click listener from this view.
   */
  public View deleteView;

  public CouponValidationCartViewHolder_ViewBinding(CouponValidationCartViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both, so an
    // error for a missing id points to each of them.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    // castView throws if the view under tv_delete is not an AppCompatTextView.
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", AppCompatTextView.class);
    deleteView = view;
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.tvOfferText = Utils.findRequiredViewAsType(source, R.id.tv_offer_text, "field 'tvOfferText'", AppCompatTextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tvTerms'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CouponValidationCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.ivImage = null;
    target.clMain = null;
    target.tvOfferText = null;
    target.tvTerms = null;

    // The click listener is removed last, and the view reference is then dropped. After that the
    // view no longer calls into the holder, and this binding holds neither object.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
