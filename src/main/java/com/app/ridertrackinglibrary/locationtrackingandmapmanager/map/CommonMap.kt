/*
 * Lets callers place a titled marker on either map SDK.
 */
package com.app.ridertrackinglibrary.locationtrackingandmapmanager.map

interface CommonMap {
    fun addMarker(lat: Double, lng: Double, title: String = "")
}
