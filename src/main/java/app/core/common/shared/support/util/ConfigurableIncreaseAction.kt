package app.core.common.shared.support.util

import com.sydevan.me.data.model.QuantityChange
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import io.reactivex.functions.Action

/** Moves the product's cart total to the changed quantity (run on an io worker). */
class ConfigurableIncreaseAction(
    val navigator: MenuNavigator,
    val product: ProductDbDto,
    val customization: CustomizationTable?,
    val change: QuantityChange,
) : Action {
    override fun run() {
        navigator.increaseQuantity(product, customization, change)
    }
}
