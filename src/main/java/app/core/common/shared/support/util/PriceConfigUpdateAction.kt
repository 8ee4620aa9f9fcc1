package app.core.common.shared.support.util

import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.PriceConfigModel

class PriceConfigUpdateAction(
    private val priceConfig: PriceConfigModel?,
    private val fragment: MapStoreSelectionFragment,
    private val menuConfig: MenuConfigModel,
    private val store: Store
) : Function1<Event<*>, Unit> {

    override fun invoke(event: Event<*>) {
        val newConfig = event.data as PriceConfigModel?

        if (priceConfig != null && !priceConfig.priceConfig.isNullOrEmpty() && newConfig!=null && !newConfig.priceConfig.isNullOrEmpty()) {
            if (!priceConfig.priceConfig.equals(newConfig.priceConfig, true)) {
                val cartItems = fragment.cartItems
                if (!cartItems.isNullOrEmpty()) {
                    fragment.selectStoreForOrder(false, menuConfig, store)
                    return
                }
            }
            fragment.viewModel.publishMenuConfig(menuConfig)
            fragment.showProgressDialog()

            fragment.applyOrderTypeToStore(store)
        }
    }
}
