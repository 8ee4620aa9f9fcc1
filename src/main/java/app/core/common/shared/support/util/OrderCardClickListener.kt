package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment

/** Routes a card's tap by kind. 0: the cart's coupon row's delete button removes the applied coupon. 4: an order history row opens the order. */
class OrderCardClickListener(val kind: Int, val target: Any?, val listener: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> ((listener as CartAdapter).host as CartFragment).removeAppliedCoupon()
            4 -> {
                // The order history's row, or the track order screen's (its presenter is the listener).
                val position = (target as OrderListItemViewHolder).adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                if (listener is TrackOrderPresenter) listener.openOrder(position)
                else (listener as OrderHistoryFragment).let { it.openOrder(it.orderAdapter.orders[position]) }
            }
        }
    }
}
