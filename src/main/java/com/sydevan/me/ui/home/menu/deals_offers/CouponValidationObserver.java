/*
 * Observes coupon-validation events for the deals screen and turns each unhandled result into
 * either an accepted coupon or an invalid-coupon message. An accepted coupon is reported to the
 * fragment, re-posted to the cart view model's validation events, tracked as "valid", and then the
 * screen is closed through the host. Any other result reports "Invalid" and shows the
 * invalid-coupon state.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.cartModel.CartValidationResModel;

import androidx.lifecycle.Observer;

public final class CouponValidationObserver implements Observer {
    public final DealsAndOffersFragment fragment;

    public CouponValidationObserver(DealsAndOffersFragment dealsAndOffersFragment) {
        this.fragment = dealsAndOffersFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DealsAndOffersFragment dealsAndOffersFragment = this.fragment;
        Event event = (Event) obj;
        // Events already marked as handled are skipped, so a replayed event does not apply or
        // reject the coupon twice.
        if (event != null && !event.isAlreadyHandled()) {
            dealsAndOffersFragment.hideProgressDialog();
            // The applying flag is cleared before branching, so every outcome, valid or invalid,
            // re-allows a new apply attempt.
            dealsAndOffersFragment.couponApplying = false;
            CartValidationResModel cartValidationResModel = (CartValidationResModel) event.getData();
            // A coupon is accepted here when couponApplied is 1, or when it is 0 with a positive
            // free category id, for example 0 with id 5.
            if (cartValidationResModel != null && (cartValidationResModel.getCouponApplied() == 1 || (cartValidationResModel.getCouponApplied() == 0 && cartValidationResModel.getFreeCategoryId() > 0))) {
                dealsAndOffersFragment.onCouponValidated(cartValidationResModel, "Valid");
                dealsAndOffersFragment.cartViewModel.getValidationEvents().setValue(new Event(cartValidationResModel));
                dealsAndOffersFragment.cartViewModel.trackCouponResult("CouponPage", dealsAndOffersFragment.etCouponCode.getText().toString(), "valid", cartValidationResModel.getDeal());
                dealsAndOffersFragment.host.onBackClicked();
            } else if (cartValidationResModel == null || cartValidationResModel.getCouponApplied() != 0 || cartValidationResModel.getDiscountDeal() == null) {
                dealsAndOffersFragment.onCouponValidated(cartValidationResModel, "Invalid");
                dealsAndOffersFragment.showInvalidCoupon();
            } else {
                dealsAndOffersFragment.onCouponValidated(cartValidationResModel, "Valid");
                dealsAndOffersFragment.cartViewModel.getValidationEvents().setValue(new Event(cartValidationResModel));
                dealsAndOffersFragment.cartViewModel.trackCouponResult("CouponPage", dealsAndOffersFragment.etCouponCode.getText().toString(), "valid", cartValidationResModel.getDeal());
                dealsAndOffersFragment.host.onBackClicked();
            }
        }
    }
}
