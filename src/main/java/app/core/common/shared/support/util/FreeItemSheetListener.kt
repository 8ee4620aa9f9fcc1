package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.cartModel.FreeItems

/**
 * The cart's free-item sheet: a picked item becomes the cart's free item and the cart is validated
 * again; closing the sheet without a pick drops the coupon that offered the items.
 */
class FreeItemSheetListener(@JvmField val fragment: CartFragment, @JvmField val isCouponClicked: BooleanArray) :
    DialogUtils2.FreeItemListener {
    override fun onFreeItemSelected(item: ProductDbDto) {
        isCouponClicked[0] = true
        fragment.setFreeItems(FreeItems(item))
        fragment.requestCartRefresh()
    }

    override fun onDismissed() {
        fragment.bottomSheet = null
        if (!isCouponClicked[0]) fragment.clearCoupon()
    }
}
