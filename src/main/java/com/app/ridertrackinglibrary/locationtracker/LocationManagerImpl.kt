package com.app.ridertrackinglibrary.locationtracker

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.app.ridertrackinglibrary.entity.RideProgress
import com.app.ridertrackinglibrary.entity.RiderLocation
import com.app.ridertrackinglibrary.locationtrackingandmapmanager.tracker.LocationTrackingManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import androidx.lifecycle.MutableLiveData

/**
 * Implementation of the [LocationTrackingManager] interface.
 *
 * This class provides functionality for tracking the rider's location
 * using the FusedLocationProviderClient from Google Play Services and
 * exposes the current location as LiveData.
 *
 * @param context The context used for location services.
 */
class LocationManagerImpl(private val context: Context) :
    LocationTrackingManager {

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val locationLiveData = MutableLiveData<RiderLocation>()

    private val rideProgressLiveData = MutableLiveData<RideProgress>()

    private var isTracking = false

    /**
     * Callback for receiving location updates from FusedLocationProviderClient.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result may hold several locations. Each one overwrites the value in order, so
            // observers may only see the last.
            for (location in locationResult.locations) {
                locationLiveData.value = RiderLocation(location.latitude, location.longitude, location.time)

            }
        }
    }

    /**
     * Exposes the current location as LiveData.
     *
     * @return A LiveData object containing the current location (latitude, longitude, time).
     */
    override val currentLocation: LiveData<RiderLocation>
        get() = locationLiveData
    override val rideProgress: LiveData<RideProgress>
        get() = rideProgressLiveData


    /**
     * Starts requesting location updates from the FusedLocationProviderClient.
     */
    override fun startTracking() {
        // If tracking is already in progress, do not start again.
        if (isTracking) return

        // Building location request
        val locationRequest =
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
                .setMinUpdateIntervalMillis(5000L) // We set the time interval for location updates
                .setMaxUpdateDelayMillis(10000L) // Setting maximum interval
                .build()

        // High accuracy, desired every 10 s, never faster than 5 s. A 10 s maximum delay equals
        // the interval, so fixes are held back at most one interval. The main looper makes the
        // callback run on the main thread.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        // Set only after registering, so a repeat startTracking call does not add a second
        // registration.
        isTracking = true
    }

    /**
     * Stops location updates, removing them from the FusedLocationProviderClient.
     */
    override fun stopTracking() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        // Clearing the flag lets a later startTracking register again.
        isTracking = false
    }


}
