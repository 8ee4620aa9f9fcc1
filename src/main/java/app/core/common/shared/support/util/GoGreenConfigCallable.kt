package app.core.common.shared.support.util

import com.torlevex.api.model.OptionalGoGreenConfig
import java.util.concurrent.Callable

/** Refreshes the cart's go-green choice from the current country's config (run on an io worker). */
class GoGreenConfigCallable(val viewModel: CartViewModel, val current: OptionalGoGreenConfig?) : Callable<OptionalGoGreenConfig> {
    override fun call(): OptionalGoGreenConfig {
        val config = current ?: OptionalGoGreenConfig()
        val goGreen = viewModel.getGoGreenConfig()
        config.isEnabled = goGreen?.isEnabled ?: false
        config.options = goGreen?.goGreenOptions
        return config
    }
}
