package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder

/** A free item's delete button removes the row's item from the cart. */
class DeleteClickListener(val value: Int, val holder: RecyclerView.ViewHolder, val listener: CartMenuItemViewHolder.CartMenuItemListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onItemRemoved(holder.adapterPosition)
    }
}
