package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.base.Result

/**
 * The outcome of editing a delivery address: the edited address becomes the home screen's address
 * and goes to the host; a failure shows its message under the address.
 */
class AddressObserverTwo(private val fragment: LocationFragment, private val homeViewModel: HomeViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Result<*>? ?: return
        fragment.hideProgressDialog()
        if (result.isSuccessful) {
            val address = result.data as Address?
            fragment.addressBottomSheet?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
            fragment.addressBottomSheet = null
            homeViewModel.addressLiveData.value = address
            fragment.host?.onAddressSaved(address)
        } else {
            fragment.tvErrorLocation?.text = result.failureResponse?.message ?: result.msg
        }
    }
}
