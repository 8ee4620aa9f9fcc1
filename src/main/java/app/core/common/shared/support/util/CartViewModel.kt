/*
 * Holds the cart screen's state and its analytics on top of CartInstructionsViewModel, with
 * LiveData streams that carry subtotals, counts, validation, checkout, discount and go-green
 * results to observers. Cart lines flow in through cartItems, whose changes feed
 * subTotalAmountEvents through the observer registered in init. Results flow out through
 * validateCart, which posts validationEvents and keeps the last answer in cartValidationResponse.
 * The saved address in the app component's preference manager drives the order type, store id,
 * minimum-order checks and analytics labels; when no address is saved, the stored service-type
 * string is used instead. Coupon events go out twice, once as a Bundle and once as a map.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import android.os.Bundle
import com.sydevan.me.App
import com.sydevan.me.data.model.DetailProductCustomizationCart
import com.sydevan.me.data.model.DiscountItemResponse
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel
import com.pelrolia.sdk.domain.model.potential_earning.request.CartItem
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest
import com.pelrolia.sdk.domain.model.potential_earning.request.PaymentInformation
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.config.GoGreenConfig
import com.torlevex.api.model.config.GoGreenOptions
import com.torlevex.api.model.promotions.Deal
import com.torlevex.api.repo.DPODAdpRepo
import com.torlevex.api.repo.OrderAdpRepo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class CartViewModel(@JvmField val appState: PrepTimeRepo) :
    CartInstructionsViewModel(appState) {

    var _validationResult: MutableLiveData<Result<CartValidationResModel>>? = null
    var _discountResult: MutableLiveData<Result<DiscountItemResponse>>? = null

    /**
     * Set true just before validateCart sends its request and false when the answer arrives;
     * postValue lets the callback thread update it.
     */
    val isLoading = MutableLiveData<Boolean>()

    // Events
    val subTotalAmountEvents = MediatorLiveData<Event<Float>>()
    val deliveryFeeEvents = MediatorLiveData<Event<Float>>()
    val cartCountEvents = MediatorLiveData<Event<Int>>()
    /**
     * Exposed as a plain field for Java callers; init makes every change to it feed
     * subTotalAmountEvents.
     */
    @JvmField
    val cartItems = MediatorLiveData<List<CartTable>>()

    val customizationEvents = MutableLiveData<Event<DetailProductCustomizationCart>>()
    val validationEvents = MutableLiveData<Event<CartValidationResModel>>()
    val checkoutEvents = MediatorLiveData<Event<CartValidationResModel>>()
    val goGreenConfigEvents = MediatorLiveData<Event<OptionalGoGreenConfig>>()
    val discountEvents = MediatorLiveData<Event<DiscountItemResponse>>()

    /**
     * True when at least one message carries errCode equal to 0. A null or empty list gives false.
     * A message without errCode throws JSONException, which counts as no success for that message.
     * For example, [{"errCode":5},{"errCode":0}] gives true.
     */
    fun hasSuccessResponse(messages: List<JsonObject>?): Boolean {
        if (messages == null) return false
        return messages.any { msg ->
            try {
                (JSONObject(msg.toString()).get("errCode") as Int) == 0
            } catch (e: JSONException) {
                false
            }
        }
    }

    var pendingAction: MutableLiveData<*> = MutableLiveData<Any?>()

    val productsEvents = MediatorLiveData<Event<List<ProductUiDto>>>()
    val successEvents = MutableLiveData<Event<Boolean>>()
    @JvmField val cartEvents = MutableLiveData<Event<CartValidationResModel>>()
    val errorEvents = MutableLiveData<Event<Boolean>>()
    val refreshEvents = MutableLiveData<Event<Boolean>>()
    val mediatorEvents = MediatorLiveData<Any?>()
    var counter = 0

    init {
        // Created but not stored
        MutableLiveData<Any?>()
        MutableLiveData<Any?>()
        MediatorLiveData<Any?>()
        MediatorLiveData<Any?>()
        MediatorLiveData<Any?>()
        MediatorLiveData<Any?>()

        // removeSource does nothing for a source that is not registered, and addSource throws for
        // a source already added with another observer, so removing first makes the registration
        // safe to repeat.
        subTotalAmountEvents.removeSource(cartItems)
        subTotalAmountEvents.addSource(cartItems, SourceObserver(this, 1))
    }

    /**
     * Any couponValidity other than "valid" (in any letter case) takes the failure path. The
     * generic "Coupon" event is sent in both cases with the code in upper case, and the code is
     * left out when it is empty.
     */
    fun trackCouponResult(
        pageType: String?,
        couponCode: String?,
        couponValidity: String,
        deal: Deal?,
    ) {
        val couponData = HashMap<String, Any>()
        if (!StringUtils2.isEmpty(couponCode)) {
            couponData["CouponCode"] = couponCode!!.uppercase(Locale.getDefault())
        }
        couponData["CouponValidity"] = couponValidity
        App.cleverTapApi.pushEvent("Coupon", couponData)
        if (couponValidity.equals("valid", ignoreCase = true)) {
            // On success the label prefers the code stored as applied over the couponCode
            // argument, so a code applied earlier wins.
            val component = appState.appComponent
            val appliedCouponCode = component.prefManager.getAppliedCouponCode()
            val progressiveCoupon = component.prefManager.getProgressiveCouponCode()
            val bundle = Bundle()
            if (!StringUtils2.isEmpty(appliedCouponCode)) {
                bundle.putString("EventLabel", appliedCouponCode.uppercase(Locale.getDefault()))
            } else if (!StringUtils2.isEmpty(couponCode)) {
                bundle.putString("EventLabel", couponCode!!.uppercase(Locale.getDefault()))
            }
            // EventAction is put only when a deal is given, checked in order: surprise, then
            // hidden name, then a stored progressive code, else normal. A deal that is both
            // surprise and hidden reports SuccessSurpriseCoupon.
            if (deal != null) {
                if (deal.isSupriseCoupon() == 1) {
                    bundle.putString("EventAction", "SuccessSurpriseCoupon")
                } else if (deal.isCouponNameHidden() == 1) {
                    bundle.putString("EventAction", "SuccessHiddenCoupon")
                } else if (!StringUtils2.isEmpty(progressiveCoupon)) {
                    bundle.putString("EventAction", "SuccessProgressiveCoupon")
                } else {
                    bundle.putString("EventAction", "SuccessNormalCoupon")
                }
            }
            bundle.putString("page_type", pageType)
            bundle.putString("EventCategory", "ViewWoohoPopup")
            AnalyticsEvents.sendEvent(bundle, "CouponSuccess", pageType)
            // This map event always names the couponCode argument rather than the stored applied
            // code, and it always uses the normal-coupon action whatever the deal type.
            val data = HashMap<String, Any?>()
            data["coupon_name"] = couponCode ?: ""
            data["event_action"] = "SuccessNormalCoupon"
            data["coupon_category"] = "ViewWoohoPopup"
            data["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
            data["cart_id"] = PrefManager.getInstance().getCartId()
            TreasureDataManager.trackEvent(8, "coupon_success", pageType, data)
        } else {
            // The failure events use the fixed page "CouponPage" rather than pageType.
            val bundle = Bundle()
            if (!StringUtils2.isEmpty(couponCode)) {
                bundle.putString("EventLabel", couponCode!!.uppercase(Locale.getDefault()))
            }
            AnalyticsEvents.sendEvent(bundle, "CouponFailure", "CouponPage")
            val data = HashMap<String, Any?>()
            data["coupon_name"] = couponCode ?: ""
            data["event_action"] = "InvalidCoupon"
            data["coupon_category"] = "InvalidCoupon"
            data["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
            data["cart_id"] = PrefManager.getInstance().getCartId()
            TreasureDataManager.trackEvent(8, "coupon_failure", "CouponPage", data)
        }
    }

    /**
     * The Bundle event is sent only when a deal is stored; the map event below is always sent,
     * even with no deal and no code.
     */
    fun trackCouponRemoved(model: CartValidationResModel?) {
        val component = appState.appComponent
        val address = component.prefManager.getSavedAddress()
        val deal = component.prefManager.getAppliedDeal()
        val progressiveCoupon: String? = component.prefManager.getProgressiveCouponCode()
        var appliedCouponCode: String? = component.prefManager.getAppliedCouponCode()
        // A String fallback that shadows the Int orderType property inside this method; it is used
        // only when no order type could be derived.
        val orderType: String = "DELIVERY"

        if (deal != null) {
            val bundle = Bundle()
            // Takes the applied code, else the deal's own code in upper case, else ""; the result
            // is upper-cased again when put.
            val finalCouponCode =
                if (!StringUtils2.isEmpty(appliedCouponCode)) {
                    appliedCouponCode
                } else if (!StringUtils2.isEmpty(deal.getCouponCode())) {
                    deal.getCouponCode().uppercase(Locale.getDefault())
                } else {
                    ""
                }

            bundle.putString("page_type", "Cart")
            bundle.putString("coupon_name", finalCouponCode?.uppercase(Locale.getDefault()))
            bundle.putString("cart_id", if (model != null) model.cartId else "")

            // Category precedence: a stored progressive code, then a validated deal with
            // loyaltyStatus 1, else a normal coupon. The same order is repeated for the map event
            // below.
            if (!StringUtils2.isEmpty(progressiveCoupon)) {
                bundle.putString("coupon_category", "ProgressiveCoupon")
            } else if (model?.deal != null && model.deal.loyaltyStatus == 1) {
                bundle.putString("coupon_category", "LoyaltyCoupon")
            } else {
                bundle.putString("coupon_category", "NormalCoupon")
            }

            AnalyticsEvents.putOrderType(bundle, address)
            // putOrderType may derive order_type from the saved address. DELIVERY is put only when
            // it did not.
            if (!bundle.containsKey("order_type")) {
                bundle.putString("order_type", orderType)
            }
            AnalyticsEvents.sendEvent(bundle, "coupon_removed", "")
        }
        val data1 = HashMap<String, Any?>()
        // Only a null applied code falls back to the deal's code; an empty applied code stays "".
        // For example, with no applied code and deal code "save10", the event reports "SAVE10".
        if (appliedCouponCode == null) appliedCouponCode = deal?.couponCode?.uppercase(Locale.getDefault())
        data1["coupon_name"] = appliedCouponCode ?: ""

        if (!progressiveCoupon.isNullOrEmpty()) {
            data1["coupon_category"] = "ProgressiveCoupon"
        } else if (model?.deal != null && model.deal.loyaltyStatus == 1) {
            data1["coupon_category"] = "LoyaltyCoupon"
        } else {
            data1["coupon_category"] = "NormalCoupon"
        }

        data1["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
        // Without a model the cart id is "", while the Bundle event above also uses "" in that
        // case.
        data1["cart_id"] = model?.cartId ?: ""
        // The tracker may return null for the order type; DELIVERY is used then.
        if (data1["order_type"] == null) data1["order_type"] = orderType
        TreasureDataManager.trackEvent(8, "coupon_removed", "Cart", data1)
    }

    /**
     * Derives the numeric service type from the saved address's deliveryType. A pickup (1) at a
     * store whose sub-type is CARHOP in any case becomes 6. With no address, or a deliveryType of
     * 0, the stored service string is mapped instead: STORE 1, DELIVERY 2, DINEIN 4, DRIVETHRU 5,
     * CARHOP 6. Any other string leaves 0.
     */
    val orderType: Int
        get() {
            var mNewServiceType = 0
            val savedAddress = appState.appComponent.prefManager.getSavedAddress()
            if (savedAddress != null) { //Active point is available
                mNewServiceType = savedAddress.deliveryType

                if (mNewServiceType == 1 && savedAddress.store != null && (savedAddress.store.addressSubType != null)
                        && savedAddress.store.addressSubType.equals("CARHOP", ignoreCase = true)
                ) {
                    mNewServiceType = 6
                }
            }

            if (mNewServiceType == 0) {
                mNewServiceType = when (PrefManager.getInstance().getServiceType()) {
                    "STORE" -> 1
                    "DRIVETHRU" -> 5
                    "DELIVERY" -> 2
                    "CARHOP" -> 6
                    "DINEIN" -> 4
                    else -> mNewServiceType
                }
            }
            return mNewServiceType
        }

    val savedAddressKey: String
        get() = appState.appComponent.prefManager.getSavedAddressKey()

    /**
     * Set by validateCart on each successful answer; it stays null until then.
     */
    var cartValidationResponse: CartValidationResModel? = null

    /**
     * Returns the go-green config of the first country entry that matches the region's country
     * code and has a config. A matching entry without a config is skipped and the search goes on.
     * The result is null when the app config, its model or the country list is missing, or when
     * nothing matches.
     */
    fun getGoGreenConfig(): GoGreenConfig? {
        val countryCode = RegionProvider.getCountryCode()
        val application = AppComponent.getInstance().configHolder.getConfig()
        if (application == null || application.getConfigModel() == null) return null
        if (CountryListBuilder.build(AppComponent.getInstance().configHolder) == null) return null

        val countrySpecificValidations =
            CountryListBuilder.build(AppComponent.getInstance().configHolder) ?: return null

        for (countrySpecificValidation in countrySpecificValidations) {
            if (countrySpecificValidation.country == countryCode) {
                val goGreenConfig: GoGreenConfig? = countrySpecificValidation.goGreenConfig
                if (goGreenConfig != null) {
                    val goGreenOptions: MutableList<GoGreenOptions>? =
                        goGreenConfig.getGoGreenOptions()
                    if (goGreenOptions != null) {
                        for (goGreenOptions1 in goGreenOptions) {
                            // Option types are matched exactly and case-sensitively. ENABLE is
                            // written into the returned config object itself: 1 when the stored
                            // country flag is true, 2 otherwise, with false as the default.
                            if (goGreenOptions1.type == "No Cutlery") {
                                goGreenOptions1.ENABLE = (
                                    if ((PrefManager.getInstance().preferences.getBoolean(
                                            "CURRENT_COUNTRY_CUTLERY_ENABLE",
                                            false
                                        ))
                                    ) 1
                                    else 2
                                )
                                // A cutlery option cannot also be a ketchup option, so the second
                                // check is skipped.
                                continue
                            }
                            if (goGreenOptions1.type == "No Ketchup") {
                                goGreenOptions1.ENABLE = (
                                    if ((PrefManager.getInstance().preferences.getBoolean(
                                            "CURRENT_COUNTRY_KETCHUP_ENABLE",
                                            false
                                        ))
                                    ) 1
                                    else 2
                                )
                            }
                        }
                    }
                    return goGreenConfig
                }
            }
        }
        return null
    }

    /**
     * Precedence is the applied coupon code, then the saved address key, then "".
     */
    val couponCodeOrDefault: String
        get() {
            val appliedCouponCode = appState.appComponent.prefManager.getAppliedCouponCode()
            val savedAddressCouponCode = savedAddressKey
            if (!StringUtils2.isEmpty(appliedCouponCode)) {
                return appliedCouponCode
            } else if (!StringUtils2.isEmpty(savedAddressCouponCode)) {
                return savedAddressCouponCode
            }
            return ""
        }

    /**
     * The callable runs on the io scheduler. Its result reaches GoGreenConfigConsumer on the main
     * thread, and errors go to ErrorConsumer.
     */
    fun fetchGoGreenConfig(goGreenConfig: OptionalGoGreenConfig?) {
        val callable = GoGreenConfigCallable(this, goGreenConfig)
        Observable.fromCallable(callable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GoGreenConfigConsumer(this), ErrorConsumer(), Functions.EMPTY_ACTION)
    }

    /**
     * The store id comes from the saved store, then from the address, else 0. All other arguments
     * pass unchanged to MenuConfigCallback, which receives the menu config answer.
     */
    fun fetchMenuConfig(
        couponCode: String?,
        merge: List<CartTable>?,
        serviceFeeId: String?,
        autoSelectService: Boolean,
        deliveryType: Int,
        inclueDiscountItems: Boolean,
        arrivingTimeMins: Double?,
    ) {
        val savedAddress: SavedAddress? = appState.appComponent.prefManager.getSavedAddress()

        var storeId = 0
        if (savedAddress != null && savedAddress.store != null) {
            storeId = savedAddress.store.storeId
        } else if (savedAddress != null && savedAddress.address != null) {
            storeId = savedAddress.address.storeId
        }
        val repo: DPODAdpRepo =
            DPODAdpRepo(appState.appComponent.apiService)
        repo.hitMenuConfigApi(
            storeId, appState.getMenuType(savedAddress), MenuConfigCallback(
                this,
                couponCode,
                merge,
                serviceFeeId,
                autoSelectService,
                deliveryType,
                inclueDiscountItems,
                arrivingTimeMins
            )
        )
    }

    /**
     * The comparison is inclusive: a total equal to the minimum passes. With an address,
     * deliveryType 1 uses the carhop minimum for a CARHOP store and the pickup minimum otherwise;
     * 4 means dine-in and 5 drive-thru. Every other type, including 2, uses the stored
     * "minOrderAmount". Without an address the stored service string picks the minimum the same
     * way. For example, a delivery total of 23.0 with no stored minimum passes against the 23.0
     * default.
     */
    fun isMinOrderMet(orderTotal: Float): Boolean {
        val currentAddress = appState.appComponent.prefManager.getSavedAddress()
        // This local shadows the property. Below, appState.prefManager refers to the app component,
        // while this.appState refers to the repo that holds the per-service minimums.
        val appState = appState.appComponent
        if (currentAddress != null) {
            if (currentAddress.deliveryType == 1) {
                if (currentAddress.store != null) {
                    if ("CARHOP".equals(currentAddress.store.addressSubType, ignoreCase = true)) {
                        //Carhop
                        return orderTotal >= this.appState.getCarhopMinOrder()
                    }
                }
                // A pickup without a store, or with a store whose sub-type is not CARHOP, uses the
                // pickup minimum.
                return orderTotal >= this.appState.getPickupMinOrder()
            } else if (currentAddress.deliveryType == 4) {
                return orderTotal >= this.appState.getDineInMinOrder()
            } else if (currentAddress.deliveryType == 5) {
                return orderTotal >= this.appState.getDriveThruMinOrder()
            }
            //Delivery
            return orderTotal >= appState.prefManager.preferences
                .getFloat("minOrderAmount", 23.0f)
        }

        // An unknown or missing service string falls back to the delivery minimum.
        val currentService = PrefManager.getInstance().getServiceType()
        when (currentService) {
            "STORE" -> {
                //Pick up
                return orderTotal >= this.appState.getPickupMinOrder()
            }
            "CARHOP" -> {
                //Carhop
                return orderTotal >= this.appState.getCarhopMinOrder()
            }
            "DINEIN" -> {
                return orderTotal >= this.appState.getDineInMinOrder()
            }
            "DRIVETHRU" -> {
                return orderTotal >= this.appState.getDriveThruMinOrder()
            }
            "DELIVERY" -> return orderTotal >= appState.prefManager.preferences
                .getFloat("minOrderAmount", 23.0f)
            else -> return orderTotal >= appState.prefManager.preferences
                .getFloat("minOrderAmount", 23.0f)
        }
    }

    /**
     * cartInfo must not be null, because both branches dereference it with !!. A quantity of zero
     * or less removes the line: it resets the cart state, logs a remove_from_cart event and
     * deletes the item. A positive quantity updates the line. The new quantity is written to a
     * clone, so the caller's object keeps its old quantity unless cloning fails.
     */
    fun updateCartItemQuantity(quantity: Int, cartInfo: CartTable?) {
        val cartTable = cartInfo
        val mTagging = AnalyticsTracker.instance
        var cartWOZero: CartTable? = null
        if (quantity <= 0) {
            val cartCountZeroAction =
                appState.appComponent
            cartCountZeroAction.prefManager.resetCartState()
            // Stamps the time of the cart change before the removal event is built.
            PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
            // Removing cart item from the list
            val currencyPrefix = SessionStore.getCurrency()
            val sellingPrice = cartTable!!.sellingPrice
            val bundle = Bundle()
            bundle.putString("item_id", cartTable.productId.toString())
            bundle.putString("item_name", cartTable.name)
            bundle.putString(
                "item_category",
                cartTable.catId.toString()
            )
            bundle.putString("item_brand", "KFC")
            bundle.putDouble("price", sellingPrice.toDouble())
            bundle.putString("currency", currencyPrefix)
            bundle.putLong("index", 1)

            val ecomBundle1 = Bundle()
            val itemsArray1 = arrayOf(bundle)
            ecomBundle1.putParcelableArray("items", itemsArray1)
            val id = cartTable.productId
            val itemName = cartTable.name
            // A flat summary of the removed line, for example "12, Wrap, 5.5".
            val itemList1 = "$id, $itemName, $sellingPrice"
            ecomBundle1.putString(
                "ITEM_LIST", itemList1
            )
            App.firebaseAnalytics.logEvent("remove_from_cart", ecomBundle1)

            val cartCountSource = appState.appComponent
            // Any failure while cloning or tracking is swallowed, and cartWOZero then stays null
            // so the original object is used below.
            try {
                cartWOZero =
                    cartTable.clone() as CartTable
                if (quantity > cartTable.quantity) {
                    AnalyticsEvents.trackCartItemAdded(
                        cartTable,
                        cartCountSource.prefManager.getCurrency()
                    )
                    AnalyticsTracker.trackAddToCart(
                        cartTable,
                        null,
                        null,
                        cartCountSource.prefManager.getCurrency(),
                        cartTable.quantity,
                        "cart"
                    )
                }
            } catch (e: Exception) {
            }
            PrefManager.getInstance().setCartUpdatedAt(System.currentTimeMillis())
            if (quantity > 0) {
                if (cartWOZero != null) {
                    cartWOZero.quantity = Integer.valueOf(quantity)
                } else {
                    cartTable.quantity = Integer.valueOf(quantity)
                }
                appState.updateCartItem(if (cartWOZero != null) cartWOZero else cartTable)
            } else {
                // Deletes the clone when one was made, otherwise the caller's object.
                appState.deleteCartItem(if (cartWOZero != null) cartWOZero else cartTable)
            }
        } else {
            // Positive quantity: the line is kept and its quantity is replaced.
            val cartCountUpdateAction =
                appState.appComponent
            try {
                cartWOZero =
                    cartTable!!.clone() as CartTable
                // Add-to-cart analytics fire only when the quantity grows and report the old
                // quantity. Going from 2 to 3 is tracked; going from 3 to 2 is not.
                if (quantity > cartTable.quantity) {
                    AnalyticsEvents.trackCartItemAdded(
                        cartTable,
                        cartCountUpdateAction.prefManager.getCurrency()
                    )
                    AnalyticsTracker.trackAddToCart(
                        cartTable,
                        null,
                        null,
                        cartCountUpdateAction.prefManager.getCurrency(),
                        cartTable.quantity,
                        "cart"
                    )
                }
            } catch (e: Exception) {
            }
            if (quantity > 0) {
                if (cartWOZero != null) {
                    cartWOZero.quantity = Integer.valueOf(quantity)
                } else {
                    cartTable!!.quantity = Integer.valueOf(quantity)
                }
                // The line stored is the clone carrying the new quantity, or the original when
                // cloning failed.
                appState.updateCartItem(if (cartWOZero != null) cartWOZero else cartTable)
            } else {
                appState.deleteCartItem(if (cartWOZero != null) cartWOZero else cartTable)
            }
        }
    }

    /**
     * Builds the loyalty earning request from a validation answer. Each amount type is assigned,
     * not summed, so a later entry of the same type replaces an earlier one. DISCOUNT and
     * REWARD_DISCOUNT both feed the discount total, and EXCLUSIVE_TAX feeds the surcharges. All
     * totals stay 0 when amounts is null or empty.
     */
    fun buildPotentialEarningRequest(
        response: CartValidationResModel,
        cartItems: List<*>,
        cartId: String?,
        paymentMode: String?,
    ): LoyaltyPotentialEarningRequest {
        var surcharges = 0f
        var cartSubTotal = 0f
        var cartDiscountTotal = 0f
        var cartTotal = 0f

        if (response.getAmounts() != null && response.getAmounts()
                .size > 0
        ) {
            for (i in 0..response.getAmounts().size - 1) {
                val amount = response.getAmounts().get(i)
                if (amount.type.equals("discount", ignoreCase = true) || amount.type
                        .equals("REWARD_DISCOUNT", ignoreCase = true)
                ) {
                    cartDiscountTotal = amount.amount
                } else if (amount.type.equals("EXCLUSIVE_TAX", ignoreCase = true)) {
                    surcharges = amount.amount
                } else if (amount.type.equals("SHIPPING", ignoreCase = true)) {
                    // Shipping amount is read but not used
                    amount.amount
                } else if (amount.type.equals("SUB_TOTAL", ignoreCase = true)) {
                    cartSubTotal = amount.amount
                } else if (amount.type.equals("TOTAL", ignoreCase = true)) {
                    cartTotal = amount.amount
                }
            }

            // VAT is added to the surcharges only inside the amounts block, so an answer with VAT
            // but no amounts reports 0 surcharges.
            if (response.getVat() != null) {
                surcharges += response.getVat().getAmount()
            }
        }

        // Get Coupon Type
        var couponCode = ""
        // The request carries the deal's coupon type, not its code, under this name. It stays ""
        // without a deal or a type.
        if (response.deal != null
            && !StringUtils2.isEmpty(response.deal.couponType)
        ) couponCode = response.deal.couponType

        // Convert to MutableList<CartItem>
        val productsListLoyalty: MutableList<CartItem> = ArrayList<CartItem>()

        // Null-safe checks, so a missing, null or non-primitive JSON field falls back to its
        // default instead of throwing.
        fun JsonElement?.isNum(): Boolean =
            this != null && this.isJsonPrimitive && this.asJsonPrimitive.isNumber

        fun JsonElement?.isStr(): Boolean =
            this != null && this.isJsonPrimitive && this.asJsonPrimitive.isString

        val items = response.items
        if (items != null) {
            for (json in items) {

                // sku -> Int (productId)
                val productId = json["sku"]
                    ?.takeIf { it.isNum() }
                    ?.asInt ?: 0

                // qty -> Int (quantity)
                val quantity = json["qty"]
                    ?.takeIf { it.isNum() }
                    ?.asInt ?: 0

                // name -> String
                val productName = json["name"]
                    ?.takeIf { it.isStr() }
                    ?.asString ?: ""

                // sellingPrice -> Float (total line price), then derive unit price
                val amount = if (quantity > 0) {
                    // sellingPrice is treated as the line total and divided by the quantity to get
                    // the unit price. For example, 12.0 for qty 3 gives 4.0. A qty of 0 or a
                    // non-numeric qty gives 0 without dividing.
                    val lineTotal = json["sellingPrice"]
                        ?.takeIf { it.isNum() }
                        ?.asFloat ?: 0f
                    lineTotal / quantity
                } else {
                    0f
                }

                val item = CartItem(
                    amount,
                    productId,
                    quantity,
                    productName
                )
                productsListLoyalty.add(item)
            }
        }
        // A line with a non-numeric sku or qty still goes into the list, with 0 in that field.
        val countryCode = appState.getCountryId()

        // Get Store ID
        var storeId = "0"
        val savedAddress = appState.appComponent.prefManager.getSavedAddress()
        // Delivery (type 2) takes the store id from the address and needs an address to be
        // present; other types take it from the store when there is one. Otherwise the id stays
        // "0".
        if (savedAddress != null) {
            if (savedAddress.deliveryType == 2) storeId =
                savedAddress.address.storeId.toString()
            else if (savedAddress.store != null) storeId =
                savedAddress.store.storeId.toString()
        }

        // The size of the passed list fills both count arguments, and the timestamp is taken when
        // the request is built. The payment amount is the subtotal minus the discount, for example
        // 20.0 − 5.0 = 15.0.
        return LoyaltyPotentialEarningRequest(
            productsListLoyalty,
            countryCode,
            cartDiscountTotal.toDouble(),
            storeId,
            cartSubTotal.toDouble(),
            cartTotal.toDouble(),
            cartItems.size,
            cartItems.size,
            response.usedCouponCode,
            surcharges.toDouble(),
            "cart",
            couponCode,
            cartId,
            PaymentInformation(
                paymentMode,
                (cartSubTotal - cartDiscountTotal).toDouble(),
                SessionStore.getCurrency()
            ),
            System.currentTimeMillis()
        )
    }


    /**
     * Asks the server for the cart under the stored cart id, with 0 as the second argument.
     * CartSyncCallback receives the repo and the failure stream from the base class.
     */
    fun syncCartFromServer() {
        val failureLiveData = failureLiveData
        val liveData = MutableLiveData<Event<FailureResponse>>()
        val repo = OrderAdpRepo(appState.appComponent.apiService)
        repo.syncCartFromServer(
            appState.appComponent.prefManager.getCartId(),
            0L,
            CartSyncCallback(appState, failureLiveData)
        )
    }

    companion object {
        @JvmStatic
        fun trackInvalidCoupon(couponCode: String?, action: String?) {
            val bundle = BaseEventBundle.create("EventCategory", "ViewInvalidCouponPopUp")
            if (!StringUtils2.isEmpty(couponCode)) {
                bundle.putString("EventLabel", couponCode!!.uppercase(Locale.getDefault()))
            }
            if (!StringUtils2.isEmpty(action)) {
                bundle.putString("EventAction", action)
            }
            AnalyticsEvents.sendEvent(bundle, "CouponFailure", "Cart")
            val data = HashMap<String, Any?>()
            data["coupon_name"] = couponCode ?: ""
            data["event_action"] = action ?: "InvalidCoupon"
            data["coupon_category"] = "ViewInvalidCouponPopUp"
            data["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
            data["cart_id"] = PrefManager.getInstance().getCartId()
            TreasureDataManager.trackEvent(8, "coupon_failure", "cart", data)
        }

        @JvmStatic
        fun trackReviewCart(category: String?, action: String?, label: String?) {
            val bundle = BundleBuilder.create("EventCategory", category, "EventAction", action)
            if (!StringUtils2.isEmpty(label)) {
                bundle.putString("EventLabel", label)
            }
            AnalyticsEvents.sendEvent(bundle, "ReviewCart", "Cart")
        }

        @JvmStatic
        fun trackSurpriseCouponClick(source: String?, couponCode: String?, label: String?) {
            val bundle = BaseEventBundle.create("EventCategory", "ClickonSurpriseCouponPopup")
            if (!StringUtils2.isEmpty(couponCode)) {
                bundle.putString("EventAction", couponCode!!.uppercase(Locale.getDefault()))
            }
            bundle.putString("EventLabel", label)
            AnalyticsEvents.sendEvent(bundle, "ClickOnCouponApply", "Cart")
            AnalyticsEvents.trackCouponApply(couponCode, null, null, "Cart", null, null, null, label, null)
        }
    }

    /** Set to true to have the cart screen reload and validate the cart again. */
    val refreshCart = MutableLiveData<Boolean>()

    /** Dropping the applied coupon also drops the code the cart is validated with. */
    fun setCouponApplied(applied: Boolean) {
        // Only false has an effect; passing true changes nothing here.
        if (!applied) appState.appComponent.prefManager.setSideMenuCouponCode(null)
    }

    /** The applied deal's loyalty status from the last validation (1: a loyalty reward), 0 without a coupon. */
    @JvmField
    var loyaltyStatus = 0

    /**
     * Validates the cart lines with the backend for the saved address's order type and store, with the coupon:
     * the answer reaches validationEvents (the server's cart id is kept for the next calls), a failure the
     * failure stream. Discount lines go along only when includeDiscountItems is set.
     */
    fun validateCart(
        couponCode: String?,
        items: List<CartTable>?,
        serviceFeeId: String?,
        autoSelectService: Boolean,
        deliveryType: Int,
        includeDiscountItems: Boolean,
        arrivingTimeMins: Double?,
    ) {
        val prefManager = appState.appComponent.prefManager
        val savedAddress = prefManager.getSavedAddress()
        val params = HashMap<String, Any?>()
        params["cartId"] = prefManager.getCartId()
        // The saved store's id is preferred over the address's id; with neither, 0 is sent.
        params["storeId"] = savedAddress?.store?.storeId ?: savedAddress?.address?.storeId ?: 0
        params["orderType"] = appState.getMenuType(savedAddress)
        params["addressId"] = savedAddress?.address?.addressId
        // An empty coupon code is left out of the request rather than sent as "".
        if (!StringUtils2.isEmpty(couponCode)) params["couponCode"] = couponCode
        params["serviceFeeId"] = serviceFeeId
        params["autoSelectService"] = autoSelectService
        params["deliveryType"] = deliveryType
        params["arrivingTimeMins"] = arrivingTimeMins
        params["selFreeItem"] = appState.appComponent.sessionManager.selectedFreeItems
        // A null list sends no items. A line with isDiscountItem equal to 1 is dropped unless
        // includeDiscountItems is set, and every other line is sent as its productId, quantity and
        // customization data.
        params["items"] = items.orEmpty().filter { includeDiscountItems || it.isDiscountItem != 1 }
            .map { mapOf("productId" to it.productId, "quantity" to it.quantity, "customization" to it.customizationData) }
        isLoading.postValue(true)
        OrderAdpRepo(appState.appComponent.apiService).validateCart(params) { result ->
            isLoading.postValue(false)
            // A successful answer without data posts nothing but the loading flag. A failed answer
            // without a failureResponse posts nothing either.
            if (result.isSuccessful && result.data != null) {
                // The server's cart id replaces the stored one only when it is non-empty; the
                // value comes first and the key second in this call.
                if (!StringUtils2.isEmpty(result.data.cartId)) prefManager.putString(result.data.cartId, "CART_ID")
                cartValidationResponse = result.data
                validationEvents.postValue(Event(result.data))
            } else if (result.failureResponse != null) {
                failureLiveData.postValue(Event(result.failureResponse))
            }
        }
    }

    /** The loyalty config for the session's country, fetched when the checkout first observes it. */
    val loyaltyConfigEvent: MutableLiveData<LoyaltyConfigResponse> by lazy {
        // Built on first access and reused after that. The !! throws if the loyalty service is not
        // set. It is called with a fixed client identifier and the stored country.
        PelroliaConfigViewModel(ConfigUseCase(LoyaltyConfigRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!)))
            .callConfigApi("kfc", PrefManager.getCountry())
    }
}
