package app.core.common.shared.support.util

import androidx.lifecycle.Observer

/** Kind 2: a screen's progress, shown while true and hidden when false. */
class StateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as BaseFragment2
        if (value == true) fragment.showProgressDialog() else fragment.hideProgressDialog()
    }
}
