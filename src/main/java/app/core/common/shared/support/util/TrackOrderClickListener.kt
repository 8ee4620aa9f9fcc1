package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2

/** Routes a tap by kind. 0: the cart's surprise offer title shows the surprise deal's title and message. 1: an order history row's track button opens the order's tracking. */
class TrackOrderClickListener(val target: Any?, val listener: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val deal = PrefManager.getInstance().getDeal() ?: return
                val language = PrefManager.getLanguage()
                DialogUtils2.showAlertDialog(v.context, deal.surpriseDialogTitle?.getText(language), deal.surpriseDialogMessage?.getText(language))
            }
            1 -> {
                // The order history's row, or the track order screen's (its presenter is the listener).
                val position = (target as OrderListItemViewHolder).adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                if (listener is TrackOrderPresenter) listener.openOrder(position)
                else (listener as OrderHistoryFragment).let { it.openOrder(it.orderAdapter.orders[position]) }
            }
        }
    }
}
