package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder
import com.sydevan.me.util.DialogUtils2

/** Routes an offer's info tap by kind. 0: the cart's coupon row shows the applied deal's name and description. */
class OfferInfoClickListener(val kind: Int, val holder: ApplyCouponCartViewHolder, val listener: ApplyCouponCartViewHolder.ApplyCouponListener?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val deal = holder.cartValidation?.deal ?: PrefManager.getInstance().getDeal() ?: return
                DialogUtils2.showAlertDialog(v.context, deal.ruleName, deal.shortDesc)
            }
        }
    }
}
