package app.core.common.shared.support.util

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydevan.me.App
import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.db.entity.cart.CartTable
import com.google.gson.Gson
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductTable
import com.torlevex.api.db.entity.menu.ProductServices
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.homeresponse.DisplayDay
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The menu screens' repository: keeps the cart table in step with the quantities chosen on the
 * menu, the chosen address or store, and the product lists' service modes and order.
 */
open class MenuNavigator(appComponent: AppComponent) : BaseNavigator(appComponent) {

    private val cartDao get() = appComponent.getDBManager().cartTableDao

    /** Room refuses the main thread: a cart change asked for there runs on an io worker. */
    private fun offMain(write: () -> Unit) {
        if (Looper.myLooper() != Looper.getMainLooper()) write()
        else Completable.fromAction(write).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    fun selectAddress(address: Address) {
        val saved = SavedAddress()
        saved.address = address
        saved.deliveryType = 2
        saved.time = System.currentTimeMillis()
        appComponent.prefManager.saveAddress(saved)
    }

    fun selectStore(store: Store) {
        val saved = SavedAddress()
        saved.store = store
        saved.deliveryType = 1
        saved.time = System.currentTimeMillis()
        appComponent.prefManager.saveAddress(saved)
    }

    /** The user's saved addresses; empty until the address list has been loaded. */
    fun getAddresses(): LiveData<List<Address>> {
        val liveData = MutableLiveData<List<Address>>()
        val saved = savedAddress
        liveData.value = if (saved?.address != null) listOf(saved.address) else ArrayList()
        return liveData
    }

    /** Adds a new cart line for the product with the chosen quantity and price. */
    fun addToCart(
        price: Float, dto: ProductDbDto, change: QuantityChange, table: Customization?,
        map: HashMap<*, *>?, isDiscountItem: Int, discount: Float, couponAppliedStatus: Int,
    ) = offMain {
        val cart = CartTable()
        cart.productId = dto.id
        cart.name = dto.name
        cart.image = dto.image
        cart.catId = dto.catId
        cart.parentId = dto.parentId
        cart.productTypeId = dto.typeId
        cart.originalProductTypeId = dto.originalProductTypeId
        cart.sellingPrice = price
        cart.quantity = change.quantity
        cart.language = PrefManager.getLanguage()
        cart.country = PrefManager.getCountryCode()
        cart.menuIdTempIdProductIdCountry = getProductKey(dto)
        cart.isCustomization = table != null || map != null
        if (table != null) {
            cart.customization = table.customization
            cart.customizationData = table.customizationData ?: Gson().toJson(table.customizationUiDtoV1)
        }
        cart.isDiscountItem = isDiscountItem
        cart.discount = discount
        cart.couponAppliedStatus = couponAppliedStatus
        cart.limitedOffer = dto.limitedOffer
        cart.to = dto.to
        cartDao.insert(cart)
        PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
    }

    /** Moves an existing cart line to the new quantity and price. */
    fun updateCart(
        price: Float, savedPrice: Float, change: QuantityChange, table: CartTable?,
        customization: Customization?, dto: ProductDbDto,
    ) = offMain {
        val cart = table ?: cartDao.getCartByPrimaryId(getProductKey(dto))
        if (cart == null) {
            addToCart(price, dto, change, customization, null, 0, 0.0f, 0)
            return@offMain
        }
        cart.quantity = change.quantity
        cart.sellingPrice = price
        if (customization != null) {
            cart.customization = customization.customization
            cart.customizationData = customization.customizationData ?: Gson().toJson(customization.customizationUiDtoV1)
        }
        cartDao.insert(cart)
        PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
    }

    /** Removes every cart line of the product; the product's record (the menu row's count) follows. */
    fun deleteFromCart(dto: ProductDbDto) = offMain {
        for (cart in cartDao.getCartsByPrimaryId(getProductKey(dto))) {
            cartDao.deleteCart(cart.id)
        }
        syncProductRecord(dto, null)
        PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
    }

    fun removeProduct(dto: ProductDbDto) {
        deleteFromCart(dto)
    }

    /** Lowers the product's cart total to the new quantity, taking from its last lines first; the product's record follows. */
    fun decreaseQuantity(dto: ProductDbDto, change: QuantityChange) = offMain {
        val carts = cartDao.getCartsByPrimaryId(getProductKey(dto))
        var excess = carts.sumOf { it.quantity } - change.quantity
        for (i in carts.indices.reversed()) {
            if (excess <= 0) break
            val cart = carts[i]
            val taken = Math.min(excess, cart.quantity)
            excess -= taken
            if (cart.quantity - taken <= 0) cartDao.deleteCart(cart.id)
            else {
                cart.quantity = cart.quantity - taken
                cartDao.insert(cart)
            }
        }
        syncProductRecord(dto, null)
        PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
    }

    /** Adds the given quantity of the product as a new cart line, priced from the product. */
    fun addProductToCart(table: CustomizationTable?, dto: ProductDbDto, quantity: Int) {
        if (quantity <= 0) return
        val price = if (table != null && table.sellingPrice > 0f) table.sellingPrice
        else if (dto.specialPrice > 0f) dto.specialPrice else dto.finalPrice
        addToCart(price, dto, QuantityChange(quantity, true), table, null, 0, 0.0f, 0)
    }

    /** Moves the product's cart total to the requested quantity (UpdateQuantityTask). */
    fun increaseQuantity(dto: ProductDbDto, table: CustomizationTable?, change: QuantityChange) =
        UpdateQuantityTask(this, dto, table, change).run()

    /** The product's record takes its cart total; a null isCustomization leaves the customized flag as it is. */
    fun syncProductRecord(dto: ProductDbDto, isCustomization: Boolean?) {
        val dao = appComponent.getDBManager().productTableDao
        val quantity = cartDao.getCartsByPrimaryId(getProductKey(dto)).sumOf { it.quantity }
        var table = dao.getProductByPrimaryId(buildProductKey(dto.id))
        if (table == null) {
            table = ProductTable()
            table.productId = dto.id
            table.catId = dto.catId
            table.menuKey = dto.menuKey
            table.isFavorite = dao.getProductListByProductId(dto.id)?.isFavorite ?: false
            table.country = PrefManager.getCountryCode().uppercase()
            table.language = PrefManager.getLanguage()
            table.setPrimaryId()
        }
        table.quantity = quantity
        if (isCustomization != null) table.isCustomization = isCustomization
        dao.insert(table)
    }

    fun trackAddToCart(price: Float, dto: ProductDbDto, change: QuantityChange) {
        val bundle = Bundle()
        bundle.putString("item_id", dto.id.toString())
        bundle.putString("item_name", dto.name)
        bundle.putString("item_category", dto.catId.toString())
        bundle.putDouble("price", price.toDouble())
        bundle.putLong("quantity", change.quantity.toLong())
        App.firebaseAnalytics.logEvent("add_to_cart", bundle)
    }

    /** Whether now falls on one of the slot's days, within its start and end time (HH:mm). */
    fun isInDaySlot(slot: DisplayDay?): Boolean {
        if (slot == null) return true
        val now = Calendar.getInstance()
        val day = now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH)
        if (slot.days != null && slot.days.none { it.equals(day, ignoreCase = true) }) return false
        val minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val start = toMinutes(slot.startTime) ?: return true
        val end = toMinutes(slot.endTime) ?: return true
        return if (start <= end) minutes in start..end else minutes >= start || minutes <= end
    }

