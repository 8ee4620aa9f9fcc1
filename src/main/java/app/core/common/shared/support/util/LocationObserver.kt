package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.torlevex.api.model.geocoder.Location

/**
 * Hands each value of a live data on: kind 0 to a function; kind 1 to the carhop screen, which
 * searches the carhop stores around the saved location it gets.
 */
class LocationObserver(private val target: Any?, private val kind: Int) : Observer<Any?> {
    constructor(function: Function1<*, *>) : this(function, 0)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as Function1<Any?, Any?>).invoke(value)
            1 -> {
                val location = value as Location? ?: return
                val fragment = target as CarhopFragment
                fragment.locationViewModel?.repository?.loadStores(location.lat, location.lng, fragment.getSelectedOrderMode())
            }
        }
    }
}
