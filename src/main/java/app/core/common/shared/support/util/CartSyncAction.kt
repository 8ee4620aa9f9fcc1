package app.core.common.shared.support.util

import com.sydevan.me.data.model.QuantityChange
import com.torlevex.api.db.entity.menu.CustomizationTable
import io.reactivex.functions.Action

/** Puts one unit of the product, as the menu row customized it, into the cart as a new line (run on an io worker). */
class CartSyncAction(val kind: Int, val navigator: MenuNavigator, val state: CustomizationState?) : Action {
    override fun run() {
        val state = state ?: return
        val customization = CustomizationTable()
        customization.customizationTableProductId = state.product.id
        customization.customization = state.customizationJson
        customization.customizationData = state.customizationData
        customization.sellingPrice = state.sellingPrice
        customization.isAddOnAdded = state.addOnState
        navigator.addToCart(state.sellingPrice, state.product, QuantityChange(1, true), customization, state.selectedLinks, 0, 0.0f, 0)
    }
}
