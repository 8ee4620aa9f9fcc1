package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.util.AppConstants
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.dpod.MenuConfigModel

/**
 * The menu-change notice: going on saves the address under the new menu, which leaves the checkout
 * and cart flows (as a save without the notice does); declining keeps the screen as it is.
 */
class MenuChangeListener(
    private val fragment: LocationFragment,
    private val menuConfig: MenuConfigModel?,
    private val building: String?,
    private val flat: String?,
    private val street: String?,
    private val landmark: String?,
    private val villa: String?,
    private val compound: String?,
    private val option: AppConstants.BuildingVillaAddressOption?
) : DialogUtils2.ConfirmationListener {
    override fun onNegativeBtnClick() {
    }

    override fun onPositiveBtnClick() {
        fragment.pendingOrderType = 1
        fragment.isForCheckout = false
        fragment.isForCart = false
        fragment.showProgressDialog()
        fragment.saveAddress(building, flat, street, landmark, villa, compound, option)
    }
}
