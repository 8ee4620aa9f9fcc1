package app.core.common.shared.support.util

import com.torlevex.api.model.geocoder.Location

/** Hands a view-model value on; kind 1: the saved address's location, which the map screen checks for service like its own position. */
class ViewModelCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> {
                val location = value as Location? ?: return Unit
                (target as MapStoreSelectionFragment).updateLocation(location.lat, location.lng)
            }
        }
        return Unit
    }
}
