/*
 * Looks up each required child view of a coupon cart row inside the given source view and stores
 * it on the matching field of the holder, then sets those fields back to null on unbind. The
 * constructor does every lookup at once, so the holder's fields are usable as soon as it returns.
 * If a view id is missing from the layout, or a view has an unexpected type, the lookup fails with
 * an exception whose message carries the quoted field description. Unbind works once per binding,
 * and a second call throws.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ApplyCouponCartViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled in; unbind sets this to null, and that null is
     * what marks the bindings as cleared.
     */
    public ApplyCouponCartViewHolder target;

    /**
     * Every lookup below searches within source, so source must be the inflated row that holds all
     * of these ids.
     */
    public ApplyCouponCartViewHolder_ViewBinding(ApplyCouponCartViewHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the failure message, and the class argument sets
        // the type the found view is cast to.
        target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", AppCompatImageView.class);
        // The field tvTitle is filled from the view with id tv_apply, so renaming either one must
        // keep this pairing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvTitle'", AppCompatTextView.class);
        target.ivExploreCoupons = Utils.findRequiredViewAsType(source, R.id.iv_explore_coupons, "field 'ivExploreCoupons'", ImageView.class);
        target.llSpecialInstructions = Utils.findRequiredViewAsType(source, R.id.ll_special_instructions, "field 'llSpecialInstructions'", LinearLayout.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
        // This lookup passes no class, so vDivider is kept as a plain View and its type is not
        // checked.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.tvDeleteCoupon = Utils.findRequiredViewAsType(source, R.id.tv_delete_coupon, "field 'tvDeleteCoupon'", AppCompatTextView.class);
        target.tvOfferInfo = Utils.findRequiredViewAsType(source, R.id.tv_offer_info, "field 'tvOfferInfo'", AppCompatTextView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
        target.tvSpecialOffer = Utils.findRequiredViewAsType(source, R.id.tv_special_offer, "field 'tvSpecialOffer'", AppCompatTextView.class);
        target.tvSurpriseDesc = Utils.findRequiredViewAsType(source, R.id.tv_surprise_desc, "field 'tvSurpriseDesc'", AppCompatTextView.class);
        target.tvDeleteSurpriseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_delete_surprise_coupon, "field 'tvDeleteSurpriseCoupon'", AppCompatTextView.class);
        target.tvSurpriseCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_surprise_coupon_info, "field 'tvSurpriseCouponInfo'", AppCompatTextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        target.tvSurpriseContainer = Utils.findRequiredViewAsType(source, R.id.tv_surprise_container, "field 'tvSurpriseContainer'", ConstraintLayout.class);
        target.ivSurpriseItem = Utils.findRequiredViewAsType(source, R.id.iv_surprise_item, "field 'ivSurpriseItem'", AppCompatImageView.class);
        target.clCoupon = Utils.findRequiredViewAsType(source, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
        target.tvSavedAmount = Utils.findRequiredViewAsType(source, R.id.tv_saved_amount, "field 'tvSavedAmount'", AppCompatTextView.class);
    }

    @Override
    public final void unbind() {
        // The holder is read into a local first, because the field is cleared before the view
        // fields are reset.
        ApplyCouponCartViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // resetting the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the holder's references to the row's views, so they are
        // no longer reachable through it after unbind.
        target.ivCoupon = null;
        target.tvTitle = null;
        target.ivExploreCoupons = null;
        target.llSpecialInstructions = null;
        target.tvDes = null;
        target.vDivider = null;
        target.tvDeleteCoupon = null;
        target.tvOfferInfo = null;
        target.clMain = null;
        target.tvSpecialOffer = null;
        target.tvSurpriseDesc = null;
        target.tvDeleteSurpriseCoupon = null;
        target.tvSurpriseCouponInfo = null;
        target.tvMsg = null;
        target.tvSurpriseContainer = null;
        target.ivSurpriseItem = null;
        target.clCoupon = null;
        target.tvSavedAmount = null;
    }
}
