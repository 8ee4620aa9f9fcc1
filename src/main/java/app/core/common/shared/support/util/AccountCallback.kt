package app.core.common.shared.support.util

import android.view.View
import com.torlevex.api.model.config.KioskQrLoginMessage

/** Hands the kiosk session's settings on; kind 2: the map screen shows its scan button only where the country's kiosk QR is on. */
class AccountCallback(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val fragment = target as MapStoreSelectionFragment
                val config = value as KioskQrLoginMessage?
                if (config == null || !config.isEnabledOnApp) {
                    fragment.binding?.searchBar?.scanQrButton?.visibility = View.GONE
                }
            }
        }
        return Unit
    }
}
