/*
 * Backs the coupon page: it loads paged promotions, validates a coupon code against the cart on
 * the backend, and reports coupon and offer events to analytics. Network answers come through
 * ResultCallback and are posted into promotionLiveData and cartValidationEvent with postValue, so
 * observers receive them on the main thread. Each tracking method reads the saved address, store
 * name or service type from the holder's prefManager at call time. trackCouponValidation and
 * trackCouponEvent send each event to both AnalyticsEvents and AnalyticsTracker under the page
 * name "CouponPage".
 */
package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.core.common.shared.support.util.AnalyticsTracker.Companion.getStoreName
import com.pelrolia.sdk.domain.model.reward_history.Voucher

import android.os.Bundle
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType
import com.sydevan.personalize.sdk.EventTracker
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.promotions.CategoryCondition
import com.torlevex.api.model.promotions.Deal
import com.torlevex.api.model.promotions.PromotionModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.repo.ResultCallback

class CouponViewModel(dependencies: CartSyncManager) : CartInstructionsViewModel(dependencies) {

    /**
     * Kept as a property so the methods below can reach the holder's preferences, the API client
     * and getOrderType.
     */
    val dependencies = dependencies

    val promotionLiveData: MediatorLiveData<PromotionModel> = MediatorLiveData()
    var cartValidationResult: MutableLiveValue<Result<CartValidationResModel>>? = null
    val cartValidationEvent: MediatorLiveData<Event<CartValidationResModel>> = MediatorLiveData()
    val vouchersLiveData = MutableLiveData<List<Voucher>>()

    fun getStoreName(): String = dependencies.holder.prefManager.getSavedAddress().getStoreName()

    fun trackCouponValidation(
        eventResponseData: CartValidationResModel?,
        code: Int,
        couponName: String?,
        errorMessage: String?,
        couponType: String?,
    ) {
        // Reads address, store and order mode from the holder's preferences.
        val holder = dependencies.holder
        val address = holder.prefManager.getSavedAddress()
        val prefs = holder.prefManager
        val storeName = prefs.getSavedAddress().getStoreName()
        val orderMode = prefs.getServiceType()
        // Both trackers receive the same data, but in different argument orders, and
        // AnalyticsTracker gets no address.
        AnalyticsEvents.trackCouponApply(
            orderMode, eventResponseData, code, "CouponPage",
            storeName, address, couponName, errorMessage, couponType,
        )
        AnalyticsTracker.trackCouponApply(
            errorMessage, orderMode, couponName,
            storeName, code, eventResponseData, "CouponPage",
        )
    }

    fun trackCouponEvent(
        category: String?,
        action: String?,
        cartValidationResModel: CartValidationResModel?,
        errorMessage: String?,
    ) {
        val address = dependencies.holder.prefManager.getSavedAddress()
        val storeName = dependencies.holder.prefManager.getSavedAddress().getStoreName()
        AnalyticsEvents.trackCouponReplaced("CouponPage", category, action, null, address, storeName, errorMessage)
        // AnalyticsEvents receives category as it is, possibly null. AnalyticsTracker receives an
        // empty string in its place and no address.
        AnalyticsTracker.trackCouponReplaced("CouponPage", category ?: "", action, null, storeName, errorMessage)
    }

    fun trackOfferDetailsView(source: String?, deal: Deal?) {
        // With no deal, nothing is sent: neither the analytics bundle nor the personalization
        // event.
        if (deal == null) {
            return
        }
        val address = dependencies.holder.prefManager.getSavedAddress()
        val bundle = Bundle().apply {
            putString("offerName", deal.ruleName)
            putString("EventCategory", "offer")
            putString("EventAction", "viewOfferDetails")
            putString("EventLabel", source)
            // OrderMode defaults to DELIVERY. It switches to the store's addressSubType, or to its
            // addressType when that is null, only when the saved address has a store but no
            // delivery address. Example: address null, with a store whose addressSubType is null
            // and addressType is "PICKUP", gives OrderMode "PICKUP".
            var orderMode = "DELIVERY"
            if (address == null) {
                putString("OrderMode", "DELIVERY")
            } else {
                if (address.address == null && address.store != null) {
                    orderMode = if (address.store.addressSubType != null) {
                        address.store.addressSubType
                    } else {
                        address.store.addressType
                    }
                }
                putString("OrderMode", orderMode)
            }
            deal.isSupriseCoupon()
            // Only the first condition is reported, as "key, value". It must be a
            // CategoryCondition, or the cast throws.
            if (deal.condition != null && deal.condition.size > 0) {
                putString(
                    "Category",
                    "${(deal.condition[0] as CategoryCondition).key}, ${(deal.condition[0] as CategoryCondition).value}",
                )
            }
            putString("Source", "CouponPage")
        }
        AnalyticsEvents.sendEvent(bundle, "viewOfferDetails", "CouponPage")
        // The personalization ADD event is sent only when the deal has a couponId, which is
        // wrapped in a ProductEventModel.
        deal.couponId?.let {
            EventTracker.sendEvent(
                EventType.ADD,
                EventScreenName.DEALS_AND_OFFERS,
                ProductEventModel(it),
            )
        }
    }

    /** Files the screen's events under this page (the repository's event category). */
    fun setPageSource(pageSource: String) {
        repository.eventCategory = pageSource
    }

    fun appliedCouponCode(): String? = dependencies.holder.prefManager.getAppliedCouponCode()

    /** Fetches the next page of offers for the saved address's order type; a last page (next page 0) ends it. */
    fun loadPromotions() {
        // With no promotion value yet, page 1 is requested. After that, each response's nextPage
        // drives the next call. Example: a response with nextPage 3 makes the following call fetch
        // page 3.
        val page = promotionLiveData.value?.nextPage ?: 1
        if (page == 0) return
        val orderType = dependencies.getOrderType(dependencies.holder.prefManager.getSavedAddress())
        dependencies.holder.apiClient.getPromotions(page, orderType)
            .enqueue(ResultCallback(ResponseListener { promotionLiveData.postValue(it.data) }))
    }

    /** Validates the cart with the typed code on the backend; the answer (null on failure) goes to cartValidationEvent. */
    fun validateCoupon(orderType: String?, cartItems: List<CartTable>?, couponCode: String) {
        val address = dependencies.holder.prefManager.getSavedAddress()
        // storeId falls back from the saved store's id to the delivery address's storeId, then to
        // 0 when neither is set. A null cartItems sends an empty items list, and each item carries
        // productId, quantity and customizationData.
        val body = mapOf(
            "couponCode" to couponCode, "orderType" to orderType,
            "storeId" to (address?.store?.storeId ?: address?.address?.storeId ?: 0),
            "items" to cartItems.orEmpty().map { mapOf("productId" to it.productId, "quantity" to it.quantity, "customization" to it.customizationData) },
        )
        dependencies.holder.apiClient.validateCart(body)
            .enqueue(ResultCallback(ResponseListener { cartValidationEvent.postValue(Event(it.data)) }))
    }
}
