package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.ProductDbDto

object ProductVariantFormatter {
    /** The chosen options, the customization's when there is one, joined by ", ". */
    @JvmStatic
    fun formatVariant(product: ProductDbDto, customization: Customization?): String {
        val options = customization?.customizationUiDtoV1?.bundleProductOptions ?: product.bundleProductOptions
        return options.orEmpty().mapNotNull { it.selectedItem?.takeIf(String::isNotEmpty) }.joinToString(", ")
    }
}
