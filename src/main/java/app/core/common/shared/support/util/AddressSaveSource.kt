package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.db.entity.address.Address
import io.reactivex.functions.Action

/** Hands the address opened for editing to the home screen's address (in the background). */
class AddressSaveSource(
    private val dataSource: ScheduleDataSource,
    private val editable: Boolean,
    private val address: Address?,
    private val addressData: MutableLiveData<Address>
) : Action {
    override fun run() {
        if (editable && address != null) {
            addressData.postValue(address)
        }
    }
}
