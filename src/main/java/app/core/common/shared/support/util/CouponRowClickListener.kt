package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartConstants
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder

/** Routes a coupon row's tap by kind. 0: the cart's coupon row, while no coupon is applied, opens the coupons. */
class CouponRowClickListener(val kind: Int, val holder: ApplyCouponCartViewHolder, val listener: ApplyCouponCartViewHolder.ApplyCouponListener?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> if (holder.couponState == CartConstants.CouponValidationEnum.NO_COUPON) {
                ((listener as CartAdapter).host as CartFragment).host?.openCoupons()
            }
        }
    }
}
