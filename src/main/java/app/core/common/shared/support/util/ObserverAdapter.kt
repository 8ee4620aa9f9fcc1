package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.kfc.egypt.R
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.model.base.Event

/** Kind 3: an address that failed the check on the location screen; the loader stops and the error shows. */
class ObserverAdapter(private val target: Any, private val kind: Int) : Observer<Event<Boolean>?> {
    override fun onChanged(event: Event<Boolean>?) {
        if (event == null || event.isAlreadyHandled) return
        val fragment = target as LocationFragment
        if (event.data == false) {
            fragment.hideProgressDialog()
            fragment.tvErrorLocation?.setText(R.string.address_incomplete)
        }
    }
}
