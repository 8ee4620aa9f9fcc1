/*
 * Handles a possibly missing last-known location: a real location goes straight to the listener,
 * while null sets up the locator's location request and settings, then starts updates or checks
 * location settings first.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlin.Unit

class LocationResultHandler(val callback: LocationListener, val locator: LocationHelper) :
    (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            callback.onLocationChanged(location)
            return
        }

        // Each field below is assigned before the branches read it, for example
        // locator.settingsRequest at the settings check.
        val context = locator.context
        locator.locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locator.settingsClient = LocationServices.getSettingsClient(context)
        locator.locationRequest = LocationRequest.create()
        locator.locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Both intervals are 10000 ms, so updates are requested about every 10 seconds and never
        // faster.
        locator.locationRequest.interval = 10000
        locator.locationRequest.fastestInterval = 10000
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locator.locationRequest)
        builder.setAlwaysShow(true)
        locator.settingsRequest = builder.build()
        locator.locationCallback = LocationUpdatesCallback(locator)


        val locationManager = locator.locationManager
        if (locationManager != null) {
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // With GPS enabled, updates start at once; otherwise the settings check decides, and
            // its success and failure results go to the adapters built on locator.
            if (isGpsEnabled) {
                locator.startLocationUpdates()
            } else {
                val settingsResponse = locator.settingsClient.checkLocationSettings(locator.settingsRequest)
                settingsResponse.addOnSuccessListener(SuccessListenerAdapter(CallbackAdapter(locator, 2)))
                    .addOnFailureListener(FailureListenerAdapter(locator, 1))
            }
        }
    }

}
