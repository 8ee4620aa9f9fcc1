package app.core.common.shared.support.util

import android.os.Bundle
import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** Kind 2: a checkout analytics event (its name and bundle) is sent for the checkout screen. */
class EventBundleObserver(val fragment: CheckOutFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val event = value as Pair<*, *>? ?: return
        AnalyticsEvents.sendEvent(event.second as Bundle, event.first as String, "Checkout")
    }
}
