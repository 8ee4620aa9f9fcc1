package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** The cancel action of the checkout screen's snackbar (kind 1): closes the snackbar. */
class CancelClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as CheckOutFragment).snackbar?.dismiss()
    }
}
