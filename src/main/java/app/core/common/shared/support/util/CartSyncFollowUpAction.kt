package app.core.common.shared.support.util

import io.reactivex.functions.Action

/** After a menu row's add: the product's record takes the cart's new total and whether it is customized (run on an io worker). */
class CartSyncFollowUpAction(val navigator: MenuNavigator, val state: CustomizationState?, val kind: Int) : Action {
    override fun run() {
        val state = state ?: return
        navigator.syncProductRecord(state.product, state.isCustomized)
    }
}
