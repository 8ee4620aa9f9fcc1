package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.checkoutapi.atobsp.NoonpayRetryData
import com.torlevex.api.model.checkoutapi.slotresponse.SlotResponse
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.orderpreptime.OrderPrepTime
import com.torlevex.api.repo.ResultCallback
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.dpod.MenuConfigModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The checkout screen's repository over the app component: the saved address, the menu config and the cart validation. */
class CheckoutRepository(appComponent: AppComponent) : MenuPriceDependencies(appComponent) {

    /** The order validation still in flight, disposed when a newer one starts. */
    var validationDisposable: Disposable? = null

    val disposables = CompositeDisposable()

    fun isArabic(): Boolean = "ar".equals(getLanguage(), ignoreCase = true)

    fun getLanguageCode(): String = getLanguage().lowercase()

    fun getMenuConfig(): MenuConfigModel? =
        Gson().fromJson(appComponent.prefManager.preferences.getString("MENU_CONFIG", null), MenuConfigModel::class.java)

    /** The order type the menu config is asked for at the address. */
    fun getMenuParams(address: SavedAddress?): String = getOrderType(address)

    /** The payment methods and saved cards the backend offers for the cart. */
    fun fetchPaymentMethods(orderType: String?, instructions: String?, cartHash: String?, listener: ResponseListener<PaymentOption>) {
        appComponent.apiClient.getPaymentMethods(orderType, instructions, cartHash).enqueue(ResultCallback(listener))
    }

    /** The store's order preparation time in the language asked for. */
    fun fetchOrderPrepTime(storeId: Int, language: String?, listener: ResponseListener<OrderPrepTime>) {
        appComponent.apiClient.getOrderPrepTime(storeId, language).enqueue(ResultCallback(listener))
    }

    /** The advance-order slots of the saved store for its order type. */
    fun getSlots(): LiveData<Any> {
        val liveData = MutableLiveData<Any>()
        appComponent.apiClient.getSlots(getStoreId(), getOrderType(savedAddress)).enqueue(ResultCallback<SlotResponse> { liveData.value = it })
        return liveData
    }

    /** Asks the payment service to retry the order's payment; the answer goes to the live data. */
    fun hitNoonpayRetryApi(orderId: String?, liveData: MutableLiveData<Result<NoonpayRetryData>>) {
        appComponent.apiClient.retryNoonpay(orderId).enqueue(ResultCallback<NoonpayRetryData> { liveData.value = it })
    }

    /** Checks with the backend that the order can go ahead before Google Pay opens; the answer goes to the live data. */
    fun preCheckAddressForGooglePay(orderTime: String?, orderNumber: String?, paymentMode: Int, userId: String?, authToken: String?,
        deliveryMode: Int, cartHash: String?, languageCode: String?, version: String, addressType: String?, language: String?,
        liveData: MutableLiveData<Any>) {
        appComponent.apiClient.preCheckAddress(orderTime, orderNumber, paymentMode, deliveryMode, cartHash, addressType, language)
            .enqueue(ResultCallback<Any> { liveData.value = it })
    }

    /** The loyalty member's details, with the points balance. */
    fun loadLoyaltyBalance(): LiveData<Any> {
        val liveData = MutableLiveData<Any>()
        ApiManager.Instance.apiManagerInstance.pelroliaService!!.callMemberDetailsApi()
            .enqueue(object : ApiCallback<BaseResponse<LoyaltyMemberDetailModel>> {
                override fun onResponse(call: ApiCall<BaseResponse<LoyaltyMemberDetailModel>>, response: ApiResponse<BaseResponse<LoyaltyMemberDetailModel>>) {
                    liveData.value = if (response.isSuccessful) Result(response.body?.data, null, Result.Status.SUCCESS)
                    else Result<LoyaltyMemberDetailModel>(null, response.code(), response.body?.message, null, Result.Status.FAILURE)
                }

                override fun onFailure(call: ApiCall<BaseResponse<LoyaltyMemberDetailModel>>, t: Throwable) {
                    liveData.value = Result<LoyaltyMemberDetailModel>(null, 0, t.message, null, Result.Status.FAILURE)
                }
            })
        return liveData
    }

    /** Records where the placed order goes: its store and order type. */
    fun locatrackAnalytics(orderInfo: OrderInfo) {
        val event = java.util.HashMap<String, Any?>()
        event["order_id"] = orderInfo.orderId
        event["order_type"] = orderInfo.orderType
        event["store_id"] = getStoreId().toString()
        TreasureDataManager.trackEvent(8, "order_location", "checkout", event)
    }

    /** Validates the task's cart for its order type at its address. */
    fun validateCart(task: CartValidationTask, listener: ResponseListener<CartValidationResModel>) {
        val params = HashMap<String, Any?>()
        params["cartId"] = appComponent.prefManager.cartId
        params["storeId"] = task.address?.store?.storeId ?: getStoreId()
        params["orderType"] = task.orderType
        params["couponCode"] = appComponent.prefManager.couponCode
        if (task.isAdvanceOrder) params["advanceTime"] = task.orderTime
        params["items"] = task.items.orEmpty().map { mapOf("productId" to it.productId, "quantity" to it.quantity, "customization" to it.customizationData) }
        appComponent.apiClient.validateCart(params).enqueue(ResultCallback(listener))
    }

    /** Whether the menu config differs from the one kept (another id, or none kept yet). */
    fun isMenuConfigChanged(model: MenuConfigModel?): Boolean = getMenuConfig()?.menuConfigId != model?.menuConfigId

    /**
     * Places the validated cart as an order: its payment mode, the address it goes to, the advance time
     * of a future order and the checkout's choices.
     */
    fun placeOrder(params: Map<String, Any?>, listener: ResponseListener<Data>) {
        appComponent.apiClient.placeOrder(params).enqueue(ResultCallback(listener))
    }
}
