package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.util.AppConstants
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.dpod.MenuConfigModel

/** The minimum-amount notice: going on saves the address, declining keeps the screen as it is. */
class MinimumAmountListener(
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
        fragment.showProgressDialog()
        fragment.saveAddress(building, flat, street, landmark, villa, compound, option)
    }
}
