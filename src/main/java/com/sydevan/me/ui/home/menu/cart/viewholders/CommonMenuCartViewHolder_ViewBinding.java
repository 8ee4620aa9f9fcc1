/*
 * Connects each view field of a CommonMenuCartViewHolder to its view in the item layout, and later
 * drops those references. The constructor first lets the CartMenuItemViewHolder_ViewBinding parent
 * bind the fields it handles. It then looks up each id under source and stores the cast view in
 * the matching holder field. unbind works in the reverse order: it nulls this class's fields first
 * and then hands over to the parent. One binding instance may be unbound only once.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.egypt.R;

public class CommonMenuCartViewHolder_ViewBinding extends CartMenuItemViewHolder_ViewBinding {
  /**
   * This is the holder being bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  public CommonMenuCartViewHolder target;

  public CommonMenuCartViewHolder_ViewBinding(CommonMenuCartViewHolder target,
      View source) {
    // The parent binding runs before any subclass field is set, so the inherited fields are filled
    // even if a lookup below throws.
    super(target, source);

    this.target = target;

    // Every lookup here is required. If an id is missing under source, or the view found is not of
    // the given class, Utils throws, and the quoted field text appears in the message. The layout
    // and the field types must therefore stay in step.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ProductImageCardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvAddOns = Utils.findRequiredViewAsType(source, R.id.tv_add_ons, "field 'tvAddOns'", AppCompatTextView.class);
    target.tvDetailsLabel = Utils.findRequiredViewAsType(source, R.id.tv_details_label, "field 'tvDetailsLabel'", AppCompatTextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", AppCompatImageView.class);
    target.tvSelectedBev = Utils.findRequiredViewAsType(source, R.id.tv_selected_bev, "field 'tvSelectedBev'", AppCompatTextView.class);
    target.llSpicyContainer = Utils.findRequiredViewAsType(source, R.id.ll_spicy_container, "field 'llSpicyContainer'", FlexboxLayout.class);
    // vLine is looked up as a plain View with no cast, so any view type under this id is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    // itemOrignalPrice and tvOrignalPrice come from two separate ids, so the layout must contain
    // both views, not one shared price view.
    target.itemOrignalPrice = Utils.findRequiredViewAsType(source, R.id.itemOrignalPrice, "field 'itemOrignalPrice'", AppCompatTextView.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", CartStepperView.class);
    target.tvDiscountRibbon = Utils.findRequiredViewAsType(source, R.id.tv_discount_ribbon, "field 'tvDiscountRibbon'", AppCompatTextView.class);
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", AppCompatTextView.class);
    target.ivLoyaltyRibbon = Utils.findRequiredViewAsType(source, R.id.iv_loyalty_ribbon, "field 'ivLoyaltyRibbon'", AppCompatImageView.class);
    target.clCartContainer = Utils.findRequiredViewAsType(source, R.id.cl_cart_container, "field 'clCartContainer'", ConstraintLayout.class);
    target.tvDiscountStatus = Utils.findRequiredViewAsType(source, R.id.tvDiscountStatus, "field 'tvDiscountStatus'", AppCompatTextView.class);
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    // tvTimer must be a Chronometer in the layout, even though its name suggests a text view. The
    // cast check throws for any other type.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", Chronometer.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_txt, "field 'tvTimerText'", AppCompatTextView.class);
    target.llTvText = Utils.findRequiredViewAsType(source, R.id.ll_tv_text, "field 'llTvText'", LinearLayout.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", AppCompatTextView.class);
    target.tvLTOTag = Utils.findRequiredViewAsType(source, R.id.tv_Lto_tag, "field 'tvLTOTag'", AppCompatTextView.class);
    target.cvLtoTag = Utils.findRequiredViewAsType(source, R.id.cv_Lto_tag, "field 'cvLtoTag'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first, so the null check and all the clearing below act on
    // the same holder reference.
    CommonMenuCartViewHolder target = this.target;
    // A second unbind call finds the field already null and throws IllegalStateException, instead
    // of clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvAddOns = null;
    target.tvDetailsLabel = null;
    target.ivDetails = null;
    target.tvSelectedBev = null;
    target.llSpicyContainer = null;
    target.vLine = null;
    target.tvLatestPrice = null;
    target.itemOrignalPrice = null;
    target.tvOrignalPrice = null;
    target.tvAddToCart = null;
    target.tvDiscountRibbon = null;
    target.tvUpgrade = null;
    target.ivLoyaltyRibbon = null;
    target.clCartContainer = null;
    target.tvDiscountStatus = null;
    target.flTimer = null;
    target.tvTimer = null;
    target.tvTimerText = null;
    target.llTvText = null;
    target.tvText2 = null;
    target.tvLTOTag = null;
    target.cvLtoTag = null;

    // The parent unbind runs last, after this class's fields are nulled, so the parent's own
    // once-only check and clearing still happen.
    super.unbind();
  }
}
