package com.app.ridertrackinglibrary.locationtrackingandmapmanager.map

/**
 * Draws on whichever map SDK backs the screen.
 */
interface MapManager {
    fun initializeMap(mapView: Any)
    fun addMarker(lat: Double, lng: Double, title: String)
    fun addCustomMarker(lat: Double, lng: Double, title: String, bitmapDescriptor: Any)
    fun setMapMode()
    fun setMapStyleFromResource(resourceId: Int)
}
