package app.core.common.shared.support.util

import com.sydevan.me.data.model.QuantityChange
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.menu.utils.configure.ConfigurableDetailHelperUtil
import com.torlevex.api.model.menu.utils.configure.ConfigureCustomizationHelperUtil
import io.reactivex.functions.Action

/** First addition of a configurable product: a new cart line with its default options, at their price (run on an io worker). */
class ConfigurableAddAction(
    val navigator: MenuNavigator,
    val product: ProductDbDto,
    util: ConfigureCustomizationHelperUtil,
    val change: QuantityChange,
    val detail: ConfigurableDetailHelperUtil,
) : Action {
    // Taken now: the helper is shared and the next product's check replaces its customization.
    val customization = util.customizationTable

    override fun run() {
        navigator.addToCart(customization.sellingPrice, product, change, customization, null, 0, 0.0f, 0)
        navigator.trackAddToCart(customization.sellingPrice, product, change)
    }
}
