package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder

/** A free item's details arrow opens or closes its description. */
class DetailsClickListener(val holder: RecyclerView.ViewHolder, val listener: CartMenuItemViewHolder.CartMenuItemListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onShowDetailsToggled(holder.adapterPosition)
    }
}
