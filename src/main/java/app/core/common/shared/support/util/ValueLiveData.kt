package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData

/** Live data that may start with a value. */
open class ValueLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
