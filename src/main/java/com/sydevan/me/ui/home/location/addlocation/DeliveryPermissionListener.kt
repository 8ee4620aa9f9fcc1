package com.sydevan.me.ui.home.location.addlocation

import android.content.Intent
import android.net.Uri
import com.sydevan.me.util.DialogUtils2

/**
 * The sheet shown after the location permission was refused for good: accepting opens the app's
 * settings (the result comes back with code 9001), declining shows the default location.
 */
class DeliveryPermissionListener(private val fragment: LocationFragment) : DialogUtils2.ConfirmationListener {
    override fun onNegativeBtnClick() {
        fragment.moveToDefaultLocation()
    }

    override fun onPositiveBtnClick() {
        val activity = fragment.activity ?: return
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", activity.packageName, null)
        fragment.startActivityForResult(intent, 9001)
    }
}
