package app.core.common.shared.support.util

import androidx.lifecycle.ViewModel

/** The location screens' view-model. */
open class LocationViewModel : ViewModel() {
    companion object {
        // whether this session has asked for and obtained the device location
        @JvmField var locationRequested = false
        @JvmField var locationResolved = false
    }
}
