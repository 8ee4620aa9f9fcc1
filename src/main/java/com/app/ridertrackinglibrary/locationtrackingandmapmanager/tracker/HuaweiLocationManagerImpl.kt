/*
 * Feeds positions from the Huawei fused location provider into a LiveData of RiderLocation, after
 * checking runtime permission and then the device location settings. The constructor builds the
 * request and the callback once. startTracking either asks the host Activity for permissions and
 * stops there, or checks settings asynchronously and registers the callback only when that check
 * succeeds. A settings failure the user can resolve opens the system prompt through the same
 * Activity, and stopTracking unregisters the callback object that startTracking registered.
 */
package com.app.ridertrackinglibrary.locationtrackingandmapmanager.tracker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.ridertrackinglibrary.entity.RideProgress
import com.app.ridertrackinglibrary.entity.RiderLocation
import com.app.ridertrackinglibrary.utils.AppLogger
import android.content.IntentSender
import com.huawei.hms.common.ApiException
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.LocationSettingsStatusCodes
import com.huawei.hms.location.SettingsClient

class HuaweiLocationManagerImpl(
    private val context: Context,
) : LocationTrackingManager {

    private val TAG = "HuaweiLocationManagerImpl"
    private val locationLiveData = MutableLiveData<RiderLocation>()
    private val rideProgressLiveData = MutableLiveData<RideProgress>()

    override val currentLocation: LiveData<RiderLocation> = locationLiveData

    override val rideProgress: LiveData<RideProgress> = rideProgressLiveData

    /**
     * Both clients are built from the constructor's context before init runs, because property
     * initializers above the init block execute first.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? =
        LocationServices.getFusedLocationProviderClient(context)

    private var settingsClient: SettingsClient? =
        LocationServices.getSettingsClient(context)

    /**
     * Assigned in init, so they are set before any public method can use them.
     */
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest


    companion object
    {
        // Request code passed to requestPermissions and to the settings resolution prompt. The
        // host Activity receives it back in its result callbacks.
        const val LOCATION_PERMISSION_REQUEST_CODE = 1001
    }
    init {
        setupLocationRequest()
        setupLocationCallback()
    }
    private fun setupLocationRequest() {
        // Uses the same cadence as the Google tracker: a 10 s interval, updates no faster than
        // every 5 s, at high accuracy.
        locationRequest = LocationRequest.create()
        with(locationRequest) {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }


    private fun setupLocationCallback() {
        locationCallback = object : LocationCallback() {
            // The parameter is nullable here, so a null result is ignored; each location in a
            // non-null batch is forwarded in order.
            override fun onLocationResult(locationResult: LocationResult?) {
                locationResult?.let {
                    for (location in it.getLocations()) {
                        handleLocationUpdate(location)
                    }
                }
            }
        }
    }

    private fun handleLocationUpdate(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        locationLiveData.value = RiderLocation(
            latitude = location.latitude,
            longitude = location.longitude,
            timestamp = location.time // Capture the time of the update
        )

    }


    /**
     * A first call without permission only requests it; once the user grants it, startTracking has
     * to be called again for updates to begin.
     */
    @SuppressLint("MissingPermission")
    override fun startTracking() {
        if (hasLocationPermissions()) {
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            val locationSettingsRequest = builder.build()

            // Updates are registered only inside the success listener, so nothing is tracked until
            // the asynchronous settings check passes.
            settingsClient?.checkLocationSettings(locationSettingsRequest)
                ?.addOnSuccessListener { 
                    fusedLocationProviderClient?.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                }
                ?.addOnFailureListener { e ->
                    onSettingsCheckFailed(e)
                }
        } else {
            requestLocationPermissions()
        }
    }
    /**
     * Returns true only when both fine and coarse location are granted; if either one is missing,
     * this counts as no permission.
     */
    private fun hasLocationPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the outcome arrives
     * in that Activity's permission result callback.
     */
    private fun requestLocationPermissions() {
        ActivityCompat.requestPermissions(context as Activity,arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ), LOCATION_PERMISSION_REQUEST_CODE
        )
    }


    override fun stopTracking() {
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Expects an ApiException. Only two status codes are handled, and any other code is ignored
     * without logging.
     */
    private fun onSettingsCheckFailed(e:Exception) {
        when ((e as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                AppLogger.d(TAG, "Please enable GPS to use location services.")
                // Shows the system dialog for turning on location; its outcome returns to the
                // Activity with request code 1001.
                try {
                    (e as ResolvableApiException).startResolutionForResult(context as Activity, LOCATION_PERMISSION_REQUEST_CODE)
                } catch (sie: IntentSender.SendIntentException) {
                    AppLogger.d(TAG, "Unable to show location settings prompt.")
                }
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> AppLogger.d(TAG, "Location settings cannot be changed here.")
        }
    }
}
