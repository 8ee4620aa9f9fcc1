package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder
import com.sydevan.me.ui.home.menu.menu.MenuAdapter
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder

/**
 * An edit button; value picks the row. 1: a menu row's, which opens the row's product details
 * (listener is the row's MenuAdapter). Any other value: a cart free item's, where the cart offers
 * editing for bundles only.
 */
class EditClickListener(val value: Int, val holder: RecyclerView.ViewHolder, val listener: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (value) {
            1 -> {
                val adapter = listener as MenuAdapter? ?: return
                (holder as MenuViewHolder).pendingCartAnimation = true
                adapter.openProductDetails(holder.adapterPosition)
            }
            else -> (listener as CartMenuItemViewHolder.CartMenuItemListener?)?.onBundleItemClicked(holder.adapterPosition)
        }
    }
}
