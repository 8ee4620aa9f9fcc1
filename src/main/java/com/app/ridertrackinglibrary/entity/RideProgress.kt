/*
 * Holds one trip progress snapshot: distance covered, distance remaining and a Long arrival
 * estimate.
 */
package com.app.ridertrackinglibrary.entity

data class RideProgress(
    val distanceCovered: Float,
    val estimatedTimeOfArrival: Long,
    val remainingDistance: Float
)
