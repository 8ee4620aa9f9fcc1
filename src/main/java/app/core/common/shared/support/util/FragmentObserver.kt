package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result

/**
 * Kind 2: a payment retry's answer; the placed order's payment page opens again, a failure shows the
 * error. Kind 3: a navigation event takes the screen back.
 */
class FragmentObserver(val fragment: CheckOutFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val result = value as Result<*>
                val placed = fragment.checkoutData?.orderPlaced
                if (result.isSuccessful && placed != null) {
                    fragment.openNoonpayPage(placed.noonpayRedirectionUrl, placed.orderInfo.orderId, fragment.paymentMode)
                } else {
                    fragment.showSomethingWentWrong()
                }
            }
            else -> {
                val event = value as Event<*>?
                if (event != null && !event.isAlreadyHandled) {
                    event.data
                    fragment.listener.goBack()
                }
            }
        }
    }
}
