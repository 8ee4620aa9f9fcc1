package app.core.common.shared.support.util

import androidx.lifecycle.Observer

/** Kind 3: an edited address's outcome goes into the location view-model's update result. */
class ViewModelEventObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (target as LocationViewModel).updateAddressResult.value = value
    }
}
