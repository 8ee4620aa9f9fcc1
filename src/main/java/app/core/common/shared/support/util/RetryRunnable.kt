package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.LocationBaseFragment

/** Kind 1: once the order-mode tabs are laid out, their padding follows the selected one. */
class RetryRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as LocationBaseFragment
        if (fragment.isFragmentActive) fragment.updateTabPadding()
    }
}
