package app.core.common.shared.support.util

import androidx.lifecycle.Observer

/** Forwards the advance-order slots to the checkout view-model's slots mediator (kind 1). */
class PresenterObserver(val presenter: CheckoutViewModel, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        presenter.slotsMediator.value = value
    }
}
