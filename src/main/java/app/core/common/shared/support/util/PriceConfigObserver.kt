package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.util.AppConstants
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.PriceConfigModel

/**
 * Compares the menu of the store serving the new address with the current one and goes on to the
 * save. Ids compare ignoring case; a missing id on either side counts as the same menu.
 */
class PriceConfigObserver(
    private val fragment: LocationFragment,
    private val priceConfig: PriceConfigModel?,
    private val building: String?,
    private val flat: String?,
    private val street: String?,
    private val landmark: String?,
    private val menuConfig: MenuConfigModel?,
    private val villa: String?,
    private val compound: String?,
    private val option: AppConstants.BuildingVillaAddressOption?
) : Observer<Event<MenuConfigModel?>?> {
    override fun onChanged(event: Event<MenuConfigModel?>?) {
        if (event == null || event.isAlreadyHandled) return
        val newMenu = event.data
        val currentId = menuConfig?.menuConfigId
        val newId = newMenu?.menuConfigId
        fragment.locationViewModel?.oldMenuLabel = currentId
        fragment.locationViewModel?.newMenuLabel = newId
        val unchanged = currentId.isNullOrEmpty() || newId.isNullOrEmpty() || currentId.equals(newId, ignoreCase = true)
        LocationFragment.submitLocation(fragment, building, flat, street, landmark, unchanged, newMenu ?: menuConfig, villa, compound, option)
    }
}
