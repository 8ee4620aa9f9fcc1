package app.core.common.shared.support.util

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.kfc.egypt.R
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.gms.map.LatLng
import com.torlevex.api.model.address.Store

/**
 * The store markers on the pickup map, one per store id; the selected store gets the selected
 * icon, and the line to it is kept in distanceLine.
 */
class MapMarkerManager(var map: AmericanaMap?) {
    /** Groups markers when the map clusters them; this map draws every marker itself. */
    interface ClusterController {
        fun isDisabled(): Boolean
        fun update(tag: String, item: Any?)
    }

    val markers = HashMap<Int, Marker>()
    var clusterController: ClusterController? = null
    var boundsHelper: MapBoundsHelper? = null
    val clusterTag = "stores"
    var userLocation: Location? = null
    val distanceLine = MutableLiveData<Any?>()
    var selectedStore: Store? = null

    private var userMarker: Marker? = null

    /** Removes every marker, the user's too. */
    fun clear() {
        for (marker in markers.values) marker.remove()
        markers.clear()
        userMarker?.remove()
        userMarker = null
        selectedStore = null
    }

    /** Puts the user's marker (the landmark icon) at the point. */
    fun updateUserMarker(context: Context, latitude: Double, longitude: Double) {
        val googleMap = map?.googleMap ?: return
        userMarker?.remove()
        userMarker = googleMap.addMarker(
            MarkerOptions().position(com.google.android.gms.maps.model.LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(DistanceService.bitmapFromDrawable(R.drawable.ic_map_landmark, context)))
        )
    }

    fun addMarker(id: Int, icon: Bitmap, position: LatLng) {
        val googleMap = map?.googleMap ?: return
        markers.remove(id)?.remove()
        val marker = googleMap.addMarker(
            MarkerOptions().position(CameraUpdates.toGoogleLatLng(position)).icon(BitmapDescriptorFactory.fromBitmap(icon))
        )
        if (marker != null) markers[id] = marker
    }

    fun removeMarker(id: Int) {
        markers.remove(id)?.remove()
    }

    fun getMarkerIcon(context: Context, store: Store): Bitmap =
        DistanceService.bitmapFromDrawable(if (store.isSelected) R.drawable.d_map_store_selected_store_border else R.drawable.map_store_selector_black_6_corner, context)

    fun selectStoreInCluster(context: Context, store: Store) {
        selectedStore = store
        clusterController?.update(clusterTag, store)
    }

    /** Redraws the store's item in the clusters. */
    fun updateClusterMarker(context: Context, store: Store) {
        clusterController?.update(clusterTag, store)
    }

    fun showStores(context: Context, stores: List<Store>) {
        for (store in stores) {
            val location = store.location ?: continue
            if (store.isSelected) selectedStore = store
            addMarker(store.storeId, getMarkerIcon(context, store), LatLng(location.latitude, location.longitude))
        }
    }

    fun showAllStores(context: Context, stores: List<Store>) {
        selectedStore = null
        showStores(context, stores)
    }

    /** The stores, with the camera on the user's position when there is one. */
    fun showStoresAroundUser(stores: List<Store>, context: Context, location: Location?) {
        showStores(context, stores)
        if (location != null) {
            map?.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude)))
        }
    }
}
