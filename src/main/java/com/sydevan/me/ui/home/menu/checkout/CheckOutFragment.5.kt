/*
 * Runs the checkout screen's order flow. It keeps payment mode, order time, store, address and
 * cart state in fields, then uses them either to start payment (a Google Pay address pre-check
 * request or a direct payment submit) or to reload missing cart and payment-method data first.
 * Other methods refresh parts of the screen from server and preference data: express pickup bars,
 * advance-order availability, delivery promise, table number, go-green options and coupon errors.
 * The pre-check result comes back through a ResponseLiveData observed on the view's lifecycle.
 * Several methods use checkoutModel, contentBinding, cartValidation, selectedAddress or
 * paymentOption with !!, so those fields must be set before these methods run.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.AppConstants
import com.sydevan.me.util.DialogUtils2
import com.kfc.egypt.R
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.model.Amount
import com.torlevex.api.model.CheckoutViewsModel
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.config.AdvanceOrderServiceStatus
import com.torlevex.api.model.config.CouponReasons
import com.torlevex.api.model.config.GoGreenOptions
import com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings
import com.torlevex.api.model.googlepayment.PaymentDataModel
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.regex.Pattern
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.shared.core.common.support.util.BaseFragment2
import app.shared.core.common.support.util.CheckoutCallback
import app.shared.core.common.support.util.CheckoutContentBinding
import app.shared.core.common.support.util.CheckoutObserver
import app.shared.core.common.support.util.CheckoutSelectionCallback
import app.shared.core.common.support.util.CheckoutViewModel
import app.core.common.shared.support.util.ColorResolver
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DeliveryPromiseHelper
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.NetworkStatus
import app.shared.core.common.support.util.OrderNowTouchListener
import app.shared.core.common.support.util.ResponseLiveData
import app.shared.core.common.support.util.StringUtils2

open class CheckOutFragment : BaseFragment2(), CompoundButton.OnCheckedChangeListener, CheckoutCallback,
    View.OnClickListener, CheckoutSelectionCallback {

    /**
     * Set by updateAdvanceOrder from the first stored service status whose type matches the order
     * type. It is not cleared when no status matches, so checkAdvanceOrderPayment may still read
     * an earlier value.
     */
    @JvmField
    var advanceOrderStatus: AdvanceOrderServiceStatus? = null
    /**
     * Store whose addressSubType decides whether a delivery promise is shown, and whose
     * deliveryInstructions drive the table-number text.
     */
    @JvmField
    var selectedStore: Store? = null
    @JvmField
    var addressType: String? = null
    @JvmField
    var scheduledTime: String? = null
    /**
     * Receives the same delivery instructions as selectedStore, but only this store's instructions
     * and dineInTableNoObj decide whether the instructions container is shown.
     */
    @JvmField
    var selectedStore2: Store? = null
    @JvmField
    var contentBinding: CheckoutContentBinding? = null
    @JvmField
    var firstBottomSheet: com.google.android.material.bottomsheet.b? = null
    @JvmField
    var secondBottomSheet: com.google.android.material.bottomsheet.b? = null
    /**
     * Copied from the REORDER_DATA argument when that key is present.
     */
    @JvmField
    var deliveryType: Int = 0
    @JvmField
    var savedLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Sent to fetchPaymentMethods. preCheckAddress sends the cart hash from the checkout views
     * model instead of this field.
     */
    @JvmField
    var cartHash: String? = null
    @BindView(R.id.cl_advance_order)
    lateinit var clAdvanceOrder: ConstraintLayout
    @BindView(R.id.cl_delivery_instructions)
    lateinit var clDeliveryInstructions: ConstraintLayout
    @BindView(R.id.deliveryView)
    lateinit var clDeliveryPromise: LinearLayoutCompat
    lateinit var presenter: CheckoutViewModel
    @JvmField
    var savedCard: SavedCard? = null
    @JvmField
    var checkoutModel: MenuViewModel? = null
    /**
     * Separate from isViewCreated.
     */
    @JvmField
    var isInitialized: Boolean = false
    /**
     * While this is null or the pending queue holds items, continueCheckout reloads data instead
     * of paying. A non-null empty list still lets payment start.
     */
    @JvmField
    var checkoutData: List<MethodsData>? = null
    @JvmField
    var checkoutResponse: Data? = null
    /**
     * Sent with the pre-check request and checked against the advance-order payment methods. The
     * value 5 routes continueCheckout to the address pre-check.
     */
    @JvmField
    var paymentMode: Int = 0
    @JvmField
    var selectedPosition: Int = 0
    @JvmField
    var goGreenConfig: OptionalGoGreenConfig? = null
    @JvmField
    var orderNumber: String? = null
    @JvmField
    var totalAmount: Float = 0f
    @BindView(R.id.rb_future)
    lateinit var rbFuture: RadioButton
    @BindView(R.id.rb_now)
    lateinit var rbNow: RadioButton
    @JvmField
    var selectedSlotId: String? = null
    @JvmField
    var loyaltyViewModel: LoyaltyRewardsOfferViewModel? = null
    @BindView(R.id.tv_delivery_instruction)
    lateinit var tvDeliveryInstruction: AppCompatTextView
    @BindView(R.id.tvDeliveryPromiseMessage)
    lateinit var tvDeliveryPromiseMessage: AppCompatTextView
    @BindView(R.id.tvDeliveryPromiseTime)
    lateinit var tvDeliveryPromiseTime: AppCompatTextView
    @JvmField
    @BindView(R.id.tv_fo_change)
    var tvFoChange: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_make_payment)
    var tvMakePayment: AppCompatTextView? = null
    @BindView(R.id.tv_now)
    lateinit var tvNow: AppCompatTextView
    @BindView(R.id.tv_now_deactive_label)
    lateinit var tvNowDeactiveLabel: AppCompatTextView
    @BindView(R.id.tv_optional_description)
    lateinit var tvOptionalGoGreenDescription: AppCompatTextView
    /**
     * Holds the coupon error dialog after it is created. showCouponErrorDialog never clears it, so
     * it creates no second dialog while this field is set.
     */
    @JvmField
    var couponDialog: Dialog? = null
    @JvmField
    var isViewCreated: Boolean = false
    /**
     * showCouponErrorDialog reads the coupon guards from this field, and updateExpressPickup reads
     * flashState from it.
     */
    @JvmField
    var cartValidation: CartValidationResModel? = null
    @JvmField
    var isFlashEligible: Boolean = false
    @JvmField
    var paymentOption: PaymentOption? = null
    @JvmField
    var selectedAddress: SavedAddress? = null
    /**
     * Set only when both REORDER_DATA and REORDER_PRICE arguments exist.
     */
    @JvmField
    var isAdvanceOrder2: Boolean = false
    /**
     * Sent as the order time to both the pre-check request and fetchPaymentMethods.
     */
    @JvmField
    var orderTime: String = ""
    /**
     * Last accepted payment submit, in elapsedRealtime milliseconds. It starts at 0, so the first
     * submit passes once the device has been up for more than a second.
     */
    @JvmField
    var lastClickTime: Long = 0L
    /**
     * Any item here blocks payment in continueCheckout and makes it reload the cart.
     */
    @JvmField
    val pendingQueue: ArrayDeque<Any> = ArrayDeque()
    /**
     * Derived in updateDeliveryInstructions and stays 0 unless the instructions are all digits.
     */
    @JvmField
    var tableNumber: Int = 0
    @JvmField
    var requestType: Int = 0
    @JvmField
    var deliveryMode: Int = 0
    @JvmField
    var selectedPaymentCode: String = ""
    /**
     * Created when the fragment is constructed. disableOrderNow attaches it to tvNow so touches on
     * the label still reach a handler after rbNow is disabled.
     */
    @JvmField
    val orderNowTouchListener: OrderNowTouchListener = OrderNowTouchListener(this)
    @JvmField
    var selectedOptions: ArrayList<String>? = null
    @JvmField
    var checkedRadioId: Int = -1
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var delayMillis: Int = 300
    @JvmField
    var isDialogShown: Boolean = false
    @JvmField
    var isFirstTime: Boolean = true
    @JvmField
    var isCardSelected: Boolean = false

    /**
     * Host-side callbacks covering messages, navigation, payment status, order placement and
     * purchase tracking. The class itself does not implement this interface.
     */
    interface CheckOutView : FragmentHost {
        fun showMessage(message: String)

        fun onIdentifiersLoaded(title: String, identifiers: List<Identifier>)

        fun onCheckoutClosed()

        fun openCart()

        fun onPaymentStatus(status: String, success: Boolean)

        fun openLogin()

        fun onCartValidated(cartValidation: CartValidationResModel)

        fun openAddressList()

        fun openMenu()

        fun setBottomBarVisible(visible: Boolean)

        fun onOrderPlaced(orderId: String, amount: Float)

        fun openTab(position: Int)

        fun onBackToHome()

        fun showToolTip(view: View)

        fun termsConditionClicked()

        /**
         * Receives the payment page URL together with the success and failure URLs that the web
         * flow is matched against.
         */
        fun openWebPayment(url: String, successUrl: String, failureUrl: String)

        fun trackPurchase(orderId: String, currency: String, amount: Float)
    }

    /**
     * Sends the Google Pay address pre-check and sets requestType to 4 before showing progress.
     * The response is handled asynchronously by the observer.
     */
    fun preCheckAddress() {
        requestType = 4
        showProgressDialog()
        val model = this.checkoutModel
        val checkoutViewsModel: CheckoutViewsModel? = model?.checkoutViewsModel
        // Uses the view model's cart hash, or an empty string when the model, its views model or
        // the hash is missing.
        val cartHash = if (model != null && checkoutViewsModel != null && !StringUtils2.isEmpty(checkoutViewsModel.cartHash)) {
            this.checkoutModel!!.checkoutViewsModel.cartHash
        } else {
            ""
        }
        val repository = this.presenter.repository
        val liveData = ResponseLiveData<Any>()
        val appComponent = repository.appComponent
        val userId = appComponent.prefManager.getUserId()
        val authToken = appComponent.prefManager.getAuthToken()
        val languageCode = repository.getLanguageCode()
        val languageCode2 = repository.getLanguageCode()
        repository.apiService.preCheckAddressForGooglePay(
            this.orderTime,
            this.orderNumber,
            this.paymentMode,
            userId,
            authToken,
            this.deliveryMode,
            cartHash,
            languageCode,
            "v20",
            this.addressType,
            languageCode2,
            liveData
        )
        // viewLifecycleOwner requires a created view and throws otherwise. The observation stops
        // when the view is destroyed, so a response that arrives after that is not delivered here.
        liveData.observe(viewLifecycleOwner, CheckoutObserver(this, 3))
    }

    // Ignores repeated taps within one second.
    fun submitGooglePayment(googlePaymentDataModel: PaymentDataModel?) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot unblock or block taps.
        // Example: last accepted at 5000, a call at 5800 gives 800 and is dropped, and a call at
        // 6100 gives 1100 and passes. Exactly 1000 ms later is still dropped because the test is
        // strict.
        val uptimeMillis = SystemClock.elapsedRealtime()
        if (uptimeMillis - this.lastClickTime > 1000L) {
            this.lastClickTime = uptimeMillis
            this.onPaymentDataLoaded(googlePaymentDataModel)
        }
    }

    /**
     * Only options with both enable and visible equal to 1 are listed. An empty result shows the
     * none_i_am_good text after the arrow.
     */
    fun showGoGreenOptions(list: List<GoGreenOptions>) {
        val factory = ContextResources.FACTORY
        val string2 = factory.create(App.appContext).getString2(R.string.send_me)
        val arrayList = ArrayList<GoGreenOptions>()
        for (goGreenOptions in list) {
            if (goGreenOptions.isENABLE() == 1 && goGreenOptions.isVISIBLE() == 1) {
                arrayList.add(goGreenOptions)
            }
        }
        var str = ""
        for (i in arrayList.indices) {
            val goGreenOptions = arrayList[i]
            // Any language other than "en" (case-insensitive) takes the Arabic name.
            val isEnglish = PrefManager.getLanguage().equals("en", ignoreCase = true)
            var separator = " , "
            if (isEnglish) {
                val joined = str + goGreenOptions.getName_en()
                // Only the element before the last gets " and " after it, and every other element,
                // the last included, gets " , ". Example: A, B, C gives "A , B and C , ", and A, B
                // gives "A and B , ". With one option, size - 2 is -1 and never matches.
                if (i == arrayList.size - 2) {
                    separator = " " + factory.create(App.appContext).getString2(R.string.and_) + " "
                }
                str = joined + separator
            } else {
                val joined = str + goGreenOptions.getName_ar()
                if (i == arrayList.size - 2) {
                    separator = " " + factory.create(App.appContext).getString2(R.string.and_) + " "
                }
                str = joined + separator
            }
        }
        val selected: String
        if (str == "") {
            selected = factory.create(App.appContext).getString2(R.string.none_i_am_good)
        } else {
            // trim drops the trailing space, leaving a final comma. Example: "A , B and C , "
            // becomes "A , B and C ,", which then goes through LanguageChecker.cutEnd.
            var trimmed = str.trim()
            if (trimmed[trimmed.length - 1] == ',') {
                trimmed = LanguageChecker.cutEnd(1, 0, trimmed)
            }
            selected = trimmed
        }
        // text is used only for its length. The spannable is built from the same concatenation.
        val text = string2 + "🡢" + selected
        val spannableString = SpannableString(string2 + "🡢" + selected)
        // The prefix from the send_me string gets one color, and the options after the arrow get
        // another.
        spannableString.setSpan(ForegroundColorSpan(-16777216), 0, string2.length, 33)
        // The arrow lies above U+FFFF and takes two UTF-16 chars, so string2.length + 2 is where
        // the options start and the arrow itself stays unstyled.
        spannableString.setSpan(
            ForegroundColorSpan(-7829368),
            string2.length + 2,
            text.length,
            33
        )
        this.tvOptionalGoGreenDescription.text = spannableString
    }

    /**
     * Sends the current language to the activity before anything else, whatever branch follows.
     */
    fun continueCheckout() {
        notifyLanguageToActivity()
        if (this.checkoutData != null && this.pendingQueue.size == 0) {
            if (NetworkStatus.isConnected()) {
                // Payment mode 5 goes through the address pre-check, and every other mode submits
                // with no Google Pay data. That submit is still subject to the one-second
                // debounce.
                if (this.paymentMode == 5) {
                    preCheckAddress()
                } else {
                    this.submitGooglePayment(null)
                }
                val view: View? = this.tvMakePayment
                // The pay button is made unclickable even when the debounce drops the submit.
                view?.isClickable = false
            } else {
                this.showSnackbar(this.getString(R.string.txt_no_internet))
            }
        } else {
            // Both reloads can run in one call, a cart reload for queued items and a
            // payment-method fetch when the list is missing or empty.
            if (this.pendingQueue.size > 0) {
                this.showLoader()
                loadCartData()
            }
            if (this.checkoutData == null || this.checkoutData!!.size == 0) {
                this.showProgressDialog()
                this.presenter.fetchPaymentMethods(this.orderTime, this.cartHash)
            }
        }
    }

    /**
     * Needs contentBinding, checkoutModel and cartValidation to be non-null, and selectedAddress
     * as well whenever an event is tracked. orderType 1 with an eligible store shows the express
     * bar, while orderType 1 with an ineligible store, or orderType 2, shows the not-eligible bar.
     * Any other orderType leaves both bars hidden and tracks nothing.
     */
    fun updateExpressPickup(orderType: Int, isStoreEligible: Boolean) {
        AppHelper.loadImage(
            this.contentBinding!!.expressPickupBar.ivIcon,
            this.checkoutModel!!.getExpressPickupImage(),
            R.drawable.icon_express_pickup
        )
        AppHelper.loadImage(
            this.contentBinding!!.notEligibleBar.ivIcon,
            this.checkoutModel!!.orderRepository.appComponent.prefManager.preferences.getString(
                "flash_not_eligible_image",
                null
            ), R.drawable.ic_flash_arrow_not_eligible
        )
        // Copies whether the validation's flashState equals 1 into the shared views model.
        this.checkoutModel!!.checkoutViewsModel.flashCartValidationState =
            this.cartValidation!!.flashState == 1
        // Both bars are hidden (GONE) first, so at most one becomes visible below.
        this.contentBinding!!.expressPickupBar.container.visibility = 8
        this.contentBinding!!.notEligibleBar.root.visibility = 8
        (this.contentBinding!!.expressPickupBar.tvTitle as AppCompatTextView).text =
            AppHelper.formatLabel(this.checkoutModel!!.getExpressPickupLabel())
        (this.contentBinding!!.expressPickupBar.tvTime as AppCompatTextView).text = AppHelper.formatDuration(
            this.checkoutModel!!.orderRepository.getPickupDuration(), this.requireContext()
        )
        // The not-eligible bar wraps the duration in the label_pickup_time string, while the
        // express bar shows the bare formatted duration.
        val pickupTime = this.getString(
            R.string.label_pickup_time, AppHelper.formatDuration(
                this.checkoutModel!!.orderRepository.getPickupDuration(),
                this.requireContext()
            )
        )
        this.contentBinding!!.notEligibleBar.tvTitle.text = this.checkoutModel!!.getNotEligibleLabel()
        this.contentBinding!!.notEligibleBar.tvTime.text = pickupTime
        if (orderType != 1) {
            if (orderType == 2) {
                val checkoutModel = this.checkoutModel
                // The tracked label is the formatted label, a space, then the formatted pickup
                // duration.
                val selectedTimeForTracking = AppHelper.formatLabel(
                    this.checkoutModel!!.getNotEligibleLabel()
                ) + " " + AppHelper.formatDuration(this.checkoutModel!!.orderRepository.getPickupDuration(), this.requireContext())
                val orderNumber = this.orderNumber
                val storeId = this.selectedAddress!!.store.storeId
                if (LanguageChecker.isArabic()) {
                    this.selectedAddress!!.store.nameAr
                } else {
                    this.selectedAddress!!.store.nameEn
                }
                checkoutModel!!.trackEvent(
                    selectedTimeForTracking,
                    "view_express_pickup_not_eligible_bar",
                    "checkout",
                    "View",
                    storeId,
                    orderNumber,
                    "Checkout"
                )
                this.contentBinding!!.notEligibleBar.root.visibility = 0
            }
        } else {
            if (isStoreEligible) {
                val checkoutModel2 = this.checkoutModel
                val selectedTimeForTracking2 = AppHelper.formatLabel(
                    this.checkoutModel!!.getExpressPickupLabel()
                ) + " " + AppHelper.formatDuration(this.checkoutModel!!.orderRepository.getPickupDuration(), this.requireContext())
                val orderNumber2 = this.orderNumber
                val storeId2 = this.selectedAddress!!.store.storeId
                if (LanguageChecker.isArabic()) {
                    this.selectedAddress!!.store.nameAr
                } else {
                    this.selectedAddress!!.store.nameEn
                }
                checkoutModel2!!.trackEvent(
                    selectedTimeForTracking2,
                    "view_express_pickup_intro_bar",
                    "checkout",
                    "View",
                    storeId2,
                    orderNumber2,
                    "Checkout"
                )
                this.contentBinding!!.expressPickupBar.container.visibility = 0
            } else {
                val checkoutModel3 = this.checkoutModel
                val selectedTimeForTracking3 = AppHelper.formatLabel(
                    this.checkoutModel!!.getNotEligibleLabel()
                ) + " " + AppHelper.formatDuration(this.checkoutModel!!.orderRepository.getPickupDuration(), this.requireContext())
                val orderNumber3 = this.orderNumber
                val storeId3 = this.selectedAddress!!.store.storeId
                if (LanguageChecker.isArabic()) {
                    this.selectedAddress!!.store.nameAr
                } else {
                    this.selectedAddress!!.store.nameEn
                }
                checkoutModel3!!.trackEvent(
                    selectedTimeForTracking3,
                    "view_express_pickup_not_eligible_bar",
                    "checkout",
                    "View",
                    storeId3,
                    orderNumber3,
                    "Checkout"
                )
                this.contentBinding!!.notEligibleBar.root.visibility = 0
            }
        }
    }

    /**
     * With advance orders disabled, the container is hidden. Otherwise it is shown, and either the
     * stored per-type service statuses or the saved address decide the future-time label.
     */
    fun updateAdvanceOrder(orderType: String) {
        if (this.presenter.isAdvanceOrderEnabled()) {
            this.clAdvanceOrder.visibility = 0
            if (this.presenter.hasAdvanceOrderServiceStatus()) {
                val statusList = PrefManager.getInstance().getAdvanceOrderServiceStatusList()
                if (statusList != null) {
                    // Only the first status matching the order type is applied.
                    for (service in statusList) {
                        if (service.type.equals(orderType, ignoreCase = true)) {
                            // A visible status is saved for checkAdvanceOrderPayment. If enabled,
                            // the label is reset, otherwise it shows the delivery or pickup future
                            // time for the order type.
                            if (service.isVisible) {
                                this.clAdvanceOrder.visibility = 0
                                this.advanceOrderStatus = service
                                if (service.isEnable) {
                                    this.resetFutureTimeLabel()
                                    return
                                }
                                if (orderType.equals("DELIVERY", ignoreCase = true)) {
                                    this.setFutureTimeLabel(this.presenter.getDeliveryFutureTime())
                                } else {
                                    this.setFutureTimeLabel(this.presenter.getPickupFutureTime())
                                }
                                return
                            }
                            // A hidden status also unchecks the future option, so a hidden choice
                            // cannot stay selected.
                            this.rbFuture.isChecked = false
                            this.clAdvanceOrder.visibility = 8
                            return
                        }
                    }
                }
            } else {
                val savedAddress = this.presenter.repository.appComponent.prefManager.getSelectedAddress()
                // Any saved address whose deliveryType is not 2 gets the pickup time, while a
                // missing address or deliveryType 2 gets the delivery time.
                if (savedAddress != null && savedAddress.deliveryType != 2) {
                    this.setFutureTimeLabel(this.presenter.getPickupFutureTime())
                } else {
                    this.setFutureTimeLabel(this.presenter.getDeliveryFutureTime())
                }
            }
        } else {
            this.clAdvanceOrder.visibility = 8
        }
    }

    /**
     * Copies the saved card's lightning-blocked flag onto every user card with the same token,
     * duplicates included. Needs paymentOption to be non-null once savedCard is set.
     */
    fun syncSavedCardLightning() {
        val sc = this.savedCard ?: return
        for (savedCard in this.paymentOption!!.userCards) {
            if (savedCard.token == sc.token) {
                savedCard.isLightningBlocked = sc.isLightningBlocked
            }
        }
    }

    /**
     * Runs only when the stored validation has no coupon applied, has a reason other than -1, and
     * a user is logged in with an auth token. It also needs stored coupon reasons and a non-empty
     * COUPON_USAGE_EXHAUST message.
     */
    fun showCouponErrorDialog(cartValidationResModel: CartValidationResModel) {
        if (this.cartValidation != null && this.cartValidation!!.couponApplied == 0 && this.cartValidation!!.couponErrRsn != null && this.cartValidation!!.couponErrRsn!!.toInt() != -1 && !StringUtils2.isEmpty(
                PrefManager.getInstance().getAuthToken()
            ) && AppComponent.getInstance().userSession.getCurrentUser() != null
        ) {
            val couponReasons: CouponReasons? = PrefManager.getInstance().getCouponReasons()
            val string = PrefManager.getInstance().preferences.getString(
                "COUPON_USAGE_EXHAUST", ""
            )
            if (couponReasons != null && !StringUtils2.isEmpty(string)) {
                val couponErrRsn = cartValidationResModel.couponErrRsn
                // The compared reason comes from the argument, while the guards above read the
                // cartValidation field.
                if (couponReasons.couponUsageExhaust == couponErrRsn!!.toInt() && this.couponDialog == null) {
                    // The stored COUPON_USAGE_EXHAUST text is the dialog body, and
                    // CouponDialogCallback handles the review-cart and dismiss buttons.
                    this.couponDialog = DialogUtils2.createConfirmationDialog(
                        this.activity,
                        CouponDialogCallback(this),
                        this.getString(R.string.oops),
                        string,
                        this.getString(R.string.review_cart),
                        this.getString(R.string.dismiss)
                    )
                }
            }
        }
    }

    // Keeps the app-exclusive discount at its former position when the new amounts no longer contain it.
    fun mergeAmountDistributions(cartValidationResModel: CartValidationResModel) {
        val amountDistributions: List<Amount>? =
            this.checkoutModel!!.checkoutViewsModel.amountDistributions
        // Only the first APP_EXCLUSIVE_DISCOUNT entry and its index are kept. The index stays -1
        // when there is none, but then no insert happens.
        var index = -1
        var amountDistribution: Amount? = null
        if (amountDistributions != null) {
            for (i in amountDistributions.indices) {
                if ("APP_EXCLUSIVE_DISCOUNT" == amountDistributions[i].type) {
                    amountDistribution = amountDistributions[i]
                    index = i
                    break
                }
            }
        }
        this.checkoutModel!!.checkoutViewsModel.amountDistributions = cartValidationResModel.amounts
        val list = this.checkoutModel!!.checkoutViewsModel.amountDistributions
        if (amountDistribution != null && list != null && !list.stream()
                .anyMatch { "APP_EXCLUSIVE_DISCOUNT" == it.type })
            // Example: old list SUBTOTAL, APP_EXCLUSIVE_DISCOUNT, TOTAL with index 1, and new list
            // SUBTOTAL, TOTAL, gives an insert at 1 and restores the old order. An empty new list
            // gives min(1, 0) = 0, so the discount goes first. A null new list skips the merge.
            list.add(
                Math.min(
                    index,
                    list.size
                ), amountDistribution
            )
    }

    fun updateDeliveryPromise() {
        val deliveryPromiseSettings: DeliveryPromiseSettings? = PrefManager.getInstance().getDeliveryPromiseSettings()
        // The promise applies only to a selected store whose addressSubType is "DELIVERY"
        // (case-insensitive) and only when the settings are enabled.
        if (deliveryPromiseSettings != null && deliveryPromiseSettings.enabled && this.selectedStore != null && "DELIVERY".equals(
                this.selectedStore!!.addressSubType,
                ignoreCase = true
            )
        ) {
            val promise = DeliveryPromiseHelper.getPromiseInfo(
                this.selectedStore,
                deliveryPromiseSettings,
                true
            )
            // promise[0] gives the kind and promise[2] the time, and both must be non-empty.
            // promise[1] is the message. A kind that is neither PROMISE nor NO_PROMISE leaves the
            // visibility unchanged.
            if (!StringUtils2.isEmpty(promise[0]) && !StringUtils2.isEmpty(promise[2])) {
                if (promise[0] == AppConstants.PromiseDelivery.PROMISE.name) {
                    this.clDeliveryPromise.visibility = 0
                    this.tvDeliveryPromiseMessage.text =
                        DeliveryPromiseHelper.formatMessage(promise[1])
                    this.tvDeliveryPromiseTime.text =
                        DeliveryPromiseHelper.formatTime(promise[2])
                    this.tvDeliveryPromiseTime.visibility = 0
                    DeliveryPromiseHelper.getTrackingLabel(promise[1], promise[2])
                } else if (promise[0] == AppConstants.PromiseDelivery.NO_PROMISE.name) {
                    this.clDeliveryPromise.visibility = 8
                }
            } else {
                this.clDeliveryPromise.visibility = 8
            }
        } else {
            this.clDeliveryPromise.visibility = 8
        }
    }

    /**
     * With no selectedStore it returns before changing either store, the table number or any view.
     */
    fun updateDeliveryInstructions(deliveryInstructions: String?) {
        val store = this.selectedStore ?: return
        store.deliveryInstructions = deliveryInstructions
        val store2 = this.selectedStore2
        store2?.deliveryInstructions = deliveryInstructions
        val pattern = Pattern.compile("[0-9]+")
        // Only an all-digit text becomes the table number: "12" gives 12, while "12A" or "" gives
        // 0. Digits beyond the Int range also give 0.
        this.tableNumber = if (!StringUtils2.isEmpty(deliveryInstructions)) deliveryInstructions?.let {
            if (it.matches(pattern.toRegex())) (it.toIntOrNull() ?: 0) else 0} ?: 0 else 0
        // Falls back to the your_table_number text when no instructions are stored.
        this.tvDeliveryInstruction.text =
            if (StringUtils2.isEmpty(this.selectedStore!!.deliveryInstructions)) this.getString(R.string.your_table_number) else this.selectedStore!!.deliveryInstructions
        // Shown only when selectedStore2 exists, has instructions, and has a table-number object
        // whose enabled is not 0. Otherwise the container is GONE.
        if (this.selectedStore2 != null && !StringUtils2.isEmpty(this.selectedStore2!!.deliveryInstructions) && this.selectedStore2!!.dineInTableNoObj != null && (this.selectedStore2!!.dineInTableNoObj == null || this.selectedStore2!!.dineInTableNoObj!!.enabled != 0)) {
            this.clDeliveryInstructions.visibility = 0
        } else {
            this.clDeliveryInstructions.visibility = 8
        }
    }

    /**
     * Missing arguments or keys leave deliveryType and isAdvanceOrder2 unchanged.
     */
    fun readReorderArguments() {
        if (this.arguments != null && this.requireArguments()
                .containsKey("REORDER_DATA")
        ) {
            this.deliveryType = requireArguments().getInt("REORDER_DATA")
        }
        if (this.arguments != null && this.requireArguments()
                .containsKey("REORDER_DATA") && this.requireArguments()
                .containsKey("REORDER_PRICE")
        ) {
            // Any REORDER_DATA value except 0 and 3 marks an advance order, so 2 gives true and 3
            // gives false.
            if (this.requireArguments().getInt("REORDER_DATA") != 0 && this.requireArguments()
                    .getInt("REORDER_DATA") != 3
            ) {
                this.isAdvanceOrder2 = true
            } else {
                this.isAdvanceOrder2 = false
            }
        }
    }

    /**
     * Prompts for another payment mode when the saved advance-order status lists allowed methods
     * and the current paymentMode is not among them. A null status or a null list never prompts.
     */
    fun checkAdvanceOrderPayment() {
        if (this.advanceOrderStatus != null && this.advanceOrderStatus!!.paymentMethods != null && !this.advanceOrderStatus!!.paymentMethods.contains(
                this.paymentMode
            )
        ) {
            this.showPaymentModePrompt()
        }
    }

    fun disableOrderNow() {
        this.rbNow.isEnabled = false
        this.rbNow.isChecked = false
        // The radio button is disabled, so the touch listener on the label is what still reacts to
        // taps on "now".
        this.tvNow.setOnTouchListener(this.orderNowTouchListener)
        val tvNow = this.tvNow
        val factory = ContextResources.FACTORY
        tvNow.setTextColor(
            ColorResolver.getColor(
            factory.create(tvNow.context).context, R.color.slateColorOne)
        )
        // The disabled icon goes in the end (right) slot of the four compound-drawable positions.
        this.tvNow.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ColorResolver.getDrawable(
            factory.create(App.appContext).context,
            R.drawable.ic_order_now_disabled
        ), null
        )
        this.setTimeLabelTypeface(this.tvNow, true)
        this.tvNowDeactiveLabel.visibility = 0
    }

    /**
     * Does nothing when tvFoChange was not bound.
     */
    fun setFoChangeVisibility(visibility: Int) {
        val view: View? = this.tvFoChange
        view?.visibility = visibility
    }

    /**
     * Hides any progress dialog before showing the error, so the dialog from preCheckAddress or
     * continueCheckout does not stay on screen.
     */
    fun showSomethingWentWrong() {
        this.hideProgressDialog()
        this.showErrorMessage(
            ContextResources.FACTORY.create(App.appContext).getString2(R.string.txt_something_went_wrong)
        )
    }
}
