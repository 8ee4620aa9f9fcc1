package app.core.common.shared.support.util

import android.location.Location
import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.dinein.CoordinateObserver
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.torlevex.api.model.config.CountrySpecificValidation

/**
 * The address of the user's location decides the country: an address in the app's country looks up
 * the dine-in stores there, any other address offers a country change.
 */
class CountryLookupObserver(
    private val fragment: DineInFragment,
    private val validation: CountrySpecificValidation,
    private val location: Location
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>? ?: return
        if (resource.status == Resource.Status.LOADING || fragment.view == null) return
        val address = (resource.data as GoogleAutoCompleteResponse?)?.getAddress()
        if (resource.status == Resource.Status.ERROR || address == null) {
            fragment.hideProgressDialog()
            fragment.showErrorMessage(resource.message)
        } else if (validation.fullCountryName != null && address.contains(validation.fullCountryName, ignoreCase = true)) {
            fragment.storeViewModel.fetchNearestStores(location.latitude, location.longitude)
                .observe(fragment.viewLifecycleOwner, CoordinateObserver(fragment, location))
        } else {
            fragment.showCountryPopup(validation, validation, CountryChangeInfo(address), null)
        }
    }
}
