package com.sydevan.me.ui.home.location.dinein

import android.location.Location
import androidx.lifecycle.Observer
import app.core.common.shared.support.util.DistanceService
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.base.Event

/** The dine-in cities around the user: the nearest store and its city are picked, or none is found. */
class CoordinateObserver(private val fragment: DineInFragment, private val location: Location) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.hideProgressDialog()
        @Suppress("UNCHECKED_CAST")
        val cities = (value as Event<List<PickupLocation>>?)?.data ?: return
        val stores = DistanceService.sortStores(cities.flatMap { it.stores ?: emptyList() }, location, fragment.requireContext(), 4, false)
        if (stores.isEmpty()) {
            fragment.showNoStoreFoundDialog()
            return
        }
        fragment.searchList = ArrayList(cities)
        fragment.searchResults = ArrayList(cities)
        fragment.etCityAuto.setAutoCompleteList(ArrayList(cities))
        fragment.etCityAuto.selectById(stores[0].cityId)
        fragment.etStoreAuto.selectById(stores[0].areaId)
        fragment.selectionSource = "UseMyLocation"
    }
}
