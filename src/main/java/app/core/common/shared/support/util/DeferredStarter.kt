package app.core.common.shared.support.util

/** Holds something to be started later, when its runnable is run (MultiRunnable type 4). */
class DeferredStarter(@JvmField val startable: Startable) {
    /** Something that can be started. */
    fun interface Startable {
        fun start()
    }
}
