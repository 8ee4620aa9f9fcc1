package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** Opens the checkout's instruction editor (kind 1) with the field focused. */
class EditInstructionsClickListener(val fragment: CheckOutFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.clInstructionContainer.visibility = View.VISIBLE
        fragment.etInstruction.requestFocus()
    }
}
