package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder

/** A free item's details label opens or closes its description. */
class LabelClickListener(val holder: RecyclerView.ViewHolder, val listener: CartMenuItemViewHolder.CartMenuItemListener?, val value: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onShowDetailsToggled(holder.adapterPosition)
    }
}
