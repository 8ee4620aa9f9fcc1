package app.core.common.shared.support.util

import com.sydevan.me.ui.home.HomeWidgetAdapter
import com.torlevex.api.db.entity.home.HomeWidgets

/**
 * A step run a little later, picked by kind. 2: the home list shows the widgets once their
 * filters are applied (target the HomeWidgetAdapter, argument the widgets). 4: the map store
 * selection in a country it doesn't serve offers the country change once the QR scanner is up.
 */
class DelayedTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    constructor(target: Any?, kind: Int) : this(kind, target, null)

    override fun run() {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as HomeWidgetAdapter).submitList(ArrayList(argument as List<HomeWidgets>))
            }
            else -> (target as MapStoreSelectionFragment).showChangeCountryDialog()
        }
    }
}
