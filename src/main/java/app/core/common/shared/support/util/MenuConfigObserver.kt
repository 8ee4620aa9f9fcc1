package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.PriceConfigModel

/**
 * The dine-in store's price config against the one the cart was priced with: changed prices with a
 * cart ask first; otherwise the store's menu is kept and the store is registered for dine-in.
 */
class MenuConfigObserver(
    private val fragment: DineInFragment,
    private val oldPriceConfig: PriceConfigModel?,
    private val menuConfig: MenuConfigModel?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val newPriceConfig = (value as Event<*>?)?.data as PriceConfigModel?
        val store = fragment.selectedStore ?: return
        if (oldPriceConfig != null && !StringUtils2.isNullOrEmpty(oldPriceConfig.priceConfig) &&
            newPriceConfig != null && !StringUtils2.isNullOrEmpty(newPriceConfig.priceConfig) &&
            !oldPriceConfig.priceConfig.equals(newPriceConfig.priceConfig, ignoreCase = true) && !fragment.cartItems.isNullOrEmpty()
        ) {
            DineInFragment.handleMenuChange(fragment, false, menuConfig)
        } else {
            fragment.storeViewModel.saveMenuConfig(menuConfig)
            fragment.showProgressDialog()
            fragment.storeViewModel.setSelectedStore(store, 4, fragment.selectionSource)
        }
    }
}
