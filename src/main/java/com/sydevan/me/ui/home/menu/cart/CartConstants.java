package com.sydevan.me.ui.home.menu.cart;

/** States the cart screen gives its coupon row and its lines. */
public final class CartConstants {

    /** What the cart's coupon validation said of the applied coupon. */
    public enum CouponValidationEnum { VALID_COUPON, INVALID_COUPON, SURPRISE_INVLID_COUPON, NO_COUPON }

    /** Whether a cart line can still be ordered. */
    public enum CartItemAvailability { AVAILABLE, NOT_AVAILABLE }
}
