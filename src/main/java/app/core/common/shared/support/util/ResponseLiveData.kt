package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData

/** A request's answer, posted once it arrives. */
class ResponseLiveData<T> : MutableLiveData<T>()
