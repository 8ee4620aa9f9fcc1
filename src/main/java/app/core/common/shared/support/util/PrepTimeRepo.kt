package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress
import io.reactivex.Completable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * The cart screen's repository: the cart lines in the database, the per-service minimum order
 * amounts that the country config stored, and the menu type and country the cart APIs take.
 */
class PrepTimeRepo(appComponent: AppComponent) : CartSyncManager(appComponent) {

    private val preferences get() = appComponent.prefManager.preferences

    fun getPickupMinOrder(): Float = preferences.getFloat("MIN_ORDER_PICKUP", 0f)

    fun getDriveThruMinOrder(): Float = preferences.getFloat("MIN_ORDER_DRIVE_THRU", 0f)

    fun getCarhopMinOrder(): Float = preferences.getFloat("MIN_CARHOP_AMOUNT", 0f)

    fun getDineInMinOrder(): Float = preferences.getFloat("MIN_DINE_VALUE", 0f)

    fun getMenuType(address: SavedAddress?): String = getOrderType(address)

    /** The country id of the saved store (0 without one), as the loyalty API takes it. */
    fun getCountryId(): Int = appComponent.prefManager.getSavedAddress()?.store?.countryId ?: 0

    /** The cart screen's quantity changes are written off the main thread, as Room asks. */
    fun updateCartItem(cart: CartTable?) {
        Completable.fromAction { appComponent.getDBManager().cartTableDao.insert(cart!!) }
            .subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, ErrorConsumer())
        PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
    }

    fun deleteCartItem(cart: CartTable?) {
        Completable.fromAction { appComponent.getDBManager().cartTableDao.deleteCart(cart!!.id) }
            .subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, ErrorConsumer())
        PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
    }

    /** The cart lines the cart screen showed last, kept for the screens that follow it. */
    @JvmField
    var cartItems: List<CartTable>? = null

    @JvmField
    val cartItemsLiveData = MutableLiveData<List<CartTable>>()

    /** The menu config the country config stored, which the cart's go-green request names. */
    fun getMenuConfigId(): String = preferences.getString("MENU_CONFIG_ID", "") ?: ""

    /** Reads the cart lines from the database again, off the main thread, and hands them on to the screens that follow the cart. */
    fun refreshCart() {
        Completable.fromAction {
            cartItems = appComponent.getDBManager().cartTableDao.getCarts()
            cartItemsLiveData.postValue(cartItems)
        }.subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, ErrorConsumer())
    }

    /** After a validation the cart lines are read again, so the following screens see the validated cart. */
    fun refreshCartData() = refreshCart()

    /** The label of the cart's analytics events: the order type of the saved address. */
    fun getAnalyticsLabel(): String = getOrderType(appComponent.prefManager.getSavedAddress())
}
