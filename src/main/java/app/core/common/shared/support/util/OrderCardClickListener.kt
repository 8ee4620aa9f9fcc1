package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment

/** Routes a card's tap by kind. 0: the cart's coupon row's delete button removes the applied coupon. */
class OrderCardClickListener(val kind: Int, val target: Any?, val listener: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> ((listener as CartAdapter).host as CartFragment).removeAppliedCoupon()
        }
    }
}
