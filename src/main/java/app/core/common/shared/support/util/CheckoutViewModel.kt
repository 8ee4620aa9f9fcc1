package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.fragment.app.FragmentActivity
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.PopUpType
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.OtpResponseData
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.repo.ResultCallback
import com.torlevex.api.repo.SavedCardADPRepo
import com.torlevex.api.model.savedcards.LightningPayCardStatus
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.atobsp.NoonpayRetryData
import com.torlevex.api.model.config.lightningpaypopup.LightningPopup
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.googlepayment.PaymentDataModel

/**
 * The checkout screen's model: the checkout and order answers arrive here for the screen to
 * observe, and its calls reach the backend through the app's data source.
 */
class CheckoutViewModel : ViewModel() {

    val repository = CheckoutRepository(AppComponent.getInstance())

    /** Each checkout answer, once. */
    val checkoutDataEvent = MutableLiveData<Event<Data>>()
    val eventSource get() = checkoutDataEvent

    /** Each failed checkout or order call, once. */
    val failureEvent = MutableLiveData<Event<FailureResponse>>()

    /** The last successful order submission. */
    val successResult = MutableLiveData<Result<*>>()

    /** Whether the order can be placed at the saved address, now or later. */
    val orderValidationLiveData = MutableLiveData<Boolean>()

    val slotsMediator = MediatorLiveData<Any>()
    var slotsSource: LiveData<Any> = MutableLiveData()
    var noonpayRetryMediator: MediatorLiveData<Any>? = null
    var noonpayRetryResult: MutableLiveData<Result<NoonpayRetryData>>? = null

    val messageEvent = MutableLiveData<Any>()
    val toastEvent = MutableLiveData<Any>()
    val loadingEvent = MutableLiveData<Boolean>()
    val paymentEvent = MutableLiveData<Any>()
    val goGreenConfigEvent = MediatorLiveData<Event<OptionalGoGreenConfig>>()
    val otpEvent = MutableLiveData<Any>()
    val couponEvent = MutableLiveData<Any>()
    val navigationEvent = MutableLiveData<Any>()
    val addressEvent = MutableLiveData<Any>()
    val buttonStateEvent = MutableLiveData<Any>()
    /** The loyalty balance that loadLoyaltyBalance brings (through loyaltyBalanceEvent). */
    val pointsBalanceEvent: LiveData<Any> get() = loyaltyBalanceEvent
    val checkoutEvent = MutableLiveData<Any>()
    val emptyCartEvent = MutableLiveData<Any>()
    /** The cart's rows, as the cart table holds them. */
    val itemEvent = repository.appComponent.getDBManager().cartTableDao.getCartsLiveData()
    val amountEvent = MutableLiveData<Any>()
    val loyaltyBalanceEvent = MediatorLiveData<Any>()
    val authToken = MutableLiveData<Any>()

    /** The channel (SMS or WHATSAPP) the payment OTP is sent through. */
    var paymentChannel: String? = null
    @JvmField var screenName: String? = null
    @JvmField var screenClass: String? = null
    @JvmField var orderType: String? = null
    @JvmField var checkoutState: String? = null

    /** The cart being paid for, and whether its payment option has been chosen. */
    var selectedCartId = 0
    var isPaymentOptionSelected = false

    /** Whether the delivery-instruction card is shown for the cart. */
    var showInstructions = false

    fun authTokenEvent(): LiveData<Any> = authToken

    fun setShowInstructions(cartId: Int, show: Boolean) {
        selectedCartId = cartId
        showInstructions = show
    }

    /** A fresh checkout: no state, payment choice or OTP channel kept from before. */
    fun resetCheckout() {
        checkoutState = null
        isPaymentOptionSelected = false
        paymentChannel = null
    }

    fun setScreenName(name: String) {
        screenName = name
        repository.eventCategory = name
    }

    fun setScreenClass(name: String) {
        screenClass = name
    }

    fun setOrderType(type: String?) {
        orderType = type
    }

    fun setCheckoutState(state: String) {
        checkoutState = state
    }

    fun selectPaymentOption(cartId: Int, selected: Boolean) {
        selectedCartId = cartId
        isPaymentOptionSelected = selected
    }

