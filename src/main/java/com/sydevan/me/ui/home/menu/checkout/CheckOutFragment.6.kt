/*
 * Runs the checkout screen's store, time and order-type logic. It validates the chosen location
 * against a store and updates the two store fields, the labels and the slot requests from the
 * result. It then decides whether the prep-time fetch or the dine-in table prompt comes next. Data
 * comes from the presenter's repository and helper repos through observable holders and mediators
 * that the fragment observes. One-shot flags (isAddressValid, addressSelected) and pendingQueue
 * stop repeated calls from tracking twice, saving the cart validation twice or starting
 * overlapping cart refreshes.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.Unbinder
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.kfc.egypt.R
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.Amount
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.atobsp.NoonpayRetryData
import com.torlevex.api.model.googlepayment.PaymentDataModel
import com.torlevex.api.model.location.LocationValidator
import com.torlevex.api.model.savedcards.SavedCard
import com.torlevex.api.repo.DPODAdpRepo
import com.torlevex.api.repo.LocationADPRepo
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import app.core.shared.common.support.lib.ActionCompletable
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.shared.common.support.lib.AppSchedulers
import app.core.shared.common.support.lib.BaseFragment2
import app.core.shared.common.support.lib.CartHelper
import app.core.shared.common.support.lib.CartValidationSaveAction
import app.core.shared.common.support.lib.CheckoutActionListener
import app.core.shared.common.support.lib.CheckoutItemListener
import app.core.shared.common.support.lib.CheckoutPresenter
import app.core.shared.common.support.lib.CompleteAction
import app.core.shared.common.support.lib.CurrencyHelper
import app.core.shared.common.support.lib.DataObserver
import app.core.common.shared.support.util.ErrorConsumer
import app.core.shared.common.support.lib.FragmentObserver
import app.core.shared.common.support.lib.HelperUtil
import app.core.shared.common.support.lib.LocationResultCallback
import app.core.shared.common.support.lib.MenuConfigCallback
import app.core.shared.common.support.lib.ObservableData
import app.core.shared.common.support.lib.PresenterObserver
import app.core.shared.common.support.lib.RetryObserver
import app.core.shared.common.support.lib.SourceMediator
import app.core.shared.common.support.lib.StoreLocationCallback
import app.core.shared.common.support.lib.StringUtils

/**
 * Checkout screen fragment that handles clicks, checkout item and action callbacks, and check
 * changes. It keeps its checkout state in the mutable fields below, which these methods read and
 * write directly.
 */
