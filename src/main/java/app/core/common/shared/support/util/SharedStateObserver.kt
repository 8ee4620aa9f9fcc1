package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment

/** Kind 3: the location screen's busy state shows or hides the host's loader. */
class SharedStateObserver(private val target: Any, private val kind: Int) : Observer<Boolean?> {
    override fun onChanged(busy: Boolean?) {
        (target as LocationFragment).host?.setLoading(busy == true)
    }
}
