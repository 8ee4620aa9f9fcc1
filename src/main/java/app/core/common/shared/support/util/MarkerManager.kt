package app.core.common.shared.support.util

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng

/** The markers a screen put on its map, and the camera fitted to them. */
class MarkerManager {
    @JvmField val markers = ArrayList<LatLng>()

    fun addMarker(map: AmericanaMap?, position: LatLng, title: String?, icon: Int) {
        markers.add(position)
        map?.googleMap?.addMarker(MarkerOptions().position(com.google.android.gms.maps.model.LatLng(position.latitude, position.longitude))
            .title(title).icon(BitmapDescriptorFactory.fromResource(icon)))
    }

    /** One marker: the camera centres on it at the given zoom. Several: they all fit, padding pixels from the edges. */
    fun zoomToMarkers(map: AmericanaMap?, zoomOrPadding: Number) {
        val googleMap = map?.googleMap ?: return
        if (markers.size == 1) {
            val only = markers[0]
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(com.google.android.gms.maps.model.LatLng(only.latitude, only.longitude), zoomOrPadding.toFloat()))
        } else if (markers.size > 1) {
            val bounds = LatLngBounds.Builder()
            for (m in markers) bounds.include(com.google.android.gms.maps.model.LatLng(m.latitude, m.longitude))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), zoomOrPadding.toInt()))
        }
    }
}
