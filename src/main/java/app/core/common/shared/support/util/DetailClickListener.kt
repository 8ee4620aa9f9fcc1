package app.core.common.shared.support.util

import android.os.Bundle
import android.view.View

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.home.menu.cart.PromoCodeDetailBottomSheet


/** Routes a details tap by kind. 0: the cart's applied coupon row shows the deal's terms. 1: an order's failed
 * delivery promise shows or hides its detail (target the detail text, listener the message). */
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
            1 -> DeliveryPromiseHelper.toggleExpandArrow(target as AppCompatTextView, listener as TextView)
        }
    }
}