    fun updateCartStatus(cartId: Int, selected: Boolean) = selectPaymentOption(cartId, selected)

    /** The coupon (deal) applied to the cart, if any. */
    fun getAppliedCoupon() = repository.appComponent.prefManager.appliedDeal

    /** Lightning pay is offered unless the config turned it off. */
    fun isLightningAllowed(): Boolean =
        !repository.appComponent.prefManager.preferences.getBoolean("LIGHTNING_PAY_DISABLED", false)

    fun getLightningPopup(lightningPayPopUp: PopUpType): LightningPopup? {
        val configStore = repository.appComponent.configStore
        if (configStore.config == null || configStore.config.configModel == null || configStore.config.configModel.lightningPayPopUp == null) {
            return null
        }
        val popUp = configStore.config.configModel.lightningPayPopUp
        return when (lightningPayPopUp) {
            PopUpType.SUCCESS -> popUp.getSUCCESS()
            PopUpType.LOADING_SCREEN -> popUp.getLOADING_SCREEN()
            PopUpType.CONCERN_POP_UP -> popUp.getCONCERN_POP_UP()
            PopUpType.CONCERN_POP_SAVED_CARD -> popUp.getConcernPopUpForSavedCards()
            PopUpType.PRE_PAYMENT_LOADER -> popUp.getPRE_PAYMENT_LOADER()
            else -> popUp.getFAILURE()
        }
    }

    /** Card payment is offered where the country config names a card payment method. */
    fun isCardPaymentAvailable(): Boolean = repository.appComponent.prefManager.getCardPaymentMethodId() != 0

    fun isAdvanceOrderEnabled(): Boolean = repository.appComponent.prefManager.isPreOrderEnabled()

    fun hasAdvanceOrderServiceStatus(): Boolean =
        !repository.appComponent.prefManager.advanceOrderServiceStatusList.isNullOrEmpty()

    /** The first time the saved store takes pickup orders. */
    fun getPickupFutureTime(): String? = repository.savedAddress?.store?.startTime

    /** The first time the saved store takes delivery orders. */
    fun getDeliveryFutureTime(): String? = repository.savedAddress?.store?.startTime

    /** Advance slots are shown for a store of an order type that the advance-order services enable. */
    fun canShowAdvanceSlots(store: Store?, orderType: String?): Boolean {
        if (store == null || !isAdvanceOrderEnabled()) return false
        val services = repository.appComponent.prefManager.advanceOrderServiceStatusList ?: return false
        return services.any { it.serviceType.equals(orderType, ignoreCase = true) && it.isEnabled }
    }

    /** An advance order conflicts with a validated cart whose order type advance orders don't serve. */
    fun hasAdvanceOrderConflict(orderType: String?, model: CartValidationResModel?, deliveryType: Int): Boolean =
        model != null && !canShowAdvanceSlots(repository.savedAddress?.store, orderType)

    fun isExistingLoyaltyUser(): Boolean =
        repository.appComponent.prefManager.sharedPreferences.getBoolean("isAMRSOIUser", false)

    fun onCheckoutFinished() {
        repository.validationDisposable?.dispose()
        repository.validationDisposable = null
    }

    /** Asks the backend for the cart's payment methods; they arrive through paymentEvent, a failure through failureEvent. */
    fun fetchPaymentMethods(instructions: String?, cartHash: String?) {
        loadingEvent.value = true
        repository.fetchPaymentMethods(orderType, instructions, cartHash) { result ->
            loadingEvent.value = false
            if (result.isSuccessful) paymentEvent.value = result.data
            else if (result.failureResponse != null) failureEvent.value = Event(result.failureResponse)
        }
    }

    /**
     * Sets the saved card's one-tap pay status (0 = off) through the payment service; the answer
     * ends the screen's progress, a failure goes through failureEvent.
     */
    fun updateSavedCard(status: Int, cardNumber: String?) {
        SavedCardADPRepo(repository.appComponent.apiClient).changeLightningPayStatus(LightningPayCardStatus(status, cardNumber)) { result ->
            loadingEvent.postValue(false)
            if (!result.isSuccessful && result.failureResponse != null) failureEvent.postValue(Event(result.failureResponse))
        }
    }

