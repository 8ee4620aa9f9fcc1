package app.core.common.shared.support.util

import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import io.reactivex.functions.Action

/**
 * Moves a suggested product from the add-ons row into the cart: one cart line of quantity 1, at
 * its selling price, else its final price, else its original price. Nothing happens without a
 * product.
 */
class RemoveAddOnAction(val repository: PrepTimeRepo, val product: ProductDbDto?) : Action {
    override fun run() {
        val dto = product ?: return
        val cart = CartTable()
        cart.productId = dto.id
        cart.name = dto.name
        cart.image = dto.image
        cart.catId = dto.catId
        cart.productTypeId = dto.typeId
        cart.sellingPrice = if (dto.sellingPrice > 0) dto.sellingPrice else if (dto.finalPrice > 0) dto.finalPrice else dto.originalPrice
        cart.quantity = 1
        cart.language = PrefManager.getLanguage()
        cart.country = PrefManager.getCountryCode()
        repository.updateCartItem(cart)
    }
}
