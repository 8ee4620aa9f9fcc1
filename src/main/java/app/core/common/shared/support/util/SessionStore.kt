package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.ProductUiDto

/**
 * What the menu keeps for the running session: the cart's rows and last product image (from the
 * cart table), the products loaded per category, and the user's favorite products and menu keys.
 */
object SessionStore {
    @JvmStatic
    val productImage: LiveData<String> by lazy {
        AppComponent.getInstance().getDBManager().cartTableDao.getLastProductImageLiveData()
    }

    @JvmStatic
    val cartItems: LiveData<List<CartTable>> by lazy {
        AppComponent.getInstance().getDBManager().cartTableDao.getCartsLiveData()
    }

    @JvmField
    val categoryProducts = HashMap<Int, List<ProductUiDto?>>()

    @JvmField
    val favoriteProductIds = MutableLiveData<MutableList<Any?>>(ArrayList())

    @JvmField
    val favoriteKeys = MutableLiveData<List<String>>(ArrayList())

    @JvmStatic
    fun getCurrency(): String? = PrefManager.getInstance().getCurrency()
}
