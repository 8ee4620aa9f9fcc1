/*
 * Fills and clears the thirteen view fields of a CommonMenuFreeCartViewHolder. Unlike the regular
 * menu-cart binding, it implements Unbinder directly and has no parent binding, so this
 * constructor must bind every field the holder uses. The constructor looks up each id under
 * source, checks its type, and assigns it. unbind nulls the same fields once. No click handlers
 * are attached, so unbind has no listeners to detach.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class CommonMenuFreeCartViewHolder_ViewBinding implements Unbinder {
  public CommonMenuFreeCartViewHolder target;

  public CommonMenuFreeCartViewHolder_ViewBinding(CommonMenuFreeCartViewHolder target,
      View source) {
    this.target = target;

    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
    target.llDeleteEdit = Utils.findRequiredViewAsType(source, R.id.ll_delete_edit, "field 'llDeleteEdit'", ConstraintLayout.class);
    // Here the view under iv_product_image must be an AppCompatImageView. The regular menu-cart
    // binding expects a ProductImageCardView for the same id, so each holder's layout must supply
    // the type its own binding checks.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    // vLine is taken as a plain View, so the layout may use any view type for this id.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.tvStrikePrice = Utils.findRequiredViewAsType(source, R.id.tv_strike_price, "field 'tvStrikePrice'", AppCompatTextView.class);
    target.ivLoyaltyRibbon = Utils.findRequiredViewAsType(source, R.id.iv_loyalty_ribbon, "field 'ivLoyaltyRibbon'", AppCompatImageView.class);
    // spaceFreeText must be an android.widget.Space. Any other view type under this id makes the
    // cast check throw.
    target.spaceFreeText = Utils.findRequiredViewAsType(source, R.id.space_free_text, "field 'spaceFreeText'", Space.class);
  }

  @Override
  public void unbind() {
    CommonMenuFreeCartViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEdit = null;
    target.ivDelete = null;
    target.llDeleteEdit = null;
    target.ivProductImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.vLine = null;
    target.tvDetailsLabel = null;
    target.ivDetails = null;
    target.tvOrignalPrice = null;
    target.tvStrikePrice = null;
    target.ivLoyaltyRibbon = null;
    target.spaceFreeText = null;
  }
}
