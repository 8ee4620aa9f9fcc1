package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.dinein.DineInFragment

/** Once the dine-in screen is laid out, its keyboard measure starts over the activity. */
class PostLayoutRunnable(private val target: Any) : Runnable {
    override fun run() {
        val fragment = target as DineInFragment
        fragment.qrPopup?.listener = fragment
        fragment.qrPopup?.start()
    }
}