    private fun toMinutes(time: String?): Int? {
        val parts = time?.split(":") ?: return null
        return try {
            parts[0].trim().toInt() * 60 + (if (parts.size > 1) parts[1].trim().toInt() else 0)
        } catch (e: NumberFormatException) {
            null
        }
    }

    /** The sort settings the menu lists are ordered by: the stored sort type, else 0. */
    fun getSortSettings(): Int {
        return appComponent.prefManager.preferences.getInt("MENU_SORT_TYPE", 0)
    }

    /** The products' ids in list order, the order the sorter keeps within a bucket. */
    fun getSortData(products: List<*>?): List<Int> {
        val ids = ArrayList<Int>()
        products?.forEach { item ->
            val dto = (item as? com.torlevex.api.db.entity.menu.ProductUiDto)?.productDbDto
            if (dto != null) ids.add(dto.id)
        }
        return ids
    }

    companion object {
        /** "id, name, price" of the product, the label its analytics events carry. */
        @JvmStatic
        fun getProductLabel(dto: ProductDbDto?): String {
            if (dto == null) return ""
            return dto.id.toString() + ", " + dto.name + ", " + dto.finalPrice
        }

        /** The order types the product is served for, by their service names. */
        @JvmStatic
        fun getServiceModes(services: ProductServices?): List<String> {
            val modes = ArrayList<String>()
            if (services == null) return modes
            if (services.del == 1) modes.add("DELIVERY")
            if (services.tak == 1) modes.add("STORE")
            if (services.din == 1) modes.add("DINEIN")
            if (services.driveThru == 1) modes.add("DRIVETHRU")
            if (services.carHop == 1) modes.add("CARHOP")
            return modes
        }
    }

    /** The cart shows the flash-order bar while a flash order is running. */
    fun shouldShowFlashState(): Boolean = appComponent.prefManager.isFlashOrderActive()

    /** The saved store's pickup time in minutes. */
    fun getPickupDuration(): Int = savedAddress?.store?.storePrepTimeBuff ?: 0

    /** The payment method chosen for the order. */
    fun getPaymentMode(): Int = appComponent.prefManager.popupPaymentMode
}
