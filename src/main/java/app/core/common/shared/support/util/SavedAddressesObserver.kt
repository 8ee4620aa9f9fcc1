package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.db.entity.address.Address

/** Kind 4: once the user has saved addresses, the location screen no longer offers to log in for them. */
class SavedAddressesObserver(private val target: Any, private val kind: Int) : Observer<List<Address>?> {
    override fun onChanged(addresses: List<Address>?) {
        if (!addresses.isNullOrEmpty()) {
            (target as LocationFragment).hideAddressLogin()
        }
    }
}
