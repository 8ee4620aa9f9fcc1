/*
 * Adapts a Google Maps GoogleMap to CommonMap and adds Google-only calls for icon markers and
 * styling; each method forwards straight to the wrapped map.
 */
package com.app.ridertrackinglibrary.locationtrackingandmapmanager.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMapWrapper(private val googleMap: GoogleMap) : CommonMap {

    override fun addMarker(lat: Double, lng: Double, title: String) {
        googleMap.addMarker(MarkerOptions().position(LatLng(lat, lng)).title(title))
    }

    /**
     * The icon must be a Google BitmapDescriptor, so callers holding an Any-typed icon must cast
     * it before reaching here.
     */
    fun addCustomMarker(lat: Double, lng: Double, title: String, bitmap: BitmapDescriptor) {
        googleMap.addMarker(
            MarkerOptions()
                .position(LatLng(lat, lng))
                .icon(bitmap)
                .title(title)
        )
    }

    fun setMapStyle(style: MapStyleOptions) {
        googleMap.setMapStyle(style)
    }

}
