package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.home.menu.cart.viewholders.CartInstructionsViewHolder

/** The instructions card's "edit" link reopens the instructions editor. */
class EditInstructionsClickListener(val holder: CartInstructionsViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        ((holder.listener as CartAdapter).host as CartFragment).onCartExit("ClickChange")
    }

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** Opens the checkout's instruction editor (kind 1) with the field focused. */
class EditInstructionsClickListener(val fragment: CheckOutFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.clInstructionContainer.visibility = View.VISIBLE
        fragment.etInstruction.requestFocus()
    }
}
