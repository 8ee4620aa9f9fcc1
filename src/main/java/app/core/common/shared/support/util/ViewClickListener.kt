package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder

/** Routes a view's tap by kind. 2: a suggested product's tile in the cart adds it, like its add button. */
class ViewClickListener(val kind: Int, val target: Any?, val listener: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val holder = target as CompleteCartViewHolder
                if (holder.tvAdd.isEnabled) holder.tvAdd.performClick()
            }
        }
    }
}
