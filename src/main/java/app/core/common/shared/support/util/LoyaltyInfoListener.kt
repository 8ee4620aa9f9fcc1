package app.core.common.shared.support.util

import android.widget.PopupWindow
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** The earning-info popup was closed: its info icon is no longer shown as selected. */
class LoyaltyInfoListener(val fragment: CheckOutFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.ivEarningInfo.isSelected = false
    }
}
