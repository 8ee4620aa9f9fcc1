package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import io.reactivex.functions.Action

/** Adds the bundle with its customization to the cart as a new line of the given count, the product's record following (run on an io worker). */
class BundleAddAction(
    val navigator: MenuNavigator,
    val product: ProductDbDto,
    val customization: CustomizationTable?,
    val count: Int,
) : Action {
    override fun run() {
        navigator.addProductToCart(customization, product, count)
        navigator.syncProductRecord(product, null)
    }
}
