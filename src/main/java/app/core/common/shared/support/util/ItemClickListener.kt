package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder
import com.torlevex.api.model.config.AddressSubType

/**
 * A tap on a list row, picked by value. 1: an order-mode tile (holder the AddressTypeAdapter,
 * listener the tile's subtype) is chosen. Any other: a free item's row opens or closes its
 * description.
 */
class ItemClickListener(val value: Int, val holder: Any?, val listener: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (value) {
            1 -> (holder as AddressTypeAdapter).listener.onSubTypeSelected(listener as AddressSubType, null)
            else -> (listener as CartMenuItemViewHolder.CartMenuItemListener?)?.onShowDetailsToggled((holder as RecyclerView.ViewHolder).adapterPosition)
        }
    }
}
