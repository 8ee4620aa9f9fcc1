/*
 * Wraps the fused location provider for a one-shot last-location fetch and for continuous updates.
 * The one-shot fetch only runs when location permission is granted. Continuous updates need
 * locationRequest and locationCallback assigned before startLocationUpdates. The Factory builds
 * each instance under a lock on itself.
 */
package app.core.common.shared.support.util

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnSuccessListener
import com.torlevex.permissionutil.constants.PermissionConstant

class LocationHelper(@JvmField val context: Context) {
    @JvmField
    val fusedLocationProviderClient: FusedLocationProviderClient
    lateinit var locationCallback: LocationUpdatesCallback
    @JvmField
    var locationListener: LocationListener? = null
    @JvmField
    var settingsClient: SettingsClient? = null

    fun requestLastLocation(fetchedListener: LocationListener) {
        // Context is cast to Activity here and again for the listener, so a non-Activity context
        // throws. Coarse permission alone is enough. Without permission the listener is never
        // called.
        if (PermissionChecker.isGranted(context as Activity, PermissionConstant.PermissionType.LOCATION) ||
            androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            locationListener = fetchedListener
            // The listener is bound to the activity and receives the cached location as delivered,
            // which can be null when none is known.
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener(
                    context as Activity,
                    OnSuccessListener { location ->
                        fetchedListener.onLocationReceived(location)
                    })
        }
    }

    fun stopLocationUpdates() {
        // Returns early when no callback was ever set, because reading an uninitialised lateinit
        // would throw.
        if (!::locationCallback.isInitialized) {
            return
        }
        locationListener = null
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    fun startLocationUpdates() {
        // Both lateinit fields must be set first. Looper.myLooper() is null on a thread without a
        // looper, so the !! throws there.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest, locationCallback,
            Looper.myLooper()!!
        )
    }

    @JvmField
    var locationManager: LocationManager? = null
    lateinit var locationRequest: LocationRequest
    @JvmField
    var locationSettingsRequest: LocationSettingsRequest? = null

    class Factory {
        fun create(context: FragmentActivity): LocationHelper {
            // Each call still returns a new instance. The lock only serialises construction.
            synchronized(this) {
                return LocationHelper(context)
            }
        }
    }

    companion object {
        @JvmField
        val factory: Factory = Factory()
    }

    init {
        // Runs after the field initialisers, including those declared below the methods.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    }
}
