package app.core.common.shared.support.util

import android.view.View

/** The checkout screen's root with its two order-type bars. */
class CheckOutBinding(
    val root: View,
    val expressPickupBar: OrderPrepBinding,
    val notEligibleBar: OrderPrepBinding
)
