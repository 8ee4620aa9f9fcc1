package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData

/** A value that screens observe, set or posted by whoever produces it. */
class ObservableValue<T> : MutableLiveData<T>()