class CheckOutFragment : BaseFragment2(), View.OnClickListener, CheckoutItemListener,
    CheckoutActionListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Last successful location validation. It is set only when validation returns a store, and it
     * supplies the online status copied into selectedStore2.
     */
    var locationValidator: LocationValidator? = null

    lateinit var cartHelper: CartHelper

    @BindView(R.id.tv_future)
    lateinit var tvFuture: AppCompatTextView

    @BindView(R.id.tv_now_deactive_label)
    lateinit var tvNowDeactiveLabel: AppCompatTextView

    @BindView(R.id.save_card)
    lateinit var container: ConstraintLayout

    var orderType: String? = null

    lateinit var checkoutPresenter: CheckoutPresenter

    lateinit var loyaltyViewModel: LoyaltyRewardsOfferViewModel

    /**
     * Store from the latest successful location validation. validateLocation replaces it outright
     * and fills in its addressSubType and deliveryInstructions.
     */
    var selectedStore: Store? = null

    /**
     * Store the screen already holds. validateLocation keeps this object and copies the table
     * settings, prep buffer and online status into it from selectedStore; the prep-time checks
     * read it.
     */
    var selectedStore2: Store? = null

    /**
     * Latest validation failure that came back with code 400 and a note; validateLocation reads it
     * back to choose advance slots or call handleFailure.
     */
    var failureResponse: FailureResponse? = null

    var savedLayoutParams: ViewGroup.LayoutParams? = null

    var unbinder: Unbinder? = null

    var selectedPaymentType: String? = null

    var selectedCard: SavedCard? = null

    /**
     * Cart rows. When null, trackAddShippingInfo, submitCartValidation and requestCartUpdate all
     * return without doing anything.
     */
    var cartItems: List<CartTable>? = null

    var paymentRequested: Boolean = false

    var checkoutData: Data? = null

    var paymentMethodPosition: Int = 0

    var savedCardPosition: Int = 0

    var selectedPaymentMethod: String? = null

    var orderTotal: Float = 0f

    var slotTime: String? = null

    var dialog: Dialog? = null

    var saveCardChecked: Boolean = false

    /**
     * Server-side cart validation. Its amounts and used coupon feed the shipping event, and
     * submitCartValidation saves it.
     */
    var cartValidation: CartValidationResModel? = null

    var isAdvanceOrder: Boolean = false

    /**
     * Dine-in table number, reset to 0 when a dine-in order gets no table prompt.
     */
    var tableNumber: Int = 0

    /**
     * When false, the next requestCartUpdate skips the load and only sets this back to true.
     */
    var isEnabled: Boolean = true

    var cartCount: Int = 0

    /**
     * Sent with pendingMessage in the potential loyalty points request.
     */
    var promoCode: String = ""

    var retryCount: Int = 0

    var selectedSlotId: String? = null

    var storeId: String? = null

    var addressType: String? = null

    var futureOrderEnabled = false
    /**
     * Becomes true on the first save in submitCartValidation, so later calls do not save again.
     */
    var addressSelected: Boolean = false


    var instructionText: String? = ""

    /**
     * Gets one entry for each cart update accepted while isEnabled is true. If the size goes above
     * one, a refresh is already outstanding, so the new request only queues.
     */
    val pendingQueue = ArrayDeque<Boolean>()

    var firstInstructionSetup: Boolean = true

    val cardFailureCounts = HashMap<String, Int>()

    var pendingMessage = ""

    var isNoonpayPending = false

    /**
     * Set to true just before advance slots are fetched after a validation failure asks for an
     * advance slot.
     */
    var flashEnabled: Boolean? = false

    /**
     * Chooses what follows store selection for order types listed in the show-time preference. The
     * A/B test result decides whether the prep time is fetched, and if not, a dine-in order may
     * get the table dialog. Without prep text, a prep buffer (-1 means none) or a listed order
     * type, only the dine-in table handling runs.
     */
    fun checkShowTimeOnCheckout() {
        val prepTextModel = checkoutPresenter.repository.dataManager.prefManager.getCheckoutPrepText()
        val showTimeOrderTypes = checkoutPresenter.repository.dataManager.prefManager.getShowTimeOrderTypes()
        val store = selectedStore2
        if (store != null && store.storePrepTimeBuff != -1 && prepTextModel != null
            && !showTimeOrderTypes.isEmpty() && showTimeOrderTypes.contains(orderType)
        ) {
            val dataManager = checkoutPresenter.repository.dataManager
            // first: the ShowTimeOnCheckout test applies, second: the user falls in its variant
            val pair: Pair<Boolean, Boolean> = run abTest@{
                if (dataManager.prefManager.isAbTestEnabled()) {
                    val prefManager = dataManager.prefManager
                    if (!StringUtils.isNullOrEmpty(prefManager.getAbTestUserKey())) {
                        val configs = prefManager.getAbTestConfigs()
                        if (configs != null && configs.size > 0) {
                            // Only configs named ShowTimeOnCheckout with status 1 count. The first
                            // case that meets either condition below ends the search; a config
                            // whose cases match neither lets the search move on to the next
                            // config.
                            for (config in configs) {
                                if (config.name.equals("ShowTimeOnCheckout", ignoreCase = true) && config.status == 1) {
                                    for (cases in config.casesList) {
                                        // This check sits inside the case loop, so a scaled
                                        // variant forces the variant result only when the config
                                        // has at least one case.
                                        if (config.scaleVariant == 1 && !StringUtils.isNullOrEmpty(config.scaleType)) {
                                            return@abTest Pair(true, true)
                                        }
                                        // Only the first type-A case counts. The user key must
                                        // match its range as a full regular expression: with range
                                        // "[0-4].*", key "37" gives (true, true) and key "81"
                                        // gives (true, false).
                                        if (cases.testType.equals("A", ignoreCase = true)) {
                                            return@abTest Pair(
                                                true,
                                                Pattern.matches(cases.range, prefManager.getAbTestUserKey())
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Pair(false, false)
            }
            // There are three outcomes. With no active test the prep time is fetched as usual.
            // Users in the variant get the popup event and the fetch. Everyone else skips the
            // fetch and may see the table dialog.
            if (!pair.first) {
                fetchOrderPrepTime()
            } else if (pair.second) {
                AnalyticsTracker.trackAbTestEvent("ShowTimeOnCheckout", "checkout_non_delivery_popup_show")
                fetchOrderPrepTime()
            } else {
                val currentOrderType = orderType
                if (currentOrderType != null && currentOrderType.equals("DINEIN", ignoreCase = true)) {
                    val dineInStore = selectedStore2
                    if (dineInStore != null && dineInStore.dineInTableNoObj != null
                        && selectedStore2!!.dineInTableNoObj.enabled == 1
                    ) {
                        showDineInTableDialog()
                    }
                }
                AnalyticsTracker.trackAbTestEvent("ShowTimeOnCheckout", "checkout_non_delivery_Don\u2019t_Show")
            }
        } else {
            // This is the fallback path. A dine-in store with an enabled table prompt shows the
            // dialog and stops here. A dine-in order without one clears the table number and the
            // instructions on both stores.
            if (orderType!!.equals("DINEIN", ignoreCase = true)) {
                val dineInStore = selectedStore2
                if (dineInStore != null && dineInStore.dineInTableNoObj != null
                    && selectedStore2!!.dineInTableNoObj.enabled == 1
                ) {
                    showDineInTableDialog()
                    return
                }
            }
            if (orderType!!.equals("DINEIN", ignoreCase = true)) {
                tableNumber = 0
                selectedStore!!.deliveryInstructions = ""
                val dineInStore = selectedStore2
                if (null != dineInStore) {
                    dineInStore.deliveryInstructions = ""
                }
            }
        }
    }




    /**
     * One-shot guard for trackAddShippingInfo. It turns false on the first call that has both cart
     * items and a validation, and later calls do nothing while it stays false.
     */
    var isAddressValid = true
    /**
     * Builds and sends the add_shipping_info event from the cart validation amounts, the coupon
     * and the stored address. It needs cartItems and cartValidation to be set, and it runs at most
     * once while isAddressValid stays false.
     */
    fun trackAddShippingInfo() {
        if (isAddressValid) {
            val items = cartItems
            if (items != null) {
                val validation = cartValidation
                if (validation != null) {
                    isAddressValid = false
                    val dataManager = checkoutPresenter.repository.dataManager
                    dataManager.prefManager.getAddressObject()
                    val currency = CurrencyHelper.getCurrency()
                    val data = HashMap<String, Any?>()
                    val itemDetails = HelperUtil.getCartItems(items, currency, null, validation.amounts, null)
                    val amounts = validation.amounts
                    var total = 0.0f
                    var shipping = 0.0f
                    var surcharge = 0.0f
                    var discount = 0.0f
                    var baseprice = 0.0f
                    var deliveryDiscount = 0.0f
                    if (null != amounts) {
                        // A later amount of the same type overwrites an earlier one. The delivery
                        // breakup of every amount, not just shipping, is scanned. For example,
                        // SHIPPING 10 with breakup baseprice 8 and surcharge 2, plus TOTAL 110,
                        // gives value 110, delivery_fee 10, base_fee 8 and surge_charge 2.
                        for (amount in amounts) {
                            val type = amount.type
                            if (type != null) {
                                if (type.equals("SHIPPING", ignoreCase = true)) {
                                    shipping = amount.getAmount()
                                }
                                if (type.equals("TOTAL", ignoreCase = true)) {
                                    total = amount.getAmount()
                                }
                                if (type.equals("discount", ignoreCase = true)) {
                                    discount = amount.getAmount()
                                }
                            }

                            val deliveryBreakup = amount.getDeliveryBreakup()
                            if (null != deliveryBreakup) {
                                for (breakup in deliveryBreakup) {
                                    val breakupType = breakup.getType()
                                    if (breakupType != null) {
                                        if (breakupType.equals("surcharge", ignoreCase = true)) {
                                            surcharge = breakup.getAmount()
                                        }
                                        if (breakupType.equals("baseprice", ignoreCase = true)) {
                                            baseprice = breakup.getAmount()
                                        }
                                        if (breakupType.equals("discount", ignoreCase = true)) {
                                            deliveryDiscount = breakup.getAmount()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The coupon the validation actually used replaces the stored coupon; if both
                    // are null the event sends an empty name.
                    var couponCode = PrefManager.getInstance().couponCode ?: ""

                    val usedCouponCode = validation.getUsedCouponCode()
                    if (null != usedCouponCode) {
                        couponCode = usedCouponCode
                    }

                    data["coupon_name"] = couponCode
                    data["order_type"] = HelperUtil.getOrderTypeFromServices(null)
                    data["currency"] = currency ?: ""
                    data["value"] = total
                    data["base_fee"] = baseprice
                    data["total_discount"] = discount
                    data["delivery_discount"] = deliveryDiscount
                    data["delivery_fee"] = shipping
                    data["surge_charge"] = surcharge
                    data["shipping"] = shipping

                    data["payment_type"] = ""
                    data["item_details"] = itemDetails
                    val addressObject = PrefManager.getInstance().getAddressObject()
                    val addressStore = addressObject?.store
                    // The store id comes from the address's store when one exists, otherwise from
                    // the saved address, and otherwise it is empty.
                    data["store_id"] =
                        if (addressObject == null || addressStore == null) {
                            val savedLocation = addressObject?.address
                            if (savedLocation != null) savedLocation.storeId else ""
                        } else addressStore.storeId
                    data["store_name"] = HelperUtil.getStoreName(addressObject)
                    // Stays empty unless the stored address has a store, in which case that
                    // store's city id is used.
                    var cityId: Any? = ""
                    if (addressObject != null) {
                        val cityStore = addressObject.store
                        if (cityStore != null) {
                            cityId = cityStore.cityId
                        }
                    }
                    data["city_id"] = cityId
                    TreasureDataManager.trackEvent(8, "add_shipping_info", "checkout", data)
                }
            }
        }
    }

    /**
     * Saves the current cart validation once, in the background on the io scheduler.
     * addressSelected is set before subscribing, so a second call never starts another save;
     * completion and errors go to CompleteAction and ErrorConsumer.
     */
    fun submitCartValidation() {
        if (!addressSelected && cartItems != null) {
            val validation = cartValidation
            if (validation != null) {
                addressSelected = true
                val completable =
                    ActionCompletable(CartValidationSaveAction(validation)).subscribeOn(AppSchedulers.io)
                val onComplete = CompleteAction()
                val onError = ErrorConsumer()
                completable.subscribe(CallbackCompletableObserver(onError, onComplete))
            }
        }
    }

    /**
     * Sends an icon-click event labelled with the amount type. The value is formatted with a fixed
     * English locale, so the text does not change with the device locale; a null amount sends
     * nothing.
     */
    fun trackProductPrice(amount: Amount?) {
        if (null != amount && null != container.context) {
            val string =
                String.format(
                    Locale.ENGLISH,
                    container.context.getString(R.string.format_product_price),
                    "", StringUtils.formatPriceForAnalytics(amount.getAmount()), CurrencyHelper.getCurrency()
                )
            AnalyticsTracker.trackIconClick(
                "CheckoutScreen",
                amount.type,
                string
            )
        }
    }


    /**
     * Requests delivery slots again. The previous slots source is removed from the mediator before
     * the new one is added, so results from an older request no longer reach PresenterObserver.
     */
    fun fetchSlots() {
        setTimeLabelTypeface(tvFuture, false)
        cartCount = 5
        showProgressDialog()
        val presenter = checkoutPresenter
        val slotsMediator = presenter.slotsMediator
        slotsMediator.removeSource(presenter.slotsSource)
        presenter.slotsSource = presenter.repository.getSlots()
        slotsMediator.addSource(presenter.slotsSource, PresenterObserver(presenter, 1))
    }


    /**
     * Checks a coordinate against the backend for the given order type and applies the result to
     * the screen. Delivery uses the unpaged call; every other type sends page and pageSize with a
     * store callback. Both kinds of result arrive in locationValidation, which is observed here.
     */
    fun validateLocation(
        latitude: Double,
        longitude: Double,
        type: String,
        page: Int,
        pageSize: Int,
        address: SavedAddress?
    ) {
        val repository = checkoutPresenter.repository
        val locationValidation = ObservableData<Result<LocationValidator>>()
        val locationRepo = LocationADPRepo(repository.baseDataManager.apiClient)
        if (type.equals("DELIVERY", ignoreCase = true)) {
            locationRepo.validateLocation(
                latitude, longitude, "CHECKOUT", type,
                LocationResultCallback(locationValidation)
            )
        } else {
            locationRepo.validateLocation(
                latitude, longitude, "CHECKOUT", type, page, pageSize,
                StoreLocationCallback(0, locationValidation)
            )
        }
        locationValidation.observe(this, object : DataObserver<Result<LocationValidator>> {
            override fun onChanged(result: Result<LocationValidator>) {
                if (result.isSuccessful) {
                    // A successful response without a store is ignored and leaves all state
                    // unchanged.
                    if (null == result.data || null == result.data.store) {
                        return
                    }
                    locationValidator = result.data
                    addressType = type

                    val store = result.data.store
                    selectedStore = store
                    // If the store has no subtype, the order type passed in is used as its
                    // subtype.
                    if (null != store && null == store.addressSubType) {
                        selectedStore!!.addressSubType = type
                    }
                    if (locationValidator != null) {
                        val presenter = checkoutPresenter
                        val validatedStore = result.data.store
                        val presenterRepository = presenter.repository
                        // Loads the menu config for the validated store and the address's delivery
                        // mode; MenuConfigCallback receives the response together with the
                        // presenter.
                        val menuRepo = DPODAdpRepo(presenterRepository.dataManager.apiClient)
                        val menuConfig = presenterRepository.getMenuConfig()
                        val validatedStoreId = validatedStore.storeId
                        menuRepo.hitMenuConfigDetailApi(
                            validatedStoreId,
                            presenterRepository.getDeliveryMode(address),
                            MenuConfigCallback(presenter, menuConfig, validatedStore, address)
                        )
                    }
                    val previousStore = selectedStore2
                    // Instructions move from the old store into the new one, while table settings,
                    // prep buffer and online status move the other way. selectedStore2 therefore
                    // stays the screen's store object but carries the new validation data.
                    if (previousStore != null) {
                        selectedStore!!.deliveryInstructions =
                            (previousStore.deliveryInstructions)
                        selectedStore2!!.setDineInTableNoObj(selectedStore!!.dineInTableNoObj)
                        selectedStore2!!.storePrepTimeBuff = selectedStore!!.storePrepTimeBuff

                        //Update store online/offline status
                        val validator = locationValidator
                        if (validator != null && validator.getStore() != null) {
                            selectedStore2!!.setOnline(locationValidator!!.getStore().isOnline())
                        }

                    }

                    updateDeliveryPromise()

                    val currentOrderType = orderType
                    // Non-delivery orders go through the prep-time and table checks; delivery
                    // orders skip them.
                    if (currentOrderType != null && !currentOrderType.equals("DELIVERY", ignoreCase = true)) {
                        checkShowTimeOnCheckout()
                    }

                } else if (null != result.failureResponse && result.failureResponse.code == 400
                    && null != result.failureResponse.note
                ) {
                    if (!StringUtils.isNullOrEmpty(result.failureResponse.note.note)) {
                        if (checkoutPresenter.preferences.isArabicLocale()) {
                            tvNowDeactiveLabel.text = result.failureResponse.note.arabicNote
                        } else {
                            tvNowDeactiveLabel.text = result.failureResponse.note.englishNote
                        }
                    }

                    val offlineStore = selectedStore2
                    if (null != offlineStore) {
                        offlineStore.setOnline(false)
                    }
                    disableOrderNow()
                    val failure = result.failureResponse
                    failureResponse = failure

                    // An advance-slot action ends the handling. If the presenter allows advance
                    // slots, they are fetched without calling handleFailure; if not, handleFailure
                    // runs for the 400.
                    if (failure != null && failure.attributesList != null && failureResponse!!.attributesList.size > 0) {
                        for (attributes in failureResponse!!.attributesList) {
                            if (!StringUtils.isNullOrEmpty(attributes.action)
                                && attributes.action.equals("advance-slot", ignoreCase = true)
                            ) {
                                selectAdvanceSlot()
                                if (checkoutPresenter.canShowAdvanceSlots(selectedStore2, orderType)) {
                                    flashEnabled = true
                                    showProgressDialog()
                                    checkoutPresenter.fetchAdvanceSlots()
                                    return
                                }
                                val response = failureResponse
                                if (response != null && response.code == 400)
                                    handleFailure(response)
                                return
                            }
                        }

                        // Reached only when the failure has attributes but none asks for an
                        // advance slot. Any delivery type other than 2 uses the pickup time; type
                        // 2, or no stored address, uses the delivery time.
                        val addressObj = checkoutPresenter.repository.dataManager.prefManager.getAddressObject()
                        setFutureTimeLabel(
                            if (null != addressObj && addressObj.getDeliveryType() != 2) {
                                checkoutPresenter.getNextAvailableTimeForPickup()
                            } else {
                                checkoutPresenter.getNextAvailableTimeForDelivery()
                            }
                        )
                        val response = failureResponse
                        if (response != null && response.code == 400)
                            handleFailure(response)

                    }

                }
            }
        })
    }

    /**
     * Asks for the points this cart could earn, but only when loyalty is enabled and the user is a
     * loyalty user. PotentialPointsObserver handles the result.
     */
    fun fetchLoyaltyPoints(
        cartResModel: CartValidationResModel?,
        items: List<CartTable>?
    ) {
        if (cartHelper.preferences.isLoyaltyEnabled() && loyaltyViewModel.isLoyaltyUser()) {
            loyaltyViewModel.getPotentialEarningPoints(
                cartHelper.buildPotentialEarningRequest(
                    cartResModel,
                    items,
                    pendingMessage,
                    promoCode
                )
            ).observe(this, PotentialPointsObserver(this))
        }
    }

    var paymentData: PaymentDataModel? = null
    /**
     * Synchronized on the fragment, so queue checks and additions from different threads do not
     * interleave.
     */
    @Synchronized
    fun requestCartUpdate() {
        if (cartItems == null
        ) {
            return
        }
        if (isEnabled) {
            pendingQueue.add(true)
        }
        // A request already waits in the queue, so this one stays queued and does not start
        // another load.
        if (pendingQueue.size > 1) {
            return
        }
        // Advance orders skip prepareCartRefresh but still load cart data.
        if (!isAdvanceOrder && isEnabled) {
            prepareCartRefresh()
        }
        if (isEnabled) {
            loadCartData()
        } else {
            isEnabled = true
        }

    }

    /**
     * Retries payment for the order already placed. It runs only while the fragment is attached
     * and the presenter is set, and it shows a generic error when there is no order id.
     */
    fun retryNoonpayPayment() {
        if (isAdded && this::checkoutPresenter.isInitialized) {
            val orderData = checkoutData
            if (orderData != null && orderData.getOrderPlaced() != null
                && orderData.getOrderPlaced().getOrderInfo() != null && !StringUtils.isNullOrEmpty(
                    orderData.getOrderPlaced().getOrderInfo().getOrderId()
                )
            ) {
                val presenter = checkoutPresenter
                val orderId = orderData.getOrderPlaced().getOrderInfo().getOrderId()
                val previousResult = presenter.noonpayRetryResult
                // Detaches the previous retry result so that its late answer cannot reach
                // RetryObserver.
                if (previousResult != null) {
                    val previousMediator = presenter.noonpayRetryMediator
                    if (previousMediator != null) {
                        previousMediator.removeSource(previousResult)
                        presenter.noonpayRetryResult = null
                    }
                }
                // Remembered before the mediator is created, so the fragment observes the mediator
                // only once, when it is first created; later retries reuse that single observer.
                val newMediator = presenter.noonpayRetryMediator == null
                if (presenter.noonpayRetryMediator == null) {
                    presenter.noonpayRetryMediator = SourceMediator()
                }
                val repository = presenter.repository
                val retryResult = ObservableData<Result<NoonpayRetryData>>()
                // The result holder is stored on the presenter so the next retry can detach it.
                repository.paymentRepo.hitNoonpayRetryApi(orderId, retryResult)
                presenter.noonpayRetryResult = retryResult
                val retryMediator = presenter.noonpayRetryMediator
                if (retryMediator != null) {
                    retryMediator.addSource(retryResult, RetryObserver(presenter, 0))
                }
                if (newMediator) {
                    presenter.noonpayRetryMediator!!.observe(this, FragmentObserver(this, 2))
                }
            } else {
                showSomethingWentWrong()
            }
        }
    }

}
