package com.sydevan.me.ui.home.location.dinein

import android.content.Intent
import android.provider.Settings
import com.sydevan.me.util.DialogUtils2

/** The location-settings dialog of the dine-in screen: confirmed, the settings open (answered with 9001). */
class CallbackAdapter(private val fragment: DineInFragment) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9001)
    }

    override fun onNegativeBtnClick() {
        fragment.hideProgressDialog()
    }
}
