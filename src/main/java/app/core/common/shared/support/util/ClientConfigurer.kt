package app.core.common.shared.support.util

import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingWidget
import com.torlevex.api.model.order.OrderHistoryList

/**
 * Dispatches on type. p1 must match the cast in that branch, and any type other than 2 falls to
 * the last branch.
 */
class ClientConfigurer(val type: Int): (Any?) -> Any?{
    override fun invoke(p1: Any?) =
        when (type) {
            2 -> {
                p1 as List<*>
                // Only checks that p1 is a List, then returns Unit.
                Unit
            }
            else -> {
                p1 as OrderHistoryList
                OrderTrackingWidget.onOrderItemClicked(p1)
            }
        }

}
