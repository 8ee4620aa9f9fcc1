package app.core.common.shared.support.util

/** Work posted to a screen's view queue, run once its layout pass is over; kind 1: the map screen starts measuring the keyboard. */
class PostAction(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as MapStoreSelectionFragment).activityHelper?.start()
        }
    }
}
