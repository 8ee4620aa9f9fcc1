package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData

/** A stream the view-models fill from other live data sources (added with addSource) or set directly. */
open class MutableEventLiveData<T> : MediatorLiveData<T>()
