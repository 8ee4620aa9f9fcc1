package app.core.common.shared.support.util

import com.google.gson.Gson
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.dpod.MenuConfigModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The checkout screen's repository over the app component: the saved address, the menu config and the cart validation. */
class CheckoutRepository(appComponent: AppComponent) : MenuPriceDependencies(appComponent) {

    val dataManager: AppComponent
        get() = appComponent

    /** The order validation still in flight, disposed when a newer one starts. */
    var validationDisposable: Disposable? = null

    val disposables = CompositeDisposable()

    fun isArabic(): Boolean = "ar".equals(getLanguage(), ignoreCase = true)

    fun getLanguageCode(): String = getLanguage().lowercase()

    fun getMenuConfig(): MenuConfigModel? =
        Gson().fromJson(appComponent.prefManager.preferences.getString("MENU_CONFIG", null), MenuConfigModel::class.java)

    /** The order type the menu config is asked for at the address. */
    fun getMenuParams(address: SavedAddress?): String = getOrderType(address)

    /** The position of the first validated item that can't be ordered (a non-zero errCode), or -1. */
    fun getCartItemError(model: CartValidationResModel, cartItems: List<CartTable>?): Int {
        val items = model.items ?: return -1
        if (cartItems.isNullOrEmpty()) return -1
        return items.indexOfFirst { it.has("errCode") && it.get("errCode").asInt != 0 }
    }
}
