/*
 * ButterKnife binding for the views shared by every MenuViewHolder row. The constructor, meant for
 * the UI thread, finds each required view in the row layout and assigns it to the holder's field,
 * failing fast when one is missing or has the wrong type. unbind clears the same fields. The
 * Beverages and Common row bindings extend this class: each binds its own extra views after
 * calling this constructor and clears them before calling this unbind.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.CustomCardView;
import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.SeeMoreTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.kfc.egypt.R;

/**
 * Base of the row binding chain. Subclasses keep their own typed target field, so each level
 * clears only the fields it set.
 */
public class MenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value is how a repeat unbind is
   * detected.
   */
  public MenuViewHolder target;

  @UiThread
  public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'tvLatestPrice'", AppCompatTextView.class);
    target.saveTxt = Utils.findRequiredViewAsType(source, R.id.saveTxt, "field 'saveTxt'", AppCompatTextView.class);
    target.saveAmt = Utils.findRequiredViewAsType(source, R.id.saveAmt, "field 'saveAmt'", AppCompatTextView.class);
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.saveLayout, "field 'saveLayout'", ConstraintLayout.class);
    target.tvOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_orignal_price, "field 'tvOrignalPrice'", AppCompatTextView.class);
    target.productImageCardView = Utils.findRequiredViewAsType(source, R.id.cvProductImage, "field 'productImageCardView'", ProductImageCardView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", AppCompatCheckBox.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AddToCartView.class);
    target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", AppCompatTextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", TextView.class);
    // findRequiredView is used without a type here, so vFadeOver is a plain View and only its
    // presence is checked.
    target.vFadeOver = Utils.findRequiredView(source, R.id.v_fade_over, "field 'vFadeOver'");
    target.tvBevDescription = Utils.findRequiredViewAsType(source, R.id.tv_beverages_description, "field 'tvBevDescription'", SeeMoreTextView.class);
    // llSpicyContainer is a FlexboxLayout with its own id. It is separate from the fl container
    // that BeveragesMenuViewHolder fills with chips.
    target.llSpicyContainer = Utils.findRequiredViewAsType(source, R.id.ll_spicy_container, "field 'llSpicyContainer'", FlexboxLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", AppCompatTextView.class);
    // vHeaderOne and vheaderTwo are bound untyped as plain Views, like vFadeOver.
    target.vHeaderOne = Utils.findRequiredView(source, R.id.v_header_one, "field 'vHeaderOne'");
    target.vheaderTwo = Utils.findRequiredView(source, R.id.v_header_two, "field 'vheaderTwo'");
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    // Despite its tv prefix, tvTimer must be a Chronometer, or the lookup throws.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", Chronometer.class);
    target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_txt, "field 'tvTimerText'", AppCompatTextView.class);
    target.tvLTOTag = Utils.findRequiredViewAsType(source, R.id.tv_Lto_tag, "field 'tvLTOTag'", AppCompatTextView.class);
    target.cvLtoTag = Utils.findRequiredViewAsType(source, R.id.cv_Lto_tag, "field 'cvLtoTag'", ConstraintLayout.class);
    target.offerNotAvailable = Utils.findRequiredViewAsType(source, R.id.fl_offer_not_available, "field 'offerNotAvailable'", FrameLayout.class);
    // tv_text is a generic id. If the row layout holds more than one view with it, the lookup
    // returns the first one found.
    target.tvOfferNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvOfferNotAvailable'", AppCompatTextView.class);
    target.tvRewardOffer = Utils.findRequiredViewAsType(source, R.id.tv_reward_offer, "field 'tvRewardOffer'", AppCompatTextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", AppCompatTextView.class);
    target.tvLtoTagBig = Utils.findRequiredViewAsType(source, R.id.tv_Lto_tag_big, "field 'tvLtoTagBig'", AppCompatTextView.class);
    target.tvLtoTagSmall = Utils.findRequiredViewAsType(source, R.id.tv_Lto_tag_small, "field 'tvLtoTagSmall'", AppCompatTextView.class);
    target.llLtoTv = Utils.findRequiredViewAsType(source, R.id.ll_lto_tv, "field 'llLtoTv'", LinearLayout.class);
    target.frameLtoTag = Utils.findRequiredViewAsType(source, R.id.frame_lto_tag, "field 'frameLtoTag'", FrameLayout.class);
    // The card field is bound to the view whose id is itemView, and it must be a CustomCardView.
    target.cardItemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'cardItemView'", CustomCardView.class);
  }

  @Override
  public void unbind() {
    MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are nulled, so a second call fails at the check above.
    this.target = null;

    // Every field set in the constructor is cleared here; a view added to the constructor needs a
    // matching line below.
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvLatestPrice = null;
    target.saveTxt = null;
    target.saveAmt = null;
    target.saveLayout = null;
    target.tvOrignalPrice = null;
    target.productImageCardView = null;
    target.ivFav = null;
    target.tvAddToCart = null;
    target.tvPrevious = null;
    target.tvCustomization = null;
    target.vFadeOver = null;
    target.tvBevDescription = null;
    target.llSpicyContainer = null;
    target.tvCategory = null;
    target.vHeaderOne = null;
    target.vheaderTwo = null;
    target.flTimer = null;
    target.tvTimer = null;
    target.tvTimerText = null;
    target.tvLTOTag = null;
    target.cvLtoTag = null;
    target.offerNotAvailable = null;
    target.tvOfferNotAvailable = null;
    target.tvRewardOffer = null;
    target.btnEdit = null;
    target.tvLtoTagBig = null;
    target.tvLtoTagSmall = null;
    target.llLtoTv = null;
    target.frameLtoTag = null;
    target.cardItemView = null;
  }
}
