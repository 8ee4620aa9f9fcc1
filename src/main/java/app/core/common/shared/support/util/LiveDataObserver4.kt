package app.core.common.shared.support.util

import androidx.lifecycle.Observer

/** Hands each value to the callback. */
class LiveDataObserver4(val callback: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
