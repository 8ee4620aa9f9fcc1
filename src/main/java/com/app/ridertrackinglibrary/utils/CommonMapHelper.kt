package com.app.ridertrackinglibrary.utils

import com.app.ridertrackinglibrary.R

/**
 * What the map helpers share: the camera zoom for a distance in metres and the route colours.
 */
open class CommonMapHelper {

    /**
     * Closer distances zoom in further, e.g. 800 m gives 15 and 8 km gives 12.
     */
    fun getZoomLevelForDistance(distance: Float): Float = when {
        distance < 500f -> 16f
        distance < 1000f -> 15f
        distance < 2500f -> 14f
        distance < 5000f -> 13f
        distance < 10000f -> 12f
        distance < 20000f -> 11f
        else -> 10f
    }

    /**
     * Following the rider, the camera sits one level closer than for the whole route.
     */
    fun getZoomLevelForDistanceForTracking(distance: Float): Float = getZoomLevelForDistance(distance) + 1f

    /**
     * The small picture-in-picture window needs one level further out to hold both ends.
     */
    fun getZoomLevelForDistanceInPipMode(distance: Float): Float = getZoomLevelForDistance(distance) - 1f

    fun getPollyLineColor(): Int = R.color.rider_route_polyline

    fun getArchColor(): Int = R.color.rider_route_arch
}
