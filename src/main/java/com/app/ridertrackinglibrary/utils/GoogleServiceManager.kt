/*
 * Checks whether Google Play services can be used on this device, reporting true only when the
 * availability check returns ConnectionResult.SUCCESS.
 */
package com.app.ridertrackinglibrary.utils

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GoogleServiceManager {
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
