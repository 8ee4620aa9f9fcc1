package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.dpod.MenuPriceModelListWithProducts
import io.reactivex.functions.BiFunction

/** Pairs the menu price response with the product response. */
class ProductPriceZipper : BiFunction<Result<List<MenuPriceModel>>, Result<ProductDbDto>, MenuPriceModelListWithProducts> {
    override fun apply(prices: Result<List<MenuPriceModel>>, product: Result<ProductDbDto>): MenuPriceModelListWithProducts {
        return MenuPriceModelListWithProducts(prices, product)
    }
}
