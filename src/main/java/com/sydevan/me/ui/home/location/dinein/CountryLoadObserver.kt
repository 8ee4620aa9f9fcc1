package com.sydevan.me.ui.home.location.dinein

import androidx.lifecycle.Observer
import com.kfc.egypt.R
import com.torlevex.api.model.config.CountrySpecificValidation

/**
 * The country change of the dine-in screen: the new country becomes the app's; a scanned code
 * waiting for it is opened, otherwise the country's dine-in stores load.
 */
class CountryLoadObserver(private val fragment: DineInFragment, private val validation: CountrySpecificValidation) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.hideProgressDialog()
        if (value == null) {
            fragment.showErrorMessage(fragment.getString(R.string.txt_something_went_wrong))
            return
        }
        val intent = fragment.pendingIntent
        fragment.pendingIntent = null
        if (intent != null) {
            fragment.host?.showHome()
            fragment.storeViewModel.handleIntent(intent)
        } else {
            fragment.storeViewModel.loadStores()
        }
    }
}
