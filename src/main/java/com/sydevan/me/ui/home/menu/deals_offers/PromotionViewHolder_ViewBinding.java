/*
 * ButterKnife view binding for PromotionViewHolder. The constructor looks up each annotated view
 * in the source view and assigns it to the holder's fields. unbind() then nulls those fields,
 * releasing the holder's references to its views.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class PromotionViewHolder_ViewBinding implements Unbinder {
    public PromotionViewHolder target;

    /**
     * Every lookup is required: a missing id fails the binding, and the quoted field description
     * names the field in that error.
     */
    public PromotionViewHolder_ViewBinding(PromotionViewHolder target, View source) {
        this.target = target;

        target.tvOfferHeader = Utils.findRequiredViewAsType(source, R.id.tv_offer_header, "field 'tvOfferHeader'", AppCompatTextView.class);
        target.tvOfferDesc = Utils.findRequiredViewAsType(source, R.id.tv_offer_desc, "field 'tvOfferDesc'", AppCompatTextView.class);
        // vDivider is typed as a plain View, so it needs no cast type.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.tvOfferApply = Utils.findRequiredViewAsType(source, R.id.tv_offer_apply, "field 'tvOfferApply'", AppCompatTextView.class);
        target.tvOfferTc = Utils.findRequiredViewAsType(source, R.id.tv_offer_tc, "field 'tvOfferTc'", AppCompatTextView.class);
        target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", AppCompatTextView.class);
        target.tvMov = Utils.findRequiredViewAsType(source, R.id.tv_mov, "field 'tvMov'", AppCompatTextView.class);
        target.llSpecialInstructionContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_instructions, "field 'llSpecialInstructionContainer'", LinearLayout.class);
        target.clCouponBackground = Utils.findRequiredViewAsType(source, R.id.cl_coupon_background, "field 'clCouponBackground'", ConstraintLayout.class);
        // All ten holder views are assigned here, matching the fields nulled in unbind().
        target.tvOffersLabel = Utils.findRequiredViewAsType(source, R.id.tv_offers_label, "field 'tvOffersLabel'", AppCompatTextView.class);
    }

    @Override
    public final void unbind() {
        PromotionViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as spent, even if clearing the
        // fields then fails.
        this.target = null;

        target.tvOfferHeader = null;
        target.tvOfferDesc = null;
        target.vDivider = null;
        target.tvOfferApply = null;
        target.tvOfferTc = null;
        target.tvCouponCode = null;
        target.tvMov = null;
        target.llSpecialInstructionContainer = null;
        target.clCouponBackground = null;
        target.tvOffersLabel = null;
    }
}
