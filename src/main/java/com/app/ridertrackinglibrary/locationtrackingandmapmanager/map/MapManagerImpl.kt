/*
 * Picks a map wrapper from the runtime type of the map object it is given, then routes marker and
 * style calls to that wrapper. initializeMap must run first, because every other map call throws
 * IllegalArgumentException while no wrapper is set. Calls that take Any-typed SDK objects cast
 * them to the type that matches the chosen wrapper.
 */
package com.app.ridertrackinglibrary.locationtrackingandmapmanager.map

import android.content.Context
import com.app.ridertrackinglibrary.entity.MapMode
import com.app.ridertrackinglibrary.entity.ThemeMode
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MapStyleOptions
import com.huawei.hms.maps.HuaweiMap

class MapManagerImpl(
    private val context: Context,
    private val sdkConfig : SDKConfig
) : MapManager {

    /**
     * Null until initializeMap runs; afterwards it holds whichever wrapper matched the map object.
     */
    private var mapView: CommonMap? = null
    private lateinit var mode:MapMode
    private var isDarkMode = false

    /**
     * Anything other than a GoogleMap or HuaweiMap throws, including a view that merely hosts a
     * map. Calling this again replaces the wrapper and rereads the theme from sdkConfig.
     */
    override fun initializeMap(mapView: Any) {
        this.mapView = when {
            mapView is GoogleMap -> GoogleMapWrapper(mapView)
            mapView is HuaweiMap -> HuaweiMapWrapper(mapView)
            else -> throw IllegalArgumentException("Unsupported map type")
        }
        this.isDarkMode = this.sdkConfig.themeMode == ThemeMode.Dark
    }



    override fun addMarker(lat: Double, lng: Double,title:String) {
        when (val map = mapView ?: throw IllegalArgumentException("MapView not initialized call initializeMap first!")) {
            is GoogleMapWrapper -> map.addMarker(lat, lng, title)
            is HuaweiMapWrapper -> map.addMarker(lat, lng,title)
        }
    }


    /**
     * Passing a Huawei descriptor while a Google map is set, or the reverse, fails the cast with
     * ClassCastException.
     */
    override fun addCustomMarker(lat: Double, lng: Double, title: String, bitmapDescriptor: Any) {
        when (val map = mapView ?: throw IllegalArgumentException("MapView not initialized call initializeMap first!")) {
            is GoogleMapWrapper -> map.addCustomMarker(lat, lng, title, bitmapDescriptor as BitmapDescriptor)
            is HuaweiMapWrapper -> map.addCustomMarker(lat, lng, title, bitmapDescriptor as com.huawei.hms.maps.model.BitmapDescriptor)
        }
    }

    override fun setMapMode() {

    }

    /**
     * resourceId must name a raw style resource; each SDK parses it with its own MapStyleOptions
     * loader, using the stored context.
     */
    override fun setMapStyleFromResource(resourceId: Int) {
        when (val map = mapView ?: throw IllegalArgumentException("MapView not initialized call initializeMap first!")) {
            is GoogleMapWrapper ->{
                val style = MapStyleOptions.loadRawResourceStyle(context,resourceId)
                map.setMapStyle(style)
            }
            is HuaweiMapWrapper -> {
                val style = com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(context,resourceId)
                map.setMapStyle(style)
            }
        }
    }

}
