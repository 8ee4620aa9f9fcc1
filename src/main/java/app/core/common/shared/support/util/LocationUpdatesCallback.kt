package app.core.common.shared.support.util

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/** Hands the first location update to the helper's listener, then stops the updates. */
class LocationUpdatesCallback(val locator: LocationHelper) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val listener = locator.locationListener
        locator.stopLocationUpdates()
        listener?.onLocationReceived(result.lastLocation)
    }
}
