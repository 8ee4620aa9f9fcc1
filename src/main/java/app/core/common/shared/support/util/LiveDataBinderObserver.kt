package app.core.common.shared.support.util

import androidx.lifecycle.Observer

/** Hands each value of the source to the binder, which switches the mediator to the live data mapped from it. */
class LiveDataBinderObserver(val binder: LiveDataBinder) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        binder.invoke(value)
    }
}
