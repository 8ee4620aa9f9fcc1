package app.core.common.shared.support.util

import com.sydevan.me.ui.home.location.dinein.DineInFragment

/** Kind 0: the dine-in scanner shows once the keyboard has gone. */
class QrScanRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as DineInFragment
        if (fragment.view != null) fragment.showQrCodeView()
    }
}
