package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** Hands the table number typed in the dine-in sheet to the checkout screen. */
class TableNoCallback(val fragment: CheckOutFragment) {
    fun onTableNumber(tableNumber: String) {
        fragment.updateDeliveryInstructions(tableNumber)
    }
}
