package com.sydevan.me.ui.home.location.dinein

import com.sydevan.me.util.DialogUtils2

/** A kiosk code of another country: confirmed, the country picker opens. */
class ConfirmationHandler(private val fragment: DineInFragment) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.showCountryPicker()
    }

    override fun onNegativeBtnClick() {}
}
