package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder

/** A tap on a free item's row opens or closes its description. */
class ItemClickListener(val value: Int, val holder: RecyclerView.ViewHolder, val listener: CartMenuItemViewHolder.CartMenuItemListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onShowDetailsToggled(holder.adapterPosition)
    }
}
