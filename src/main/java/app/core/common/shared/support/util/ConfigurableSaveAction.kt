package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.menu.utils.configure.ConfigurableDetailHelperUtil
import com.torlevex.api.model.menu.utils.configure.ConfigureCustomizationHelperUtil
import io.reactivex.functions.Action

/**
 * Keeps the configurable product's default customization on the product, so that its next
 * increase goes onto the same cart line (run on an io worker).
 */
class ConfigurableSaveAction(
    val navigator: MenuNavigator,
    val product: ProductDbDto,
    util: ConfigureCustomizationHelperUtil,
    val detail: ConfigurableDetailHelperUtil,
) : Action {
    val customization = util.customizationTable

    override fun run() {
        product.customizationTable = customization
    }
}
