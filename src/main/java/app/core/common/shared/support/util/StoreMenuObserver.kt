package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.dpod.MenuConfigModel

/**
 * Hears the menu config of the store being chosen (kind 0: the map screen). A closed store (status
 * 3, a future order), or a menu other than the current one with items in the cart, goes through
 * the store-for-order route, which asks for the slot; otherwise the store's prices are checked next.
 */
class StoreMenuObserver(
    val fragment: MapStoreSelectionFragment,
    val current: MenuConfigModel?,
    val store: Store,
    val kind: Int
) : Observer<Event<MenuConfigModel?>> {
    override fun onChanged(value: Event<MenuConfigModel?>) {
        when (kind) {
            0 -> {
                val data = value.data ?: return
                val currentId = current?.menuConfigId
                if (store.storeStatusType == 3 || !currentId.isNullOrEmpty() && !data.menuConfigId.isNullOrEmpty()
                    && !currentId.equals(data.menuConfigId, ignoreCase = true) && !fragment.cartItems.isNullOrEmpty()
                ) {
                    fragment.selectStoreForOrder(fragment.orderMode == 5, data, store)
                    return
                }
                fragment.observeStoreMenu(store, data)
            }
        }
    }
}
