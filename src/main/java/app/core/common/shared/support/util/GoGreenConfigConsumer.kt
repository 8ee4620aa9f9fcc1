package app.core.common.shared.support.util

import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.base.Event
import io.reactivex.functions.Consumer

/** Hands the refreshed go-green choice to the cart screen (on the main thread). */
class GoGreenConfigConsumer(val viewModel: CartViewModel) : Consumer<OptionalGoGreenConfig> {
    override fun accept(config: OptionalGoGreenConfig) {
        viewModel.goGreenConfigEvents.value = Event(config)
    }
}
