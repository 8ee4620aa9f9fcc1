/*
 * Streams device positions from the Google fused location provider into a LiveData of
 * RiderLocation. startTracking registers a single callback with a high-accuracy request, the
 * callback turns each reported fix into a RiderLocation, and stopTracking unregisters that same
 * callback object. The isTracking flag keeps repeated starts from registering the callback twice,
 * and stopTracking clears it so tracking can start again.
 */
package com.app.ridertrackinglibrary.locationtrackingandmapmanager.tracker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.ridertrackinglibrary.entity.RideProgress
import com.app.ridertrackinglibrary.entity.RiderLocation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class GoogleLocationManagerImpl(
    private val context: Context
) : LocationTrackingManager {

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private val locationLiveData = MutableLiveData<RiderLocation>()
    private val rideProgressLiveData = MutableLiveData<RideProgress>()

    override val currentLocation: LiveData<RiderLocation> = locationLiveData
    override val rideProgress: LiveData<RideProgress> = rideProgressLiveData

    private var isTracking = false

    /**
     * A batch can hold several fixes. Each one is set in turn, so currentLocation ends up holding
     * the last fix in the batch.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                locationLiveData.value = RiderLocation(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    timestamp = location.time
                )
            }
        }
    }



    /**
     * The lint permission check is suppressed, so the caller must already hold location permission
     * before calling this.
     */
    @SuppressLint("MissingPermission")
    override fun startTracking() {
        if(isTracking) return

        // Asks for updates about every 10 s, never more often than every 5 s, and lets delivery be
        // batched by up to 10 s.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
            .setMinUpdateIntervalMillis(5000)
            .setMaxUpdateDelayMillis(10000)
            .build()

        // Callbacks run on the main looper, which is what allows the callback to assign
        // LiveData.value directly instead of using postValue.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )

        isTracking = true
    }

    override fun stopTracking() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        isTracking = false
    }



}
