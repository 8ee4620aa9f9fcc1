package app.core.common.shared.support.util

import android.os.Bundle
import android.view.View
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.home.menu.cart.PromoCodeDetailBottomSheet

/** Routes a details tap by kind. 0: the cart's applied coupon row shows the deal's code, description and terms. */
class DetailClickListener(val kind: Int, val target: Any?, val listener: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val deal = PrefManager.getInstance().getDeal() ?: return
                val fragment = (listener as CartAdapter).host as CartFragment
                val sheet = PromoCodeDetailBottomSheet()
                sheet.arguments = Bundle().apply { putSerializable("data", deal) }
                sheet.show(fragment.childFragmentManager, "PromoCodeDetailBottomSheet")
            }
        }
    }
}
