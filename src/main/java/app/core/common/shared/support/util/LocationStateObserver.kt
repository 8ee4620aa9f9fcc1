package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.base.Result
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.torlevex.api.model.address.PickupLocation
import com.torlevex.api.model.base.Event

/**
 * Kind 1: the dine-in cities, offered in the city field and kept for the store-number search.
 * Kind 4: the outcome of saving a new delivery address on the location screen. A saved address
 * closes the address sheet and goes to the host; a failure shows its message under the address.
 */
class LocationStateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 1) {
            val dineIn = target as DineInFragment
            @Suppress("UNCHECKED_CAST")
            val cities = (value as Event<List<PickupLocation>>?)?.data ?: return
            dineIn.hideProgressDialog()
            dineIn.searchList = ArrayList(cities)
            dineIn.searchResults = ArrayList(cities)
            dineIn.etCityAuto.setAutoCompleteList(ArrayList(cities))
            return
        }
        val fragment = target as LocationFragment
        val result = value as Result<*>? ?: return
        fragment.hideProgressDialog()
        if (result.isSuccessful) {
            fragment.addressBottomSheet?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
            fragment.addressBottomSheet = null
            fragment.host?.onAddressSaved(result.data as Address?)
        } else {
            fragment.tvErrorLocation?.text = result.failureResponse?.message ?: result.msg
        }
    }
}
