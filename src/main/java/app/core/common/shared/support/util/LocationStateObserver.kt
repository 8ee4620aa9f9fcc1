package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.base.Result

/**
 * Kind 4: the outcome of saving a new delivery address on the location screen. A saved address
 * closes the address sheet and goes to the host; a failure shows its message under the address.
 */
class LocationStateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as LocationFragment
        val result = value as Result<*>? ?: return
        fragment.hideProgressDialog()
        if (result.isSuccessful) {
            fragment.addressBottomSheet?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
            fragment.addressBottomSheet = null
            fragment.host?.onAddressSaved(result.data as Address?)
        } else {
            fragment.tvErrorLocation?.text = result.failureResponse?.message ?: result.msg
        }
    }
}
