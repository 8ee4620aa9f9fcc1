/*
 * Lets an implementer override just the lifecycle events it needs, each receiving the owner.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.LifecycleObserver as LifecycleObserverBase
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer whose callbacks do nothing unless overridden.
 */
interface LifecycleCallbacks : LifecycleObserverBase {

    fun onCreate(owner: LifecycleOwner) {
    }

    fun onStart(owner: LifecycleOwner) {
    }

    fun onResume(owner: LifecycleOwner) {
    }

    fun onPause(owner: LifecycleOwner) {
    }

    fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Unlike the other five callbacks, onDestroy may receive a null owner, so implementations must
     * handle that.
     */
    fun onDestroy(owner: LifecycleOwner?) {
    }
}
