package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.base.Event

/** Forwards the loaded go-green config to the checkout view-model's event (kind 0). */
class GoGreenConfigObserver(val presenter: CheckoutViewModel, val kind: Int) : Observer<Event<OptionalGoGreenConfig>> {
    override fun onChanged(value: Event<OptionalGoGreenConfig>) {
        presenter.goGreenConfigEvent.value = value
    }
}
