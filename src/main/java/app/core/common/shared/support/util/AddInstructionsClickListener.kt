package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder

/** The collapsed instructions card's "add instructions" text opens the instructions editor. */
class AddInstructionsClickListener(val holder: CartInstructionsViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.notifyEmptyClick()
    }
}
