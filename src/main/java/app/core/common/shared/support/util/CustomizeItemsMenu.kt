package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.torlevex.api.db.entity.cart.Cart
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.CustomizationUiDto
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.ConfigurableProductOption
import com.torlevex.api.model.menu.CustomizationDetailRawInterface
import com.torlevex.api.repo.MenuADPRepo
import io.reactivex.Observable

/**
 * The customization screen's repository: the cart lines it edits, the customization stored with a
 * line, and the product detail it opens with.
 */
class CustomizeItemsMenu(appComponent: AppComponent) : MenuNavigator(appComponent) {

    val cartDao get() = appComponent.getDBManager().cartTableDao

    /** The cart lines as the screen's Cart rows (each line's fields copied over). */
    fun getCarts(): LiveData<List<Cart>> {
        val gson = Gson()
        return cartDao.getCartsLiveData().map { lines -> lines.map { gson.fromJson(gson.toJson(it), Cart::class.java) } }
    }

    /**
     * The customization stored with the cart line, or null when the line has none. Its option list
     * mixes bundle groups (they carry maximumQty) and configurable options.
     */
    fun getCustomizationTableRawData(cartTable: CartTable): CustomizationUiDto? {
        val data = cartTable.customizationData ?: return null
        val gson = GsonBuilder().registerTypeAdapter(CustomizationDetailRawInterface::class.java,
            JsonDeserializer<CustomizationDetailRawInterface> { json, _, context ->
                context.deserialize(json, if (json.asJsonObject.has("maximumQty")) BundleProductOptions::class.java else ConfigurableProductOption::class.java)
            }).create()
        return gson.fromJson(data, CustomizationUiDto::class.java)
    }

    fun getProductDetail(productId: Int, categoryId: Int): Observable<Result<ProductDbDto>> {
        return MenuADPRepo(appComponent.apiClient).getProductDetail(productId, categoryId, "KFC", getRegionId(), getStoreId(), 1)
    }
}
