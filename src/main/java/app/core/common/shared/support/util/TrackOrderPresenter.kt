package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder
import com.torlevex.api.model.order.OrderHistoryList

/**
 * The track order screen's list of the user's recent orders, one order row each; a row, or its
 * track button, opens the order's tracking or status on the view.
 */
class TrackOrderPresenter(@JvmField val model: OrderTrackModel) : RecyclerView.Adapter<OrderListItemViewHolder>(),
    OrderListItemViewHolder.OrderActionListener {
    var view: View? = null

    /** The screen the list belongs to. */
    interface View

    fun setOrders(orders: List<OrderHistoryList>) {
        model.orders.clear()
        model.orders.addAll(orders)
        notifyDataSetChanged()
    }

    /** The order of the row, opened on the screen. */
    fun openOrder(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val order = model.orders[position]
        (view as TrackOrderFragment).handleOrderClicked(order, order.status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListItemViewHolder =
        OrderListItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_list, parent, false), this)
            .also { it.itemView.setOnLongClickListener(TrackOrderLongClickListener(it, this)) }

    override fun onBindViewHolder(holder: OrderListItemViewHolder, position: Int) = holder.bind(model.orders[position], true)

    override fun getItemCount(): Int = model.orders.size
}