    /** Shows the address the order goes to. */
    fun loadCheckout() {
        addressEvent.value = repository.savedAddress
    }

    /** Sends the code that verifies the user's phone number through the chosen channel (PHONE or WHATSAPP); the answer arrives through otpEvent. */
    fun sendPaymentOtp(channel: String) {
        paymentChannel = channel
        val prefManager = repository.appComponent.prefManager
        val whatsApp = "WHATSAPP".equals(channel, ignoreCase = true)
        val request = OTPRequestModel(prefManager.phoneNumber, prefManager.selectedCountryCode, PrefManager.getCountry(),
            if (whatsApp) "WHATSAPP" else "SMS", "CHECKOUT", null, if (whatsApp) 1 else 0)
        repository.appComponent.apiClient.sendOtp(request).enqueue(ResultCallback<OtpResponseData> { result ->
            otpEvent.value = Event(result)
        })
    }

    override fun onCleared() {
        super.onCleared()
        repository.disposables.clear()
    }

    /** Starts the task's work; the activity is the screen's host, which the task outlives. */
    fun runTask(activity: FragmentActivity?, task: Runnable) = task.run()

    /** Validates the task's cart; the answer reaches the screen as checkout data carrying the validation. */
    fun validateCart(task: CartValidationTask) {
        repository.validateCart(task) { result ->
            if (result.isSuccessful) repository.appComponent.prefManager.setCartId(result.data?.cartId)
            if (result.isSuccessful) checkoutDataEvent.value = Event(Data().apply { cartValidate = result.data })
            else if (result.failureResponse != null) failureEvent.value = Event(result.failureResponse)
        }
    }

    /** Tells, once, that the menu config changed while the order was being placed. */
    val successLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Places the validated cart as an order at the saved address with the checkout's choices; the
     * placed order reaches the screen as checkout data, a failure through failureEvent.
     */
    fun submitOrder(menuConfig: MenuConfigModel?, menuCouponCode: String?, cacheKey: String?, paymentMode: Int, orderType: String?,
        instructions: String?, contactless: Boolean, cardToken: String?, preferredPayment: Boolean, paymentData: PaymentDataModel?,
        couponCodes: String?, orderTime: String?, cartHash: String?, menuTable: Int, lightningPayState: String?, subscriptionId: String?,
        tableNumber: Int) {
        val prefManager = repository.appComponent.prefManager
        val params = HashMap<String, Any?>()
        params["cartId"] = prefManager.cartId
        params["orderType"] = orderType
        params["paymentMode"] = paymentMode
        params["addressId"] = repository.savedAddress?.addressId
        if (!orderTime.isNullOrEmpty()) params["advanceTime"] = orderTime
        params["couponCode"] = couponCodes ?: menuCouponCode
        params["instructions"] = instructions
        params["contactless"] = contactless
        params["cardToken"] = cardToken
        params["preferredPayment"] = preferredPayment
        params["paymentToken"] = paymentData?.token
        params["cartHash"] = cartHash
        params["cacheKey"] = cacheKey
        params["menuConfigId"] = menuConfig?.menuConfigId
        params["menuTable"] = menuTable
        params["tableNumber"] = tableNumber
        params["lightningPayState"] = lightningPayState
        params["subscriptionId"] = subscriptionId
        loadingEvent.value = true
        repository.placeOrder(params) { result ->
            loadingEvent.value = false
            if (result.isSuccessful) checkoutDataEvent.value = Event(result.data)
            else if (result.failureResponse != null) failureEvent.value = Event(result.failureResponse)
        }
    }

    /** The payment OTP's verification answers, each verification's own live data added as a source. */
    val otpVerificationResult = MediatorLiveData<Result<UserModel>>()

    /** A checkout analytics event, sent while the payment options (option) are on screen. */
    fun trackEvent(category: String?, action: String?, label: String?, option: PaymentOption?) {
        AnalyticsEvents.sendEvent(BundleBuilder.build("EventCategory", category, "EventAction", action, "EventLabel", label), category, "Checkout")
    }
}
