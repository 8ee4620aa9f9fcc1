package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.sydevan.me.App
import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.db.entity.cart.Cart
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.config.MultiStepper
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.CustomizationDetailRawInterface
import com.torlevex.api.model.menu.Item
import io.reactivex.Completable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * The customization screen's view model: the cart lines the product is edited against, the
 * product detail it opens with, and the cart writes and events of the screen.
 */
class CustomizeItemsViewModel(val menuRepository: CustomizeItemsMenu) : CartInstructionsViewModel(menuRepository) {

    val loading = MutableLiveData<Boolean>()
    val isHealthyItemViewed = MutableLiveData<Boolean>()
    val maximumQuantity = MutableLiveData<Int>()
    val cartItems: LiveData<List<Cart>> = menuRepository.getCarts()
    val tagItemInCart: LiveData<List<CartTable>> = menuRepository.cartDao.getCartsLiveData()

    /** The multi-step bundle messages of the current country's config. */
    val multiStepperData: MultiStepper?
        get() = AppHelper.getCountryValidation(PrefManager.getCountryCode())?.multiStepper

    class ProductDetail(val product: ProductDbDto?, val customization: Customization?, val currencySymbol: String?)

    fun getProductDetail(productId: Int, categoryId: Int): LiveData<ProductDetail> {
        val liveData = MutableLiveData<ProductDetail>()
        loading.value = true
        menuRepository.getProductDetail(productId, categoryId).subscribeOn(Schedulers.io()).subscribe({ result ->
            loading.postValue(false)
            val dto = result.data
            if (dto != null) liveData.postValue(ProductDetail(dto, dto.customization, CurrencyHelper.getCurrency()))
        }, {
            loading.postValue(false)
            liveData.postValue(ProductDetail(null, null, CurrencyHelper.getCurrency()))
        })
        return liveData
    }

    fun trackAdjustEvent(token: String, productId: Int) {
        val event = AdjustEvent(token)
        event.addCallbackParameter("product_id", productId.toString())
        Adjust.trackEvent(event)
    }

    fun addToAppsFlyer(productId: Int, name: String?) {
        val values = HashMap<String, Any?>()
        values[AFInAppEventParameterName.CONTENT_ID] = productId
        values[AFInAppEventParameterName.CONTENT] = name
        AppsFlyerLib.getInstance().logEvent(App.appContext, AFInAppEventType.ADD_TO_CART, values)
    }

    /** The product's items that the selected sku names. */
    fun getItemsList(items: List<Item>?, bundle: List<CustomizationDetailRawInterface>, selectedSku: Int): List<Item>? {
        return items?.filter { it.id == selectedSku || it.sku == selectedSku.toString() }
    }

    /** The product's bundle options, each replaced by the edited one at the same position. */
    fun getBundleProductOptions(
        details: List<CustomizationDetailRawInterface>,
        options: List<BundleProductOptions>?,
    ): List<BundleProductOptions>? {
        val edited = details.filterIsInstance<BundleProductOptions>()
        return options?.map { option -> edited.firstOrNull { it.position == option.position } ?: option }
    }

    fun deleteCustomizationFromCart(cartId: Int?) {
        if (cartId == null) return
        menuRepository.cartDao.delete(cartId)
        PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
    }

    fun sendAddOnAnalyticsEvent(product: ProductDbDto?, customization: Customization?, action: String) {
        if (product == null) return
        AnalyticsEvents.trackProductCustomization(product.name, action, ProductVariantFormatter.formatVariant(product, customization))
    }

    /**
     * Writes the customized product into the cart: the change is the product's new total (the
     * screen's box and the product's lines), so the box goes in as a line of its own with the
     * difference, and the product's record takes the total that its menu row shows (on an io worker).
     */
    fun addProductToCart(
        totalPrice: Float, change: QuantityChange,
        customization: Customization?, product: ProductDbDto?,
    ) {
        if (product == null) return
        val inCart = cartItems.value.orEmpty().filter { it.productId == product.id }.sumOf { it.quantity }
        Completable.fromAction {
            menuRepository.addToCart(totalPrice, product, QuantityChange(change.quantity - inCart, true), customization, null, 0, 0.0f, 0)
            menuRepository.syncProductRecord(product, true)
        }.subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, ErrorConsumer())
    }

    /** The most of this product that can still be added before the cart reaches 99 items. */
    fun setMaximumQuantity(product: ProductDbDto?, totalCartQuantity: Int, currentQuantity: Int) {
        if (product == null) return
        maximumQuantity.value = 99 - (totalCartQuantity - currentQuantity)
    }
}
