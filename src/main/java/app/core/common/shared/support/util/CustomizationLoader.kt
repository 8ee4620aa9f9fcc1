package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.ProductDbDto

/** The option groups of a product as chosen: the saved customization's, else the product's own. */
class CustomizationLoader(
    private val product: ProductDbDto,
    private val customization: Customization?,
    cartItem: Any?,
    quantity: Int,
    editMode: Boolean
) {
    class Data(@JvmField val customizationData: List<Any>)

    fun load() = Data(customization?.customizationUiDtoV1?.bundleProductOptions ?: product.bundleProductOptions.orEmpty())
}
