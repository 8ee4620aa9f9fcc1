package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.db.entity.address.Address

/** Kind 4: the address being edited shows its text on the location screen. */
class ValidationErrorHandler(private val target: Any, private val kind: Int) : Observer<Address?> {
    override fun onChanged(address: Address?) {
        val fragment = target as LocationFragment
        if (address != null && fragment.view != null) {
            fragment.tvLocation?.text = address.description
        }
    }
}
