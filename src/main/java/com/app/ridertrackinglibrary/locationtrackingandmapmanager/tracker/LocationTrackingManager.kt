package com.app.ridertrackinglibrary.locationtrackingandmapmanager.tracker

import androidx.lifecycle.LiveData
import com.app.ridertrackinglibrary.entity.RideProgress
import com.app.ridertrackinglibrary.entity.RiderLocation

/**
 * Interface for managing location tracking.
 */
interface LocationTrackingManager {

    /**
     * Exposes the current location as LiveData.
     *
     * @return A LiveData object containing the current location as a [RiderLocation].
     */
    val currentLocation: LiveData<RiderLocation>
    /**
     * Exposed as read-only LiveData, so only the implementation can publish progress values.
     */
    val rideProgress: LiveData<RideProgress>

    /**
     * Starts tracking the user's location.
     */
    fun startTracking()

    /**
     * Stops tracking the user's location.
     */
    fun stopTracking()

}
