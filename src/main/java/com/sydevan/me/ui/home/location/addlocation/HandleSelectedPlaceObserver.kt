package com.sydevan.me.ui.home.location.addlocation

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.location.LocationValidator

/**
 * The check of the camera position: a point a store serves becomes the address (the store's area as
 * its text) and may be confirmed; any other point shows the not-deliverable state.
 */
class HandleSelectedPlaceObserver(
    private val fragment: LocationFragment,
    private val validation: CountrySpecificValidation?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Result<*>? ?: return
        if (fragment.view == null) return
        val validator = result.data as LocationValidator?
        if (result.isSuccessful && validator?.store != null) {
            fragment.locationValidator = validator
            fragment.isLocationValid = true
            fragment.setOutsideMarkerState(android.view.View.GONE, android.view.View.VISIBLE)
            val store = validator.store
            fragment.tvLocation?.text = store.address ?: store.name
        } else {
            fragment.isLocationValid = false
            fragment.showNotDeliverable(result.failureResponse?.message ?: validation?.let { fragment.locationViewModel?.getDeliveryErrorMessage() })
        }
    }
}
