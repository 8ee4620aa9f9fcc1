package app.core.common.shared.support.util

/** Live data that may start with a value: the view-models' name for ValueLiveData. */
typealias MutableLiveValue<T> = ValueLiveData<T>
