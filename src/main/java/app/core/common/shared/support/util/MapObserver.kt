package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.dinein.DineInFragment

/** Kind 2: once the kiosk QR settings are in, a kiosk code the dine-in screen read is signed in. */
class MapObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as DineInFragment
        if (value != null && fragment.scannedUrl != null) fragment.handleScannedUrl(fragment.scannedUrl)
    }
}
