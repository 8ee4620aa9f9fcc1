package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** Kind 0: a changed locality shows the saved address again. */
class LocalityObserver(val fragment: CheckOutFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (fragment.view != null) fragment.showSelectedAddress(fragment.checkoutModel.mNavigator.savedAddress)
    }
}
