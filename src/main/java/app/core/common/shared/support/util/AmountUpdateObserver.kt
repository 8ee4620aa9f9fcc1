package app.core.common.shared.support.util

import androidx.lifecycle.Observer

/** Forwards the loyalty balance to the checkout view-model's balance event (kind 0). */
class AmountUpdateObserver(val presenter: CheckoutViewModel, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        presenter.loyaltyBalanceEvent.value = value
    }
}
