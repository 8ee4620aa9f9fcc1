/*
 * Observes LiveData for two fragments, choosing behaviour by branch and casting owner and payload
 * to match. Branch 0 works out whether the customize screen's cart is locked for the product
 * passed as payload. Any other branch reacts to a country change on the map store selection
 * screen, with the country validation as payload.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.onboarding.UserModel

class MenuObserver(
    @JvmField val owner: BaseFragment2,
    @JvmField val payload: Any?,
    @JvmField val branch: Int,
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (branch) {
            0 -> {
                val list = o as List<CartTable?>?
                val fragment = owner as CustomizeItemsFragmentMenu
                // Updates that arrive after the fragment is detached are dropped, and so are a
                // null product or a null list.
                if (!fragment.isAdded) return
                val product = payload as ProductDbDto?
                if (product == null || list == null) return

                // Locked once the cart holds 99 or more of this product in total
                val locked: Boolean = with(fragment.customizeItemsViewModel) {
                    var locked = false
                    if (!list.isNullOrEmpty()) {
                        val id = product.id
                        var sum = 0
                        for (item in list) {
                            if (item != null && item.productId == id) {
                                sum += item.quantity
                                // The loop stops early at the threshold and skips items for other
                                // products. With quantities 60 then 40 for this product, the sum
                                // reaches 100 on the second item and locks.
                                if (sum >= 99) { locked = true; break }
                            }
                        }
                    }
                    locked
                }

                fragment.cartLocked = locked
            }
            else -> {
                val model = o as UserModel?
                val fragment = owner as MapStoreSelectionFragment
                val validation = payload as CountrySpecificValidation
                // Both events are logged with the chosen country, and only then is the country
                // saved and the store search reset.
                fragment.viewModel.logEvent("MapView", validation.country, "CountryDropDown", DistanceService.modeLabel(fragment.orderMode), "MapStoreSelection")
                fragment.viewModel.logEvent("MapStoreSelection", validation.country, "ChangeCountryOnPickup", "Confirm", null)
                PrefManager.getInstance().saveCurrentCountry(validation.country)
                fragment.resetStoreSearch()
            }
        }
    }
}
