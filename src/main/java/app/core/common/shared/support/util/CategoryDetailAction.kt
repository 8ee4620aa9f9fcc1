package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.menu.CategoryModel

/**
 * Prices a loaded category's products and keeps them, each with its cart lines and record, as the
 * category's rows for the menu list; the category's sub categories come first as rows of type
 * SUB_CATEGORY (run on an io worker).
 */
open class CategoryDetailAction(
    val navigator: MenuNavigator,
    val categoryId: Int,
    val result: Result<CategoryModel>,
    val parentCategories: List<CategoryModel>?,
    val prices: List<MenuPriceModel>?,
) : io.reactivex.functions.Action {
    override fun run() {
        val db = navigator.appComponent.getDBManager()
        val rows = ArrayList<ProductUiDto?>()
        parentCategories?.filter { it.parentId == categoryId }?.forEach { sub ->
            val dto = ProductDbDto()
            dto.id = sub.id
            dto.name = sub.name
            dto.typeId = "SUB_CATEGORY"
            val row = ProductUiDto()
            row.productDbDto = dto
            rows.add(row)
        }
        result.data.products?.forEach { product ->
            ProductPriceHelper.applyPrices(product, prices)
            val row = ProductUiDto()
            row.productDbDto = product
            row.cartTables = db.cartTableDao.getCartsByPrimaryId(CartSyncManager.getProductKey(product))
            row.productTable = db.productTableDao.getProductByPrimaryId(CartSyncManager.buildProductKey(product.id))
            rows.add(row)
        }
        SessionStore.categoryProducts[categoryId] = rows
    }
}
