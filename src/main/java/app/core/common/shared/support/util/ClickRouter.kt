/*
 * Routes a click to the action chosen by kind, casting target to match. Kind 0 flags a pending
 * cart animation and opens product details at the holder's position, but only when the holder's
 * listener is set. Kind 1 counts a notification-permission prompt and dismisses the sheet, and any
 * other kind clears the SearchView and shows the keyboard. A target of the wrong type for its kind
 * throws ClassCastException.
 */
package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.menu.MenuAdapter
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder
import com.google.android.material.search.SearchView

class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as MenuViewHolder
                val cb = holder.listener
                if (cb != null) {
                    holder.pendingCartAnimation = true
                    val pos = holder.adapterPosition
                    val adapter = cb as MenuAdapter
                    adapter.openProductDetails(pos)
                }
            }
            1 -> {
                val sheet = target as NotificationPermissionSheet
                sheet.homeViewModel.incrementNotificationPermissionCount()
                sheet.dismiss()
            }
            else -> {
                val sv = target as SearchView
                sv.editText.setText("")
                sv.requestFocusAndShowKeyboard()
            }
        }
    }
}
