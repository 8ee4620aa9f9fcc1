/*
 * Runs one of three deferred actions chosen by kind, casting target to the type that action needs.
 * Kind 1 shows the cart's shownPanel and hides its hiddenPanel in the same step. Kind 0 and any
 * other kind call members of ActivityHandler and DeviceAuthDialog. A target of the wrong type
 * throws ClassCastException.
 */
package app.core.common.shared.support.util

import android.view.View
import com.adjust.sdk.ActivityHandler
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.facebook.login.DeviceAuthDialog

class ViewActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as ActivityHandler
                ActivityHandler.Q(target)
            }
            1 -> {
                target as CartFragment
                target.cartBinding.cartContent.shownPanel.panelView.setVisibility(View.VISIBLE)
                target.cartBinding.cartContent.hiddenPanel.panelRoot.setVisibility(View.GONE)
            }
            else -> {
                target as DeviceAuthDialog
                target.E0()
            }
        }
    }
}
