package app.core.common.shared.support.util

import androidx.lifecycle.Observer

/** Kind 3: a saved address's outcome goes into the location view-model's register result. */
class ViewModelResultObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (target as LocationViewModel).registerAddressResult.value = value
    }
}
