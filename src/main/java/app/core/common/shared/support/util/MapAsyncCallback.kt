package app.core.common.shared.support.util

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.sydevan.gms.map.AmericanaMap

/** Hands a Google map, once it is ready, to a screen as the app's map wrapper. */
class MapAsyncCallback(val target: MapReadyCallback) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        target.onMapReady(AmericanaMap(map))
    }
}
