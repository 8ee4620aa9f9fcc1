/*
 * Handles the two choices from a cart coupon dialog: applying a chosen deal or declining a
 * surprise coupon. Applying stores the deal on the fragment and applies its code, then scrolls to
 * the apply-coupon row and marks an explore hint on the row above it. It then rebinds the whole
 * adapter from the fragment's current fields and logs an analytics click. Declining hides the
 * surprise coupon, records the current time in shared preferences and logs a click.
 */
package com.sydevan.me.ui.home.menu.cart;

import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.ICartItem;
import com.torlevex.api.model.cartModel.CartValidationResModel;
import com.torlevex.api.model.promotions.Deal;

import java.util.List;

public final class CartCouponListener implements DialogUtils2.InertCallback
{
    public final CartFragment fragment;
    public final CartValidationResModel validationResponse;

    public CartCouponListener(CartFragment fragment,
                              CartValidationResModel validationResponse)
    {
        this.fragment = fragment;
        this.validationResponse = validationResponse;
    }

    @Override
    public final void applyCoupon(Deal deal)
    {
        fragment.appliedDeal = deal;
        fragment.applyCouponCode(deal.getCouponCode());
        List<ICartItem> cartItems = fragment.cartAdapter.getCurrentList();
        // Stays 0 if no ApplyCoupon row exists; for example, a row found at index 3 scrolls to 3
        // and refreshes item 2.
        int applyCouponPosition = 0;
        for (int i = 0; i < cartItems.size(); i++)
        {
            if (cartItems.get(i) instanceof ApplyCoupon)
            {
                applyCouponPosition = i;
                break;
            }
        }
        // Rows at index 0 or 1 never scroll or show the hint, so the item refreshed below is
        // always at index 1 or higher.
        if (applyCouponPosition > 1)
        {
            fragment.rvCart.getLayoutManager()
                    .smoothScrollToPosition(fragment.rvCart, null, applyCouponPosition);
            fragment.cartAdapter.showExploreHint = true;
            fragment.cartAdapter.notifyItemChanged(applyCouponPosition - 1);

        }
        // Everything passed here is read from the fragment after applyCouponCode has run.
        fragment.cartAdapter.setCartData(fragment.cartTables, fragment.addOnsItem,
                fragment.couponCode, validationResponse,
                fragment.selectedFreeItems,
                fragment.cartViewModel.getAddInstructionModel(),
                fragment.goGreenConfig, fragment.optionalGoGreenConfig,
                fragment.loyaltyOfferViewModel.isLoyaltyUser(),
                fragment.potentialEarningResponse,
                fragment.progressiveCouponViewModel.progressiveCouponResponse);
        fragment.cartViewModel.trackSurpriseCouponClick
                (deal.getRuleName(), deal.getCouponCode(), "ClickedonApply");
    }

    @Override
    public final void declineSurpriseCoupon()
    {
        fragment.showSurpriseCoupon = false;
        // Stores milliseconds since the epoch under this exact key; apply() writes asynchronously.
        fragment.cartViewModel.appState.appComponent.prefManager.sharedPreferences.edit()
                .putLong("SUSRPRISE_COUPON_APPLY_LATER", System.currentTimeMillis()).apply();
        // The validation response's surprise coupon must be non-null here, or reading its rule
        // name throws.
        fragment.cartViewModel.trackSurpriseCouponClick
                (validationResponse.getSurpriseCoupon().getRuleName(), validationResponse.getSurpriseCoupon().getCouponCode(),
                        "ClickedonNoThanks");

    }
}
