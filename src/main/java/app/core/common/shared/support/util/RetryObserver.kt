package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.atobsp.NoonpayRetryData

/** Forwards a payment retry's answer to the checkout view-model's retry mediator (kind 0). */
class RetryObserver(val presenter: CheckoutViewModel, val kind: Int) : Observer<Result<NoonpayRetryData>> {
    override fun onChanged(value: Result<NoonpayRetryData>) {
        presenter.noonpayRetryMediator?.value = value
    }
}
