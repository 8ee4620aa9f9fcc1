package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.homeresponse.Product

/** Puts the store's menu prices on the products they belong to (matched by product id). */
class ProductPriceHelper {
    companion object {
        private var instance: ProductPriceHelper? = null

        @JvmStatic
        fun getInstance(): ProductPriceHelper = instance ?: ProductPriceHelper().also { instance = it }

        /** The price becomes the product's original and final price; a special price below it also becomes its selling price. */
        @JvmStatic
        fun applyPrices(product: ProductDbDto?, prices: List<MenuPriceModel>?) {
            if (product == null || prices == null) return
            val price = prices.firstOrNull { it.productId == product.id } ?: return
            product.originalPrice = price.price
            product.finalPrice = price.price
            product.sellingPrice = price.price
            product.specialPrice = price.specialPrice
            if (price.specialPrice > 0f && price.specialPrice < price.price) {
                product.specialOriginalPrice = price.price
                product.finalPrice = price.specialPrice
                product.sellingPrice = price.specialPrice
            }
        }
    }

    /** A home widget's product takes its menu price the same way: original and final price, a lower special price as its final price. */
    fun applyPrice(product: Product?, prices: List<MenuPriceModel>?) {
        if (product == null || prices == null) return
        val price = prices.firstOrNull { it.productId == product.id } ?: return
        product.originalPrice = price.price
        product.finalPrice = price.price
        product.specialPrice = price.specialPrice
        if (price.specialPrice > 0f && price.specialPrice < price.price) {
            product.finalPrice = price.specialPrice
        }
    }
}
