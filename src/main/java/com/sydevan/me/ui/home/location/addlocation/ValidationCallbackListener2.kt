package com.sydevan.me.ui.home.location.addlocation

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.location.LocationValidator

/** The check of a searched place's position: only a served point may be confirmed. */
class ValidationCallbackListener2(private val fragment: LocationFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Result<*>? ?: return
        if (fragment.view == null) return
        val validator = result.data as LocationValidator?
        fragment.isLocationValid = result.isSuccessful && validator?.store != null
        if (fragment.isLocationValid) {
            fragment.locationValidator = validator
        } else {
            fragment.showNotDeliverable(result.failureResponse?.message)
        }
    }
}
