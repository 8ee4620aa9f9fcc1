/*
 * Moves a Google map's camera so that a set of markers, plus the user's position when given, fit
 * on screen. It also reports whether the cluster manager holds any markers. zoomToBounds folds
 * every marker position into one LatLngBounds and does nothing for an empty map.
 */
package app.core.common.shared.support.util

import android.content.Context
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

class MapBoundsHelper(val context: Context, val americanaMap: AmericanaMap) {

    val markerManager = ClusterManager<ClusterItem>(context, americanaMap.googleMap)

    fun zoomToBounds(markerMapHolderListMap: HashMap<*, *>, userLocation: LatLng?) {
        if (markerMapHolderListMap.isEmpty()) return

        val builder = LatLngBounds.Builder()
        for (marker in markerMapHolderListMap.values) {
            // Every value must be a Marker, or the cast throws.
            builder.include((marker as Marker).position)
        }
        if (userLocation != null) {
            builder.include(CameraUpdates.toGoogleLatLng(userLocation))
        }

        val bounds = builder.build()
        val dm = context.resources.displayMetrics
        // The bounds are fitted into the full screen width but only half its height, with padding
        // of a tenth of the width. Example: a 1080 by 2400 screen gives a 1080 by 1200 box with
        // 108 px padding.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            bounds,
            dm.widthPixels,
            dm.heightPixels / 2,
            (dm.widthPixels * 0.1).toInt(),
        )
        americanaMap.googleMap?.animateCamera(cameraUpdate)
    }

    fun hasNoMarkers(): Boolean {
        // A null marker collection counts as having no markers.
        val cluster = markerManager.markerCollection ?: return true
        return cluster.markers.isEmpty()
    }

    fun interface OnPositionSelectedListener {
        fun onPositionSelected(position: LatLng, item: ClusterItem)
    }
}
