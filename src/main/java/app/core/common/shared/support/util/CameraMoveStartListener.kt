package app.core.common.shared.support.util

import com.google.android.gms.maps.GoogleMap
import com.sydevan.gms.map.AmericanaMap

/** Hands the Google map's camera-move start to the map wrapper's listener. */
class CameraMoveStartListener(private val listener: AmericanaMap.CameraMoveListener) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        AmericanaMap.notifyCameraMoveStarted(listener, reason)
    }
}
