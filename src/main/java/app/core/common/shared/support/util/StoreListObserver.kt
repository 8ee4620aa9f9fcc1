package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.torlevex.api.model.config.KioskQrLoginMessage

/** Kind 1: the kiosk QR texts of the country become the dine-in screen's messages. */
class StoreListObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (target as DineInFragment).messages = value as KioskQrLoginMessage.App?
    }
}
