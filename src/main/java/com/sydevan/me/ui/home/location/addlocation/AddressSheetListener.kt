package com.sydevan.me.ui.home.location.addlocation

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.ScheduleDataSource
import com.sydevan.me.util.AppConstants

/** The filled-in address details go on to the menu check of the serving store, against the current menu. */
class AddressSheetListener(private val fragment: LocationFragment) : LocationAddressBottomSheet.Listener {
    override fun onAddressDetails(
        building: String?, flat: String?, street: String?, landmark: String?,
        villa: String?, compound: String?, option: AppConstants.BuildingVillaAddressOption?
    ) {
        if (fragment.locationValidator?.store == null) {
            fragment.locationViewModel?.addressValidationEvent?.value = com.torlevex.api.model.base.Event(false)
            return
        }
        val currentMenu = ScheduleDataSource(AppComponent.getInstance()).menuConfig
        LocationFragment.checkMenuConfig(fragment, currentMenu, building, flat, street, landmark, villa, compound, option)
    }
}
