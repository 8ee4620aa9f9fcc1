package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/**
 * The instructions "edit" link: kind 0 (cart card) reopens the instructions editor from the cart, kind 1 opens
 * the checkout's editor with the field focused.
 */
class EditInstructionsClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            val fragment = target as CheckOutFragment
            fragment.clInstructionContainer.visibility = View.VISIBLE
            fragment.etInstruction.requestFocus()
        } else {
            (((target as CartInstructionsViewHolder).listener as CartAdapter).host as CartFragment).onCartExit("ClickChange")
        }
    }
}
