package com.sydevan.me.ui.home.location.dinein

import androidx.lifecycle.Observer
import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.base.Result

/**
 * The kiosk sign-in of a scanned code: for code "1" the kiosk's store is shown in the success sheet
 * (its Arabic name in Arabic), any other code goes back. Failures are ErrorObserver's.
 */
class SearchResultsObserver(private val fragment: DineInFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = value as Result<StoreDetails>? ?: return
        if (!result.isSuccessful || fragment.view == null) return
        fragment.hideProgressDialog()
        if (fragment.scannedCode.equals("1", ignoreCase = true)) {
            val store = result.data
            val storeName = if (PrefManager.isArabic()) store?.name_ar else store?.name_en
            DialogUtils2.showKioskSuccessSheet(fragment.requireContext(), storeName, PrefManager.getCountryCode(),
                PrefManager.getLanguage(), fragment.messages?.successfulScan, object : DialogUtils2.ConfirmationListener {
                    override fun onPositiveBtnClick() {
                        fragment.host?.navigateBack()
                    }

                    override fun onNegativeBtnClick() {}
                })
        } else {
            fragment.host?.navigateBack()
        }
    }
}
