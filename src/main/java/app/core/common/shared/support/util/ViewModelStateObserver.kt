package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** A session that is no longer valid (false) takes the checkout screen back. */
class ViewModelStateObserver(val fragment: CheckOutFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == false) fragment.listener.goBack()
    }
}
