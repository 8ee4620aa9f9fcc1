package app.core.common.shared.support.util

import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon
import com.sydevan.me.ui.home.menu.cart.CartFragment

/**
 * Applies the progressive coupon the user chose to put in place of the applied one.
 */
class ReplaceCouponCallback(val fragment: CartFragment, val position: Int, val coupon: ProgressiveCoupon?) : Runnable {
    override fun run() {
        fragment.progressiveCouponIndex = position
        fragment.applyProgressiveCoupon(coupon)
    }
}
