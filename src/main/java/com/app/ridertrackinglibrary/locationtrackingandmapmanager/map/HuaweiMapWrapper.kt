/*
 * Mirrors the Google wrapper for a HuaweiMap: it implements CommonMap and forwards marker and
 * style calls unchanged to the wrapped map.
 */
package com.app.ridertrackinglibrary.locationtrackingandmapmanager.map

import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions

class HuaweiMapWrapper(private val huaweiMap: HuaweiMap) : CommonMap {

    override fun addMarker(lat: Double, lng: Double, title: String) {
        huaweiMap.addMarker(MarkerOptions().position(LatLng(lat, lng)).title(title))
    }

    fun addCustomMarker(lat: Double, lng: Double, title: String, bitmap: BitmapDescriptor) {
        huaweiMap.addMarker(
            MarkerOptions()
                .position(LatLng(lat, lng))
                .icon(bitmap)
                .title(title)
        )
    }

    /**
     * Takes the Huawei MapStyleOptions type, which is a different class from the Google one with
     * the same name.
     */
    fun setMapStyle(style: MapStyleOptions) {
        huaweiMap.setMapStyle(style)
    }

}
