package app.core.common.shared.support.util

import com.torlevex.api.db.entity.cart.CartTable

/** Validates the typed coupon code against the cart; it runs once the user's location is known. */
class PromoCodeValidationTask(
    val viewModel: CouponViewModel,
    val orderType: String?,
    val cartItems: List<CartTable>?,
    val couponCode: String,
) : Runnable {
    override fun run() = viewModel.validateCoupon(orderType, cartItems, couponCode)
}
