package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.sydevan.me.App
import com.sydevan.me.customComponent.CustomCardView
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.GlideWrapper
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.kfc.egypt.R
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.config.AdvanceOrderServiceStatus
import com.torlevex.api.model.googlepayment.PaymentDataModel
import com.torlevex.api.model.location.LocationValidator
import com.torlevex.api.model.orderpreptime.OrderPrepTime
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import io.reactivex.Completable
import app.core.common.shared.support.util.AppHelper
import io.reactivex.schedulers.Schedulers
import app.core.common.shared.support.util.BaseContractView
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CartViewModel
import app.core.common.shared.support.util.CheckoutActionListener
import app.core.common.shared.support.util.CheckoutViewModel
import androidx.core.content.ContextCompat
import io.reactivex.internal.functions.Functions
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.CouponActionListener
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.LiveDataCallback
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.PaymentJourneyDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Observable
import app.core.common.shared.support.util.ValidateOrderAction
import android.text.InputFilter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import com.sydevan.me.util.DineInTableTextWatcher
import com.sydevan.me.util.LightningPayCountDownTimer
import com.sydevan.me.util.PopUpType
import com.bumptech.glide.Glide
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.util.stream.Collectors
import app.core.common.shared.support.util.CardTypeFilter
import app.core.common.shared.support.util.FallbackCardTypeFilter
import app.core.common.shared.support.util.FragmentClickListener
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TableNoCallback
import app.core.common.shared.support.util.TableNoSubmitClickListener
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.DimensionUtils
import android.content.SharedPreferences
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.torlevex.countrymanager.model.ProfileData as MultiProfileData
import com.sydevan.me.ui.feedback.PaymentOptionAdapter
import com.sydevan.me.ui.feedback.SaveCardsAdapter
import com.sydevan.me.util.BottomSheetDismissListener
import com.sydevan.me.util.PaymentSelectionHost
import com.sydevan.me.ui.feedback.SaveCardsSelectionListener
import com.torlevex.api.model.checkoutapi.PaymentModes
import com.torlevex.api.model.config.Instructions
import app.core.common.shared.support.util.CancelClickListener
import app.core.common.shared.support.util.CartValidationTask
import app.core.common.shared.support.util.CheckoutController
import app.core.common.shared.support.util.FontLoader
import app.core.common.shared.support.util.MenuConfigCallback
import app.core.common.shared.support.util.PaymentSuccessListener
import app.core.common.shared.support.util.PaymentClickListener
import app.core.common.shared.support.util.PaymentScrollRunnable
import app.core.common.shared.support.util.PendingCompletable
import app.core.common.shared.support.util.SavedCardCheckListener
import app.core.common.shared.support.util.SavedCardFilter
import app.core.common.shared.support.util.SaveCardsClickListener
import app.core.common.shared.support.util.VerifyNumberClickListener
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.sydevan.me.util.AppConstants
import com.torlevex.api.model.Amount
import com.torlevex.api.model.CheckoutViewsModel
import com.torlevex.api.model.config.CouponReasons
import com.torlevex.api.model.config.GoGreenOptions
import com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings
import java.util.regex.Pattern
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.CheckoutObserver
import app.core.common.shared.support.util.DeliveryPromiseHelper
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.OrderNowTouchListener
import android.util.Pair
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.atobsp.NoonpayRetryData
import com.torlevex.api.repo.DPODAdpRepo
import com.torlevex.api.repo.LocationADPRepo
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.CartValidationSaveAction
import app.core.common.shared.support.util.FragmentObserver
import app.core.common.shared.support.util.LocationResultCallback
import app.core.common.shared.support.util.PresenterObserver
import app.core.common.shared.support.util.DateFormatter
import app.core.common.shared.support.util.FutureOrderDialog2
import app.core.common.shared.support.util.SlotAdapter
import app.core.common.shared.support.util.RetryObserver
import android.os.Bundle
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.DeliveryBreakupModel
import com.torlevex.api.model.config.lightningpaypopup.LightningPopup
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.promotions.Deal
import app.core.common.shared.support.util.AppServices
import app.core.common.shared.support.util.CartSyncManager
import app.core.common.shared.support.util.ObserverDispatcher3
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sydevan.me.ui.webview.WebviewActivity
import app.core.common.shared.support.util.OrderStatusTracker
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.gson.Gson
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.googlepayment.util.NoonPaymentUtil
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.TextAppearanceHelper
import app.core.common.shared.support.util.AnalyticsEvents2
import app.core.common.shared.support.util.OrderTracker
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBinderMapperImpl
import butterknife.ButterKnife
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import app.core.common.shared.support.util.CartHolder
import app.core.common.shared.support.util.CheckOutBinding
import app.core.common.shared.support.util.OrderPrepBinding
import app.core.common.shared.support.util.ToolbarBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import butterknife.OnClick
import com.torlevex.api.model.config.AbTestConfig
import com.torlevex.api.model.config.PaymentPrepPopUpText
import com.torlevex.api.model.config.PopUpJourneyData
import com.torlevex.api.model.config.TestCases
import app.core.common.shared.support.util.CheckoutJourneyListener
import androidx.lifecycle.ViewModelProvider
import com.solmeno.presentation.LoginSuccessfullDailogFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.googlepayment.util.PaymentsUtil
import app.core.common.shared.support.util.AmountUpdateObserver
import app.core.common.shared.support.util.BundleBuilder
import app.core.common.shared.support.util.AuthHelper
import app.core.common.shared.support.util.TokenSignInListener
import app.core.common.shared.support.util.LoyaltyInfoListener
import app.core.common.shared.support.util.ViewModelStateObserver
import app.core.common.shared.support.util.CartStateObserver
import app.core.common.shared.support.util.CheckoutRepository
import app.core.common.shared.support.util.EventBundleObserver
import app.core.common.shared.support.util.FirestoreObserver
import app.core.common.shared.support.util.FirestoreSession
import app.core.common.shared.support.util.GoGreenConfigCallable
import app.core.common.shared.support.util.GoGreenConfigConsumer
import app.core.common.shared.support.util.GoGreenConfigObserver
import app.core.common.shared.support.util.ItemObserver
import app.core.common.shared.support.util.LocalityObserver
import app.core.common.shared.support.util.LoyaltyConfigObserver
import app.core.common.shared.support.util.MessageObserver
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.LoadingObserver
import androidx.lifecycle.Observer
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.OtpDialogObserver
import app.core.common.shared.support.util.PointsBalanceObserver
import app.core.common.shared.support.util.ViewModelFactory
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.cartModel.FreeItems
import app.core.common.shared.support.util.ActionClickListener2
import app.core.common.shared.support.util.AppUtils
import app.core.common.shared.support.util.ClickHandler
import app.core.common.shared.support.util.EditInstructionsClickListener
import com.torlevex.preference.CountryPrefManager as LanguageConfig
import app.core.common.shared.support.util.PriceFormatter
import app.core.common.shared.support.util.SmallOrderFeeClickListener2
import app.core.common.shared.support.util.ThemedActivity
import android.text.Spannable
import android.text.Spanned
import com.torlevex.api.model.config.AdvanceOrderLabelData
import com.torlevex.api.model.config.AdvanceOrderLabelResponse
import app.core.common.shared.support.util.InstanceHolder


/**
 * The fragment is also the click listener, the checked-change listener of rbNow and rbFuture, the
 * coupon and checkout action listener and the token sign-in listener, so Android and the helper
 * classes call straight back into it. Many methods use lateinit views and view models. They may
 * run only between onViewCreated and onDestroyView unless they check first, as several do with
 * activity, view or isInitialized.
 */
class CheckOutFragment : BaseFragment2(), View.OnClickListener, CheckoutActionListener,
    CouponActionListener, CompoundButton.OnCheckedChangeListener, TokenSignInListener {

    /**
     * Callbacks the host activity receives. onAttach stores the host as listener and throws when
     * the host does not implement this interface. The fragment itself calls only some of these,
     * for example onCartValidated, onCheckoutCompleted, setLoading, onStepChanged, onAmountUpdated
     * and showToolTip.
     */
    interface CheckOutView : BaseContractView {

        /**
         * handleOrderPlaced calls this with the placed order's id as text and deliveryCharge as
         * total. showPotentialEarning is what sets deliveryCharge, to the whole-number loyalty
         * earn estimate.
         */
        fun onAmountUpdated(text: String, total: Float)

        /**
         * The tv_change tap calls this with null text and true, right after it stores
         * CHANGE_REQUESTED as true in the preferences.
         */
        fun onInstructionToggled(text: String?, isChecked: Boolean)

        fun refreshCart()

        /**
         * The iv_back tap calls this with false before it decides whether to finish the checkout.
         */
        fun setLoading(loading: Boolean)

        fun showEmptyCart()

        /**
         * The lightning pay terms icon calls this with the LIGHTNING_PAY_FAQ_ID preference, or 4
         * when that key is missing, and logs the tap.
         */
        fun onStepChanged(step: Int)

        fun goBack()

        fun onRetry()

        /**
         * The ivTnc tap passes the tapped view itself.
         */
        fun showToolTip(view: View)

        fun termsConditionClicked()
        /**
         * Called from onCartValidated with the new validation, but only while rbFuture is not
         * checked. A validation made for a future order does not reach the host.
         */
        fun onCartValidated(cartValidation: CartValidationResModel?)

        fun onCouponApplied(
            couponCode: String?,
            message: String?,
            discountAmount: Float
        )

        /**
         * The ivInfo tap passes orderType2 as the first value and the constants "Checkout" and
         * "checkout" as the other two, whatever the parameter names say.
         */
        fun onPaymentDetailsSet(
            methodsName: String,
            methodsLogo: String,
            methodsType: String,
        )

        fun hideProgress()

        fun showErrorMessage(message: String?)
        fun dismissProgressDialog()

        fun onIdentifiersLoaded(tableId: String?, identifiers: MutableList<Identifier>?)

        /**
         * onCheckoutDone calls this only when the cart holds at least one item, after it has
         * stored the first item's id as CURRENT_CART_ID and marked that cart's status.
         */
        fun onCheckoutCompleted()

        /** An action the payment sheet asks for (kind 2: the saved cards). */
        fun performAction(action: app.core.common.shared.support.util.CheckoutAction)

    }
    /**
     * updateCartItems saves the instruction container's layout params here the first time it wires
     * the instruction editor.
     */
    var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Filled by ButterKnife.bind in onCreateView and released in onDestroyView. Being lateinit,
     * onDestroyView can read it only after onCreateView has run.
     */
    lateinit var unbinder: Unbinder
    /**
     * Checkout step: 0 at start, 1 after continueCheckout(orderType), 2 after onCheckoutDone. A
     * tap on the payment row while it is 1 finishes the checkout through onCheckoutDone before the
     * payment sheet opens.
     */
    var checkoutStep = 0
    /**
     * Fragment-scoped CheckoutViewModel created in onViewCreated. Nearly every method reads it,
     * and retryNoonpayPayment checks isInitialized first because it can be reached before setup.
     */
    lateinit var presenter: CheckoutViewModel
    /**
     * Despite its name, showSelectedPaymentMethod stores the payment label here: the method name,
     * or "Method - Mode" for the online method with modes. preCheckAddress, the express pickup
     * events and the failure dialog pass it on.
     */
    var orderNumber: String? = null
    /**
     * The host activity, stored in onAttach.
     */
    lateinit var listener: CheckOutView
    /**
     * Pay-online journey dialog opened from the fast payment button. The tap opens a new one only
     * while this is null, or neither visible nor added. onDestroyView drops it.
     */
    var checkoutHelper: PaymentJourneyDialog? = null
    /**
     * onDestroyView dismisses this dialog fragment when it is added and visible, then drops it.
     */
    var cartHelper: androidx.fragment.app.DialogFragment? = null
    /**
     * Activity-scoped MenuViewModel shared with the activity's other screens. Its
     * checkoutViewsModel holds the amount rows, VAT, cart hash and flash state this screen
     * renders, and its navigator holds the saved address and flash store settings.
     */
    lateinit var checkoutModel: MenuViewModel
    /**
     * Activity-scoped HomeViewModel; onViewCreated observes its locality data with
     * LocalityObserver.
     */
    var activityViewModel: HomeViewModel? = null
    /**
     * Last cart validation, read from cartHelper2.cartValidationResponse in onViewCreated. Its
     * amounts feed updateTotalAmount and its flashState feeds the express pickup bars. Several
     * paths dereference it with !!, so they need it set.
     */
    var cartValidation: CartValidationResModel? = null
    /**
     * Id sent as the payment mode. showSelectedPaymentMethod first sets it to the method id and,
     * for the online method with modes, replaces it with the chosen mode's id. The value 5 sends
     * continueCheckout and the fast pay tap to preCheckAddress.
     */
    var paymentMode = 0
    /**
     * Sent as the delivery mode of the Google Pay address pre-check in preCheckAddress.
     */
    var deliveryMode = 0
    /**
     * Activity-scoped CartViewModel: source of the cached cart validation, the go-green config,
     * the loyalty config, the mediator holding the last potential earning, and the
     * potential-earning request built in fetchLoyaltyPoints.
     */
    lateinit var cartHelper2: CartViewModel
    /**
     * Built directly in onViewCreated rather than through a ViewModelProvider, so each new view
     * gets a new instance.
     */
    lateinit var loyaltyViewModel: LoyaltyRewardsOfferViewModel
    /**
     * Cart rows on screen. updateCartItems replaces the list. loadCartData and requestCartUpdate
     * return at once while it is null, and several paths read its first element, so they need a
     * non-empty list.
     */
    var cartItems: List<CartTable>? = null
    /**
     * Google Pay payment data handed to onPaymentDataLoaded, or null for other methods. It is
     * passed on to PaymentSuccessListener with the order.
     */
    var paymentDataModel: PaymentDataModel? = null
    /**
     * Set to true when loadCartData starts a validation and to false at the top of
     * onCartValidated, so it is true while a validation is in flight.
     */
    var isDelivery: Boolean = false
    /**
     * While true, choosing "now" does not request a new cart validation.
     */
    var isCardSaved: Boolean = false
    /**
     * Characters still allowed in the instruction field: 300 minus the lengths of the instruction
     * chips in renderInstructions. It is also the field's length filter and the first number of
     * the counter text.
     */
    var instructionMaxLength: Int = 300
    /**
     * Checkout response. When its placed order carries a noonpayRedirectionUrl and the card method
     * is chosen, continueCheckout retries that payment. A paid result from the payment page passes
     * it to handleOrderPlaced.
     */
    var checkoutData: Data? = null
    /**
     * Payment methods from the server. continueCheckout and the payment taps fetch them while this
     * is null or empty, and submit only once they are present.
     */
    var paymentMethods: List<MethodsData>? = null
    /**
     * Token of the saved card now chosen. showSelectedPaymentMethod clears it and sets it again
     * only on the saved card path; onPaymentDataLoaded uses it for the event label and the order.
     */
    var cardToken: String? = null
    /**
     * Store of the current order. showSelectedAddress sets it from the saved address, and
     * validateLocation replaces it with the store the server validated; updateDeliveryPromise
     * reads its addressSubType.
     */
    var selectedStore: Store? = null
    /**
     * Store kept from the saved address for pickup, carhop, dine-in and drive-thru; delivery does
     * not set it. It feeds the dine-in table sheet, the prep time request and the show-time check,
     * and validateLocation copies the table config, prep buffer and online state into it.
     */
    var selectedStore2: Store? = null
    /**
     * Despite its name, holds the lightning pay choice: "ENABLE", "LATER" or whatever action a
     * lightning dialog returns. showPaymentSheet resets it to an empty string.
     */
    var errorMessage: String? = null
    /**
     * The 400 failure that validateLocation last received, handed to handleFailure.
     */
    var failureResponse: FailureResponse? = null
    /**
     * Advance order service status matching the current order type, set by updateAdvanceOrder. Its
     * paymentMethods list filters the methods and modes offered for a future order and is what
     * checkAdvanceOrderPayment checks.
     */
    var advanceOrderStatus: AdvanceOrderServiceStatus? = null
    /**
     * Filled by the observer in fetchOrderPrepTime.
     */
    var orderPrepTime: OrderPrepTime? = null
    /**
     * Time of the chosen later slot. Choosing "now" sets it to an empty string, and
     * onPaymentDataLoaded sends it only while rbFuture is checked.
     */
    var orderTime: String? = null
    /**
     * Store delivery instructions for pickup-style orders, which hold the table number for
     * dine-in. onPaymentDataLoaded starts the order instructions from it and appends the go-green
     * names.
     */
    var addressText: String? = null
    /**
     * Last successful location validation; while it is set, validateLocation requests the
     * validated store's menu config.
     */
    var locationValidator: LocationValidator? = null
    /**
     * Order type string of the last successful validation, sent by preCheckAddress.
     */
    var addressType: String? = null
    /**
     * Indefinite snackbar from showSnackbar. Any onViewClicked tap and onDestroyView dismiss it
     * when it is shown.
     */
    var snackbar: Snackbar? = null
    var deliveryPromiseTime: String = ""
    var deliveryPromiseMessage: String = ""
    var lightningTimerSeconds: Int = 0
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Saved card now shown. showSelectedPaymentMethod sets it, the payment sheet marks it default,
     * and syncSavedCardLightning copies its lightning flag into paymentOption.userCards.
     */
    @JvmField
    var savedCard: SavedCard? = null
    /**
     * Dine-in table sheet. showDineInTableDialog returns early while it shows, and onDestroyView
     * dismisses it.
     */
    var paymentBottomSheet: BottomSheetDialog? = null
    /**
     * Methods and saved cards offered for payment. Many paths read it with !!, so they may run
     * only after it is set; showPaymentSheet returns while it is null.
     */
    @JvmField
    var paymentOption: PaymentOption? = null
    /**
     * Google Pay client created in onViewCreated through PaymentsUtil.createPaymentsClient.
     */
    var paymentsClient: PaymentsClient? = null
    /**
     * Method last shown by showSelectedPaymentMethod; the fast payment tap reads its name with !!,
     * so that tap needs a method shown first.
     */
    var selectedMethod: MethodsData? = null
    /**
     * Despite its name, holds the OTP selection sheet from showPromptDialog, which returns while
     * it shows.
     */
    var addressBottomSheet: BottomSheetDialog? = null
    var timeSlotBottomSheet: BottomSheetDialog? = null
    /**
     * Despite its name, set to the chosen method's name by showSelectedPaymentMethod and sent as
     * the promo value of the potential-earning request.
     */
    var promoCode: String = ""
    /**
     * Order type the order is sent with: DELIVERY, STORE, CARHOP, DINEIN or DRIVETHRU, set by
     * showSelectedAddress. The pay-online journey texts are chosen by it.
     */
    var orderType: String? = null
    /**
     * Coarser order type: DELIVERY, PICKUP for both store and carhop, DINEIN or DRIVETHRU. It
     * picks the now and future labels, is the order type loadCartData validates with, and the
     * pay-online popup is skipped while it is DELIVERY.
     */
    var orderType2: String? = null
    val cardFailureCount = HashMap<String, Int>()
    var instructionPending = false
    var loaded: Boolean? = false
    var futureOrderTime = 0L
    var futureOrderSheet: BottomSheetDialog? = null
    var dialog: Dialog? = null
    var previousScrollY = 0
    var bottomViewHeight = 0
    var optionalGoGreenConfig: OptionalGoGreenConfig? = null
    var totalAmount = 0f
    var discountAmount = 0f
    var payableAmount = 0f
    var binDiscountAmount = 0f
    var paymentMethodType: String? = null
    /**
     * elapsedRealtime of the last call submitGooglePayment accepted.
     */
    var lastClickTime = 0L
    val pendingActions = ArrayDeque<Any>()
    var isFutureOrder = false
    var isLoyaltyRedeemed = false
    var selectedCardId: String? = null
    var retryCount = 0
    var isOptionalGoGreenShown = false
    var isContactless = false
    var isGoGreenSelected = false
    var isLightningPay = false
    /**
     * Read by onPaymentDataLoaded to choose the payment event's category.
     */
    var selectedPaymentOption: PaymentOption? = null
    var isPaymentSelected = false
    /**
     * Address shown on screen, set by showSelectedAddress; subscribeOrderValidation does nothing
     * while it is null.
     */
    var savedAddress: SavedAddress? = null
    /**
     * Set to a CheckOutObserver in onViewCreated and passed to the failure dialog in
     * handleFailure.
     */
    var callback: DialogUtils2.AttributeSelectionListener? = null
    var isAddressChanged = false
    var selectedTimeSlot: String? = null
    var checkoutDialogHelper: PaymentJourneyDialog? = null
    var isFirstLoad = true
    var isOrderPlaced = false
    var instructionText = ""
    /**
     * Back navigation handed to helpers; it goes through the activity's back press.
     */
    val fragmentHost = object : FragmentHost {
        override fun navigateBack() {
            requireActivity().onBackPressed()
        }
    }
    var selectedChips: ArrayList<String>? = null
    var selectedCardPosition = -1
    var selectedChipCount = 0
    var isAmountExpanded = false
    var isNowAvailable = true
    var isCardPaymentPending = false
    var cardBin: String? = null
    var canValidateOrder = true
    var isPrefetched = false
    var deliveryInstruction = ""
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView
    @BindView(R.id.cl_advance_order)
    lateinit var clAdvanceOrder: ConstraintLayout
    @BindView(R.id.iv_order_will_be_ready)
    lateinit var ivOrderWillBeReady: AppCompatImageView
    @BindView(R.id.ll_order_will_be_ready)
    lateinit var llOrderWillBeReady: LinearLayout
    @BindView(R.id.tv_order_will_be_ready)
    lateinit var tvOrderWillBeReady: AppCompatTextView
    @BindView(R.id.deliveryView)
    lateinit var clDeliveryPromise: LinearLayoutCompat
    @BindView(R.id.tvDeliveryPromiseMessage)
    lateinit var tvDeliveryPromiseMessage: AppCompatTextView
    @BindView(R.id.tvDeliveryPromiseTime)
    lateinit var tvDeliveryPromiseTime: AppCompatTextView
    @BindView(R.id.cl_checkout_container)
    lateinit var clCheckoutContainer: ConstraintLayout
    @BindView(R.id.cb_ketchup)
    lateinit var cbKetchup: CheckBox
    @BindView(R.id.cb_cutlery)
    lateinit var cbCutlery: CheckBox
    @BindView(R.id.rg)
    lateinit var rg: RadioGroup
    @BindView(R.id.rb_card)
    lateinit var rbCard: AppCompatRadioButton
    @BindView(R.id.rb_now)
    lateinit var rbNow: RadioButton
    @BindView(R.id.rl_other_payment)
    lateinit var rlOtherPayment: RelativeLayout
    @BindView(R.id.rb_payment)
    lateinit var rbPayment: RadioButton
    @BindView(R.id.ll_potential_earning)
    lateinit var llPotentialEarning: LinearLayout
    @BindView(R.id.tv_potential_earning)
    lateinit var tvPotentialEarning: AppCompatTextView
    @BindView(R.id.tv_stars)
    lateinit var tvStars: AppCompatTextView
    @BindView(R.id.tv_store_name)
    lateinit var tvStoreName: AppCompatTextView
    /**
     * Lightning pay toggle of the saved card. Code that sets it detaches the listener through
     * setSwitchListener(false) first, so only user taps reach SavedCardCheckListener.
     */
    @BindView(R.id.switchview)
    lateinit var switchView: SwitchCompat
    @BindView(R.id.v_dotted)
    lateinit var vDotted: View
    @BindView(R.id.v_divider)
    lateinit var vDivider: View
    @BindView(R.id.tv_loyalty_earning_not_applicable)
    lateinit var tvLoyaltyEarningNotApplicable: AppCompatTextView
    @BindView(R.id.tv_ab_test_msg)
    lateinit var tvABTestMsg: AppCompatTextView
    /**
     * Saved card layout, shown only when the chosen method is a saved card.
     */
    @BindView(R.id.save_card)
    lateinit var container: ConstraintLayout
    @BindView(R.id.lottie_card_check)
    lateinit var lottieCardCheck: LottieAnimationView
    @BindView(R.id.tv_card_bank_name)
    lateinit var tvCardBankName: AppCompatTextView
    @BindView(R.id.iv_card)
    lateinit var ivCard: AppCompatImageView
    @BindView(R.id.tv_card_number)
    lateinit var tvCardNumber: AppCompatTextView
    /**
     * Instruction chips followed by etInstruction, rebuilt by renderInstructions.
     */
    @BindView(R.id.chip_container)
    lateinit var chipContainer: ChipGroup
    @BindView(R.id.rl_user_info)
    lateinit var rlUserInfo: ConstraintLayout
    @BindView(R.id.tv_name)
    lateinit var tvName: AppCompatTextView
    @BindView(R.id.tv_number)
    lateinit var tvNumber: AppCompatTextView
    @BindView(R.id.cl_instruction_container)
    lateinit var clInstructionContainer: ConstraintLayout
    @BindView(R.id.view_instruction)
    lateinit var viewInstruction: View
    @BindView(R.id.iv_add_instruction)
    lateinit var ivAddInstruction: AppCompatImageView
    @BindView(R.id.tv_instructions_done)
    lateinit var tvInstructionsDone: AppCompatTextView
    @BindView(R.id.rl_address)
    lateinit var rlAddress: ConstraintLayout
    @BindView(R.id.iv_address_type)
    lateinit var ivAddressType: AppCompatImageView
    @BindView(R.id.tv_address_tag)
    lateinit var tvAddressTag: AppCompatTextView
    @BindView(R.id.tv_edit)
    lateinit var tvEdit: AppCompatTextView
    @BindView(R.id.tv_address)
    lateinit var tvAddress: AppCompatTextView
    @BindView(R.id.tv_address_label)
    lateinit var tvAddressLabel: AppCompatTextView
    @BindView(R.id.ll_item_info)
    lateinit var llItemInfo: ConstraintLayout
    @BindView(R.id.fl_go_green)
    lateinit var flGoGreen: FlexboxLayout
    /**
     * Remaining instruction length over the 300 limit, such as "280/300".
     */
    @BindView(R.id.tv_counter)
    lateinit var tvCounter: AppCompatTextView
    @BindView(R.id.view_divider)
    lateinit var viewDivider: View
    @BindView(R.id.total_savings_layout)
    lateinit var totalSavingsLayout: AppCompatTextView
    /**
     * Amount before savings; updateTotalAmount fills it and decides its visibility.
     */
    @BindView(R.id.tv_total)
    lateinit var tvTotal: AppCompatTextView
    @BindView(R.id.ll_amount_detail)
    lateinit var llAmountDetail: ConstraintLayout
    @BindView(R.id.ll_amount_detail_items)
    lateinit var llAmountDetailItems: LinearLayout
    @BindView(R.id.tv_total_amount)
    lateinit var tvTotalAmount: AppCompatTextView
    @BindView(R.id.iv_dis_wave)
    lateinit var ivDisWave: AppCompatImageView
    @BindView(R.id.cons_amount_drop_down)
    lateinit var consAmountDropDown: ConstraintLayout
    @BindView(R.id.tv_pay_mode_selected_small)
    lateinit var tvPaySelectedSmall: AppCompatTextView
    @BindView(R.id.cl_amount)
    lateinit var clAmount: ConstraintLayout
    @BindView(R.id.tv_amount_paid)
    lateinit var tvAmountPaid: AppCompatTextView
    @BindView(R.id.iv_drop_down)
    lateinit var ivDropDown: AppCompatImageView
    /**
     * Bin promotion note, shown only when the applied deal's card type matches the saved card's
     * brand.
     */
    @BindView(R.id.tv_bin_discount)
    lateinit var tvBinDiscount: AppCompatTextView
    @BindView(R.id.cl_delivery_instructions)
    lateinit var clDeliveryInstructions: ConstraintLayout
    @BindView(R.id.tv_delivery_instruction)
    lateinit var tvDeliveryInstruction: AppCompatTextView
    @BindView(R.id.iv_arrow)
    lateinit var ivArrow: AppCompatImageView
    @BindView(R.id.tv_save_card)
    lateinit var tvSaveCard: AppCompatTextView
    @BindView(R.id.cl_bottom_view)
    lateinit var clBottomView: ConstraintLayout
    @BindView(R.id.customCardView)
    lateinit var customCardViewInstruction: CustomCardView
    @BindView(R.id.iv_logo)
    lateinit var ivLogo: AppCompatImageView
    @BindView(R.id.iv_payment)
    lateinit var ivPayment: AppCompatImageView
    @BindView(R.id.tv_payment_name)
    lateinit var tvPaymentName: AppCompatTextView
    @BindView(R.id.tv_detail)
    lateinit var tvDetail: AppCompatTextView
    @BindView(R.id.iv_details)
    lateinit var ivCardTerms: AppCompatImageView
    @BindView(R.id.tv_count)
    lateinit var tvCount: AppCompatTextView
    @BindView(R.id.cl_make_payment)
    lateinit var clMakePayment: ConstraintLayout
    @BindView(R.id.tv_make_payment)
    lateinit var tvMakePayment: AppCompatTextView
    @BindView(R.id.tv_paid_amount)
    lateinit var tvPaidAmount: AppCompatTextView
    /**
     * Short label of the chosen method, or "XX" followed by the last four card digits for a saved
     * card.
     */
    @BindView(R.id.tv_samsung)
    lateinit var tvSamsung: AppCompatTextView
    @BindView(R.id.cl_make_payment_fast)
    lateinit var clMakePaymentFast: ConstraintLayout
    @BindView(R.id.tv_make_payment_fast)
    lateinit var tvMakePaymentFast: AppCompatTextView
    @BindView(R.id.ll_lightning_pay_option)
    lateinit var llLightningPayOption: LinearLayout
    @BindView(R.id.tv_cl_selected_payment_option)
    lateinit var tvClSelectedPaymentOption: AppCompatTextView
    @BindView(R.id.cl_selected_payment_option)
    lateinit var clSelectedPaymentOption: ConstraintLayout
    @BindView(R.id.cl_payment_method)
    lateinit var clPaymentMethod: ConstraintLayout
    @BindView(R.id.rl_cutlery)
    lateinit var rlCutlery: RelativeLayout
    @BindView(R.id.rl_ketchup)
    lateinit var rlKetchup: RelativeLayout
    /**
     * Hidden in onViewCreated, yet onPaymentDataLoaded still reads its checked state as the
     * contactless flag of the order.
     */
    @BindView(R.id.cb_contactless_delivery)
    lateinit var cbContactlessDelivery: AppCompatCheckBox
    @BindView(R.id.tv_fo_change)
    lateinit var tvFoChange: AppCompatTextView
    @BindView(R.id.tv_select_time_label)
    lateinit var tvSelectTimeLabel: AppCompatTextView
    @BindView(R.id.tv_now)
    lateinit var tvNow: AppCompatTextView
    @BindView(R.id.tv_now_deactive_label)
    lateinit var tvNowDeactiveLabel: AppCompatTextView
    @BindView(R.id.tv_future)
    lateinit var tvFuture: AppCompatTextView
    /**
     * Instruction input. renderInstructions limits its length and adds it back at the end of the
     * chip group.
     */
    @BindView(R.id.et_instruction)
    lateinit var etInstruction: AppCompatEditText
    @BindView(R.id.tv_change)
    lateinit var tvChange: AppCompatTextView
    @BindView(R.id.prefetched_chip_container)
    lateinit var prefetchedChipContainer: ChipGroup
    @BindView(R.id.tv_card_pay_terms)
    lateinit var tvCardPayTerms: AppCompatTextView
    @BindView(R.id.iv_next_arrow)
    lateinit var ivNextArrow: AppCompatImageView
    @BindView(R.id.ivInfo)
    lateinit var ivInfo: AppCompatImageView
    @BindView(R.id.iv_down_arrow)
    lateinit var ivDownArrow: AppCompatImageView
    @BindView(R.id.optional_go_green)
    lateinit var optionalGoGreenContainer: CustomCardView
    @BindView(R.id.iv_optional_lottie)
    lateinit var ivOptionalGoGreenLottie: LottieAnimationView
    @BindView(R.id.tv_optional_title)
    lateinit var tvOptionalGoGreenTitle: AppCompatTextView
    @BindView(R.id.tv_optional_description)
    lateinit var tvOptionalGoGreenDescription: AppCompatTextView
    @BindView(R.id.go_green)
    lateinit var goGreenContainer: CustomCardView
    @BindView(R.id.iv_lottie)
    lateinit var ivLottie: LottieAnimationView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: AppCompatTextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: AppCompatTextView
    @BindView(R.id.tv_pay_using)
    lateinit var tvPayUsing: AppCompatTextView
    @BindView(R.id.iv_subtype_image)
    lateinit var ivSubtypeImage: AppCompatImageView
    @BindView(R.id.tv_subtype_label)
    lateinit var tvSubtypeLabel: AppCompatTextView
    @BindView(R.id.tv_follow_instructions)
    lateinit var tvFollowInstructions: AppCompatTextView
    @BindView(R.id.tv_edit_instructions)
    lateinit var tvEditInstructions: AppCompatTextView
    @BindView(R.id.tv_address_type)
    lateinit var tvAddressType: AppCompatTextView
    @BindView(R.id.iv_address_image)
    lateinit var ivAddressImage: AppCompatImageView
    @BindView(R.id.cl_address_detail)
    lateinit var clAddressDetail: ConstraintLayout
    /**
     * onCheckedChanged keeps rbNow and rbFuture exclusive by hand and re-checks a radio that is
     * unchecked directly.
     */
    @BindView(R.id.rb_future)
    lateinit var rbFuture: RadioButton
    @BindView(R.id.cb_save_instructions)
    lateinit var cbSaveInstructions: AppCompatCheckBox
    @BindView(R.id.iv_earning_info)
    lateinit var ivEarningInfo: AppCompatImageView
    @BindView(R.id.iv_card_logo)
    lateinit var ivCardLogo: AppCompatImageView
    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView
    @BindView(R.id.tv_order_applicable)
    lateinit var tvOrderApplicable: AppCompatTextView
    @BindView(R.id.tv_pay_mode_selected)
    lateinit var tvPayModeSelected: AppCompatTextView
    @BindView(R.id.tv_payment_method)
    lateinit var tvPaymentMethod: AppCompatTextView
    @BindView(R.id.tv_landmark)
    lateinit var tvLandmark: AppCompatTextView
    @BindView(R.id.tv_add_instructions)
    lateinit var tvAddInstructions: AppCompatTextView
    @BindView(R.id.tv_total_items)
    lateinit var tvTotalItems: AppCompatTextView
    /**
     * Static helpers and the order type constants shared by the screen.
     */
    companion object {
        /** The Firebase project whose Firestore the checkout follows; App registers it at start. */
        const val FIRESTORE_APP_NAME = "KFC-Firestore"

        /**
         * Uses the colour resource c_E4002B_FFFFFF when highlighted and c_2F3A4A_FFFFFF otherwise,
         * each resolved through a ContextResources wrapper around the checkbox's own context.
         */
        fun setCheckBoxTextColor(checkBox: CheckBox, isHighLighted: Boolean) {
            if (isHighLighted) {
                checkBox.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(
                            checkBox.context
                        ).context,
                        R.color.c_E4002B_FFFFFF
                    )
                )
            } else {
                checkBox.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(
                            checkBox.context
                        ).context,
                        R.color.c_2F3A4A_FFFFFF
                    )
                )
            }
        }


        /**
         * Loads a payment method logo into the view with GlideWrapper. The file name is
         * "py_method_" plus the given name plus ".png" after the image base URL, so callers
         * lowercase the name first: "Cash" becomes py_method_cash.png. Placeholder and error use
         * the same placeholder drawable, and the image is not cropped to a circle.
         */
        fun loadPaymentMethodIcon(
            ivMethodIcon: AppCompatImageView,
            paymentMethodName: String
        ) {
            val request = GlideWrapper.ImageRequest()
            val primaryLogo = String.format(
                PrefManager.getInstance().imageBaseUrl + "py_method_%s.png", paymentMethodName
            )
            val fallbackLogo =
                String.format(
                    PrefManager.getInstance().imageBaseUrl + "py_method_%s.png", paymentMethodName
                )

            request.url = primaryLogo
            request.fallbackUrl = fallbackLogo
            request.placeholder = ContextCompat.getDrawable(
                ContextResources.create(App.appContext).context,
                R.drawable.placeholder_bg
            )
            request.error = ContextCompat.getDrawable(
                ContextResources.create(App.appContext).context,
                R.drawable.placeholder_bg
            )
            request.isCircular = false
            request.load(ivMethodIcon)
        }

        /**
         * Order type strings written into orderType and orderType2 and compared with the server's
         * addressSubType.
         */
        const val PICKUP = "PICKUP"
        const val DELIVERY = "DELIVERY"
        const val STORE = "STORE"
        const val DINEIN = "DINEIN"
        const val DRIVETHRU = "DRIVETHRU"
        const val CARHOP = "CARHOP"
        /**
         * SavedAddress.deliveryType values that showSelectedAddress switches on: 2 delivery, 1
         * pickup, 4 dine-in, 5 drive-thru.
         */
        const val Delivery = 2
        const val Pickup = 1
        const val DineIn = 4
        const val DriveThru = 5
        /**
         * showPotentialEarning shows the estimate only when extraParams holds 1 under this key.
         */
        const val EXTRA_PARAM_KEY_IS_LOYALTY_ENABLED = "IS_PELROLIA_ENABLED"
    }
    /**
     * Starts an order validation for the saved address on an IO thread and observes its result. It
     * runs only while the fragment is attached, has a view, has had llOrderWillBeReady bound by
     * ButterKnife, and has a saved address. showSelectedAddress and every rbNow or rbFuture change
     * call it.
     */
    fun subscribeOrderValidation() {
        if (activity != null && view != null && isAdded && this::llOrderWillBeReady.isInitialized) {
            val address = savedAddress
            if (address != null) {
                val viewModel = presenter
                // The future flag is read from the radio at this moment, so a later radio change
                // needs a new call, which onCheckedChanged makes.
                val isFuture = rbFuture.isChecked
                val repository = viewModel.repository
                // cancel a validation that is still running before starting a new one
                val disposable = repository.validationDisposable
                // A validation still running is disposed first, so only the newest request can
                // post into the shared live data.
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
                val validationLiveData = viewModel.orderValidationLiveData
                // ValidateOrderAction runs on Schedulers.io and writes into
                // orderValidationLiveData; the Rx chain itself only signals completion.
                val action = ValidateOrderAction(repository, address, isFuture, validationLiveData)
                val completable = Completable.fromAction(action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // Errors go to ErrorConsumer and completion does nothing; the result arrives
                // through the live data.
                val observer = CallbackCompletableObserver(ErrorConsumer(), Functions.EMPTY_ACTION)
                completable.subscribe(observer)
                // Kept on the repository so the next call can cancel it, and in its disposables so
                // they are disposed together.
                repository.validationDisposable = observer
                repository.disposables.add(observer)
                // Earlier observers are removed first, so repeated calls leave one
                // OrderValidationObserver on this view.
                validationLiveData.removeObservers(viewLifecycleOwner)
                validationLiveData.observe(viewLifecycleOwner, OrderValidationObserver(this))
            }
        }
    }
    /**
     * Shows the total before savings when the cart has savings. It adds AppHelper.getTotalSavings
     * to the last entry of cartValidation.amounts and formats it with two decimals in US locale,
     * so a last entry of 85.5 and savings of 14.5 show "100.00". With no savings the line is
     * hidden; in A/B variant B the line is made visible and the savings text is bound.
     */
    fun updateTotalAmount() {


        val totalSaving = AppHelper.getTotalSavings(cartItems)

        if (totalSaving > 0f) {
            // Only variant B makes the line visible; other variants set the text and leave the
            // visibility as it was.
            if (checkoutModel.isAbTestVariantB()) {
                tvTotal.visibility = View.VISIBLE
            }

            // cartValidation must be set with a non-empty amounts list here.
            tvTotal.text =
                String.format(
                    Locale.US,
                    "%.2f",
                    cartValidation!!.amounts[cartValidation!!.amounts.size - 1].amount + totalSaving
                )
        } else {
            tvTotal.visibility = View.GONE
        }
        if (checkoutModel.isAbTestVariantB()) {
            AppHelper.bindSavingsText(totalSavingsLayout, cartItems)
        }

    }
    /**
     * Shows the failure dialog for a refused request, with orderNumber (the payment label) and
     * callback, under the screen name "Checkout".
     */
    override fun handleFailure(failureResponse: FailureResponse?) {
        DialogUtils2.showFailureDialog(
            failureResponse,
            activity,
            orderNumber,
            this@CheckOutFragment.callback,
            "Checkout"
        )

    }
    /**
     * Requests the store's preparation time in the current language and stores the answer in
     * orderPrepTime. It needs selectedStore2, so a delivery order, which does not set that store,
     * returns at once.
     */
    fun fetchOrderPrepTime() {

        val store = selectedStore2 ?: return

        val storeId = store.storeId
        val repository = presenter.repository
        // A fresh live data per call, observed on the view lifecycle.
        val orderPrepTimeLiveData = MutableLiveData<OrderPrepTime>()
        val language = PrefManager.getLanguage()
        repository.fetchOrderPrepTime(storeId, language, LiveDataCallback(orderPrepTimeLiveData))
        orderPrepTimeLiveData
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer { response ->
                orderPrepTime = response
            })
    }
    // endregion

    // region attributes
    var paymentData: PaymentDataModel? = null
    /**
     * True when the order flow follows Firestore: set from the FIRESTORE_ENABLE argument or a
     * validation's isFirestoreEnable. While true, the auth token events are observed and
     * onPaymentDataLoaded stops until paymentToken is set.
     */
    @JvmField
    var isPaymentInProgress = false
    /**
     * Amount of the TOTAL row from the last showAmountDetails.
     */
    @JvmField
    var cartTotal = 0f
    /**
     * Subscription identifier of the chosen saved card, sent with the order for lightning pay; an
     * empty string when there is none or when a lightning dialog clears it.
     */
    var subscriptionId = ""
    /**
     * Despite its name, renderInstructions fills it with the texts of the instruction chips.
     */
    var couponCodes: ArrayList<String>? = null
    /**
     * Id of a method whose defaultValue showPaymentSheet forced to 1 when it was the only method
     * allowed for an advance order. The next sheet for a "now" order sets that method back to 0
     * and resets this to -1.
     */
    @JvmField
    var selectedIndex = -1
    @JvmField
    var pendingMessage2: String? = null
    /**
     * True until updateCartItems wires the instruction editor listeners, so they are attached once
     * per fragment.
     */
    @JvmField
    var firstInstructionSetup = true
    /**
     * Coupon error dialog, built once by showCouponErrorDialog.
     */
    @JvmField
    var couponDialog: Dialog? = null
    /**
     * Advance order flag from the REORDER_DATA argument. It picks the stored advance address,
     * changes how selectDefaultPaymentMethod finds the default, and adds the advance conflict
     * check after validation.
     */
    @JvmField
    var isAdvanceOrder2: Boolean = false
    /**
     * Set to true by showLightningPayTimer; the other card paths set it back to false.
     */
    @JvmField
    var cardSelected = false
    /**
     * Failure counts per card token. The lightning dialog's negative button resets the switch only
     * for a token counted as 0.
     */
    @JvmField
    val cardFailureCounts = HashMap<String, Int>()
    /**
     * Bottom sheet asking for the dine-in table number, with hint, instruction and counter texts
     * from the preferences. The store's dineInTableNoObj sets the rules: mandatory 1 makes the
     * number required and the sheet not cancelable, editable 1 lets the user type, and a number
     * already saved in deliveryInstructions prefills the field. Submitting goes through
     * TableNoSubmitClickListener to TableNoCallback. It needs an activity and selectedStore2.
     */
    fun showDineInTableDialog() {
        // Check if dialog is already showing to prevent duplicates
        if (paymentBottomSheet?.isShowing == true) {
            return
        }

        val activity = getActivity()
        val store = selectedStore2!!
        val tableNoCallback = TableNoCallback(this)
        val sheet = BottomSheetDialog(activity!!, R.style.BottomSheetDialogStyle)
        sheet.setContentView(R.layout.bottom_sheet_dining_table_checkout)
        DialogUtils2.applyDialogBackground(sheet)
        val ivCross = sheet.findViewById<ImageView>(R.id.iv_cross)!!
        val tvMaxChar = sheet.findViewById<AppCompatTextView>(R.id.tv_max_char)!!
        val btnOrderNow = sheet.findViewById<CardView>(R.id.btn_order_now)!!
        val tvProceed = sheet.findViewById<TextView>(R.id.tv_proceed)!!
        val etTableNo = sheet.findViewById<AppCompatEditText>(R.id.et_table_no)
        val tvTableInstruction = sheet.findViewById<AppCompatTextView>(R.id.tv_table_instruction)!!
        val ivTableBg = sheet.findViewById<ImageView>(R.id.iv_table_bg)!!
        val tvOptional = sheet.findViewById<AppCompatTextView>(R.id.tv_optional)!!
        if (sheet.window != null) {
            sheet.window!!.setSoftInputMode(16)
        }

        // The table number field sits beside the background image, so the wider padding follows the layout direction
        if (LanguageChecker.isRtl()) {
            ivTableBg.setImageResource(R.drawable.bg_table_number_rtl)
            if (etTableNo != null) {
                etTableNo.setPadding(
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_85),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8)
                )
            }
        } else {
            ivTableBg.setImageResource(R.drawable.bg_table_number_ltr)
            if (etTableNo != null) {
                etTableNo.setPadding(
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_50),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8)
                )
            }
        }

        etTableNo!!.hint = PrefManager.getInstance().getDineInTableHint()
        tvTableInstruction.text = PrefManager.getInstance().getDineInTableInstruction()
        tvMaxChar.text = ContextResources.from(App.appContext).string(R.string.s_dine_in_max)
        btnOrderNow.isEnabled = true
        btnOrderNow.setCardBackgroundColor(
            ContextCompat.getColor(ContextResources.from(btnOrderNow.context).context, R.color.red)
        )
        tvProceed.setTextColor(
            ContextCompat.getColor(ContextResources.from(tvProceed.context).context, R.color.whiteColorOnly)
        )
        val dineInTableNoObj = store.dineInTableNoObj
        // The label reads mandatory only when mandatory is 1; a missing table config reads
        // optional.
        if (dineInTableNoObj != null && dineInTableNoObj.mandatory == 1) {
            tvOptional.text = ContextResources.from(activity).string(R.string.s_mandatory)
        } else {
            tvOptional.text = ContextResources.from(activity).string(R.string.s_optional)
        }
        // With a mandatory number and none saved, the close cross is hidden, so the sheet closes
        // only by submitting.
        if (dineInTableNoObj != null && dineInTableNoObj.mandatory == 1
            && StringUtils2.isEmpty(store.deliveryInstructions)
        ) {
            ivCross.visibility = View.GONE
        }
        ivCross.setOnClickListener(BottomSheetDismissListener(sheet))
        btnOrderNow.setOnClickListener(BottomSheetDismissListener(sheet))
        // editable 1 opens the field; otherwise a saved number locks it, and with neither the
        // field keeps its state from the layout.
        if (dineInTableNoObj != null && dineInTableNoObj.editable == 1) {
            etTableNo.isEnabled = true
            etTableNo.isFocusable = true
            etTableNo.isFocusableInTouchMode = true
        } else if (!StringUtils2.isEmpty(store.deliveryInstructions)) {
            etTableNo.isEnabled = false
            etTableNo.isFocusable = false
            etTableNo.isFocusableInTouchMode = false
        }
        if (etTableNo.isEnabled) {
            // A mandatory table number keeps the button disabled until something is typed
            if (etTableNo.text.toString().trim().isEmpty() && dineInTableNoObj != null
                && dineInTableNoObj.mandatory == 1
            ) {
                tvProceed.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.from(tvProceed.context).context,
                        R.color.buttonColorOneDisable
                    )
                )
                btnOrderNow.setCardBackgroundColor(
                    ContextCompat.getColor(ContextResources.from(btnOrderNow.context).context, R.color.c_back_button)
                )
                btnOrderNow.isEnabled = false
            }
            // The watcher receives the table rules, the counter and the button with its label
            // while the user types.
            etTableNo.addTextChangedListener(DineInTableTextWatcher(dineInTableNoObj, tvMaxChar, btnOrderNow, tvProceed))
        }
        // A saved number hides the counter and is put into the field.
        if (!StringUtils2.isEmpty(store.deliveryInstructions)) {
            tvMaxChar.visibility = View.GONE
            etTableNo.setText(store.deliveryInstructions)
        }
        etTableNo.hint = PrefManager.getInstance().getDineInTableHint()
        tvTableInstruction.text = PrefManager.getInstance().getDineInTableInstruction()
        tvMaxChar.text = ContextResources.from(App.appContext).string(R.string.s_dine_in_max)
        // At most four characters.
        etTableNo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        etTableNo.inputType = 2
        // This replaces the dismiss listener set above, so tapping the button submits the
        // typed number through TableNoCallback.
        btnOrderNow.setOnClickListener(TableNoSubmitClickListener(tableNoCallback, etTableNo, sheet))
        // A mandatory number also stops the back button from cancelling; a tap outside never
        // closes the sheet and it cannot be dragged hidden.
        if (dineInTableNoObj != null && dineInTableNoObj.mandatory == 1) {
            sheet.setCancelable(false)
        }
        sheet.setCanceledOnTouchOutside(false)
        sheet.behavior.isHideable = false
        // An empty field gets focus, a visible cursor and the keyboard.
        if (StringUtils2.isEmpty(etTableNo.text.toString())) {
            etTableNo.requestFocus()
            etTableNo.isCursorVisible = true
            AppHelper.showKeyboard(activity, etTableNo)
        }
        sheet.behavior.state = 3
        sheet.show()
        // Kept so a second call returns early and onDestroyView dismisses it.
        paymentBottomSheet = sheet
    }
    /**
     * Decides lightning pay for a card payment. When lightning is not allowed or is blocked for
     * this option, the choice is "LATER" and the order goes straight to submitGooglePayment(null).
     * With the LIGHTNING_PAY_POP_UP_ENABLE extra on, a concern dialog asks first; otherwise a
     * given card is enabled at once with "ENABLE" and submitted through submitPayment, and without
     * a card the choice is "ENABLE" and submitGooglePayment runs. handleCardPaymentSelection calls
     * it with "AddNewCard" and no method or card.
     */
    fun processLightningPayment(
        message: String,
        data: MethodsData?,
        goGreenSelected: Boolean,
        card: SavedCard?
    ) {
        if (!presenter.isLightningAllowed() || paymentOption!!.isLightningBlocked) {
            errorMessage = "LATER"
            subscriptionId = ""
            submitGooglePayment(null)
            return
        }

        // Dialog content for the concern popup; it is read even when the popup is off.
        val popupContent = presenter.getLightningPopup(PopUpType.CONCERN_POP_UP)
        if (presenter.repository.dataManager.prefManager.extraParams
                .getBoolean("LIGHTNING_PAY_POP_UP_ENABLE", false)
        ) {
            DialogUtils2.showLightningPayDialog(
                getActivity(),
                popupContent,
                message,
                object : DialogUtils2.LightningPayListener {
                    override fun onActionSelected(action: String) {
                        // Enabling a given card clears its blocked flag and copies that into the
                        // payment option's card list before the payment is submitted.
                        if (action == "ENABLE" && card != null) {
                            card.setIsLightningBlocked(0)
                            syncSavedCardLightning()
                        }
                        // Whatever action the dialog returns becomes the lightning choice; the
                        // subscription is cleared, and the chosen method and card are submitted
                        // before continueCheckout runs.
                        errorMessage = action
                        subscriptionId = ""
                        cardSelected = false
                        submitPayment(data, card, goGreenSelected)
                        continueCheckout()
                    }

                    override fun onNegativeBtnClick() {
                        // Turn the switch back off without triggering its listener
                        if (card != null && cardFailureCounts.containsKey(card.token)) {
                            // Only a token recorded with a count of exactly 0 resets the switch;
                            // other counts and unknown tokens leave it on.
                            val count = cardFailureCounts[card.token]
                            if (count != null && count == 0) {
                                setSwitchListener(false)
                                switchView.isChecked = false
                                setSwitchListener(true)
                            }
                        }
                    }
                },
                "Checkout"
            )
        } else if (card != null) {
            // No popup configured: the card is enabled directly, then submitted.
            errorMessage = "ENABLE"
            card.setIsLightningBlocked(0)
            syncSavedCardLightning()
            subscriptionId = ""
            cardSelected = false
            submitPayment(data, card, goGreenSelected)
            continueCheckout()
        } else {
            // No popup and no card: the choice is "ENABLE" and the payment goes on without a card.
            errorMessage = "ENABLE"
            subscriptionId = ""
            submitGooglePayment(null)
        }
    }
    /**
     * Runs the lightning pay countdown before paying. With a LIGHTNING_PAY_TIMER extra above 0 it
     * shows a sheet with the PRE_PAYMENT_LOADER texts, the total and a countdown; the listener
     * given to the timer sets subscriptionId from the saved card and calls continueCheckout. With
     * no timer the same happens at once.
     */
    fun showLightningPayTimer() {
        // Marks the lightning timer path; the other card paths set it back to false.
        cardSelected = true
        if (presenter.repository.dataManager.prefManager.extraParams.getInt("LIGHTNING_PAY_TIMER", 0) > 0) {
            val prePaymentData = presenter.getLightningPopup(PopUpType.PRE_PAYMENT_LOADER)
            val totalPrice = tvTotalAmount.text
            val context = getActivity()
            val timerValue = presenter.repository.dataManager.prefManager.extraParams
                .getInt("LIGHTNING_PAY_TIMER", 0)
            val payListener = object : DialogUtils2.LightningPayListener {
                override fun onActionSelected(action: String) {
                    if (savedCard != null && savedCard!!.subscription != null) {
                        subscriptionId = savedCard!!.subscription.identifier
                    } else {
                        subscriptionId = ""
                    }
                    continueCheckout()
                }

                override fun onNegativeBtnClick() {
                }
            }

            // Seconds become milliseconds: a timer of 5 gives 5000 ms for the countdown.
            val duration = timerValue * 1000
            val baseUrl = PrefManager.getInstance().getImageBaseUrl()

            val dialog = BottomSheetDialog(context!!, R.style.BottomSheetDialog)
            dialog.setContentView(R.layout.layout_lightning_pay_timer)
            DialogUtils2.applyDialogBackground(dialog)
            val progressBar = dialog.findViewById<CircularProgressBar>(R.id.progressBar)
            val tvTimer = dialog.findViewById<AppCompatTextView>(R.id.tv_timer)
            val tvCodLabel = dialog.findViewById<AppCompatTextView>(R.id.tv_cod_label)
            val tvHeader = dialog.findViewById<AppCompatTextView>(R.id.tv_header)
            val btn = dialog.findViewById<AppCompatButton>(R.id.btn_cancel_order)
            // The loader popup must have a first action; its title becomes the cancel button text
            // and the popup description the cash label.
            btn!!.text = prePaymentData!!.action[0]!!.title
            tvCodLabel!!.text = prePaymentData.description
            val tvFinalPrice = dialog.findViewById<AppCompatTextView>(R.id.tv_final_price)
            val timerHand = dialog.findViewById<AppCompatImageView>(R.id.iv_timer_with_hand)
            val thunder = dialog.findViewById<AppCompatImageView>(R.id.iv_lightning)

            tvFinalPrice!!.text = totalPrice
            tvHeader!!.text = prePaymentData.heading
            // Both images come from the image base URL plus the popup's image names.
            Glide.with(context.applicationContext)
                .load(baseUrl + prePaymentData.descriptionImage)
                .into(timerHand!!)
            Glide.with(context.applicationContext)
                .load(baseUrl + prePaymentData.headingImage)
                .into(thunder!!)

            // Back to seconds for the first label: 5000 ms shows "5".
            tvTimer!!.text = (duration / 1000).toString()

            // The progress bar counts in seconds, starting full at the timer value.
            progressBar!!.progressMax = timerValue.toFloat()
            progressBar.progress = timerValue.toFloat()

            // The timer gets the duration, the label, the progress bar, the sheet and payListener;
            // payListener's onActionSelected is what continues the checkout.
            val timer = LightningPayCountDownTimer(
                duration.toLong(),
                tvTimer,
                duration.toLong(),
                progressBar,
                dialog,
                payListener
            )
            timer.start()

            btn.setOnClickListener(FragmentClickListener(dialog, 0))
            dialog.show()
        } else {
            // Without a timer: the subscription comes from the saved card, or is empty, and the
            // checkout goes straight on.
            if (savedCard != null && savedCard!!.subscription != null) {
                subscriptionId = savedCard!!.subscription.identifier
            } else {
                subscriptionId = ""
            }
            continueCheckout()
        }
    }
    /**
     * Opens the OTP selection sheet for the saved phone number and dialling code and keeps it in
     * addressBottomSheet.
     */
    fun showPromptDialog(listener: DialogUtils2.OtpSelectionListener) {
        // Check if dialog is already showing to prevent duplicates
        if (addressBottomSheet != null && addressBottomSheet!!.isShowing) {
            return
        }

        val phoneNumber = PrefManager.getInstance().getPhoneNumber()
        // the chosen country's dialling code
        val countryCode = PrefManager.getInstance().getSelectedCountryCode()

        // Only show dialog if we have complete phone details
        if (StringUtils2.isEmpty(phoneNumber) || StringUtils2.isEmpty(countryCode)) {
            return
        }

        // The sheet gets the code and number separately; the listener receives the user's pick.
        addressBottomSheet =
            DialogUtils2.showOtpSelectionSheet(getContext(), countryCode, phoneNumber, listener)
    }
    /**
     * Picks a payment method to preselect once methods arrive, after re-enabling and whitening the
     * pay buttons. For an advance order the default is the first method whose id is the primary,
     * secondary or cardondelivery id (8 when that extra is missing); otherwise the first method
     * with defaultValue 1. A registered user (user type 0) who has paid once gets it submitted
     * straight away, with a saved card when cards are shown; otherwise the screen asks for a
     * choice.
     */
    fun selectDefaultPaymentMethod() {
        val paymentMethodsCopy = paymentMethods ?: return

        tvMakePayment.setTextColor(
            ContextCompat.getColor(
                ContextResources.from(tvMakePayment.context).context,
                R.color.whiteColorOnly
            )
        )
        tvMakePayment.isEnabled = true
        clMakePayment.isEnabled = true
        tvPaidAmount.setTextColor(
            ContextCompat.getColor(
                ContextResources.from(tvPaidAmount.context).context,
                R.color.whiteColorOnly
            )
        )
        tvMakePaymentFast.setTextColor(
            ContextCompat.getColor(
                ContextResources.from(tvMakePaymentFast.context).context, R.color.whiteColorOnly
            )
        )

        var defaultPaymentItem: MethodsData? = null
        var savedCard: SavedCard? = null

        if (isAdvanceOrder2) {
            // An advance order whose methods include none of these ids closes any DialogUtils2
            // bottom sheet still open.
            val isAdvanceOrder = paymentMethodsCopy.any {
                it.id.toInt() == PrefManager.getInstance().getPrimaryPaymentMethodId() ||
                        it.id.toInt() == PrefManager.getInstance().getSecondaryPaymentMethodId() ||
                        it.id.toInt() == PrefManager.getInstance().extraParams.getInt("cardondelivery", 8)
            }
            if (!isAdvanceOrder) {
                if (!DialogUtils2.isBottomSheetHidden()) {
                    DialogUtils2.dismissBottomSheet()
                }
            }
        }

        // Helper to return the right payment item depending on state
        fun getDefaultPayment(): MethodsData? {
            // Example: primary id 3 and methods with ids 1, 3 and 7 give the method with id 3;
            // without any match the result is null.
            return if (isAdvanceOrder2) {
                paymentMethodsCopy.find {
                    it.id.toInt() == PrefManager.getInstance().getPrimaryPaymentMethodId() ||
                            it.id.toInt() == PrefManager.getInstance().getSecondaryPaymentMethodId() ||
                            it.id.toInt() == PrefManager.getInstance().extraParams.getInt("cardondelivery", 8)
                }
            } else {
                paymentMethodsCopy.find { it.defaultValue.toInt() == 1 }
            }
        }

        defaultPaymentItem = getDefaultPayment()

        if (defaultPaymentItem != null) {
            // A bin promotion coupon ties the discount to one method and one card type.
            val selectedDeal = presenter.getAppliedCoupon()

            if (selectedDeal != null
                && selectedDeal.couponType != null
                && selectedDeal.couponType.equals("binPromotion", ignoreCase = true)
            ) {
                // The default method is active but is not the promotion's method, so the user must
                // choose.
                if (defaultPaymentItem.active == 1 && defaultPaymentItem.id.toInt() != selectedDeal.paymentMethod) {
                    showPaymentModePrompt()
                } else if (defaultPaymentItem.active == 1 && PrefManager.getInstance().getUserType() == 0 &&
                    PrefManager.getInstance().extraParams.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)
                ) {
                    // Cards are looked at only when the option has cards and shows them.
                    if (paymentOption!!.userCards != null && paymentOption!!.userCards.size > 0 && paymentOption!!.isShowSavedCards) {
                        // Prefer a card of the deal's card type, then fall back to a looser match
                        val cardType = selectedDeal.cardType
                        val matchingCards = paymentOption!!.userCards.stream()
                            .filter(CardTypeFilter(cardType))
                            .collect(Collectors.toList())
                        if (matchingCards != null && matchingCards.size > 0) {
                            savedCard = matchingCards[0]
                        } else {
                            val fallbackCards = paymentOption!!.userCards.stream()
                                .filter(FallbackCardTypeFilter(cardType))
                                .collect(Collectors.toList())
                            if (fallbackCards != null && fallbackCards.size > 0) {
                                savedCard = fallbackCards[0]
                            }
                        }
                    }

                    // A matching card is submitted with go-green on; no matching card asks the
                    // user to choose.
                    if (savedCard != null) submitPayment(defaultPaymentItem, savedCard, true)
                    else showPaymentModePrompt()
                } else {
                    showPaymentModePrompt()
                }
            } else if (defaultPaymentItem.active == 1 && PrefManager.getInstance().getUserType() == 0 &&
                PrefManager.getInstance().extraParams.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)
            ) {
                // Without a bin coupon, the first saved card is used when cards are shown;
                // otherwise the method is submitted without a card.
                if (paymentOption!!.userCards != null && paymentOption!!.userCards.size > 0 && paymentOption!!.isShowSavedCards) {
                    savedCard = paymentOption!!.userCards[0]
                }
                submitPayment(defaultPaymentItem, savedCard, true)
            } else {
                showPaymentModePrompt()
            }
        } else {
            // No default method: the pay text asks to select a payment mode and nothing is shown
            // as chosen.
            this.tvMakePayment.text = getString(R.string.select_payment_mode)
        }
    }
    /**
     * Despite its name, holds the order type label showSelectedAddress sets (DELIVERY, STORE,
     * CARHOP, DINEIN or DRIVETHRU); it goes into the potential-earning request.
     */
    var pendingMessage: String = ""
    /**
     * Set to true when a failed location check switches the order to advance slots.
     */
    @JvmField
    var flashEnabled: Boolean? = false
    /**
     * Payment sheet from showPaymentSheet, which returns while this one shows.
     */
    @JvmField
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Added to discountAmount to give the amount the payment sheet's adapters and listeners
     * receive.
     */
    var deliveryFee: Float = 0f
    var lastTimestamp: Long = 0
    // Shows the chosen payment method: a saved card with its lightning pay options, or a method with its modes
    fun showSelectedPaymentMethod(method: MethodsData?, card: SavedCard?, isGoGreen: Boolean) {

        // Nothing changes without an activity, a method, or a bound clPaymentMethod.
        if (activity != null && method !=null&&
            this::clPaymentMethod.isInitialized
        ) {
            // Each call overwrites the shown method, card, mode, label and go-green choice, and
            // clears the card token and bin discount note before the branches below set them
            // again.
            selectedMethod = method
            savedCard = card
            clPaymentMethod.visibility = View.VISIBLE
            tvMakePayment.visibility = View.GONE
            clMakePayment.visibility = View.VISIBLE
            // The method id; the online method with modes replaces it below with a mode id.
            paymentMode = method.id
            orderNumber = method.name
            isGoGreenSelected = isGoGreen
            cardToken = null
            tvBinDiscount.visibility = View.GONE

            // Saved card path: the method is the saved-card method and a card was passed.
            if (method.id.toInt() == PrefManager.getInstance().savedCardPaymentId() && card != null) {
                //check for active deal
                val deal = presenter.getAppliedCoupon()
                // The note shows when the applied deal is a bin promotion whose card type equals
                // the card's brand ignoring case, for example type "VISA" and brand "visa".
                if (deal != null
                        && deal.couponType != null
                        && deal.couponType.equals("binPromotion", true)
                        && deal.cardType != null
                        && card.brand != null
                        && deal.cardType.equals(card.brand,true)) {
                    tvBinDiscount.visibility = View.VISIBLE
                    tvBinDiscount.text = deal.shortDesc
                }
                cardToken = card.token
                clSelectedPaymentOption.visibility = View.GONE
                tvClSelectedPaymentOption.visibility = View.GONE
                container.visibility = View.VISIBLE
                tvSaveCard.visibility = View.VISIBLE
                rlOtherPayment.visibility = View.VISIBLE
                rbCard.visibility = View.GONE
                lottieCardCheck.visibility = View.GONE
                tvCardBankName.text =  card.issuerName
                if (!StringUtils2.isEmpty(card.cardNo)) {
                    // Only the last four characters of the card number are shown.
                    tvCardNumber.text =
                        card.cardNo.substring(card.cardNo.length - 4)
                }
                tvPaySelectedSmall.visibility = View.GONE
                // The card type is lowercased and its first letter raised: "CREDIT" becomes
                // "Credit", followed by the localized word for card.
                val type: String? =
                    if (card.type != null) card.type.lowercase(Locale.getDefault()) else ""
                if (!StringUtils2.isEmpty(type)) {
                    val word2 =
                        type!!.substring(0, 1).uppercase(Locale.getDefault()) +
                                type.substring(1)
                    tvCardBankName.text = "$word2 ${ContextResources.create(App.appContext).getString(R.string.card)}"
                }
                // Brand images: "py_card_fg_" and "py_card_bg_" plus the lowercased brand and
                // "_new.png", so brand "Visa" gives py_card_fg_visa_new.png and
                // py_card_bg_visa_new.png; the background gets corner radius 45. A card without a
                // brand hides both images.
                if (!StringUtils2.isEmpty(card.brand)) {

                    ivCardLogo.visibility = View.VISIBLE
                    val ecashBuilder = GlideWrapper.GlideRequestBuilder()
                    ecashBuilder.url = PrefManager.getInstance().getImageBaseUrl() + "py_card_fg_" + card.brand.lowercase(Locale.getDefault()) + "_new.png"
                    ecashBuilder.fallbackUrl = PrefManager.getInstance().getImageBaseUrl() + "py_card_fg_" + card.brand.lowercase(Locale.getDefault()) + "_new.png"
                    ecashBuilder.placeholder = ContextCompat.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    ecashBuilder.errorDrawable = ContextCompat.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    ecashBuilder.centerCrop = false
                    ecashBuilder.into(ivCardLogo)

                    ivCard.visibility = View.VISIBLE
                    val cardBuilder = GlideWrapper.GlideRequestBuilder()
                    cardBuilder.url = String.format(PrefManager.getInstance().getImageBaseUrl() + "py_card_bg_%s.png", card.brand.lowercase(Locale.getDefault()) + "_new")
                    cardBuilder.fallbackUrl =String.format(PrefManager.getInstance().getImageBaseUrl() + "py_card_bg_%s.png", card.brand.lowercase(Locale.getDefault()) + "_new")
                    cardBuilder.placeholder = ContextCompat.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    cardBuilder.errorDrawable = ContextCompat.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    cardBuilder.centerCrop = false
                    cardBuilder.radius = 45
                    cardBuilder.into(ivCard)

                } else {

                    ivCardLogo.visibility = View.GONE
                    ivCard.visibility = View.GONE
                }
                // A card without a subscription keeps whatever subscriptionId was left from
                // before.
                if (card.subscription != null) {
                    subscriptionId = card.subscription.identifier
                }
                // Needs a non-empty cardNo of at least four characters; an empty one leaves the text as is.
                if (!StringUtils2.isEmpty(card.cardNo)) {
                    tvSamsung.text = "XX ${card.cardNo.substring(card.cardNo.length - 4)}"
                }

                // The lightning switch appears only when lightning is allowed and not blocked for
                // this option. Its listener is off while it is set: it is checked when
                // enableLightningPayInNextPay is 1, or 0 with the card not blocked, and unchecked
                // otherwise.
                if (presenter.isLightningAllowed() && !paymentOption!!.isLightningBlocked) {

                    setSwitchListener(false)

                    if (card.enableLightningPayInNextPay == 1) {
                        switchView.visibility = View.VISIBLE
                        if (!switchView.isChecked) switchView.isChecked = true
                    } else if (card.enableLightningPayInNextPay == 0) {
                        if (card.isLightningBlocked == 0) {
                            switchView.visibility = View.VISIBLE
                            if (!switchView.isChecked) switchView.isChecked = true
                        } else {
                            switchView.visibility = View.VISIBLE
                            if (switchView.isChecked) switchView.isChecked = false
                        }
                    } else {
                        switchView.visibility = View.VISIBLE
                        if (switchView.isChecked) switchView.isChecked = false
                    }

                    setSwitchListener(true)

                    tvCardPayTerms.visibility = View.VISIBLE
                    ivCardTerms.visibility = View.VISIBLE
                    tvCardPayTerms.text =
                        PrefManager.getInstance().prefs.getString("LIGHTNING_PAY_TERMS", "")
                    // Tapping the terms icon asks the host for the step stored under
                    // LIGHTNING_PAY_FAQ_ID (4 by default) and logs the tap.
                    ivCardTerms.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listener.onStepChanged(
                                presenter.repository.dataManager.prefManager.preferences.getInt(
                                    "LIGHTNING_PAY_FAQ_ID",
                                    4
                                )
                            )
                            //Analytics
                            AnalyticsEvents.trackLightningPayMethod("SelectedCard", "T&C", "Checkout")
                        }
                    })
                } else {
                    llLightningPayOption.visibility = View.GONE
                    switchView.visibility = View.GONE
                    tvCardPayTerms.visibility = View.GONE
                    ivCardTerms.visibility = View.GONE
                }

            } else {

                // Any other method hides the card layout and the lightning terms and shows the
                // selected-option row.
                container.visibility = View.GONE
                tvSaveCard.visibility = View.GONE
                rlOtherPayment.visibility = View.GONE
                tvCardPayTerms.visibility = View.GONE
                ivCardTerms.visibility = View.GONE
                clSelectedPaymentOption.visibility = View.VISIBLE
                tvClSelectedPaymentOption.visibility = View.VISIBLE

                // The online method can carry several payment modes.
                if (method.id.toInt() == presenter.repository.dataManager.prefManager.getOnlinePaymentMethodId()) {

                    if (method.paymentModes != null && method.paymentModes.size > 0) {

                        // Once a mode is found inactive and not default, active stays false, so
                        // that mode and every later one are made default. Modes A (active), B
                        // (inactive, not default) and C (active) give defaults for B and C.
                        var active = true

                        for (mode in method.paymentModes) {
                            if (mode.active == 0 && mode.defaultPayment == 0) active = false
                            if (!active) mode.setDefaultPayment(1)
                        }

                        // Each default mode, or the only mode, updates paymentMode, the label and
                        // the icons, so with several the last one wins: in the example C becomes
                        // paymentMode.
                        for (mode in method.paymentModes) {

                            if (mode.defaultPayment == 1 || method.paymentModes.size == 1) {

                                paymentMode = mode.id

                                // Label such as "Method - Mode", built from the localized names.
                                orderNumber = AppHelper.getPaymentMethodName(method.name) +
                                    " - " +
                                    AppHelper.getPaymentMethodName(mode.name)

                                tvSamsung.text = AppHelper.getShortPaymentMethod(method.name)

                                // On a flash store with flash enabled, the express pickup bars
                                // follow the cart's flashState and the method's flash flag.
                                if (checkoutModel != null && checkoutModel!!.mNavigator.isFlashStore()) {
                                    if (checkoutModel!!.isFlashEnabled()) {
                                        updateExpressPickup(
                                            cartValidation!!.flashState,
                                            method.isFlashPayment
                                        )
                                    }
                                }

                                tvPaySelectedSmall.visibility = View.VISIBLE
                                tvPayModeSelected.visibility = View.VISIBLE
                                tvPayModeSelected.text = AppHelper.getShortPaymentMethod(mode.name)
                                tvPaySelectedSmall.text =
                                    AppHelper.getShortPaymentMethod(mode.name)

                                tvPaymentName.setText(
                                    AppHelper.getPaymentMethodName(
                                        method.name
                                    )
                                )
                                loadPaymentMethodIcon(ivPayment, method.name.lowercase(Locale.getDefault()))
                                loadPaymentMethodIcon(ivLogo, method.name.lowercase(Locale.getDefault()))
                            }
                        }

                    } else {

                        // Online method without modes: the mode labels are hidden and only the
                        // short name changes.
                        tvPaySelectedSmall.visibility = View.GONE
                        tvPayModeSelected.visibility = View.GONE

                        tvSamsung.text = AppHelper.getPaymentMethodName(method.name)

                        if (this.checkoutModel != null && this.checkoutModel!!.mNavigator.isFlashStore()) {
                            if (checkoutModel!!.isFlashEnabled()) {
                                updateExpressPickup(
                                    cartValidation!!.flashState,
                                    method.isFlashPayment
                                )
                            }
                        }
                    }

                } else {

                    // Other methods: the name and short label change only when AppHelper knows a
                    // name for the method.
                    tvPaySelectedSmall.visibility = View.GONE
                    tvPayModeSelected.visibility = View.GONE

                    if (AppHelper.getPaymentMethodName(method.name) != null) {
                        tvPaymentName.setText(AppHelper.getPaymentMethodName(method.name))
                        tvSamsung.text = AppHelper.getShortPaymentMethod(method.name)
                        if (checkoutModel != null && checkoutModel!!.mNavigator.isFlashStore()) {
                            if (checkoutModel!!.isFlashEnabled()) {
                                updateExpressPickup(
                                    cartValidation!!.flashState,
                                    method.isFlashPayment
                                )
                            }
                        }
                    }

                    if (!StringUtils2.isEmpty(method.name))
                        loadPaymentMethodIcon(ivPayment, method.name.lowercase(Locale.getDefault()))
                }
            }
            if (!StringUtils2.isEmpty(method.name))
                loadPaymentMethodIcon(ivLogo, method.name.lowercase(Locale.getDefault()))

            // The paid amount copies whatever showAmountDetails last put into the total.
            tvPaidAmount.setText(tvTotalAmount.text)
            updateTotalAmount()
            // The method name goes into the potential-earning request below.
            promoCode = method.name

            // Potential loyalty points are requested again for the new method; cartValidation must
            // be set.
            fetchLoyaltyPoints(cartValidation!!, cartItems)
        }
    }
    /**
     * Starts the payment step for an order type: step 1, the payment option selected for the first
     * cart item's id, the order type stored in the view model, and the keyboard hidden. The cart
     * must hold at least one item.
     */
    fun continueCheckout(orderType: String) {
        checkoutStep = 1
        presenter.selectPaymentOption(cartItems!![0].id,false)
        presenter.setOrderType(orderType)
        DimensionUtils.hideKeyboard(activity)
    }
    var secondaryBottomSheet: BottomSheetDialog? = null
    var checkoutController: CheckoutController? = null
    /**
     * From the REORDER_DATA argument; it goes into the cart validation task and the advance order
     * conflict check.
     */
    @JvmField
    var deliveryType: Int = 0
    var isCartUpdated = false
    var slotPosition = 0
    var dayPosition = 0
    var isAddressUpdated = false
    /**
     * While true, requestCartUpdate queues and runs a validation; while false, one call validates
     * nothing and only turns it back to true.
     */
    var isEnabled: Boolean = true
    /**
     * Set by refreshCheckout. onViewCreated reads it to choose how payment starts, and
     * onCartValidated to fetch payment methods again.
     */
    var isNowSelected: Boolean = false
    /**
     * loadCartData sets it to 1 and fetchSlots to 5.
     */
    @JvmField
    var cartCount: Int = 0
    /**
     * Lets trackAddShippingInfo send its event once; refreshCheckout sets it back to true.
     */
    var isAddressValid = true
    /**
     * Opens the payment method sheet. The option shown is the full paymentOption for a "now"
     * order, or, for a future order with an advance status, a new option holding only the allowed
     * methods and modes. It fills the verify-phone row, the saved cards list and the methods list;
     * adapters, listeners and the pay button share one-element arrays holding the chosen method
     * and card, so the pay button reads the latest choice. With fetchCard true the "Card" method
     * becomes the default.
     */
    fun showPaymentSheet(fetchCard: Boolean) {
        if (paymentOption == null) {
            return
        }
        val shownSheet: Dialog? = bottomSheet
        // Nothing opens while a sheet shows, without an activity or validation, or while the
        // fragment is not visible.
        if ((shownSheet != null && shownSheet.isShowing) || rbFuture == null || activity == null || !isVisible
            || cartValidation == null || resources.displayMetrics == null || presenter == null
        ) {
            return
        }

        // The lightning choice starts empty for this sheet.
        errorMessage = ""
        var storeId = -1
        // Store id for the flash analytics; -1 when the address has no store.
        if (savedAddress != null && savedAddress!!.store != null) {
            val store = savedAddress!!.store
            storeId = store.storeId
            val storeNameEn = store.nameEn
            val storeNameAr = store.nameAr
        }
        val flashState = cartValidation!!.flashState
        val demo = orderType2
        PrefManager.getInstance()
        PrefManager.isArabic()
        val activity = getActivity()
        val screenWidth = resources.displayMetrics.widthPixels
        val sheetOption: PaymentOption

        if (!rbFuture!!.isChecked) {
            val index = selectedIndex
            // An earlier advance-order sheet forced this method to default; a "now" order sets it
            // back to 0.
            if (index != -1) {
                val option = paymentOption
                if (option != null && option.availableMethods != null) {
                    for (availableMethodIndex in 0 until option.availableMethods.size) {
                        if (index == option.availableMethods[availableMethodIndex].id) {
                            option.availableMethods[availableMethodIndex].defaultValue = 0
                        }
                    }
                }
                paymentOption = option
                selectedIndex = -1
            }
            sheetOption = paymentOption!!
        } else if (advanceOrderStatus != null) {
            // Future order with an advance status: only methods in its paymentMethods list are
            // kept, in that list's order.
            val option = paymentOption
            if (option != null && option.availableMethods != null && paymentOption!!.availableMethods.size > 0) {
                selectedIndex = -1
                sheetOption = PaymentOption()
                val methods = ArrayList<MethodsData>()
                // Keep only the methods allowed for advance orders; the online method keeps only its allowed modes
                for (methodId in advanceOrderStatus!!.paymentMethods) {
                    for (data in paymentOption!!.availableMethods) {
                        if (methodId != null && data.id != null && methodId == data.id) {
                            if (methodId == presenter!!.repository.dataManager.prefManager.getOnlinePaymentMethodId()) {
                                // The filtered mode list is set on the object data.clone()
                                // returns, not on data itself; when clone throws, clone stays null
                                // and the online method is left out.
                                var clone: MethodsData? = null
                                try {
                                    clone = data.clone() as MethodsData
                                } catch (e: CloneNotSupportedException) {
                                }
                                if (data.paymentModes != null) {
                                    val modes = ArrayList(data.paymentModes)
                                    for (mode: PaymentModes? in data.paymentModes) {
                                        // Mode ids are checked against the same id list as the
                                        // methods.
                                        if (mode != null && !advanceOrderStatus!!.paymentMethods.contains(mode.id)) {
                                            modes.remove(mode)
                                        }
                                    }
                                    if (clone != null && clone.paymentModes != null) {
                                        clone.paymentModes = modes
                                        // An online method left with no modes is not offered.
                                        if (clone.paymentModes.size > 0) {
                                            methods.add(clone)
                                        }
                                    }
                                }
                            } else {
                                methods.add(data)
                            }
                        }
                    }
                }
                // A single allowed method becomes the default; when it was not, its id goes to
                // selectedIndex so the next "now" sheet resets it. One method with id 3 and
                // defaultValue 0 gives selectedIndex 3 and defaultValue 1.
                if (methods.size == 1) {
                    if (methods[0].defaultValue == 0) {
                        selectedIndex = methods[0].id
                    }
                    methods[0].defaultValue = 1
                }
                sheetOption.availableMethods = methods
                sheetOption.isShowSavedCards = paymentOption!!.isShowSavedCards
                // Saved cards are offered only when the card method is allowed for the advance
                // order.
                if (advanceOrderStatus!!.paymentMethods.contains(
                        presenter!!.repository.dataManager.prefManager.getCardPaymentMethodId()
                    )
                ) {
                    sheetOption.userCards = paymentOption!!.userCards
                }
            } else {
                sheetOption = paymentOption!!
            }
        } else {
            sheetOption = paymentOption!!
        }

        val dataManager: AppComponent = presenter!!.repository.dataManager
        // The profile whose country name matches the current country decides showVerifyButton,
        // from its isPhoneVerified flag.
        val profiles: List<MultiProfileData>? = dataManager.prefManager.getMultiProfileData()
        var showVerifyButton = false
        if (profiles != null) {
            for (profile in profiles) {
                val countryName = profile.countryName
                if (countryName.equals(PrefManager.getInstance().getCountryName(), ignoreCase = true)) {
                    showVerifyButton = profile.isPhoneVerified == 1
                    break
                }
            }
        }
        val localization2 = presenter!!.repository.dataManager.prefManager
        val verifyMessage = ContextResources.FACTORY.create(App.appContext).getString(
            R.string.verify_number_to_enable
        )
        // The CHECKOUT_VERIFY_NUM_MSG preference text, or the string resource when that key is
        // missing.
        val verifyMessage2 = localization2.sharedPreferences.getString(
            "CHECKOUT_VERIFY_NUM_MSG",
            verifyMessage
        )

        // Card payments count as available only when the option is not lightning blocked.
        val isCardPaymentAvailable = presenter!!.isCardPaymentAvailable() && !paymentOption!!.isLightningBlocked

        val savedCard = this.savedCard
        val deal = presenter!!.getAppliedCoupon()
        // deliveryFee plus discountAmount, handed to the card and method listeners.
        val checkoutAmount = deliveryFee + discountAmount
        val paymentMode = this.paymentMode
        val token = presenter!!.repository.dataManager.prefManager.getCardPaymentMethodId()
        val verifyNumberRequestCallback = VerifyNumberCallback(this)
        // One-element arrays every listener and adapter below shares: a pick in either list is
        // written here and the pay button reads it.
        val defaultPaymentMethodArray: Array<MethodsData?> = arrayOfNulls(1)
        val defaultSavedCardArray: Array<SavedCard?> = arrayOfNulls(1)
        var isAnyNonFlashPaymentAvailable = false
        for (method in sheetOption.availableMethods.orEmpty()) {
            if (!method.isFlashPayment) {
                isAnyNonFlashPaymentAvailable = true
            }
        }
        // With any non-flash method on offer, the flash payment error text in the app language is
        // logged with the store and order type.
        if (isAnyNonFlashPaymentAvailable) {
            val localization = PrefManager.getInstance()
            val isArabic = PrefManager.isArabic()
            val preferences: SharedPreferences = localization.sharedPreferences
            val error = if (isArabic) {
                preferences.getString(
                    "flash_payment_error_ar",
                    ""
                )
            } else {
                preferences.getString(
                    "flash_payment_error_en",
                    ""
                )
            }
            AnalyticsEvents.trackexpressPickupPayment(
                AppHelper.replaceFlashTime(error),
                "express_pickup_payment_screen",
                "checkout",
                "View",
                storeId,
                demo,
                "Checkout"
            )
        }

        // Only an active method named "Card" stays default; every other method gets 0.
        if (fetchCard) {
            for (methodsData in sheetOption.availableMethods.orEmpty()) {
                if (methodsData.name.equals(
                        "Card",
                        ignoreCase = true
                    ) && methodsData.active == 1
                ) {
                    methodsData.defaultValue = 1
                } else {
                    methodsData.defaultValue = 0
                }
            }
        }
        val sheet = BottomSheetDialog(activity!!)
        sheet.setContentView(R.layout.layout_bottomsheet_payment)
        DialogUtils2.applyDialogBackground(sheet)

        val saveForPayment = sheet.findViewById<AppCompatCheckBox>(R.id.cb_save_payment)
        val verifyPhoneButton = sheet.findViewById<AppCompatButton>(R.id.btn_verify_number)
        val closeButton = sheet.findViewById<AppCompatImageView>(R.id.iv_cross)
        val window = sheet.window
        // The design bottom sheet container gets a transparent background.
        window!!.findViewById<View>(R.id.design_bottom_sheet)!!
            .setBackgroundResource(android.R.color.transparent)

        closeButton!!.setOnClickListener(BottomSheetDismissListener(sheet))
        val cancelButton = sheet.findViewById<AppCompatButton>(R.id.btn_cancel)

        cancelButton!!.setOnClickListener(BottomSheetDismissListener(sheet))
        val payButton = sheet.findViewById<AppCompatButton>(R.id.btn_payment)

        // The pay button gets the shared arrays, the verify callback, the save checkbox and the
        // sheet.
        payButton!!.setOnClickListener(
            PaymentClickListener(
                defaultPaymentMethodArray,
                defaultSavedCardArray,
                verifyNumberRequestCallback,
                saveForPayment,
                sheet
            )
        )
        verifyPhoneButton!!.setOnClickListener(VerifyNumberClickListener(verifyNumberRequestCallback, sheet))
        val scrollView = sheet.findViewById<NestedScrollView>(R.id.payment_option_ns)
        val savedCardLabelText = sheet.findViewById<AppCompatTextView>(R.id.tv_save_card_title)
        val savedCardRecyclerView = sheet.findViewById<RecyclerView>(R.id.rv_save_cards)
        val paymentsRecyclerView = sheet.findViewById<RecyclerView>(R.id.rv_payments)
        val sectionDivider = sheet.findViewById<View>(R.id.save_cart_divider)
        val minimumCardWarning = sheet.findViewById<AppCompatTextView>(R.id.tv_other_payment)
        val titleTextView = sheet.findViewById<AppCompatTextView>(R.id.tv_congrats_title)
        val constraintSet = ConstraintSet()
        val lastSeverCardError = sheet.findViewById<LinearLayout>(R.id.ll_save_card_error)
        val linearLayoutGroup = sheet.findViewById<ConstraintLayout>(R.id.bottom_sheet)
        val verifyPhoneText = sheet.findViewById<AppCompatTextView>(R.id.tv_verify_label)

        verifyPhoneText!!.text = verifyMessage2
        // a number verified at this checkout (its code's answer) is asked for no more
        if (presenter.otpVerificationResult.value?.data?.phnVerified == 1) {
            verifyPhoneText.visibility = View.GONE
            verifyPhoneButton.visibility = View.GONE
        }
        // Tapping the saved-cards title goes through CheckoutCardsCallback to the host.
        savedCardLabelText!!.setOnClickListener(SaveCardsClickListener(CheckoutCardsCallback(listener), sheet))
        val hideSavedCardSection: Boolean
        val cardsList = sheetOption.userCards
        // The title is the count with the singular string for one card, or with the plural string
        // for more.
        if (cardsList == null || cardsList.size <= 0) {
            hideSavedCardSection = true
        } else {
            if (cardsList.size == 1) {
                savedCardLabelText!!.text =
                    String.format("%d %s", cardsList.size, activity.getString(R.string.save_card))
            } else {
                savedCardLabelText!!.text =
                    String.format("%d %s", cardsList.size, activity.getString(R.string.save_cards))
            }
            hideSavedCardSection = false
        }
        // Guests (guest state 1) get no save-for-payment checkbox.
        if (PrefManager.getInstance().getGuestState() == 1)
            saveForPayment!!.visibility = View.GONE

        // Holders created before the adapters, so listeners built with them can reach the adapters
        // once they are set.
        val saveCardsAdapter = arrayOfNulls<SaveCardsAdapter>(1)
        val paymentOptionAdapter = arrayOfNulls<PaymentOptionAdapter>(1)
        if (hideSavedCardSection) {
            savedCardLabelText!!.visibility = View.GONE
            savedCardRecyclerView!!.visibility = View.GONE
            sectionDivider!!.visibility = View.GONE
            minimumCardWarning!!.visibility = View.GONE
        } else {
            // Shown cards put the other-payment text 22 dp under the divider; hidden cards show
            // the error row and put the text 22 dp under it instead.
            if (sheetOption.isShowSavedCards) {
                savedCardLabelText!!.visibility = View.VISIBLE
                savedCardRecyclerView!!.visibility = View.VISIBLE
                sectionDivider!!.visibility = View.VISIBLE
                lastSeverCardError!!.visibility = View.GONE
                constraintSet.clone(linearLayoutGroup)
                constraintSet.connect(
                    minimumCardWarning!!.id,
                    ConstraintSet.TOP,
                    R.id.save_cart_divider,
                    ConstraintSet.BOTTOM,
                    DimensionUtils.dpToPx(22, App.appContext)
                )
                constraintSet.applyTo(linearLayoutGroup)
            } else {
                savedCardLabelText!!.visibility = View.GONE
                savedCardRecyclerView!!.visibility = View.GONE
                sectionDivider!!.visibility = View.GONE
                minimumCardWarning!!.visibility = View.VISIBLE
                lastSeverCardError!!.visibility = View.VISIBLE
                constraintSet.clone(linearLayoutGroup)
                constraintSet.connect(
                    minimumCardWarning.id,
                    ConstraintSet.TOP,
                    R.id.ll_save_card_error,
                    ConstraintSet.BOTTOM,
                    DimensionUtils.dpToPx(22, App.appContext)
                )
                constraintSet.applyTo(linearLayoutGroup)
            }
            val userCards = sheetOption.userCards
            // The card on screen is marked default only when the chosen mode equals the card
            // method id, held in token here.
            if (savedCard != null && paymentMode == token) {
                for (cardIndex in 0 until userCards.size) {
                    if (userCards[cardIndex].token == savedCard.token) userCards[cardIndex].defaultValue =
                        1
                }
            }
            if (deal != null && userCards != null && !userCards.isEmpty() && deal.cardType != null && deal.couponType != null
                && deal.couponType.equals("binPromotion", ignoreCase = true)
            ) {
                val savedCards = userCards.stream()
                    .filter(SavedCardFilter(1))
                    .collect(Collectors.toList<SavedCard>())
                // Unless the first matching card already has the promotion's brand, select the first card of that brand
                if (savedCards == null || deal.cardType == null || savedCards.size <= 0 || savedCards[0].brand == null
                    || !savedCards[0].brand.equals(deal.cardType, ignoreCase = true)
                ) {
                    var isBinUpdated = false
                    // The first card of the deal's brand becomes default and every other card 0:
                    // cards mastercard, visa, visa with type VISA give 0, 1, 0.
                    for (cardIndex in 0 until userCards.size) {
                        if (!isBinUpdated && userCards[cardIndex].brand != null && userCards[cardIndex].brand.equals(
                                deal.cardType,
                                ignoreCase = true
                            )
                        ) {
                            userCards[cardIndex].defaultValue = 1
                            isBinUpdated = true
                        } else {
                            userCards[cardIndex].defaultValue = 0
                        }
                    }
                }
            }
            // The cards adapter exists only when there are cards; otherwise the list gets a null
            // adapter.
            saveCardsAdapter[0] = SaveCardsAdapter(userCards, isCardPaymentAvailable, deal,
                SaveCardsSelectionListener(defaultSavedCardArray, sheetOption, defaultPaymentMethodArray, payButton, paymentOptionAdapter, sheet, verifyNumberRequestCallback, saveForPayment, activity, checkoutAmount, saveCardsAdapter))
        }
        // Cards scroll sideways and PagerSnapHelper settles on one card at a time.
        savedCardRecyclerView!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        savedCardRecyclerView.adapter = saveCardsAdapter[0]
        PagerSnapHelper().attachToRecyclerView(savedCardRecyclerView)
        paymentsRecyclerView!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        if (sheetOption.availableMethods != null) {
            paymentsRecyclerView.visibility = View.VISIBLE
            paymentOptionAdapter[0] = PaymentOptionAdapter(flashState, sheetOption.availableMethods, showVerifyButton, deal,
                PaymentSelectionHost(payButton, defaultPaymentMethodArray, defaultSavedCardArray, saveCardsAdapter, verifyNumberRequestCallback, sheet, activity, checkoutAmount, paymentOptionAdapter))
            paymentsRecyclerView.adapter = paymentOptionAdapter[0]
            // The scroll runnable is posted to the list, so it runs after the current layout work.
            paymentsRecyclerView.post(PaymentScrollRunnable(paymentOptionAdapter, paymentsRecyclerView, scrollView))
        } else {
            paymentsRecyclerView.visibility = View.GONE
        }
        sheet.show()
        sheet.behavior.state = 3
        // Kept so the next call returns while it shows.
        bottomSheet = sheet
    }
    /**
     * Detaches the lightning switch listener for false, or attaches a new SavedCardCheckListener
     * for true. Callers wrap code that sets the switch between false and true, so only user taps
     * reach the listener.
     */
    fun setSwitchListener(isSwitch: Boolean) {
        if (!isSwitch) {
            switchView!!.setOnCheckedChangeListener(null)
            return
        }
        val savedCardCheckListener = SavedCardCheckListener(this)
        switchView!!.setOnCheckedChangeListener(savedCardCheckListener)
    }
    /**
     * Builds the review-cart dialog for the given validation once; while dialog is set, later
     * calls do nothing.
     */
    fun showReviewCartDialog(cartValidationResModel: CartValidationResModel) {
        if (dialog == null) {
            dialog = DialogUtils2.createCartValidationDialog(
                activity,
                getString(R.string.oops),
                getString(R.string.review_cart_description),
                getString(R.string.review_cart),
                ReviewCartClickListener(this, cartValidationResModel)
            )
        }
    }
    /**
     * Rebuilds the instruction chips from the list, followed by the input field. Each chip's id is
     * its index, so the tap handler finds its instruction through view.id; while isSelected is
     * false chips show an add icon and a tap removes that instruction. The remaining length is 300
     * minus the chip texts: chips "No onions" and "Extra sauce" leave 280 and the counter reads
     * "280/300".
     */
    fun renderInstructions(cartInstructionResModels: List<Instructions>?, isSelected: Boolean) {
        // Remove previous Views.
        chipContainer!!.removeAllViews()

        //Determine the instruction length
        if (cartInstructionResModels != null && cartInstructionResModels.size > 0) {
            couponCodes = ArrayList()
            instructionMaxLength = 300
            for (position in cartInstructionResModels.indices) {
                val inflater = LayoutInflater.from(chipContainer!!.context)
                val tv_loop =
                    inflater.inflate(R.layout.layput_user_instructions, chipContainer, false) as TextView
                tv_loop.id = position
                val factory = ContextResources.FACTORY
                if (!isSelected)
                    tv_loop.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(
                            factory.create(chipContainer!!.context).context, R.drawable.ic_instruction_add
                        ), null
                    )
                else tv_loop.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                val code = cartInstructionResModels[position].instructionText
                couponCodes!!.add(code)
                tv_loop.text = cartInstructionResModels[position].instructionText

                val rubik = FontLoader.getFont(
                    R.font.rubik_semi_bold, factory.create(
                        App.appContext
                    ).context
                )
                tv_loop.typeface = rubik
                instructionMaxLength -= cartInstructionResModels[position].instructionText.length
                chipContainer!!.addView(tv_loop)
                tv_loop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (!isSelected)
                            checkoutModel.removeInstruction(cartInstructionResModels[view.id])
                    }
                })
                // Any chip enables the done button.
                tvInstructionsDone!!.isEnabled = true

            }
        } else {
            // No chips: the full 300 characters.
            instructionMaxLength = 300
        }
        etInstruction!!.filters = arrayOf(InputFilter.LengthFilter(instructionMaxLength))
        val locale = Locale.ENGLISH
        tvCounter!!.text = "$instructionMaxLength/300"

        // removeAllViews also took the field out, so it goes back after the chips.
        chipContainer!!.addView(etInstruction)
    }
    /**
     * Shows an indefinite snackbar whose content is a custom layout holding the message, a cancel
     * and a retry action. The stock text is made invisible and the custom view fills the bar with
     * no padding.
     */
    fun showSnackbar(message: String) {
        val linearLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // An indefinite bar stays until it is cancelled or retried.
        snackbar = Snackbar.make(clCheckoutContainer!!, message, Snackbar.LENGTH_INDEFINITE)
        val layout = snackbar!!.view as Snackbar.SnackbarLayout
        layout.setPadding(0, 0, 0, 0)
        val snackTextView = layout.findViewById<TextView>(R.id.snackbar_text)!!
        snackTextView.visibility = View.INVISIBLE
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val addView = this.layoutInflater
            .inflate(R.layout.view_customize_snackbar, null)
        val cancelSnack = addView.findViewById<AppCompatTextView>(R.id.tv_cancel)!!
        val retryBtn = addView.findViewById<AppCompatTextView>(R.id.tv_retry)!!
        val mMessage = addView.findViewById<AppCompatTextView>(R.id.tv_snackbar_msg)!!
        mMessage.text = message
        // Cancel and retry go through CancelClickListener and SnackbarRetryListener.
        cancelSnack.setOnClickListener(CancelClickListener(this, 1))

        retryBtn.setOnClickListener(SnackbarRetryListener(this))

        layout.addView(addView, linearLayoutParams)
        snackbar!!.show()

    }
    /**
     * Starts a cart validation through CartValidationTask with orderType2, the cart, the saved
     * address, the advance flag, deliveryType and orderTime. It returns when the cart or activity
     * is missing and sets isDelivery until onCartValidated clears it. It is synchronized on the
     * fragment, like requestCartUpdate.
     */
    @Synchronized
    fun loadCartData() {
        if (cartItems == null || activity == null) {
            return
        }
        isDelivery = true
        cartCount = 1
        val viewModel = presenter
        val activity = activity
        val orderType = orderType2
        val items = cartItems
        val selectedAddress = PrefManager.getInstance().getSelectedAddress()
        val advanceOrder = isAdvanceOrder2
        val type = deliveryType
        val time = orderTime
        viewModel!!.runTask(
            activity,
            CartValidationTask(viewModel, orderType, items, selectedAddress, advanceOrder, type, time)
        )
    }
    /**
     * Resets the checkout for the navigator's saved address: the view model is reset, the advance
     * flag cleared, "now" marked as selected, the address shown again, and PendingCompletable run
     * on an IO thread with MenuConfigCallback(this, 2) on completion.
     */
    fun refreshCheckout() {
        if (activity == null || view == null) return
        presenter!!.resetCheckout()
        isAdvanceOrder2 = false
        isEnabled = true
        isNowSelected = true
        isAddressValid = true
        showSelectedAddress(checkoutModel!!.mNavigator.savedAddress)

        val pendingCompletable = PendingCompletable(this)
        val io: Completable = Completable.fromAction(pendingCompletable).subscribeOn(Schedulers.io())
        val completableObserver = MenuConfigCallback<Any>(this, 2)
        val errorConsumer = ErrorConsumer()
        io.subscribe(CallbackCompletableObserver(errorConsumer, completableObserver))
    }
    @JvmField
    var scheduledTime: String? = null


    // region components
    var contentBinding: CheckOutBinding? = null
    @JvmField
    var firstBottomSheet: BottomSheetDialog? = null
    @JvmField
    var secondBottomSheet: BottomSheetDialog? = null
    @JvmField
    var savedLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * showSelectedAddress sets this to the order type constant (DELIVERY, STORE, CARHOP, DINEIN or
     * DRIVETHRU), and fetchPaymentMethods receives it.
     */
    @JvmField
    var cartHash: String? = null
    @JvmField
    var isInitialized: Boolean = false
    @JvmField
    var checkoutResponse: Data? = null
    @JvmField
    var selectedPosition: Int = 0
    @JvmField
    var goGreenConfig: OptionalGoGreenConfig? = null
    @JvmField
    var selectedSlotId: String? = null
    @JvmField
    var isViewCreated: Boolean = false
    @JvmField
    var isFlashEligible: Boolean = false
    /**
     * updateExpressPickup reads its store with !!, so a flash store needs it set.
     */
    @JvmField
    var selectedAddress: SavedAddress? = null
    val pendingQueue = ArrayDeque<Any>()
    @JvmField
    var tableNumber: Int = 0
    @JvmField
    var requestType: Int = 0
    @JvmField
    var selectedPaymentCode: String = ""
    @JvmField
    val orderNowTouchListener: OrderNowTouchListener = OrderNowTouchListener(this)
    @JvmField
    var selectedOptions: ArrayList<String>? = null
    @JvmField
    var checkedRadioId: Int = -1
    @JvmField
    var delayMillis: Int = 300
    @JvmField
    var isDialogShown: Boolean = false
    @JvmField
    var isFirstTime: Boolean = true
    @JvmField
    var isCardSelected: Boolean = false
    fun preCheckAddress() {
        requestType = 4
        showProgressDialog()
        val model = this.checkoutModel
        val checkoutViewsModel: CheckoutViewsModel? = model?.checkoutViewsModel
        val cartHash = if (model != null && checkoutViewsModel != null && !StringUtils2.isEmpty(checkoutViewsModel.cartHash)) {
            this.checkoutModel!!.checkoutViewsModel.cartHash
        } else {
            ""
        }
        val repository = this.presenter.repository
        val liveData = MutableLiveData<Any>()
        val appComponent = repository.appComponent
        val userId = appComponent.prefManager.getUserId()
        val authToken = appComponent.prefManager.getAuthToken()
        val languageCode = repository.getLanguageCode()
        val languageCode2 = repository.getLanguageCode()
        repository.preCheckAddressForGooglePay(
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
        liveData.observe(viewLifecycleOwner, CheckoutObserver(this, 3))
    }
    // Ignores repeated taps within one second.
    fun submitGooglePayment(googlePaymentDataModel: PaymentDataModel?) {
        val uptimeMillis = SystemClock.elapsedRealtime()
        if (uptimeMillis - this.lastClickTime > 1000L) {
            this.lastClickTime = uptimeMillis
            this.onPaymentDataLoaded(googlePaymentDataModel)
        }
    }
    fun showGoGreenOptions(list: List<GoGreenOptions>) {
        val factory = ContextResources.FACTORY
        val sendMeLabel = factory.create(App.appContext).getString2(R.string.send_me)
        val arrayList = ArrayList<GoGreenOptions>()
        for (goGreenOptions in list) {
            if (goGreenOptions.ENABLE == 1 && goGreenOptions.VISIBLE == 1) {
                arrayList.add(goGreenOptions)
            }
        }
        var str = ""
        for (i in arrayList.indices) {
            val goGreenOptions = arrayList[i]
            val isEnglish = PrefManager.getLanguage().equals("en", ignoreCase = true)
            var separator = " , "
            if (isEnglish) {
                val joined = str + goGreenOptions.name_en
                if (i == arrayList.size - 2) {
                    separator = " " + factory.create(App.appContext).getString2(R.string.and_) + " "
                }
                str = joined + separator
            } else {
                val joined = str + goGreenOptions.name_ar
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
            var trimmed = str.trim()
            if (trimmed[trimmed.length - 1] == ',') {
                trimmed = trimmed.dropLast(1)
            }
            selected = trimmed
        }
        // The arrow is outside the BMP and takes two UTF-16 chars, so the grey span starts at
        // sendMeLabel.length + 2 and the arrow itself stays uncoloured.
        val text = sendMeLabel + "🡢" + selected
        val spannableString = SpannableString(sendMeLabel + "🡢" + selected)
        // The "send me" label is black.
        spannableString.setSpan(ForegroundColorSpan(Color.BLACK), 0, sendMeLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Grey covers the selected names up to the end of the text.
        spannableString.setSpan(
            ForegroundColorSpan(Color.GRAY),
            sendMeLabel.length + 2,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.tvOptionalGoGreenDescription.text = spannableString
    }
    /** Pays with the chosen method (and saved card): the selection is shown, then the checkout goes on. */
    fun submitPayment(method: MethodsData?, card: SavedCard?, isGoGreen: Boolean) {
        showSelectedPaymentMethod(method, card, isGoGreen)
        continueCheckout()
    }
    fun continueCheckout() {
        notifyLanguageToActivity()
        if (this.paymentMethods != null && this.pendingQueue.size == 0) {
            if (NetworkStatus.isConnected()) {
                if (this.paymentMode == 5) {
                    preCheckAddress()
                } else if (!checkoutData?.orderPlaced?.noonpayRedirectionUrl.isNullOrEmpty()
                    && paymentMode == presenter.repository.dataManager.prefManager.getCardPaymentMethodId()) {
                    // The card order is placed already and its payment page did not pay it: the payment is retried
                    retryNoonpayPayment()
                } else {
                    this.submitGooglePayment(null)
                }
                val view: View? = this.tvMakePayment
                view?.isClickable = false
            } else {
                this.showSnackbar(this.getString(R.string.txt_no_internet))
            }
        } else {
            if (this.pendingQueue.size > 0) {
                this.showProgressDialog()
                loadCartData()
            }
            if (this.paymentMethods == null || this.paymentMethods!!.size == 0) {
                this.showProgressDialog()
                this.presenter.fetchPaymentMethods(this.orderTime, this.cartHash)
            }
        }
    }
    fun updateExpressPickup(orderType: Int, isStoreEligible: Boolean) {
        AppHelper.loadImage(
            this.contentBinding!!.expressPickupBar.ivIcon,
            this.checkoutModel!!.getFlashStoreImage(),
            R.drawable.icon_express_pickup
        )
        AppHelper.loadImage(
            this.contentBinding!!.notEligibleBar.ivIcon,
            this.checkoutModel!!.mNavigator.appComponent.prefManager.preferences.getString(
                "flash_not_eligible_image",
                null
            ), R.drawable.ic_flash_arrow_not_eligible
        )
        this.checkoutModel!!.checkoutViewsModel.flashCartValidationState =
            this.cartValidation!!.flashState == 1
        this.contentBinding!!.expressPickupBar.container.visibility = View.GONE
        this.contentBinding!!.notEligibleBar.root.visibility = View.GONE
        (this.contentBinding!!.expressPickupBar.tvTitle as AppCompatTextView).text =
            AppHelper.formatLabel(this.checkoutModel!!.getFlashBarTitle())
        (this.contentBinding!!.expressPickupBar.tvTime as AppCompatTextView).text = AppHelper.formatDuration(
            this.checkoutModel!!.mNavigator.getPickupDuration(), this.requireContext()
        )
        val pickupTime = this.getString(
            R.string.label_pickup_time, AppHelper.formatDuration(
                this.checkoutModel!!.mNavigator.getPickupDuration(),
                this.requireContext()
            )
        )
        this.contentBinding!!.notEligibleBar.tvTitle.text = this.checkoutModel!!.getFlashNotEligibleText()
        this.contentBinding!!.notEligibleBar.tvTime.text = pickupTime
        if (orderType != 1) {
            if (orderType == 2) {
                val checkoutModel = this.checkoutModel
                val selectedTimeForTracking = AppHelper.formatLabel(
                    this.checkoutModel!!.getFlashNotEligibleText()
                ) + " " + AppHelper.formatDuration(this.checkoutModel!!.mNavigator.getPickupDuration(), this.requireContext())
                val orderNumber = this.orderNumber
                val storeId = this.selectedAddress!!.store.storeId
                if (LanguageChecker.isArabic()) {
                    this.selectedAddress!!.store.nameAr
                } else {
                    this.selectedAddress!!.store.nameEn
                }
                AnalyticsEvents.trackexpressPickupPayment(
                    selectedTimeForTracking,
                    "view_express_pickup_not_eligible_bar",
                    "checkout",
                    "View",
                    storeId,
                    orderNumber,
                    "Checkout"
                )
                this.contentBinding!!.notEligibleBar.root.visibility = View.VISIBLE
            }
        } else {
            if (isStoreEligible) {
                val checkoutModel = this.checkoutModel
                val selectedTimeForTracking = AppHelper.formatLabel(
                    this.checkoutModel!!.getFlashBarTitle()
                ) + " " + AppHelper.formatDuration(this.checkoutModel!!.mNavigator.getPickupDuration(), this.requireContext())
                val orderNumber = this.orderNumber
                val storeId = this.selectedAddress!!.store.storeId
                if (LanguageChecker.isArabic()) {
                    this.selectedAddress!!.store.nameAr
                } else {
                    this.selectedAddress!!.store.nameEn
                }
                AnalyticsEvents.trackexpressPickupPayment(
                    selectedTimeForTracking,
                    "view_express_pickup_intro_bar",
                    "checkout",
                    "View",
                    storeId,
                    orderNumber,
                    "Checkout"
                )
                this.contentBinding!!.expressPickupBar.container.visibility = View.VISIBLE
            } else {
                val checkoutModel = this.checkoutModel
                val selectedTimeForTracking = AppHelper.formatLabel(
                    this.checkoutModel!!.getFlashNotEligibleText()
                ) + " " + AppHelper.formatDuration(this.checkoutModel!!.mNavigator.getPickupDuration(), this.requireContext())
                val orderNumber = this.orderNumber
                val storeId = this.selectedAddress!!.store.storeId
                if (LanguageChecker.isArabic()) {
                    this.selectedAddress!!.store.nameAr
                } else {
                    this.selectedAddress!!.store.nameEn
                }
                AnalyticsEvents.trackexpressPickupPayment(
                    selectedTimeForTracking,
                    "view_express_pickup_not_eligible_bar",
                    "checkout",
                    "View",
                    storeId,
                    orderNumber,
                    "Checkout"
                )
                this.contentBinding!!.notEligibleBar.root.visibility = View.VISIBLE
            }
        }
    }
    fun updateAdvanceOrder(orderType: String) {
        if (this.presenter.isAdvanceOrderEnabled()) {
            this.clAdvanceOrder.visibility = View.VISIBLE
            if (this.presenter.hasAdvanceOrderServiceStatus()) {
                val statusList = PrefManager.getInstance().getAdvanceOrderServiceStatusList()
                if (statusList != null) {
                    // Only the first status matching the order type is applied.
                    for (service in statusList) {
                        if (service.serviceType.equals(orderType, ignoreCase = true)) {
                            if (service.isVisible) {
                                this.clAdvanceOrder.visibility = View.VISIBLE
                                this.advanceOrderStatus = service
                                if (service.isEnabled) {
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
                            this.rbFuture.isChecked = false
                            this.clAdvanceOrder.visibility = View.GONE
                            return
                        }
                    }
                }
            } else {
                val savedAddress = this.presenter.repository.appComponent.prefManager.getSelectedAddress()
                if (savedAddress != null && savedAddress.deliveryType != 2) {
                    this.setFutureTimeLabel(this.presenter.getPickupFutureTime())
                } else {
                    this.setFutureTimeLabel(this.presenter.getDeliveryFutureTime())
                }
            }
        } else {
            this.clAdvanceOrder.visibility = View.GONE
        }
    }
    fun syncSavedCardLightning() {
        val sc = this.savedCard ?: return
        for (savedCard in this.paymentOption!!.userCards) {
            if (savedCard.token == sc.token) {
                savedCard.isLightningBlocked = sc.isLightningBlocked
            }
        }
    }
    fun showCouponErrorDialog(cartValidationResModel: CartValidationResModel) {
        if (this.cartValidation != null && this.cartValidation!!.couponApplied == 0 && this.cartValidation!!.couponErrRsn != null && this.cartValidation!!.couponErrRsn!!.toInt() != -1 && !StringUtils2.isEmpty(
                PrefManager.getInstance().getAuthToken()
            ) && AppComponent.getInstance().prefManager.getUserModel() != null
        ) {
            val couponReasons: CouponReasons? = PrefManager.getInstance().getCouponReasons()
            val string = PrefManager.getInstance().preferences.getString(
                "COUPON_USAGE_EXHAUST", ""
            )
            if (couponReasons != null && !StringUtils2.isEmpty(string)) {
                val couponErrRsn = cartValidationResModel.couponErrRsn
                if (couponReasons.couponUsageExhaust == couponErrRsn!!.toInt() && this.couponDialog == null) {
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
            list.add(
                Math.min(
                    index,
                    list.size
                ), amountDistribution
            )
    }
    fun updateDeliveryPromise() {
        val deliveryPromiseSettings: DeliveryPromiseSettings? = PrefManager.getInstance().getDeliveryPromiseSettings()
        if (deliveryPromiseSettings != null && deliveryPromiseSettings.enabled && this.selectedStore != null && "DELIVERY".equals(
                this.selectedStore!!.addressSubType,
                ignoreCase = true
            )
        ) {
            val promise = DeliveryPromiseHelper.buildPromiseStatus(
                this.selectedStore,
                deliveryPromiseSettings,
                true
            )
            if (!StringUtils2.isEmpty(promise[0]) && !StringUtils2.isEmpty(promise[2])) {
                if (promise[0] == AppConstants.PromiseDelivery.PROMISE.name) {
                    this.clDeliveryPromise.visibility = View.VISIBLE
                    this.tvDeliveryPromiseMessage.text =
                        DeliveryPromiseHelper.getDeliveryInMessage(promise[1])
                    this.tvDeliveryPromiseTime.text =
                        DeliveryPromiseHelper.formatEta(promise[2]!!)
                    this.tvDeliveryPromiseTime.visibility = View.VISIBLE
                    DeliveryPromiseHelper.replaceEta(promise[1]!!, promise[2]!!)
                } else if (promise[0] == AppConstants.PromiseDelivery.NO_PROMISE.name) {
                    this.clDeliveryPromise.visibility = View.GONE
                }
            } else {
                this.clDeliveryPromise.visibility = View.GONE
            }
        } else {
            this.clDeliveryPromise.visibility = View.GONE
        }
    }
    /**
     * The instructions card was tapped (ClickEmpty: the empty card): the tap is logged and the
     * editor opens with the field focused.
     */
    fun handleAction(action: String) {
        cartHelper2.logInstructionsClick(action)
        clInstructionContainer.visibility = View.VISIBLE
        etInstruction.requestFocus()
    }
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
        this.tvDeliveryInstruction.text =
            if (StringUtils2.isEmpty(this.selectedStore!!.deliveryInstructions)) this.getString(R.string.your_table_number) else this.selectedStore!!.deliveryInstructions
        if (this.selectedStore2 != null && !StringUtils2.isEmpty(this.selectedStore2!!.deliveryInstructions) && this.selectedStore2!!.dineInTableNoObj != null && (this.selectedStore2!!.dineInTableNoObj == null || this.selectedStore2!!.dineInTableNoObj!!.enabled != 0)) {
            this.clDeliveryInstructions.visibility = View.VISIBLE
        } else {
            this.clDeliveryInstructions.visibility = View.GONE
        }
    }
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
            if (this.requireArguments().getInt("REORDER_DATA") != 0 && this.requireArguments()
                    .getInt("REORDER_DATA") != 3
            ) {
                this.isAdvanceOrder2 = true
            } else {
                this.isAdvanceOrder2 = false
            }
        }
    }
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
        this.tvNow.setOnTouchListener(this.orderNowTouchListener)
        val tvNow = this.tvNow
        val factory = ContextResources.FACTORY
        tvNow.setTextColor(
            ContextCompat.getColor(
            factory.create(tvNow.context).context, R.color.slateColorOne)
        )
        this.tvNow.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(
            factory.create(App.appContext).context,
            R.drawable.ic_order_now_disabled
        ), null
        )
        this.setTimeLabelTypeface(this.tvNow, true)
        this.tvNowDeactiveLabel.visibility = View.VISIBLE
    }
    fun setFoChangeVisibility(visibility: Int) {
        val view: View? = this.tvFoChange
        view?.visibility = visibility
    }
    fun showSomethingWentWrong() {
        this.hideProgressDialog()
        this.showErrorMessage(
            ContextResources.FACTORY.create(App.appContext).getString2(R.string.txt_something_went_wrong)
        )
    }
    var selectedPaymentType: String? = null
    var selectedCard: SavedCard? = null
    var paymentRequested: Boolean = false
    var paymentMethodPosition: Int = 0
    var savedCardPosition: Int = 0
    var selectedPaymentMethod: String? = null
    var orderTotal: Float = 0f
    var slotTime: String? = null
    var saveCardChecked: Boolean = false
    var isAdvanceOrder: Boolean = false
    var storeId: String? = null
    @JvmField
    var futureOrderEnabled = false
    var addressSelected: Boolean = false
    var isNoonpayPending = false
    fun checkShowTimeOnCheckout() {
        val prepTextModel = presenter.repository.dataManager.prefManager.getCheckoutPrepText()
        val showTimeOrderTypes = presenter.repository.dataManager.prefManager.getShowTimeOrderTypes()
        val store = selectedStore2
        if (store != null && store.storePrepTimeBuff != -1 && prepTextModel != null
            && !showTimeOrderTypes.isEmpty() && showTimeOrderTypes.contains(orderType)
        ) {
            val dataManager = presenter.repository.dataManager
            // first: the ShowTimeOnCheckout test applies, second: the user falls in its variant
            val pair: Pair<Boolean, Boolean> = run abTest@{
                if (dataManager.prefManager.isAbTestActive()) {
                    val prefManager = dataManager.prefManager
                    if (!StringUtils2.isNullOrEmpty(prefManager.getAbTestUserId())) {
                        val configs = prefManager.getAbTestConfigs()
                        if (configs != null && configs.size > 0) {
                            for (config in configs) {
                                if (config.name.equals("ShowTimeOnCheckout", ignoreCase = true) && config.status == 1) {
                                    for (cases in config.casesList) {
                                        if (config.scaleVariant == 1 && !StringUtils2.isNullOrEmpty(config.scaleType)) {
                                            return@abTest Pair(true, true)
                                        }
                                        if (cases.testType.equals("A", ignoreCase = true)) {
                                            return@abTest Pair(
                                                true,
                                                Pattern.matches(cases.range, prefManager.getAbTestUserId())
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
            if (!pair.first) {
                fetchOrderPrepTime()
            } else if (pair.second) {
                AnalyticsEvents.logEvent("ShowTimeOnCheckout", "checkout_non_delivery_popup_show")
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
                AnalyticsEvents.logEvent("ShowTimeOnCheckout", "checkout_non_delivery_Don\u2019t_Show")
            }
        } else {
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
    fun trackAddShippingInfo() {
        if (isAddressValid) {
            val items = cartItems
            if (items != null) {
                val validation = cartValidation
                if (validation != null) {
                    isAddressValid = false
                    val dataManager = presenter.repository.dataManager
                    dataManager.prefManager.getAddressObject()
                    val currency = PrefManager.getInstance().getCurrency()
                    val data = HashMap<String, Any?>()
                    val itemDetails = AnalyticsTracker.buildCartItems(items, currency, null, validation.amounts, null)
                    val amounts = validation.amounts
                    var total = 0.0f
                    var shipping = 0.0f
                    var surcharge = 0.0f
                    var discount = 0.0f
                    var baseprice = 0.0f
                    var deliveryDiscount = 0.0f
                    if (null != amounts) {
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

                    var couponCode = PrefManager.getInstance().couponCode ?: ""

                    val usedCouponCode = validation.getUsedCouponCode()
                    if (null != usedCouponCode) {
                        couponCode = usedCouponCode
                    }

                    data["coupon_name"] = couponCode
                    data["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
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
                    data["store_id"] =
                        if (addressObject == null || addressStore == null) {
                            val savedLocation = addressObject?.address
                            if (savedLocation != null) savedLocation.storeId else ""
                        } else addressStore.storeId
                    data["store_name"] = AnalyticsTracker.run { addressObject.getStoreName() }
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
    fun submitCartValidation() {
        if (!addressSelected && cartItems != null) {
            val validation = cartValidation
            if (validation != null) {
                addressSelected = true
                val completable =
                    Completable.fromAction(CartValidationSaveAction(validation)).subscribeOn(Schedulers.io())
                val onComplete = Functions.EMPTY_ACTION
                val onError = ErrorConsumer()
                completable.subscribe(CallbackCompletableObserver(onError, onComplete))
            }
        }
    }
    fun trackProductPrice(amount: Amount?) {
        if (null != amount && null != container.context) {
            val string =
                String.format(
                    Locale.ENGLISH,
                    container.context.getString(R.string.format_product_price),
                    "", StringUtils2.formatPrice(amount.getAmount()), PrefManager.getInstance().getCurrency()
                )
            AnalyticsEvents.logEvent(
                "CheckoutScreen",
                amount.type,
                string
            )
        }
    }
    fun fetchSlots() {
        setTimeLabelTypeface(tvFuture, false)
        cartCount = 5
        showProgressDialog()
        val presenter = presenter
        val slotsMediator = presenter.slotsMediator
        slotsMediator.removeSource(presenter.slotsSource)
        presenter.slotsSource = presenter.repository.getSlots()
        slotsMediator.addSource(presenter.slotsSource, PresenterObserver(presenter, 1))
    }
    /** The slots answer opens the later-time sheet: a chosen slot becomes the order time and shows as the time label; ASAP goes back to now. */
    fun showFutureSlots(result: Result<*>) {
        // Taken once, so a view made again later does not reopen the sheet.
        presenter.slotsMediator.value = null
        hideProgressDialog()
        if (!result.isSuccessful) return showSomethingWentWrong()
        val sheet = FutureOrderDialog2()
        sheet.result = result
        sheet.showAsapSlot = rbNow.isEnabled
        sheet.listener = object : SlotAdapter.SlotListener {
            override fun onSlotSelected(date: Long, slotTime: String) {
                orderTime = slotTime
                tvSelectTimeLabel.text = DateFormatter.formatDate(slotTime, "dd MMM, hh:mm a")
                setFoChangeVisibility(View.VISIBLE)
            }

            override fun onAsapSelected() {
                rbNow.isChecked = true
            }
        }
        sheet.show(childFragmentManager, "FutureOrderDialog2")
    }
    fun validateLocation(
        latitude: Double,
        longitude: Double,
        type: String,
        page: Int,
        pageSize: Int,
        address: SavedAddress?
    ) {
        val repository = presenter.repository
        val locationValidation = MutableLiveData<Result<LocationValidator>>()
        val locationRepo = LocationADPRepo(repository.appComponent.apiClient)
        if (type.equals("DELIVERY", ignoreCase = true)) {
            locationRepo.validateLocation(
                latitude, longitude, "CHECKOUT", type,
                LocationResultCallback(locationValidation)
            )
        } else {
            locationRepo.validateLocation(
                latitude, longitude, "CHECKOUT", type, page, pageSize,
                LocationResultCallback(locationValidation)
            )
        }
        locationValidation.observe(this, object : Observer<Result<LocationValidator>> {
            override fun onChanged(result: Result<LocationValidator>) {
                if (result.isSuccessful) {
                    if (null == result.data || null == result.data.store) {
                        return
                    }
                    locationValidator = result.data
                    addressType = type

                    val store = result.data.store
                    selectedStore = store
                    if (null != store && null == store.addressSubType) {
                        selectedStore!!.addressSubType = type
                    }
                    if (locationValidator != null) {
                        val presenter = presenter
                        val validatedStore = result.data.store
                        val presenterRepository = presenter.repository
                        val menuRepo = DPODAdpRepo(presenterRepository.dataManager.apiClient)
                        val menuConfig = presenterRepository.getMenuConfig()
                        val validatedStoreId = validatedStore.storeId
                        menuRepo.hitMenuConfigDetailApi(
                            validatedStoreId,
                            presenterRepository.getOrderType(address),
                            MenuConfigCallback(checkoutModel, menuConfig, validatedStore, address)
                        )
                    }
                    val previousStore = selectedStore2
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
                    if (currentOrderType != null && !currentOrderType.equals("DELIVERY", ignoreCase = true)) {
                        checkShowTimeOnCheckout()
                    }

                } else if (null != result.failureResponse && result.failureResponse.code == 400
                    && null != result.failureResponse.note
                ) {
                    if (!StringUtils2.isNullOrEmpty(result.failureResponse.note.note)) {
                        if (presenter.repository.isArabic()) {
                            tvNowDeactiveLabel.text = result.failureResponse.note.arabicNote
                        } else {
                            tvNowDeactiveLabel.text = result.failureResponse.note.note
                        }
                    }

                    val offlineStore = selectedStore2
                    if (null != offlineStore) {
                        offlineStore.setOnline(false)
                    }
                    disableOrderNow()
                    val failure = result.failureResponse
                    failureResponse = failure

                    if (failure != null && failure.attributesList != null && failureResponse!!.attributesList.size > 0) {
                        for (attributes in failureResponse!!.attributesList) {
                            if (!StringUtils2.isNullOrEmpty(attributes.action)
                                && attributes.action.equals("advance-slot", ignoreCase = true)
                            ) {
                                selectAdvanceSlot()
                                if (presenter.canShowAdvanceSlots(selectedStore2, orderType)) {
                                    flashEnabled = true
                                    showProgressDialog()
                                    fetchSlots()
                                    return
                                }
                                val response = failureResponse
                                if (response != null && response.code == 400)
                                    handleFailure(response)
                                return
                            }
                        }

                        val addressObj = presenter.repository.dataManager.prefManager.getAddressObject()
                        setFutureTimeLabel(
                            if (null != addressObj && addressObj.getDeliveryType() != 2) {
                                presenter.getPickupFutureTime()
                            } else {
                                presenter.getDeliveryFutureTime()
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
    fun fetchLoyaltyPoints(
        cartResModel: CartValidationResModel?,
        items: List<CartTable>?
    ) {
        if (checkoutModel.isLoyaltyEnabled() && loyaltyViewModel.isLoyaltyUser()) {
            loyaltyViewModel.getPotentialEarningPoints(
                cartHelper2.buildPotentialEarningRequest(
                    cartResModel!!,
                    items!!,
                    pendingMessage,
                    promoCode
                )
            ).observe(this, PotentialPointsObserver(this))
        }
    }
    @Synchronized
    fun requestCartUpdate() {
        if (cartItems == null
        ) {
            return
        }
        if (isEnabled) {
            pendingQueue.add(true)
        }
        if (pendingQueue.size > 1) {
            return
        }
        if (!isAdvanceOrder && isEnabled) {
            showProgressDialog()
        }
        if (isEnabled) {
            loadCartData()
        } else {
            isEnabled = true
        }

    }
    fun retryNoonpayPayment() {
        if (isAdded && this::presenter.isInitialized) {
            val orderData = checkoutData
            if (orderData != null && orderData.getOrderPlaced() != null
                && orderData.getOrderPlaced().getOrderInfo() != null && !StringUtils2.isNullOrEmpty(
                    orderData.getOrderPlaced().getOrderInfo().getOrderId()
                )
            ) {
                val presenter = presenter
                val orderId = orderData.getOrderPlaced().getOrderInfo().getOrderId()
                val previousResult = presenter.noonpayRetryResult
                if (previousResult != null) {
                    val previousMediator = presenter.noonpayRetryMediator
                    if (previousMediator != null) {
                        previousMediator.removeSource(previousResult)
                        presenter.noonpayRetryResult = null
                    }
                }
                if (presenter.noonpayRetryMediator == null) {
                    presenter.noonpayRetryMediator = MediatorLiveData()
                    presenter.noonpayRetryMediator!!.observe(this, FragmentObserver(this, 2))
                }
                val repository = presenter.repository
                val retryResult = MutableLiveData<Result<NoonpayRetryData>>()
                repository.hitNoonpayRetryApi(orderId, retryResult)
                presenter.noonpayRetryResult = retryResult
                val retryMediator = presenter.noonpayRetryMediator
                if (retryMediator != null) {
                    retryMediator.addSource(retryResult, RetryObserver(presenter, 0))
                }
            } else {
                showSomethingWentWrong()
            }
        }
    }
    var cartOrigin = 0
    var selectedSavedCard: SavedCard? = null
    // The chosen method's id, which the payment sheet keeps as paymentMode.
    val selectedPaymentId get() = paymentMode
    var paymentMethod: String? = null
    var goGreenOptionsConfig: OptionalGoGreenConfig? = null
    var isPreferredPayment = false
    var instructions: String? = null
    var address: String? = null
    var cartValidationResModel: CartValidationResModel? = null
    var cacheKey: String? = ""
    var couponCodeName: String? = null
    var paymentStatus = 0
    var menuTable = 0
    var lightningPayState: String? = ""
    var couponList: ArrayList<String>? = null
    var paymentToken: String? = null
    fun onPaymentDataLoaded(data: PaymentDataModel?) {
        this.paymentDataModel = data
        if (isPaymentInProgress && paymentToken == null) {
            paymentStatus = 9
            showSnackbar(getString(R.string.txt_something_went_wrong))
            return
        }
        val contactlessChecked: Boolean
        val checkBox = cbContactlessDelivery
        if (getActivity() != null && view != null && checkBox != null) {
            contactlessChecked = checkBox.isChecked
        } else {
            if (presenter != null) {
                // Without the view, a visible but not clickable checkbox counts as checked
                if (PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_VISIBLE", true)) {
                    contactlessChecked = !PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_CLICKABLE", true)
                } else {
                    contactlessChecked = false
                }
            } else {
                contactlessChecked = false
            }
        }

        val presenter1 = presenter
        val lightningPopUpModel: LightningPopup? = if (presenter1 != null) {
            presenter1.getLightningPopup(PopUpType.LOADING_SCREEN)
        } else {
            LightningPopup()
        }
        val presenter2 = presenter
        if (isCardSelected && presenter2 != null && presenter2.isLightningAllowed() && !paymentOption!!.isLightningBlocked) {
            if (getActivity() != null && isAdded && isVisible) {
                val activity = getActivity() as ThemedActivity
                synchronized(activity) {
                    val currentUrl = PrefManager.getInstance().imageUrl
                    val currentDialog = activity.progressDialog
                    if (currentDialog == null) {
                        activity.progressDialog = Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen)
                        activity.progressDialog!!.setContentView(R.layout.layout_ligning_pay_progress)
                        activity.progressDialog!!.setCancelable(false)
                        activity.progressDialog!!.setCanceledOnTouchOutside(false)
                        val processing = activity.progressDialog!!.findViewById<TextView>(R.id.tv_processing)
                        val takeSec = activity.progressDialog!!.findViewById<TextView>(R.id.tv_take_seconds)
                        val dontclose = activity.progressDialog!!.findViewById<TextView>(R.id.tv_please_not_close)
                        val header = activity.progressDialog!!.findViewById<AppCompatImageView>(R.id.iv_header)
                        processing!!.text = lightningPopUpModel!!.description1
                        takeSec!!.text = lightningPopUpModel.description2
                        dontclose!!.text = lightningPopUpModel.subDescription
                        activity.lastTimestamp = System.currentTimeMillis()
                        if (!StringUtils2.isEmpty(lightningPopUpModel.lightningIcon)) {
                            Glide.with(activity.applicationContext)
                                .load(currentUrl + lightningPopUpModel.lightningIcon)
                                .into(header!!)
                        }
                        activity.progressDialog!!.show()
                    } else if (!currentDialog.isShowing) {
                        activity.progressDialog!!.show()
                    }
                }
            }
        } else {
            hideProgressDialog()
        }

        val eventAction = paymentMethod
        val preferred = isPreferredPayment
        val option = selectedPaymentOption
        val token = cardToken
        val origin = cartOrigin
        val paymentModeId = selectedPaymentId
        val bundle = Bundle()
        bundle.putString("EventAction", eventAction)
        val oneTimePaymentDone = PrefManager.getInstance().preferences.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)
        var savedCategory = "UpdatePaymentPreference"
        val eventCategory = run category@{
            if (oneTimePaymentDone && option != null) {
                val availableMethods: List<MethodsData>? = option.availableMethods
                if (availableMethods != null && availableMethods.size > 0) {
                    for (i in 0 until availableMethods.size) {
                        if (availableMethods[i].defaultValue.toInt() == 1) {
                            if (availableMethods[i].id.toInt() == PrefManager.getInstance().defaultPaymentMethodId) {
                                val paymentModes: List<PaymentModes>? = availableMethods[i].paymentModes
                                if (paymentModes == null) {
                                    continue
                                }
                                if (paymentModes.none { it != null && it.id == paymentModeId }) {
                                    continue
                                }
                            } else if (availableMethods[i].id.toInt() != paymentModeId) {
                                break
                            }
                            return@category "SavedPaymentMethod"
                        }
                    }
                }
                "UpdatePaymentPreference"
            } else {
                "AddPaymentMethod"
            }
        }
        bundle.putString("EventCategory", eventCategory)
        if (!StringUtils2.isEmpty(token) && option != null && option.userCards != null && option.userCards.size > 0) {
            for (card in option.userCards) {
                if (card.token.equals(token, ignoreCase = true)) {
                    bundle.putString("EventLabel", card.brand)
                    savedCategory = "SavedPaymentMethod"
                    break
                }
            }
            bundle.putString("EventCategory", savedCategory)
        }
        bundle.putString("Origin", "Cart_Origin")
        bundle.putString(
            "Cart_Origin",
            when (origin) {
                1 -> "ZeroClickOrder"
                2 -> "1ClickOrder"
                3 -> "Reorder"
                else -> "Menu"
            }
        )
        bundle.putString("PreferredMode", if (preferred) "Set" else "NotSet")
        AnalyticsEvents.sendEvent(bundle, "PaymentMethod", "Checkout")

        val cartList: List<CartTable>? = cartItems
        val cacheKey1 = cacheKey
        val paymentMode: Int = selectedPaymentId
        var instructionsText: String? = addressText
        val token1: String? = cardToken
        val goGreen = isPreferredPayment
        val paymentData: PaymentDataModel? = paymentDataModel
        val sb = StringBuffer()
        val couponName = couponCodeName
        val couponCode: String?
        if (couponName == null && couponList == null) {
            couponCode = null
        } else {
            if (couponName != null) {
                sb.append(couponName).append(",")
            } else {
                val coupons = couponList
                if (coupons != null) {
                    if (sb.length > 0) {
                        sb.append(",")
                    }

                    for (str in coupons) {
                        sb.append(str)
                        sb.append(",")
                    }
                }
            }
            // With a list ["A", "B"] the buffer holds "A,B," and dropping the last character
            // leaves "A,B". An empty list leaves nothing to drop and gives an empty code.
            couponCode = sb.toString().dropLast(1)
        }
        val futureButton = rbFuture
        val time: String? = if (futureButton != null && futureButton.isChecked)
            orderTime
        else
            ""

        val subscriptionId1 = subscriptionId
        val goGreenConfig = goGreenOptionsConfig
        val table = tableNumber
        paymentStatus = 3
        val checkoutViewModel = checkoutModel
        val viewsModel: CheckoutViewsModel? = checkoutViewModel?.checkoutViewsModel
        val cartHash: String? = if (checkoutViewModel != null && viewsModel != null)
            viewsModel.cartHash
        else
            ""

        val checkoutOption = paymentMethod
        val cartVal = cartValidationResModel
        val currency = PrefManager.getInstance().getCurrency()
        val itemList = ArrayList<Bundle>()

        if (cartList != null) {
            for (i in 0 until cartList.size) {
                val bundle2 = Bundle()
                bundle2.putString("item_id", cartList[i].id.toString())
                bundle2.putString("item_name", cartList[i].name)
                bundle2.putString("item_category", cartList[i].catId.toString())
                bundle2.putString("item_brand", "KFC")
                bundle2.putDouble("price", cartList[i].sellingPrice.toDouble())
                bundle2.putString("currency", currency)
                bundle2.putLong("index", i + 1L)

                itemList.add(bundle2)
            }

            val checkoutBundle = Bundle()
            checkoutBundle.putParcelableArrayList("items", itemList)
            val stringBuilder = StringBuilder()
            // One item with id 5, quantity 2 and price 40.0 gives "ID:5, Qty:2, 40.0". Entries for
            // several items are separated by "; ".
            for (i in 0 until cartList.size) {
                if (i > 0) {
                    stringBuilder.append("; ")
                }
                stringBuilder.append("ID:")
                stringBuilder.append(cartList[i].id.toString())
                stringBuilder.append(", Qty:")
                stringBuilder.append(cartList[i].quantity.toString())
                stringBuilder.append(", ")
                stringBuilder.append(cartList[i].sellingPrice.toString())
            }
            checkoutBundle.putString("ITEM_LIST", stringBuilder.toString())
            checkoutBundle.putLong("checkout_step", 2L)
            checkoutBundle.putString("checkout_option", checkoutOption)
            AnalyticsEvents.putCartTotals(checkoutBundle, cartVal)
            AnalyticsEvents.putAddressParams(
                checkoutBundle,
                PrefManager.getInstance().savedAddress
            )
            App.firebaseAnalytics.logEvent("begin_checkout", checkoutBundle)
        }

        val loyaltyValidation = cartValidationResModel
        val loyaltyComponent = presenter!!.repository.appComponent
        var seg_name: String?
        var coup_name: String?
        var coupon_type: Int
        if (loyaltyValidation != null) {
            coupon_type = if (loyaltyValidation.discountDeal != null) {
                loyaltyValidation.discountDeal.loyaltyStatus
            } else if (loyaltyValidation.deal != null) {
                loyaltyValidation.deal.loyaltyStatus
            } else {
                0
            }
            var deal: Deal? = loyaltyValidation.deal
            if (deal == null) {
                deal = loyaltyValidation.discountDeal
            }
            if (deal != null) {
                seg_name = if (deal.loyaltyStatus == 1) {
                    "LOYALTY"
                } else if (!StringUtils2.isEmpty(deal.segmentName)) {
                    deal.segmentName
                } else if (!StringUtils2.isEmpty(loyaltyComponent.prefManager.loyaltyTier)) {
                    "progressive".uppercase(Locale.getDefault())
                } else {
                    "Normal"
                }
                coup_name = if (!StringUtils2.isEmpty(deal.baseCoupon)) deal.baseCoupon else ""
            } else {
                seg_name = ""
                coup_name = ""
            }
        } else {
            seg_name = ""
            coup_name = ""
            coupon_type = 0
        }

        loyaltyComponent.prefManager.preferences.edit().putInt("COUPON_TYPE_FOR_EVENT", coupon_type).apply()
        val preferenceManager = loyaltyComponent.prefManager
        AppServices.putStringPreference(
            preferenceManager.preferences,
            "segmentName",
            seg_name
        )
        AppServices.putStringPreference(
            preferenceManager.preferences,
            "baseCoupon",
            coup_name
        )

        val eventPaymentMethod = paymentMethod
        val eventValidation = cartValidationResModel
        val eventOrderType = orderType
        val paymentMethodMap = HashMap<String, Any?>()
        paymentMethodMap["PaymentMethod"] = eventPaymentMethod
        App.cleverTapApi.pushEvent("Payment Method", paymentMethodMap)
        val eventComponent = presenter!!.repository.appComponent
        eventComponent.prefManager.savedAddress
        val eventCurrency = PrefManager.getInstance().getCurrency()
        val paymentInfo = HashMap<String, Any?>()
        val itemDetails = AnalyticsTracker.buildCartItems(cartList!!, eventCurrency, eventOrderType, null, eventValidation)
        var total = 0.0f
        var shipping = 0.0f
        var discount = 0.0f
        var surcharge = 0.0f
        var basePrice = 0.0f
        var deliveryDiscount = 0.0f
        val amounts: List<Amount>? = eventValidation?.amounts
        if (amounts != null) {
            for (amount in amounts) {
                val type = amount.type
                if (type != null) {
                    if (type.equals("SHIPPING", ignoreCase = true)) {
                        shipping = amount.amount
                    }
                    if (type.equals("TOTAL", ignoreCase = true)) {
                        total = amount.amount
                    }
                    if (type.equals("discount", ignoreCase = true)) {
                        discount = amount.amount
                    }
                }
                // Surcharge, base price and delivery discount take the matching breakup entry's
                // own value. A later matching entry overwrites an earlier one.
                val deliveryBreakup: List<DeliveryBreakupModel>? = amount.deliveryBreakup
                if (deliveryBreakup != null) {
                    for (model in deliveryBreakup) {
                        val breakupType = model.type
                        if (breakupType != null) {
                            if (breakupType.equals("surcharge", ignoreCase = true)) {
                                surcharge = model.amount
                            }
                            if (breakupType.equals("baseprice", ignoreCase = true)) {
                                basePrice = model.amount
                            }
                            if (breakupType.equals("discount", ignoreCase = true)) {
                                deliveryDiscount = model.amount
                            }
                        }
                    }
                }
            }
        }
        var eventCouponName: String? = PrefManager.getInstance().couponCode
        paymentInfo["payment_type"] = eventPaymentMethod ?: ""
        val usedCouponCode = eventValidation?.usedCouponCode
        if (usedCouponCode != null) {
            eventCouponName = usedCouponCode
        } else if (eventCouponName == null) {
            eventCouponName = ""
        }
        paymentInfo["coupon_name"] = eventCouponName
        paymentInfo["order_type"] = eventOrderType ?: AnalyticsTracker.getOrderTypeFromServices(null)
        paymentInfo["currency"] = eventCurrency ?: ""
        paymentInfo["value"] = total
        paymentInfo["base_fee"] = basePrice
        paymentInfo["surge_charge"] = surcharge
        paymentInfo["shipping"] = shipping
        paymentInfo["total_discount"] = discount
        paymentInfo["delivery_discount"] = deliveryDiscount
        paymentInfo["delivery_fee"] = shipping
        paymentInfo["pre_selected"] = eventPaymentMethod ?: ""
        paymentInfo["item_details"] = itemDetails
        val savedAddress: SavedAddress? = PrefManager.getInstance().savedAddress
        // The store id comes from the store, else from the address, else it stays empty
        val store: Store? = savedAddress?.store
        val storeIdValue: Any = if (store == null) {
            val storeAddress: Address? = savedAddress?.address
            if (storeAddress != null) storeAddress.storeId else ""
        } else {
            store.storeId
        }
        paymentInfo["store_id"] = storeIdValue
        paymentInfo["store_name"] = AnalyticsTracker.run { savedAddress.getStoreName() }
        val cityStore: Store? = savedAddress?.store
        paymentInfo["city_id"] = if (cityStore != null) cityStore.cityId else ""
        paymentInfo["cart_id"] = PrefManager.getInstance().cartId
        TreasureDataManager.trackEvent(8, "add_payment_info", "checkout", paymentInfo)
        presenter!!.repository.appComponent.prefManager.savedAddress

        if (instructionsText == null) {
            instructionsText = ""
        }
        val goGreenDependencies = presenter!!.repository
        val isArabic = goGreenDependencies.isArabic()
        val addedTypes = HashSet<String?>()
        // Appends the names of the go green options enabled both in the config and for the store
        if (goGreenConfig != null && goGreenConfig.options != null && !goGreenConfig.options.isEmpty()) {
            val storeOptions: List<GoGreenOptions>? = cartHelper2.getGoGreenConfig()?.goGreenOptions
            if (storeOptions != null && !storeOptions.isEmpty()) {
                for (options in goGreenConfig.options) {
                    for (storeOption in storeOptions) {
                        if (options.type != null && storeOption.type != null
                            && options.type.equals(storeOption.type, ignoreCase = true) && options.VISIBLE == 1
                            && storeOption.ENABLE == 1 && storeOption.VISIBLE == 1
                            && !addedTypes.contains(storeOption.type)
                        ) {
                            val optionName: String? = if (isArabic) {
                                storeOption.name_ar
                            } else {
                                storeOption.name_en
                            }
                            if (instructionsText!!.isEmpty()) {
                                instructionsText = optionName
                            } else {
                                instructionsText = "$instructionsText, $optionName"
                            }
                            addedTypes.add(storeOption.type)
                        }
                    }
                }
            }
        }

        if (presenter!!.isLightningAllowed()) {
            val lightningOption = paymentOption
            if (lightningOption != null && paymentMode == PrefManager.getInstance().lightningPaymentModeId
                && !lightningOption.isLightningBlockedUser && !lightningOption.isLightningBlocked
                && StringUtils2.isEmpty(lightningPayState)
            ) {
                val savedCard = selectedSavedCard
                if (savedCard != null) {
                    if (presenter!!.repository.appComponent.prefManager.preferences.getBoolean("LIGHTNING_PAY_POP_UP_ENABLE", false)) {
                        if (savedCard.getIsLightningBlocked() == 1 && savedCard.getEnableLightningPayInNextPay() == 0) {
                            lightningPayState = "LATER"
                        } else if (savedCard.getIsLightningBlocked() == 0 && savedCard.getEnableLightningPayInNextPay() == 1) {
                            lightningPayState = "ENABLE"
                        } else {
                            lightningPayState = "LATER"
                        }
                    } else {
                        lightningPayState = "ENABLE"
                    }
                } else {
                    val preferences: SharedPreferences = presenter!!.repository.appComponent.prefManager.preferences
                    if (preferences.getBoolean("LIGHTNING_PAY_POP_UP_ENABLE", false)) {
                        lightningPayState = "LATER"
                    } else {
                        lightningPayState = "ENABLE"
                    }
                }
            } else {
                if (StringUtils2.isEmpty(lightningPayState)) {
                    lightningPayState = "LATER"
                }
            }
        } else {
            lightningPayState = "LATER"
        }

        val lightningState = lightningPayState
        val presenterComponent = presenter!!
        val menuCouponCode = PrefManager.getInstance().couponCode
        val menuOrderType = orderType
        val menuTable1 = menuTable
        val eventSource = presenterComponent.eventSource
        val dependencies = presenterComponent.repository
        val menuAddress: SavedAddress? = dependencies.appComponent.prefManager.savedAddress
        var dpodStoreId = 0
        if (menuAddress != null && menuAddress.store != null) {
            dpodStoreId = menuAddress.store.storeId
        } else if (menuAddress != null && menuAddress.address != null) {
            dpodStoreId = menuAddress.address.storeId
        }
        val repository = DPODAdpRepo(dependencies.appComponent.apiClient)
        val menuConfigModel: MenuConfigModel? = dependencies.getMenuConfig()
        repository.hitMenuConfigDetailApi(
            dpodStoreId,
            dependencies.getMenuParams(menuAddress),
            PaymentSuccessListener(
                presenterComponent, menuConfigModel, cartList, menuCouponCode, cacheKey1,
                paymentMode, menuOrderType, instructionsText, contactlessChecked, token1, goGreen,
                paymentData, couponCode, time, cartHash, menuTable1, lightningState, subscriptionId1,
                table
            )
        )
        eventSource.removeObservers(this)
        eventSource.observe(this, ObserverDispatcher3(this, 1))
    }


    fun handleOrderPlaced(data: Data?) {
        if (data != null && data!!.orderPlaced != null && data!!.orderPlaced.orderInfo != null) {
            var fbEvent: String = presenter!!.repository.dataManager.prefManager.fbEventValue()
            listener!!.onAmountUpdated(data!!.orderPlaced.orderInfo.id, deliveryCharge)
            presenter!!.repository.dataManager.prefManager.clearFbEventValue()
            val model: MenuViewModel = checkoutModel!!
            val orderInfo: OrderInfo = data!!.orderPlaced.orderInfo
            val items = cartItems
            val cartItemIds: String
            if (items != null && !items.isEmpty()) {
                Gson().toJson(cartItems)
                cartItemIds = cartItems!!.stream()
                    .filter { it != null }
                    .map { it.productId }
                    .filter { it != null }
                    .map { it.toString() }
                    .collect(Collectors.joining(","))
            } else {
                cartItemIds = ""
            }
            val navigator: MenuNavigator = model.mNavigator
            val appComponent: AppComponent = navigator.appComponent
            val env = PrefManager.getInstance().getCurrency()
            val prefManager: PrefManager = appComponent.prefManager
            OrderTracker.orderPlaced(orderInfo, env, prefManager.getDeviceId())
            val address: SavedAddress? = prefManager.getSavedAddress()
            AnalyticsEvents.trackPurchase(
                fbEvent,
                orderInfo,
                PrefManager.getInstance().getCurrency(),
                prefManager.sharedPreferences.getString("couponCodeEvent", ""),
                address,
                cartItemIds
            )
            AnalyticsTracker.trackPurchase(
                fbEvent,
                orderInfo,
                PrefManager.getInstance().getCurrency(),
                prefManager.sharedPreferences.getString("couponCodeEvent", "")
            )
            AnalyticsEvents2.wvOrderPlaced(
                orderInfo,
                PrefManager.getInstance().getCurrency(),
                navigator.getPaymentMode()
            )
            AppServices.putStringPreference(prefManager.sharedPreferences, "couponCodeEvent", "")
            presenter!!.repository.locatrackAnalytics(data!!.orderPlaced.orderInfo)
        }
    }
    var deliveryCharge: Float = 0f
    var isProcessing: Boolean = false
    var isReorder: Boolean = false
    var paymentType: Int = 0
    var selectedSlotIndex: Int = 0
    var timeSlots: ArrayList<String>? = null
    fun showPaymentModePrompt() {
        tvMakePayment!!.setText(getString(R.string.select_payment_mode))
        clPaymentMethod!!.setVisibility(View.GONE)
        tvMakePayment!!.setVisibility(View.VISIBLE)
        clMakePayment!!.setVisibility(View.GONE)
    }
    override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
        if (context == null || compoundButton == null || rbNow == null) {
            return
        }
        if (compoundButton!!.getId() == rbNow!!.getId()) {
            rbNow!!.setOnCheckedChangeListener(null)
            rbFuture!!.setOnCheckedChangeListener(null)
            if (b) {
                orderTime = ""
                setFoChangeVisibility(View.GONE)
                val savedAddress = presenter!!.repository.dataManager.prefManager.getSavedAddress()
                if (savedAddress != null) {
                    savedAddress.deliveryType
                    TextAppearanceHelper.setLocalizedText(
                        ContextResources.instance,
                        App.appContext,
                        R.string.s_select_date_time_of_order,
                        tvSelectTimeLabel
                    )
                }


                setTimeLabelTypeface(tvNow!!, false)
                rbFuture!!.setChecked(false)
                if (!isCardSaved) {
                    isEnabled = true

                    requestCartUpdate()
                }
                if (compoundButton!!.isPressed()) {
                    if (orderType != null) {
                        if (!orderType!!.equals("DELIVERY", ignoreCase = true)) {
                            checkShowTimeOnCheckout()
                        }
                    }
                }


            } else {
                rbNow!!.setChecked(true)
            }
            rbNow!!.setOnCheckedChangeListener(this)
            rbFuture!!.setOnCheckedChangeListener(this)

        } else if (compoundButton!!.getId() == rbFuture!!.getId()) {
            rbNow!!.setOnCheckedChangeListener(null)
            rbFuture!!.setOnCheckedChangeListener(null)
            if (b) {
                fetchSlots()
                rbNow!!.setChecked(false)
            } else {
                rbFuture!!.setChecked(true)
            }

            rbNow!!.setOnCheckedChangeListener(this)
            rbFuture!!.setOnCheckedChangeListener(this)

        }
        subscribeOrderValidation()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The payment page (101): a paid order goes on as placed, a failed payment stays on checkout with the page's message.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            if (data.getIntExtra("isPaymentSucess", 0) == 1) handleOrderPlaced(checkoutData)
            else showMessage(data.getStringExtra("paymentFailureMessage"))
        }
        // Request code 1 is Google Pay's payment sheet.
        if (requestCode == 1) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.run {
                        val paymentData = PaymentData.getFromIntent(this)

                        val res = paymentData!!.toJson()
                        if (res != null) {
                            submitGooglePayment(
                                NoonPaymentUtil.getPaymentDataModel(res)
                            )
                        }
                    }
                }

                AutoResolveHelper.RESULT_ERROR -> {
                    showMessage(getString(R.string.txt_something_went_wrong))
                }

                else -> {
                    // Do nothing.
                }
            }
        }
    }
    override fun onClick(view: View) {
        val isRelativeLayout = view is RelativeLayout
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readReorderArguments()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is CheckOutView) {
            throw IllegalStateException("Host must imp")
        }

        listener = context as CheckOutView

    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutRes: Int = R.layout.fragment_check_out
        val view: View = inflater.inflate(layoutRes, container, false)
        val cbContactlessDeliveryId: Int = R.id.cb_contactless_delivery
        val cbContactlessDelivery: AppCompatCheckBox = ViewLookup.findChildViewById(view, cbContactlessDeliveryId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        cbContactlessDeliveryId
                )
        )
                        val clAddressDetailId: Int = R.id.cl_address_detail
        val clAddressDetail: ConstraintLayout =
                ViewLookup.findChildViewById(view, clAddressDetailId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clAddressDetailId
                        )
                )
                        val clAdvanceOrderId: Int = R.id.cl_advance_order
        val clAdvanceOrder: ConstraintLayout =
                ViewLookup.findChildViewById(view, clAdvanceOrderId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clAdvanceOrderId
                        )
                )
                        val clAmountId: Int = R.id.cl_amount
        val clAmount: ConstraintLayout =
                ViewLookup.findChildViewById(view, clAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clAmountId
                        )
                )
                        val clBottomParentViewId: Int = R.id.cl_bottom_parent_view
        val clBottomViewParent: LinearLayoutCompat =
                ViewLookup.findChildViewById(view, clBottomParentViewId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clBottomParentViewId
                        )
                )
                        val clBottomViewId: Int = R.id.cl_bottom_view
        val clBottomView: ConstraintLayout =
                ViewLookup.findChildViewById(view, clBottomViewId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clBottomViewId
                        )
                )
        val rootLayout: androidx.constraintlayout.widget.ConstraintLayout = view as
                androidx.constraintlayout.widget.ConstraintLayout
                        val clContactLessOrderId: Int = R.id.clContactLessOrder
        val clContactlessDeliveryLayout: ConstraintLayout =
                ViewLookup.findChildViewById(view, clContactLessOrderId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clContactLessOrderId
                        )
                )
                        val clDeliveryInstructionsId: Int = R.id.cl_delivery_instructions
        val clDeliveryInstructions: ConstraintLayout =
                ViewLookup.findChildViewById(view, clDeliveryInstructionsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clDeliveryInstructionsId
                        )
                )
                        val clGoGreenId: Int = R.id.cl_go_green
        val clGoGreen: ConstraintLayout =
                ViewLookup.findChildViewById(view, clGoGreenId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clGoGreenId
                        )
                )
                        val clMakePaymentId: Int = R.id.cl_make_payment
        val clMakePayment: ConstraintLayout =
                ViewLookup.findChildViewById(view, clMakePaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clMakePaymentId
                        )
                )
                        val clMakePaymentFastId: Int = R.id.cl_make_payment_fast
        val clMakePaymentFast: ConstraintLayout =
                ViewLookup.findChildViewById(view, clMakePaymentFastId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clMakePaymentFastId
                        )
                )
                        val clPaymentMethodId: Int = R.id.cl_payment_method
        val clPaymentMethod: ConstraintLayout =
                ViewLookup.findChildViewById(view, clPaymentMethodId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clPaymentMethodId
                        )
                )
                        val clSelectedPaymentId: Int = R.id.cl_selected_payment
        val clSelectedPayment: ConstraintLayout =
                ViewLookup.findChildViewById(view, clSelectedPaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clSelectedPaymentId
                        )
                )
                        val clSelectedPaymentOptionId: Int = R.id.cl_selected_payment_option
        val clSelectedPaymentOption: ConstraintLayout =
                ViewLookup.findChildViewById(view, clSelectedPaymentOptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clSelectedPaymentOptionId
                        )
                )
                        val consAmountDropDownId: Int = R.id.cons_amount_drop_down
        val consAmountDropDown: ConstraintLayout =
                ViewLookup.findChildViewById(view, consAmountDropDownId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                consAmountDropDownId
                        )
                )
                        val consTagId: Int = R.id.cons_tag
        val clTag: ConstraintLayout =
                ViewLookup.findChildViewById(view, consTagId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                consTagId
                        )
                )
                        val customCVAddressId: Int = R.id.customCVAddress
        val customCVAddress: CustomCardView =
                ViewLookup.findChildViewById(view, customCVAddressId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVAddressId
                        )
                )
                        val customCVAdvanceOrderId: Int = R.id.customCVAdvanceOrder
        val customCVDeliveryTime: CustomCardView =
                ViewLookup.findChildViewById(view, customCVAdvanceOrderId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVAdvanceOrderId
                        )
                )
                        val customCVAmountId: Int = R.id.customCVAmount
        val customCVAmount: CustomCardView =
                ViewLookup.findChildViewById(view, customCVAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVAmountId
                        )
                )
                        val customCVPaymentMethodId: Int = R.id.customCVPaymentMethod
        val customCVOperatorMessage: CustomCardView =
                ViewLookup.findChildViewById(view, customCVPaymentMethodId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVPaymentMethodId
                        )
                )
                        val customCVUserInfoId: Int = R.id.customCVUserInfo
        val customCVUserInfo: CustomCardView =
                ViewLookup.findChildViewById(view, customCVUserInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVUserInfoId
                        )
                )
                        val deliveryViewId: Int = R.id.deliveryView
        val deliveryView: View = ViewLookup.findChildViewById(view, deliveryViewId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        deliveryViewId
                )
        )
        val deliveryLayout: androidx.appcompat.widget.LinearLayoutCompat = deliveryView as
                androidx.appcompat.widget.LinearLayoutCompat
                        val ivStopWatchId: Int = R.id.ivStopWatch
        val ivStopWatch: AppCompatImageView =
                ViewLookup.findChildViewById(deliveryView, ivStopWatchId) ?: throw NullPointerException(
                        "Missing required view with ID: " + deliveryView.resources.getResourceName(
                                ivStopWatchId
                        )
                )
        val tvDeliveryPromiseMessageId: Int = R.id.tvDeliveryPromiseMessage
        val tvDeliveryPromiseMessage: AppCompatTextView =
                ViewLookup.findChildViewById(deliveryView, tvDeliveryPromiseMessageId) ?: throw NullPointerException(
                        "Missing required view with ID: " + deliveryView.resources.getResourceName(
                                tvDeliveryPromiseMessageId
                        )
                )
        val tvDeliveryPromiseTimeId: Int = R.id.tvDeliveryPromiseTime
        val tvDeliveryPromiseTime: AppCompatTextView =
                ViewLookup.findChildViewById(deliveryView, tvDeliveryPromiseTimeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + deliveryView.resources.getResourceName(
                                tvDeliveryPromiseTimeId
                        )
                )
        val flashBarGetYourOrderId: Int = R.id.flashBarGetYourOrder
        val flashGetYourOrder: View = ViewLookup.findChildViewById(view, flashBarGetYourOrderId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        flashBarGetYourOrderId
                )
        )
        val orderPrepBinding: OrderPrepBinding =
                OrderPrepBinding.bind(flashGetYourOrder)
                        val flashBarNotElgibleId: Int = R.id.flashBarNotElgible
        val flashBarNotElgible: View = ViewLookup.findChildViewById(view, flashBarNotElgibleId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        flashBarNotElgibleId
                )
        )
        // The flashBarNotElgible include is bound as an OrderPrepBinding, like the express bar. It is the third
        // argument to CheckOutBinding.
        val deliveryPromiseBinding: OrderPrepBinding =
                OrderPrepBinding.bind(flashBarNotElgible)
                        val goGreenId: Int = R.id.go_green
        val clGoGreenContainer: View = ViewLookup.findChildViewById(view, goGreenId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        goGreenId
                )
        )
                        val cbCutleryId: Int = R.id.cb_cutlery
        val mcbCutlery: MaterialCheckBox = ViewLookup.findChildViewById(clGoGreenContainer, cbCutleryId)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                cbCutleryId
                        )
                )
                        val cbKetchupId: Int = R.id.cb_ketchup
        val mcbKetchup: MaterialCheckBox = ViewLookup.findChildViewById(clGoGreenContainer, cbKetchupId)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                cbKetchupId
                        )
                )
                        val goGreenGuidelineId: Int = R.id.guideline
        val guideLine: Guideline = ViewLookup.findChildViewById(clGoGreenContainer, goGreenGuidelineId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        goGreenGuidelineId
                )
        )
                        val ivLottieId: Int = R.id.iv_lottie
        val ivLottie: LottieAnimationView = ViewLookup.findChildViewById(clGoGreenContainer, ivLottieId)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                ivLottieId
                        )
                )
                        val rlCutleryId: Int = R.id.rl_cutlery
        val rlCutlery: RelativeLayout = ViewLookup.findChildViewById(clGoGreenContainer, rlCutleryId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        rlCutleryId
                )
        )
                        val rlKetchupId: Int = R.id.rl_ketchup
        val rlKetchup: RelativeLayout = ViewLookup.findChildViewById(clGoGreenContainer, rlKetchupId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        rlKetchupId
                )
        )
                        val tvDescriptionId: Int = R.id.tv_description
        val tvDescription: AppCompatTextView =
                ViewLookup.findChildViewById(clGoGreenContainer, tvDescriptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                tvDescriptionId
                        )
                )
                        val tvTitleId: Int = R.id.tv_title
        val tvTitle: AppCompatTextView =
                ViewLookup.findChildViewById(clGoGreenContainer, tvTitleId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                tvTitleId
                        )
                )
                        val vLineId: Int = R.id.v_line
        val vLine: View = ViewLookup.findChildViewById(clGoGreenContainer, vLineId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        vLineId
                )
        )
                        val viewId: Int = R.id.view
        val view0: View = ViewLookup.findChildViewById(clGoGreenContainer, viewId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        viewId
                )
        )
        val goGreenCard: CustomCardView = clGoGreenContainer as CustomCardView
                        val guidelineId: Int = R.id.guideline
        val guideline: Guideline = ViewLookup.findChildViewById(view, guidelineId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        guidelineId
                )
        )
                        val ivAddressImageId: Int = R.id.iv_address_image
        val ivAddressImage: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivAddressImageId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivAddressImageId
                        )
                )
                        val ivAddressTypeId: Int = R.id.iv_address_type
        val ivAddressType: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivAddressTypeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivAddressTypeId
                        )
                )
                        val ivArrowId: Int = R.id.iv_arrow
        val ivArrow: AppCompatImageView = ViewLookup.findChildViewById(view, ivArrowId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivArrowId
                )
        )
                        val ivDetailsId: Int = R.id.iv_details
        val mTvDetail: AppCompatImageView = ViewLookup.findChildViewById(view, ivDetailsId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivDetailsId
                )
        )
                        val ivDisWaveId: Int = R.id.iv_dis_wave
        val discWave: AppCompatImageView = ViewLookup.findChildViewById(view, ivDisWaveId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivDisWaveId
                )
        )
                        val ivDropDownId: Int = R.id.iv_drop_down
        val ivDropDown: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivDropDownId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivDropDownId
                        )
                )
                        val ivEarningInfoId: Int = R.id.iv_earning_info
        val ivEarningInfo: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivEarningInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivEarningInfoId
                        )
                )
                        val ivLogoId: Int = R.id.iv_logo
        val ivStoreLogo: AppCompatImageView = ViewLookup.findChildViewById(view, ivLogoId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivLogoId
                )
        )
                        val ivNextArrowId: Int = R.id.iv_next_arrow
        val ivNextArrow: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivNextArrowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivNextArrowId
                        )
                )
                        val ivPaymentId: Int = R.id.iv_payment
        val ivPayment: AppCompatImageView = ViewLookup.findChildViewById(view, ivPaymentId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivPaymentId
                )
        )
                        val ivSubtypeImageId: Int = R.id.iv_subtype_image
        val ivSubtypeImage: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivSubtypeImageId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivSubtypeImageId
                        )
                )
                        val llAmountDetailId: Int = R.id.ll_amount_detail
        val clAmountExpandableView: ConstraintLayout =
                ViewLookup.findChildViewById(view, llAmountDetailId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llAmountDetailId
                        )
                )
                        val llAmountDetailItemsId: Int = R.id.ll_amount_detail_items
        val llAmountDetailItem: LinearLayout =
                ViewLookup.findChildViewById(view, llAmountDetailItemsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llAmountDetailItemsId
                        )
                )
                        val llItemInfoId: Int = R.id.ll_item_info
        val llViewItem: ConstraintLayout =
                ViewLookup.findChildViewById(view, llItemInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llItemInfoId
                        )
                )
                        val llPotentialEarningId: Int = R.id.ll_potential_earning
        val loyaltyEarning: LinearLayout =
                ViewLookup.findChildViewById(view, llPotentialEarningId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llPotentialEarningId
                        )
                )
        val optionalGoGreenId: Int = R.id.optional_go_green
        val optionalGreen: View = ViewLookup.findChildViewById(view, optionalGoGreenId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        optionalGoGreenId
                )
        )
                        val clGoGreenContainerId: Int = R.id.cl_go_green_container
        val clGoGreenContainer0: ConstraintLayout =
                ViewLookup.findChildViewById(optionalGreen, clGoGreenContainerId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                clGoGreenContainerId
                        )
                )
                        val flGoGreenId: Int = R.id.fl_go_green
        val flGoGreen: FlexboxLayout =
                ViewLookup.findChildViewById(optionalGreen, flGoGreenId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                flGoGreenId
                        )
                )
                        val ivDownArrowId: Int = R.id.iv_down_arrow
        val ivDownArrow: AppCompatImageView =
                ViewLookup.findChildViewById(optionalGreen, ivDownArrowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                ivDownArrowId
                        )
                )
                        val ivOptionalLottieId: Int = R.id.iv_optional_lottie
        val ivOptionalLottie: LottieAnimationView =
                ViewLookup.findChildViewById(optionalGreen, ivOptionalLottieId)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                        ivOptionalLottieId
                                )
                        )
                        val tvCountId: Int = R.id.tv_count
        val tvCount: AppCompatTextView =
                ViewLookup.findChildViewById(optionalGreen, tvCountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                tvCountId
                        )
                )
                        val tvOptionalDescriptionId: Int = R.id.tv_optional_description
        val tvOptionalDescription: AppCompatTextView =
                ViewLookup.findChildViewById(optionalGreen, tvOptionalDescriptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                tvOptionalDescriptionId
                        )
                )
                        val tvOptionalTitleId: Int = R.id.tv_optional_title
        val tvOptionalTitle: AppCompatTextView =
                ViewLookup.findChildViewById(optionalGreen, tvOptionalTitleId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                tvOptionalTitleId
                        )
                )
                        val optionalVLineId: Int = R.id.v_line
        val optionalVLine: View =
                ViewLookup.findChildViewById(optionalGreen, optionalVLineId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                optionalVLineId
                        )
                )
        val optionalGoGreenCard: com.sydevan.me.customComponent.CustomCardView = optionalGreen as
                com.sydevan.me.customComponent.CustomCardView
                        val rbFutureId: Int = R.id.rb_future
        val rbFuture: RadioButton =
                ViewLookup.findChildViewById(view, rbFutureId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rbFutureId
                        )
                )
                        val rbNowId: Int = R.id.rb_now
        val rbNow: RadioButton =
                ViewLookup.findChildViewById(view, rbNowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rbNowId
                        )
                )
                        val rbPaymentId: Int = R.id.rb_payment
        val rbPayment: RadioButton =
                ViewLookup.findChildViewById(view, rbPaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rbPaymentId
                        )
                )
                        val rgId: Int = R.id.rg
        val rg: RadioGroup =
                ViewLookup.findChildViewById(view, rgId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rgId
                        )
                )
                        val rlAddressId: Int = R.id.rl_address
        val rlAddress: ConstraintLayout =
                ViewLookup.findChildViewById(view, rlAddressId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rlAddressId
                        )
                )
                        val rlOtherPaymentId: Int = R.id.rl_other_payment
        val othersLayout: RelativeLayout =
                ViewLookup.findChildViewById(view, rlOtherPaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rlOtherPaymentId
                        )
                )
                        val rlUserInfoId: Int = R.id.rl_user_info
        val rlUserInfo: ConstraintLayout =
                ViewLookup.findChildViewById(view, rlUserInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rlUserInfoId
                        )
                )
        val saveCardId: Int = R.id.save_card
        val clCard: View = ViewLookup.findChildViewById(view, saveCardId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        saveCardId
                )
        )
        val saveCardLayout: ConstraintLayout = clCard as ConstraintLayout
                        val ivCardId: Int = R.id.iv_card
        val ivCard: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, ivCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                ivCardId
                        )
                )
                        val ivCardLogoId: Int = R.id.iv_card_logo
        val ivCardLogo: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, ivCardLogoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                ivCardLogoId
                        )
                )
                        val cardDetailsId: Int = R.id.iv_details
        val ivCardDetails: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, cardDetailsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                cardDetailsId
                        )
                )
                        val ivLightningId: Int = R.id.iv_lightning
        val ivLightning: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, ivLightningId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                ivLightningId
                        )
                )
                        val llCardMaskRowId: Int = R.id.ll_card_mask_row
        // optional row, no missing-view check
        val llCardMaskRow: LinearLayout? = ViewLookup.findChildViewById(clCard, llCardMaskRowId)
        val llLightningPayOptionId: Int = R.id.ll_lightning_pay_option
        val llLightningPayOption: LinearLayout =
                ViewLookup.findChildViewById(clCard, llLightningPayOptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                llLightningPayOptionId
                        )
                )
                        val lottieCardCheckId: Int = R.id.lottie_card_check
        val lottieCardCheck: LottieAnimationView =
                ViewLookup.findChildViewById(clCard, lottieCardCheckId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                lottieCardCheckId
                        )
                )
                        val mcvCardId: Int = R.id.mcv_card
        val mcvCard: MaterialCardView =
                ViewLookup.findChildViewById(clCard, mcvCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                mcvCardId
                        )
                )
                        val rbCardId: Int = R.id.rb_card
        val rbCard: AppCompatRadioButton =
                ViewLookup.findChildViewById(clCard, rbCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                rbCardId
                        )
                )
                        val switchViewId: Int = R.id.switchview
        val switchView: SwitchCompat =
                ViewLookup.findChildViewById(clCard, switchViewId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                switchViewId
                        )
                )
                        val tvBinDiscountId: Int = R.id.tv_bin_discount
        val tvBinDiscount: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvBinDiscountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvBinDiscountId
                        )
                )
                        val tvCardBankNameId: Int = R.id.tv_card_bank_name
        val cardTitle: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvCardBankNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvCardBankNameId
                        )
                )
                        val tvCardNumberId: Int = R.id.tv_card_number
        val tvCardNumber: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvCardNumberId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvCardNumberId
                        )
                )
                        val cardPayTermsId: Int = R.id.tv_card_pay_terms
        val tvPayTerm: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, cardPayTermsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                cardPayTermsId
                        )
                )
                        val tvLightningPayId: Int = R.id.tv_lightning_pay
        val tvLightningPay: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvLightningPayId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvLightningPayId
                        )
                )
                        val tvStarsId: Int = R.id.tv_stars
        val tvStars: AppCompatTextView = ViewLookup.findChildViewById(clCard, tvStarsId) ?: throw NullPointerException(
                "Missing required view with ID: " + clCard.resources.getResourceName(
                        tvStarsId
                )
        )
                        val toolbarId: Int = R.id.toolbar
        val ctToolbar: View = ViewLookup.findChildViewById(view, toolbarId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        toolbarId
                )
        )
        val toolbarSdkInt: Int = android.os.Build.VERSION.SDK_INT
        val componentDataBinding: androidx.databinding.DataBindingComponent? =
                androidx.databinding.DataBindingUtil.getDefaultComponent()
        val toolbarBinding: ToolbarBinding =
                androidx.databinding.DataBindingUtil.bind<ToolbarBinding>(ctToolbar) as ToolbarBinding
        val totalSavingsLayoutId: Int = R.id.total_savings_layout
        val totalSavingsLayout: View = ViewLookup.findChildViewById(view, totalSavingsLayoutId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        totalSavingsLayoutId
                )
        )
                CartHolder.bind(totalSavingsLayout)
                        val tvAbTestMsgId: Int = R.id.tv_ab_test_msg
        val tvAbTestMsg: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAbTestMsgId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAbTestMsgId
                        )
                )
                        val tvAddressId: Int = R.id.tv_address
        val tvAddress: AppCompatTextView = ViewLookup.findChildViewById(view, tvAddressId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        tvAddressId
                )
        )
                        val tvAddressLabelId: Int = R.id.tv_address_label
        val tvAddressLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAddressLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAddressLabelId
                        )
                )
                        val tvAddressTagId: Int = R.id.tv_address_tag
        val tvAddressTag: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAddressTagId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAddressTagId
                        )
                )
                        val tvAddressTypeId: Int = R.id.tv_address_type
        val tvAddressType: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAddressTypeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAddressTypeId
                        )
                )
                        val tvAmountPaidId: Int = R.id.tv_amount_paid
        val tvAmountPaid: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAmountPaidId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAmountPaidId
                        )
                )
                        val termsId: Int = R.id.tv_card_pay_terms
        val terms: AppCompatTextView =
                ViewLookup.findChildViewById(view, termsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                termsId
                        )
                )
                        val tvChangeId: Int = R.id.tv_change
        val tvChange: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvChangeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvChangeId
                        )
                )
                        val tvClSelectedPaymentOptionId: Int = R.id.tv_cl_selected_payment_option
        val tvCLSelectedPaymentOption: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvClSelectedPaymentOptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvClSelectedPaymentOptionId
                        )
                )
                        val tvDeliveryInstructionId: Int = R.id.tv_delivery_instruction
        val tvDeliveryInstruction: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvDeliveryInstructionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvDeliveryInstructionId
                        )
                )
                        val tvDetailId: Int = R.id.tv_detail
        val tvDetail: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvDetailId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvDetailId
                        )
                )
                        val tvEditId: Int = R.id.tv_edit
        val tvEdit: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvEditId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvEditId
                        )
                )
                        val tvFoChangeId: Int = R.id.tv_fo_change
        val tvMobile: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvFoChangeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvFoChangeId
                        )
                )
                        val tvFutureId: Int = R.id.tv_future
        val tvFuture: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvFutureId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvFutureId
                        )
                )
                        val tvLandmarkId: Int = R.id.tv_landmark
        val tvLandmark: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvLandmarkId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvLandmarkId
                        )
                )
                        val tvLoyaltyEarningNotApplicableId: Int = R.id.tv_loyalty_earning_not_applicable
        val tvLoyaltyEarningNotApplicable: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvLoyaltyEarningNotApplicableId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvLoyaltyEarningNotApplicableId
                        )
                )
                        val tvMakePaymentId: Int = R.id.tv_make_payment
        val tvMakePayment: AppCompatTextView = ViewLookup.findChildViewById(view, tvMakePaymentId) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                tvMakePaymentId
            )
        )
                        val tvMakePaymentFastId: Int = R.id.tv_make_payment_fast
        val tvMakePaymentFast: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvMakePaymentFastId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvMakePaymentFastId
                        )
                )
                        val tvNameId: Int = R.id.tv_name
        val tvName: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNameId
                        )
                )
                        val tvNowId: Int = R.id.tv_now
        val tvNow: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNowId
                        )
                )
                        val tvNowDeactiveLabelId: Int = R.id.tv_now_deactive_label
        val tvNowDeactiveLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNowDeactiveLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNowDeactiveLabelId
                        )
                )
                        val tvNumberId: Int = R.id.tv_number
        val tvNumber: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNumberId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNumberId
                        )
                )
                        val tvPaidAmountId: Int = R.id.tv_paid_amount
        val tvPaidAmount: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPaidAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPaidAmountId
                        )
                )
                        val tvPayModeSelectedId: Int = R.id.tv_pay_mode_selected
        val tvPayModeSelected: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPayModeSelectedId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPayModeSelectedId
                        )
                )
                        val tvPayModeSelectedSmallId: Int = R.id.tv_pay_mode_selected_small
        val tvPayModeSelectedSmall: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPayModeSelectedSmallId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPayModeSelectedSmallId
                        )
                )
                        val tvPayUsingId: Int = R.id.tv_pay_using
        val tvPayUsing: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPayUsingId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPayUsingId
                        )
                )
                        val tvPaymentMethodId: Int = R.id.tv_payment_method
        val tvPaymentMethod: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPaymentMethodId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPaymentMethodId
                        )
                )
                        val tvPaymentNameId: Int = R.id.tv_payment_name
        val tvPaymentName: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPaymentNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPaymentNameId
                        )
                )
                        val tvPotentialEarningId: Int = R.id.tv_potential_earning
        val tvPotentialEarning: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPotentialEarningId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPotentialEarningId
                        )
                )
                        val tvSamsungId: Int = R.id.tv_samsung
        val tvSamsung: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSamsungId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSamsungId
                        )
                )
                        val tvSaveCardId: Int = R.id.tv_save_card
        val tvSaveCard: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSaveCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSaveCardId
                        )
                )
                        val tvSelectTimeLabelId: Int = R.id.tv_select_time_label
        val tvSelectTimeLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSelectTimeLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSelectTimeLabelId
                        )
                )
                        val tvStoreNameId: Int = R.id.tv_store_name
        val tvStoreName: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvStoreNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvStoreNameId
                        )
                )
                        val tvSubtypeLabelId: Int = R.id.tv_subtype_label
        val tvSubtypeLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSubtypeLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSubtypeLabelId
                        )
                )
                        val tvTotalId: Int = R.id.tv_total
        val tvTotal: AppCompatTextView = ViewLookup.findChildViewById(view, tvTotalId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        tvTotalId
                )
        )
                        val tvTotalAmountId: Int = R.id.tv_total_amount
        val tvTotalAmount: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvTotalAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvTotalAmountId
                        )
                )
                        val tvTotalItemsId: Int = R.id.tv_total_items
        val tvTotalItems: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvTotalItemsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvTotalItemsId
                        )
                )
        val vAdvanceOrderId: Int = R.id.v_advance_order
        val vAdvanceOrder: View = ViewLookup.findChildViewById(view, vAdvanceOrderId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        vAdvanceOrderId
                )
        )
                        val viewDividerId: Int = R.id.view_divider
        val viewDivider: View = ViewLookup.findChildViewById(view, viewDividerId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        viewDividerId
                )
        )
                        val viewInstructionId: Int = R.id.view_instruction
        val instructionView: View = ViewLookup.findChildViewById(view, viewInstructionId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        viewInstructionId
                )
        )
        val checkOutBinding: CheckOutBinding =
                CheckOutBinding(
                        rootLayout,
                        orderPrepBinding,
                        deliveryPromiseBinding
                )
        contentBinding = checkOutBinding
        val boundUnbinder: butterknife.Unbinder = ButterKnife.bind(this, view)
        unbinder = boundUnbinder
        val checkoutTitleRes: Int = R.string.checkout
        TextAppearanceHelper.setText(ContextResources.instance, App.appContext, checkoutTitleRes, tvToolbarTitle)
        return view
    }
    @JvmField
    var isCheckoutReady = false
    var couponCode: String? = null
    var payOnlinePopupShown: Boolean = false
    var cartValidator: FirestoreSession? = null
    final override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
        contentBinding = null
        checkoutHelper = null
        cartHelper?.apply {
            if (isAdded && isVisible) dismiss()
        }
        cartHelper = null
        paymentBottomSheet?.apply {
            if (isShowing) dismiss()
        }
        paymentBottomSheet = null
        cartValidator?.apply {
            clearPending()
            cancelRequests()
            release()
            callback = null
        }
        snackbar?.apply {
            if (isShown) dismiss()
        }
    }
    final override fun onPause() {
        super.onPause()
        DialogUtils2.dismissBottomSheet()
        DialogUtils2.dismissPopup()
    }
    @OnClick(
        2131362298, 2131364315, 2131362189, 2131362878, 2131364109, 2131364619, 2131364066, 2131362188,
        2131364198, 2131364119, 2131364511, 2131362873, 2131364510, 2131364427, 2131362993, 2131364345, 2131364250,
        2131364245, 2131363625, 2131362928, 2131362842, 2131362859
    )
    open fun onViewClicked(view: View) {
        snackbar?.apply {
            if (isShown) dismiss()
        }
        when (view.id) {
            R.id.cl_make_payment_fast -> {
                notifyLanguageToActivity()
                if (paymentMethods != null && pendingQueue.size == 0) {
                    if (NetworkStatus.isConnected()) {
                        if (paymentMode == 5) {
                            preCheckAddress()
                        } else if (selectedMethod!!.name.equals("Card", ignoreCase = true)) {
                            handleCardPaymentSelection(savedCard, selectedMethod!!)
                        } else {
                            val text: PaymentPrepPopUpText? =
                                presenter.repository.appComponent.prefManager.getPaymentPrepPopUpText()
                            val journeyPair: Pair<Boolean, PopUpJourneyData?> = if (text == null) {
                                Pair(false, null)
                            } else {
                                when (orderType!!.uppercase(Locale.getDefault())) {
                                    "PICKUP", "STORE" -> Pair(text.pickupJourney != null, text.pickupJourney)
                                    "DRIVETHRU" -> Pair(text.driveThruJourney != null, text.driveThruJourney)
                                    "CARHOP" -> Pair(text.carhopJourney != null, text.carhopJourney)
                                    "DINEIN" -> Pair(text.dineInJourney != null, text.dineInJourney)
                                    else -> Pair(false, null)
                                }
                            }
                            val appComponent: AppComponent = presenter.repository.appComponent
                            // first: a SkipTheLine test applies, second: the user falls in its range
                            val skipTheLinePair: Pair<Boolean, Boolean> = run abTest@{
                                if (appComponent.prefManager.isAbTestActive()) {
                                    val prefManager = appComponent.prefManager
                                    if (!StringUtils2.isEmpty(prefManager.getAbTestUserId())) {
                                        val configs: List<AbTestConfig>? = prefManager.getAbTestConfigs()
                                        if (configs != null && configs.size > 0) {
                                            for (config in configs) {
                                                if (config.name.equals("SkipTheLine", ignoreCase = true)
                                                    && config.status == 1
                                                ) {
                                                    for (testCase: TestCases in config.casesList) {
                                                        if (config.scaleVariant == 1
                                                            && !StringUtils2.isEmpty(config.scaleType)
                                                        ) {
                                                            return@abTest Pair(true, false)
                                                        }
                                                        if (testCase.testType.equals("A", ignoreCase = true)) {
                                                            return@abTest Pair(
                                                                true,
                                                                Pattern.matches(testCase.range, prefManager.getAbTestUserId())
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
                            if (!orderType2!!.equals("DELIVERY", ignoreCase = true)
                                && paymentMode == presenter.repository.appComponent.prefManager.getPopupPaymentMode()
                                && skipTheLinePair.second && journeyPair.first && !payOnlinePopupShown
                            ) {
                                AnalyticsEvents.logEvent("SkipTheLine", "pay_online_popup_show")
                                payOnlinePopupShown = true
                                val popUpJourneyData = journeyPair.second
                                AnalyticsEvents.trackClick(
                                    selectedStore2!!.storeId, "View", "ViewedPayOnlinePopUp", orderType
                                )
                                val journeyDialog = checkoutHelper
                                if (journeyDialog == null || !journeyDialog.isVisible && !checkoutHelper!!.isAdded) {
                                    if (checkoutModel.checkoutViewsModel.flashCartValidationState) {
                                        val menuViewModel = checkoutModel
                                        val flashMessage = AppHelper.safeString(menuViewModel.getFlashCashPaymentText())
                                        val selectedOrderType = orderType2
                                        val storeId = savedAddress!!.store.storeId
                                        if (LanguageChecker.isArabic()) {
                                            savedAddress!!.store.nameAr
                                        } else {
                                            savedAddress!!.store.nameEn
                                        }
                                        menuViewModel.logCheckoutEvent(
                                            flashMessage, "view_express_pickup_payment_popup", "checkout", "View",
                                            storeId, selectedOrderType, "Checkout"
                                        )
                                    }
                                    val flashPaymentMsg = AppHelper.safeString(checkoutModel.getFlashCashPaymentText())
                                    val imagePrefManager = checkoutModel.mNavigator.appComponent.prefManager
                                    val isDarkMode = AppHelper.isDarkMode()
                                    val imagePreferences = imagePrefManager.preferences
                                    val flashPaymentImage: String? = if (isDarkMode) {
                                        if (PrefManager.isArabic()) {
                                            imagePreferences.getString("flash_payment_dark_image_ar", "")
                                        } else {
                                            imagePreferences.getString("flash_payment_dark_image_en", "")
                                        }
                                    } else if (PrefManager.isArabic()) {
                                        imagePreferences.getString("flash_payment_image_ar", "")
                                    } else {
                                        imagePreferences.getString("flash_payment_image_en", "")
                                    }
                                    val cashPrefManager = checkoutModel.mNavigator.appComponent.prefManager
                                    val isArabic = PrefManager.isArabic()
                                    val cashPreferences = cashPrefManager.preferences
                                    val flashPaymentCashMsg = AppHelper.safeString(
                                        if (isArabic)
                                            cashPreferences.getString(
                                                "flash_payment_ar",
                                                App.appContext.getString(R.string.pay_on_app_3min)
                                            )
                                        else
                                            cashPreferences.getString(
                                                "flash_payment_en",
                                                App.appContext.getString(R.string.pay_on_app_3min)
                                            )
                                    )
                                    val flashState = checkoutModel.checkoutViewsModel.flashCartValidationState
                                    val flashPaymentListener = CheckoutJourneyListener(this)
                                    PaymentJourneyDialog.listener = flashPaymentListener
                                    val paymentJourneyDialog = PaymentJourneyDialog()
                                    val bundle = Bundle()
                                    bundle.putParcelable("PAYMENT_PREP_DATA", popUpJourneyData)
                                    bundle.putBoolean("FLASH_STATE", flashState)
                                    bundle.putString("FLASH_PAYMENT_MSG", flashPaymentMsg)
                                    bundle.putString("FLASH_PAYMENT_CASH_MSG", flashPaymentCashMsg)
                                    bundle.putString("FLASH_PAYMENT_IMG", flashPaymentImage)
                                    paymentJourneyDialog.arguments = bundle
                                    checkoutHelper = paymentJourneyDialog
                                    paymentJourneyDialog.show(childFragmentManager, checkoutHelper!!.tag)
                                }
                            } else {
                                if (skipTheLinePair.first && !skipTheLinePair.second) {
                                    AnalyticsEvents.logEvent("SkipTheLine", "pay_online_popup_Don\u2019t_Show")
                                }
                                submitGooglePayment(null)
                            }
                        }
                        tvMakePayment.isClickable = false
                        return
                    }

                    showSnackbar(this.getString(R.string.txt_no_internet))
                    return
                }
                if (pendingQueue.size > 0) {
                    PrefManager.getInstance().resetCartState()
                    loadCartData()
                }
                if (paymentMethods != null && paymentMethods!!.size != 0) return
                showProgressDialog()
                presenter.fetchPaymentMethods(instructionText, cartHash)
            }
            R.id.tv_amount_paid, R.id.tv_total_amount, R.id.cons_amount_drop_down -> {
                llAmountDetailItems.apply {
                    if (this.visibility == View.VISIBLE) {
                        this.visibility = View.GONE
                        ivDropDown.setImageResource(R.drawable.ic_drop_down_white)
                        ivDropDown.rotation = 0F
                    } else {
                        ivDropDown.setImageResource(R.drawable.ic_drop_down_white)
                        ivDropDown.rotation = 180F
                        this.visibility = View.VISIBLE
                    }
                }
            }
            R.id.iv_arrow, R.id.tv_samsung, R.id.tv_save_card, R.id.tv_pay_using, R.id.rl_other_payment, R.id.iv_logo, R.id.tv_cl_selected_payment_option, R.id.tv_make_payment -> {
                when (checkoutStep) {
                    1 -> {
                        onCheckoutDone()
                    }
                }
                if (paymentMethods != null && paymentMethods!!.size > 0 && pendingQueue.size == 0) {
                    showPaymentSheet(false)
                    if (view.id != R.id.tv_make_payment) {
                        val eventCategory = when (view.id) {
                            R.id.iv_arrow, R.id.tv_samsung -> {
                                "OtherPaymentOptionIsClickonBottom"
                            }
                            else -> {
                                "OtherPaymentOptions"
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("EventCategory", eventCategory)
                        bundle.putString("EventAction", "Click")
                        AnalyticsEvents.sendEvent(bundle, "PaymentMethod", "Checkout")
                    }
                    return
                }
                if (NetworkStatus.isConnected()) {
                    if (pendingQueue.size > 0) {
                        PrefManager.getInstance().resetCartState()
                        loadCartData()
                    }
                    showProgressDialog()
                    presenter.fetchPaymentMethods(instructionText, cartHash)
                    tvMakePayment.isClickable = false
                } else {
                    showSnackbar(this.getString(R.string.txt_no_internet))
                }
            }
            R.id.iv_back -> {
                listener!!.setLoading(false)
                if (isCheckoutReady) onCheckoutDone()
            }
            R.id.iv_earning_info -> {
                DialogUtils2.showLoyaltyInfoPopup(
                    ivEarningInfo,
                    loyaltyViewModel.getPotentialEarningPopUpDesc(),
                    LoyaltyInfoListener(this@CheckOutFragment)
                )
            }
            R.id.tv_edit -> {
                this.checkoutModel.setEditMode(true)
            }
            R.id.ivInfo -> {
                this.listener!!.onPaymentDetailsSet(this.orderType2!!, "Checkout", "checkout")
            }
            R.id.tv_change -> {
                this.checkoutModel.mNavigator.appComponent.prefManager.preferences.edit().putBoolean("CHANGE_REQUESTED", true).apply()
                this.listener!!.onInstructionToggled(
                    null,
                    true
                )
            }
            R.id.tv_future, R.id.tv_fo_change -> {
                if (this.rbFuture.isEnabled) {
                    if (this.rbFuture.isChecked) {
                        this.fetchSlots()
                    } else {
                        this.rbFuture.isChecked = true
                    }
                }

            }
            R.id.tv_now -> {
                if (this.rbNow.isEnabled && !this.rbNow.isChecked) {
                    this.rbNow.isChecked = true
                    this.orderType?.let {
                        if (!it.equals(
                                "DELIVERY", ignoreCase = true
                            )
                        ) {
                            this.checkShowTimeOnCheckout()
                        }
                    }
                }
                this.updateDeliveryPromise()
            }
            R.id.ivTnc -> {
                listener!!.showToolTip(view)
            }
        }
    }
    var statusMessage: String? = null
    @JvmField
    var firestoreAuthToken: String? = null
    var isPendingRefresh: Boolean = false
    var isRefreshRequired: Boolean = false
    var cartStepValue: Int = 0
    var timerDuration: Int = 300
    var orderAmount: Float = 0f
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ViewModelProvider(
            this,
            ViewModelFactory(CheckoutRepository(AppComponent.getInstance()))
        )[CheckoutViewModel::class.java]
        activityViewModel = ViewModelProvider(
            requireActivity(),
            OrderModules.getInstance().provideScheduleController()
        )[HomeViewModel::class.java]
        cartHelper2 =
            ViewModelProvider(
                requireActivity(),
                OrderModules.getInstance().providePrepTimeController()
            )[CartViewModel::class.java]
        loyaltyViewModel =
            LoyaltyRewardsOfferViewModel(
                RewardsOfferUseCase(
                    LoyaltyRewardOfferRepositoryImpl(
                        ApiManager.Instance.apiManagerInstance.pelroliaService!!
                    )
                )
            )
        presenter.setScreenName("Checkout")
        presenter.setScreenClass("Checkout")
        checkoutModel =
            ViewModelProvider(
                requireActivity(),
                MenuViewModelFactory(MenuNavigator(AppComponent.getInstance()))
            )[MenuViewModel::class.java]
        readReorderArguments()
        cartValidation = cartHelper2.cartValidationResponse
        // Set initial flash offer flag from cart validation
        cartValidation?.let {
            checkoutModel.checkoutViewsModel.setFlashCartValidationState(it.flashState == 1)
        }

        if(arguments!= null && arguments?.containsKey("FIRESTORE_ENABLE") ==true) {
            isPaymentInProgress = arguments?.getBoolean("FIRESTORE_ENABLE")!!
        }

        presenter.messageEvent.observe(viewLifecycleOwner, MessageObserver(this@CheckOutFragment))
        presenter.repository.appComponent.sessionManager.stateEvent.observe(viewLifecycleOwner, ViewModelStateObserver(this@CheckOutFragment))
        presenter.toastEvent.observe(viewLifecycleOwner, ToastObserver(this@CheckOutFragment))
        presenter.loadingEvent.observe(viewLifecycleOwner, LoadingObserver(this@CheckOutFragment, 1))
        presenter.slotsMediator.observe(viewLifecycleOwner) { if (it != null) showFutureSlots(it as Result<*>) }
        presenter.loadCheckout()
        if (isAdvanceOrder2){
            if (this.checkoutModel.mNavigator.appComponent.prefManager.getAdvanceOrderAddress() !=null){
                showSelectedAddress(this.checkoutModel.mNavigator.appComponent.prefManager.getAdvanceOrderAddress())
            }
        }else{
            showSelectedAddress(this.checkoutModel.mNavigator.savedAddress)
        }

        showAmountDetails(checkoutModel.checkoutViewsModel)
        showPotentialEarning(cartHelper2.mediatorEvents.value as LoyaltyPotentialEarningResponse?)
        presenter.paymentEvent.observe(viewLifecycleOwner, PaymentObserver(this))
        presenter.goGreenConfigEvent.observe(viewLifecycleOwner, CartTotalObserver(this))
        presenter.otpEvent.observe(viewLifecycleOwner,OtpDialogObserver (this))
        presenter.otpVerificationResult.observe(viewLifecycleOwner, CheckoutObserver(this, 4))
        // A refused checkout or order call shows its failure.
        presenter.failureEvent.observe(viewLifecycleOwner, Observer { event -> event.data?.let { handleFailure(it) } })
        cartStepValue = 2
        if (NetworkStatus.isConnected()) {
            if (isNowSelected) {
                isEnabled = true
                continueCheckout()
            } else {
                if (!checkoutModel.isCartValidationInProgress) {
                    isEnabled = true
                    continueCheckout()
                }
                showProgressDialog()
                presenter.fetchPaymentMethods(instructionText, cartHash)
            }
        } else {
            showSnackbar(getString(R.string.txt_no_internet))
        }
        checkoutModel.cartStateEvent.observe(viewLifecycleOwner, CartStateObserver(this))
        presenter.couponEvent.observe(viewLifecycleOwner, CouponObserver(this))
        presenter.navigationEvent.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        presenter.addressEvent.observe(viewLifecycleOwner, AddressObserver(this))
        presenter.buttonStateEvent.observe(viewLifecycleOwner, ButtonObserver(this))
        cartHelper2.loyaltyConfigEvent.observe(viewLifecycleOwner, LoyaltyConfigObserver(this, 0))
        presenter.pointsBalanceEvent.observe(viewLifecycleOwner, PointsBalanceObserver(this, 0))
        presenter.checkoutEvent.observe(viewLifecycleOwner, EventBundleObserver(this, 2))
        // A menu config that changed while the order was placed marks the menu changed, as a store change here does.
        presenter.successLiveData.observe(viewLifecycleOwner, Observer { if (it.data == true) presenter.repository.appComponent.prefManager.setMenuConfigChanged(true) })
        presenter.emptyCartEvent.observe(viewLifecycleOwner, EmptyCartObserver(this))

        activityViewModel?.localityLiveData?.observe(viewLifecycleOwner, LocalityObserver(this, 0))
        presenter.itemEvent.observe(viewLifecycleOwner, ItemObserver(this, 0))
        presenter.amountEvent.observe(viewLifecycleOwner, AmountObserver(this))
        trackAddShippingInfo()
        callCheckoutPageLoadToCartPayload()
        presenter.let {
            cbContactlessDelivery.visibility = View.GONE
            cbContactlessDelivery.isClickable = PrefManager.getInstance().sharedPreferences.getBoolean("CONTACTLESS_CLICKABLE",true)
        }
        // Log the checkout cancellation AB test variant and decide whether its message applies
        val abPrefs = presenter.repository.appComponent.prefManager
        val abConfigCheckoutTestCases = run abTest@{
            if (abPrefs.isAbTestActive()) {
                val abTestConfigs = abPrefs.getAbTestConfigs()
                if (abTestConfigs != null && abTestConfigs.size > 0) {
                    for (config in abTestConfigs) {
                        if (config.name.equals("No_Cancellation_On_Checkout", ignoreCase = true)) {
                            for (testCase in config.casesList) {
                                if (Pattern.matches(testCase.range, abPrefs.getAbTestUserId())) {
                                    AnalyticsEvents.sendEvent(
                                        BundleBuilder.build("TestName", config.name, "TestVariant", testCase.name),
                                        "ABTest",
                                        "Checkout"
                                    )
                                    break
                                }
                            }
                        }
                    }
                }
                val activeTestConfigs = abPrefs.getAbTestConfigs()
                if (activeTestConfigs != null && activeTestConfigs.size > 0) {
                    for (config in activeTestConfigs) {
                        if (config.name.equals("No_Cancellation_On_Checkout", ignoreCase = true) && config.status == 1) {
                            for (testCase in config.casesList) {
                                if (config.scaleVariant == 1 && !StringUtils2.isNullOrEmpty(config.scaleType)) {
                                    return@abTest true
                                }
                                if (testCase.testType.equals("A", ignoreCase = true)) {
                                    return@abTest Pattern.matches(testCase.range, abPrefs.getAbTestUserId())
                                }
                            }
                        }
                    }
                }
            }
            false
        }
        if (abConfigCheckoutTestCases) {
            tvABTestMsg.visibility = View.VISIBLE
            val mAbTestCalls =
                presenter.repository.appComponent.prefManager.getAbTestConfigs()
            var abCheckoutMsg = ""
            if (mAbTestCalls != null && mAbTestCalls.size > 0) {
                configLoop@ for (mABTestCall in mAbTestCalls) {
                    if (mABTestCall.name.equals(
                            "No_Cancellation_On_Checkout",
                            ignoreCase = true
                        )
                    ) {
                        for (testCase in mABTestCall.casesList) {
                            if (mABTestCall.scaleVariant == 1 && !StringUtils2.isNullOrEmpty(
                                    mABTestCall.scaleType
                                )
                            ) {
                                if (testCase.testType.equals(
                                        mABTestCall.scaleType,
                                        ignoreCase = true
                                    )
                                ) {

                                    if (testCase.testData != null && testCase.testData.checkoutCancelMsg != null && !StringUtils2.isNullOrEmpty(
                                            testCase.testData.checkoutCancelMsg!!.msg
                                        )
                                    ) {
                                        abCheckoutMsg =
                                            testCase.testData.checkoutCancelMsg!!.msg
                                    }
                                    break@configLoop
                                }
                            } else {
                                if (testCase.testType.equals("A", ignoreCase = true)) {

                                    if (testCase.testData != null && testCase.testData.checkoutCancelMsg != null && !StringUtils2.isNullOrEmpty(
                                            testCase.testData.checkoutCancelMsg!!.msg
                                        )
                                    ) {
                                        abCheckoutMsg =
                                            testCase.testData.checkoutCancelMsg!!.msg
                                    }
                                    break@configLoop
                                }
                            }
                        }
                    }
                }
            }
            if (StringUtils2.isNullOrEmpty(abCheckoutMsg)) {
                tvABTestMsg.visibility = View.GONE
            } else {
                tvABTestMsg.text = abCheckoutMsg
            }
        }

        paymentsClient = PaymentsUtil.createPaymentsClient(requireActivity(), 1)
        if(isPaymentInProgress){
            presenter.authTokenEvent().observe(viewLifecycleOwner, FirestoreObserver(this))
        }
        cartValidator = FirestoreSession().apply {
            sessionType = 1
            if (firestore == null || firebaseApp == null) {
                val app = FirebaseApp.getInstance(FIRESTORE_APP_NAME)
                firebaseApp = app
                firestore = FirebaseFirestore.getInstance(app)
            }
        }
        cartValidator?.listener = this
        callback = CheckOutObserver(this)
        rbNow.setOnCheckedChangeListener(this)
        rbFuture.setOnCheckedChangeListener(this)
        val dataManager = presenter.repository.dataManager
        if (dataManager.prefManager.isLoyaltyRewardsOn()
            && dataManager.prefManager.getEGiftRedemptionOnCheckout() == 0
        ) {
            presenter.loyaltyBalanceEvent.addSource(
                presenter.repository.loadLoyaltyBalance(),
                AmountUpdateObserver(presenter, 0)
            )

        }
        if (PrefManager.getInstance().sharedPreferences.getBoolean(
                "isAMRFirstLogin", false
            )
        ) {
            val isAMRNewUser =
                PrefManager.getInstance().sharedPreferences.getBoolean("isAMRNewUser", false)
            val isAMRSOIUser = presenter.isExistingLoyaltyUser()
            if (isAMRNewUser || isAMRSOIUser) {
                //Check user login if new or old
                val tierMessage: String
                val username: String =
                    if (isAMRNewUser) PrefManager.getInstance().getLoyaltyUserName() else ""
                val point: String =
                    if (isAMRNewUser) PrefManager.getInstance().getLoyaltyPoints() else ""
                tierMessage = if (isAMRNewUser) "New user " else "existing user "
                val signInOrUpDialogFragment = LoginSuccessfullDailogFragment.getInstance(
                    username, point, tierMessage, presenter.isExistingLoyaltyUser()
                )
                signInOrUpDialogFragment.show(childFragmentManager, "LoginSuccessfullDailogFragment")
                PrefManager.getInstance().setAmrFirstLogin(false)
            }
        }
        // Load the go-green config off the main thread and feed it into the checkout view model
        val goGreenConfigEvent: MediatorLiveData<Event<OptionalGoGreenConfig>> = presenter.goGreenConfigEvent
        val goGreenRepository = cartHelper2
        val goGreenLiveData = MutableLiveData<Event<OptionalGoGreenConfig>>()
        Observable.fromCallable(GoGreenConfigCallable(goGreenRepository, null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GoGreenConfigConsumer(goGreenRepository), ErrorConsumer(), Functions.EMPTY_ACTION)
        // The mediator forwards the config only after the Rx chain above posts it to
        // the cart view-model's go-green events on the main thread.
        goGreenConfigEvent.addSource(goGreenRepository.goGreenConfigEvents, GoGreenConfigObserver(presenter, 0))
        customCardViewInstruction.elevation=0f
    }
    fun onCartValidated(model: CartValidationResModel?) {
        if (model != null) {
            isPaymentInProgress = model.isFirestoreEnable
        }
        // The token observer is added on each validation until a non-empty token sets firestoreAuthToken.
        // Empty tokens are ignored.
        if(isPaymentInProgress && firestoreAuthToken == null) {
            presenter.authTokenEvent().observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    val authToken = t as String?
                    if (!StringUtils2.isNullOrEmpty(authToken)) {
                        firestoreAuthToken = authToken
                        AuthHelper.signInWithCustomToken(authToken, activity, this@CheckOutFragment)
                    }
                }
            })
        }
        isDelivery=false
        pendingQueue.poll()
        if (model == null) {
            if (pendingQueue.size > 0) { pendingQueue.clear(); loadCartData(); return }
            checkoutModel.setValidating(false)
            return
        }
        mergeAmountDistributions(model)
        checkoutModel.checkoutViewsModel.setVat(model.vat)
        fetchLoyaltyPoints(model, cartItems)
        showAmountDetails(checkoutModel.checkoutViewsModel)
        // Process any pending cart-update type accumulated while awaiting validation.
        if (pendingQueue.size > 0) { pendingQueue.clear(); loadCartData(); return }
        checkoutModel.isCartValidationInProgress = true
        if (checkoutModel.checkoutViewsModel != null && !StringUtils2.isNullOrEmpty(model.hash)) {
            checkoutModel.checkoutViewsModel.setCartHash(model.hash)
        }
        val cartItemError =
            CartSyncManager.getCartItemError(model, cartItems)
        if (cartItemError != -1 || (isAdvanceOrder2 && presenter.hasAdvanceOrderConflict(orderType2, model, deliveryType))) {
            if (!DialogUtils2.isBottomSheetHidden()) {
                DialogUtils2.dismissBottomSheet()
            }
            showReviewCartDialog(model)
        }
        updatePaymentSection()
        updateOrderSummary()
        PrefManager.getInstance().setCartUpdatedAt(model.cartUpdatedAt)
        updateCartItems(cartItems)
        if (!rbFuture.isChecked) {
            listener!!.onCartValidated(model)
        }
        if (isNowSelected) {
            showProgressDialog()
            presenter.fetchPaymentMethods(instructionText, cartHash)
        }
        showCouponErrorDialog(model)
        checkoutModel.setValidating(false)
    }
    fun onCheckoutDone() {
        checkoutStep = 2
        presenter.setCheckoutState("Done")
        presenter.onCheckoutFinished()
        if(!cartItems.isNullOrEmpty() && cartItems!!.isNotEmpty()) {
            val prefManager = presenter.repository.dataManager.prefManager
            prefManager.sharedPreferences.edit().putString("CURRENT_CART_ID", cartItems!![0].id.toString()).apply()
            presenter.updateCartStatus(cartItems!![0].id, true)
            listener!!.onCheckoutCompleted()
        }
    }
    @JvmField
    var subTotal = 0f
    fun handleCardPaymentSelection(savedCard: SavedCard?, data: MethodsData) {
        if (data.name.equals("Card", true)) {
                if (presenter!!.repository.appComponent.prefManager.preferences.getBoolean(
                        "LIGHTNING_PAY_POP_UP_ENABLE",
                        false
                    ) && !paymentOption!!.isLightningBlockedUser && presenter!!.isLightningAllowed() && !paymentOption!!.isLightningBlocked
                ) {
                    if (savedCard != null) {
                        if (!paymentOption!!.isLightningBlocked) {
                            when (savedCard.isLightningBlocked) {
                                0 -> {
                                    errorMessage = "ENABLE"
                                    if (!StringUtils2.isEmpty(subscriptionId) && checkoutModel!!.checkoutViewsModel.amountDistributions != null && presenter!!.repository.appComponent.prefManager.preferences.getFloat(
                                            "LIGHTNING_PAY_MAX_AMOUNT",
                                            0.0f
                                        ) >= AppHelper.getTotalAmount(
                                            checkoutModel!!.checkoutViewsModel.amountDistributions
                                        )
                                    ) {
                                        showLightningPayTimer()
                                    } else {
                                        cardSelected = false
                                        continueCheckout()
                                    }
                                }

                                1 -> {
                                    cardSelected = false
                                    continueCheckout()
                                }

                                2 -> {
                                    cardSelected = false
                                    if (DimensionUtils.hasDaysPassed(
                                            3,
                                            PrefManager.getInstance().prefs.getLong("MAYBE_LATER_TIMESTAMP", 0)
                                        ) && !PrefManager.getInstance().prefs.getBoolean(
                                            "DONT_ASK_SELECTED_LIGHTNING",
                                            false
                                        )
                                    ) {
                                        val lightningPopup: LightningPopup =
                                            presenter!!.getLightningPopup(PopUpType.CONCERN_POP_UP)!!

                                        DialogUtils2.showLightningPayDialog(activity, lightningPopup, "SelectedCard", object : DialogUtils2.LightningPayListener {
                                            override fun onActionSelected(actionName: String) {
                                                errorMessage = actionName
                                                subscriptionId = if (savedCard.subscription != null) savedCard.subscription.identifier else ""
                                                continueCheckout()
                                            }

                                            override fun onNegativeBtnClick() {
                                            }
                                        }, "Checkout"
                                        )
                                    } else {
                                        cardSelected = false
                                        continueCheckout()
                                    }
                                }
                            }
                        } else {
                            cardSelected = false
                            continueCheckout()
                        }
                    } else {
                        if (PrefManager.getInstance().prefs.getLong("MAYBE_LATER_TIMESTAMP", 0) > 0) {
                            if (DimensionUtils.hasDaysPassed(
                                    3,
                                    PrefManager.getInstance().prefs.getLong("MAYBE_LATER_TIMESTAMP", 0)
                                ) && !PrefManager.getInstance().prefs.getBoolean(
                                    "DONT_ASK_SELECTED_LIGHTNING",
                                    false
                                )
                            ) {
                                processLightningPayment(
                                    "AddNewCard",
                                    null,
                                    false,
                                    null
                                )
                            } else {
                                cardSelected = false
                                continueCheckout()
                            }
                        } else {
                            if (PrefManager.getInstance().prefs.getBoolean(
                                    "DONT_ASK_SELECTED_LIGHTNING",
                                    false
                                )
                            ) {
                                cardSelected = false
                                continueCheckout()
                            } else {


                                processLightningPayment(
                                    "AddNewCard",
                                    null,
                                    false,
                                    null
                                )
                            }
                        }
                    }
                } else if (!presenter!!.repository.appComponent.prefManager.preferences.getBoolean(
                        "LIGHTNING_PAY_POP_UP_ENABLE",
                        false
                    ) && !paymentOption!!.isLightningBlockedUser && presenter!!.isLightningAllowed() && !paymentOption!!.isLightningBlocked
                ) {
                    if (savedCard != null && savedCard.isLightningBlocked == 0) {
                        errorMessage = "ENABLE"
                        if (!StringUtils2.isEmpty(
                                subscriptionId
                            ) && checkoutModel!!.checkoutViewsModel.amountDistributions != null &&
                            presenter!!.repository.appComponent.prefManager.preferences.getFloat(
                                "LIGHTNING_PAY_MAX_AMOUNT",
                                0.0f
                            ) >= AppHelper.getTotalAmount(
                                checkoutModel!!.checkoutViewsModel.amountDistributions
                            )
                        ) {
                            showLightningPayTimer()
                            return
                        }
                        cardSelected = false
                        continueCheckout()
                    } else {
                        cardSelected = false
                        continueCheckout()
                    }
                } else {
                    cardSelected = false
                    continueCheckout()
                }
        }
    }
    fun setFutureTimeLabel(text: String?) {
        if (context != null && tvFuture != null) {
            tvFuture!!.setTextColor(ContextCompat.getColor(
                ContextResources.FACTORY.create(
                    tvFuture!!.context
                ).context, R.color.slateColorOne))
            tvFuture!!.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(ContextResources.FACTORY.create(tvFuture!!.context)
                    .context, R.drawable.ic_order_now_disabled),
                null
            )
            rbFuture.isEnabled = false
            setFoChangeVisibility(View.GONE)
            setTimeLabelTypeface(tvFuture!!, true)
            tvSelectTimeLabel.maxLines = 2
            if (Resources.getSystem().displayMetrics.widthPixels <= 720) {
                tvSelectTimeLabel.maxWidth = ContextResources.FACTORY.create(
                    App.appContext).getDimensionPixels(R.dimen._180dp)
            }
            tvSelectTimeLabel!!.setTextColor(ContextCompat.getColor(
                ContextResources.FACTORY.create(
                    tvSelectTimeLabel.context)
                    .context, R.color.whiteColorOnly))
            tvSelectTimeLabel!!.setBackgroundDrawable(
                ContextCompat.getDrawable(requireActivity(), R.drawable.d_order_now_lable_bg))
            tvSelectTimeLabel!!.text = text
        }
    }
    /**
     * Reverts the radio, the tvFuture colour and icon, and the label colour, background and width
     * set by setFutureTimeLabel. The label text comes back only when the session holds a saved
     * address. This method has no null guard, so tvFuture and presenter must already be set.
     */
    fun resetFutureTimeLabel() {
        rbFuture.isEnabled = true
        tvFuture!!.setTextColor(ContextCompat.getColor(
            ContextResources.FACTORY.create(
                tvFuture!!.context
            ).context, R.color.blackColorEighth))
        tvFuture!!.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.ic_clock_line, 0
        )
        val address = presenter!!.repository.appComponent.prefManager.getSavedAddress()
        tvSelectTimeLabel.maxLines = 1
        tvSelectTimeLabel.maxWidth = Int.MAX_VALUE
        tvSelectTimeLabel!!.setBackgroundDrawable(null)
        tvSelectTimeLabel!!.setTextColor(ContextCompat.getColor(
            ContextResources.FACTORY.create(
                tvSelectTimeLabel.context)
                .context, R.color.blueColorTwo))
        if (address != null) {
            address.deliveryType
            TextAppearanceHelper.setLocalizedText(
                ContextResources.FACTORY,
                App.appContext,
                R.string.s_select_date_time_of_order,
                tvSelectTimeLabel
            )
        }
    }
    fun setTimeLabelTypeface(appCompatTextView: AppCompatTextView, isBoldFont: Boolean) {
        appCompatTextView.typeface = if (isBoldFont) {
            if (presenter!!.repository.isArabic()) FontLoader.getFont(
                R.font.cairo_semibold,
                ContextResources.FACTORY.create(App.appContext)
                    .context
            ) else FontLoader.getFont(
                R.font.rubik_medium, ContextResources.FACTORY.create(
                    App.appContext
                ).context
            )
        } else {
            if (presenter!!.repository.isArabic()) FontLoader.getFont(
                R.font.cairo_semibold,
                ContextResources.FACTORY.create(App.appContext)
                    .context
            ) else FontLoader.getFont(
                R.font.rubik_semi_bold, ContextResources.FACTORY.create(
                    App.appContext
                ).context
            )
        }
    }
    fun showAmountDetails(checkoutViewsModel: CheckoutViewsModel?) {
        if (checkoutViewsModel?.amountDistributions == null) {
            return
        }
        ivDisWave!!.visibility = View.GONE
        if (llAmountDetailItems!!.childCount > 0) {
            llAmountDetailItems!!.removeAllViews()
        }
        if (AppHelper.getCountryConstants() != null && AppHelper.getCountryConstants().cartAmountHashmap != null) {
            val amountMap = AppHelper.getCountryConstants().cartAmountHashmap
            amountMap["APP_EXCLUSIVE_DISCOUNT"] = getString(R.string.app_exclusive_discount)
            for (amount in checkoutViewsModel.amountDistributions) {
                if (amount == null || StringUtils2.isEmpty(amount.type)) continue
                val itemView: View
                var strikeAmountLayout: View? = null
                var tvStrikePrice: TextView? = null
                if (amount.type.equals("TOTAL", ignoreCase = true)) {
                    itemView = LayoutInflater.from(llAmountDetailItems!!.context)
                        .inflate(R.layout.layout_single_item_cart_billing_total, llAmountDetailItems, false)
                    val tvVatInfo = itemView.findViewById<AppCompatTextView>(R.id.tv_vat_info)!!
                    if (PrefManager.getInstance().vatDisplayMode == 1 && checkoutViewsModel.vat != null && checkoutViewsModel.vat.amount > 0) {
                        tvVatInfo.visibility = View.VISIBLE
                        val ss = SpannableStringBuilder()
                        var vatTitle = checkoutViewsModel.vat.type
                        val mappedTitle = amountMap[vatTitle]
                        if (mappedTitle != null) vatTitle = mappedTitle
                        ss.append(vatTitle).append(" ")
                        ss.append(AppUtils.withCurrencyPrefix(
                            StringUtils2.formatAmount(checkoutViewsModel.vat.amount)))
                        tvVatInfo.text = ss
                    } else {
                        tvVatInfo.visibility = View.GONE
                    }
                    cartTotal = amount.amount
                    PriceFormatter.setPrice(amount.amount.toDouble(), tvTotalAmount)
                    tvPaidAmount!!.text = AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.amount))
                    updateTotalAmount()
                } else {
                    itemView = LayoutInflater.from(llAmountDetailItems!!.context)
                        .inflate(R.layout.layout_single_item_cart_billing, llAmountDetailItems, false)
                    strikeAmountLayout = itemView.findViewById<ConstraintLayout>(R.id.rl_strike_price)!!
                    tvStrikePrice = itemView.findViewById<AppCompatTextView>(R.id.tv_strike_amount)!!
                }
                val tvItemInfo = itemView.findViewById<TextView>(R.id.tv_item_info)!!
                val tvItemAmount = itemView.findViewById<TextView>(R.id.tv_item_amount)!!
                var itemTitle = amount.type
                val mappedItemTitle = amountMap[itemTitle]
                if (mappedItemTitle != null) itemTitle = mappedItemTitle
                tvItemInfo.text = itemTitle
                if (amount.type.equals("EXCLUSIVE_TAX", ignoreCase = true) && amount.subTaxList != null && amount.subTaxList.size > 0) {
                    val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)!!
                    ivTaxInfo.visibility = View.GONE
                    ivTaxInfo.visibility = View.VISIBLE
                    ivTaxInfo.setOnClickListener { v: View? ->
                        trackProductPrice(amount)
                        DialogUtils2.showTaxesPopup(
                            tvItemInfo,
                            amount.subTaxList,
                            amountMap,
                            if (amountMap[amount.type] != null) amountMap[amount.type] else amount.type,
                            false,
                            "Checkout"
                        )
                    }
                } else if (amount.type.equals("SHIPPING", ignoreCase = true)) {
                    if (strikeAmountLayout != null && tvStrikePrice != null) {
                        if (amount.amount < amount.strikeOutAmount) {
                            strikeAmountLayout.setVisibility(View.VISIBLE)
                            tvStrikePrice.setText(StringUtils2.formatAmount(amount.strikeOutAmount))
                        } else {
                            strikeAmountLayout.setVisibility(View.GONE)
                        }
                    } else if (strikeAmountLayout != null) {
                        strikeAmountLayout.setVisibility(View.GONE)
                    }
                    val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)!!
                    if (PrefManager.getInstance().prefs.getBoolean("enableDynamicDeliveryText", false)) {
                        ivTaxInfo.visibility = View.VISIBLE
                        ivTaxInfo.setOnClickListener(ActionClickListener2(this, amount, tvItemInfo, 0))
                    } else {
                        ivTaxInfo.visibility = View.GONE
                    }
                } else if (amount.type.equals("SMALL_ORDER_FEE", ignoreCase = true)) {
                    val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)!!
                    ivTaxInfo.visibility = View.VISIBLE
                    ivTaxInfo.setOnClickListener(SmallOrderFeeClickListener2(this, 0, amount, ivTaxInfo))
                } else if (amount.type.equals("SUB_TOTAL", ignoreCase = true)) {
                    subTotal = amount.amount
                }
                if ("APP_EXCLUSIVE_DISCOUNT" == amount.type) {
                    tvItemAmount.text = AppUtils.withCurrencyPrefix(StringUtils2.formatDiscountAmount(amount.amount))
                    tvItemAmount.setTextColor(Color.parseColor("#00A402"))
                } else {
                    tvItemAmount.text = AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.amount))
                    val uiMode = resources.configuration.uiMode
                    val isDarkMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    tvItemAmount.setTextColor(if (isDarkMode) Color.parseColor("#D1E0F2")
                    else Color.parseColor("#263238"))
                }
                if (amount.action.equals("subtract", ignoreCase = true)) {
                    discountAmount = amount.amount
                    ivDisWave!!.visibility = View.VISIBLE
                    tvItemAmount.text = AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.amount))
                    tvItemAmount.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(
                        tvItemAmount.context).context, R.color.green))
                }
                if (!(amount.type.equals("EXCLUSIVE_TAX", ignoreCase = true)) && !(amount.type.equals("SHIPPING", ignoreCase = true)) && !(amount.type.equals("SMALL_ORDER_FEE", ignoreCase = true))) {
                    if (amount.amountInfoPopUpDetail != null) {
                        val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)!!
                        ivTaxInfo?.let {
                            ivTaxInfo.visibility = View.VISIBLE
                            ivTaxInfo.setOnClickListener(ActionClickListener2(this, amount, tvItemInfo, 0))
                        }
                    }
                }
                llAmountDetailItems!!.addView(itemView)
            }
        }
    }
    fun notifyLanguageToActivity() {
        try {
            (activity as ThemedActivity?)
                ?.initChatInstance(PrefManager.getCurrentLanguage())
        } catch (ignored: Exception) {
        }
    }
    fun updateCartItems(cartDbDtoList: List<CartTable>?) {
        if (cartDbDtoList == null) {
            return
        }
        cartItems = cartDbDtoList
        isCheckoutReady = presenter!!.repository.appComponent.prefManager.preferences.getBoolean(
            "SHOW_DELIVERY_INSTRUCTIONS",
            false
        )
        if (firstInstructionSetup && isCheckoutReady) {
            instructionPending = false
            val language = PrefManager.getCurrentLanguage()
            LanguageConfig.getInstance()
            language.equals("En", true)
            instructionMaxLength = 300
            etInstruction.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(instructionMaxLength))
            tvCounter!!.text = String.format(
                Locale.ENGLISH,
                "%d/%d", instructionMaxLength, instructionMaxLength
            )
            layoutParams = clInstructionContainer.layoutParams
            tvAddInstructions.setOnClickListener(ClickHandler(this, 1))
            tvEditInstructions.setOnClickListener(EditInstructionsClickListener(this, 1))
            etInstruction.setOnEditorActionListener(InstructionEditorActionListener(this))
            etInstruction.setOnKeyListener(InstructionKeyListener(this))
            etInstruction.addTextChangedListener(InstructionTextWatcher(this))
            tvInstructionsDone.setOnClickListener(InstructionDoneClickListener(this))
            cbSaveInstructions.setOnClickListener(InstructionSaveClickListener(this))
            firstInstructionSetup = false
            presenter!!.setShowInstructions(cartItems!![0]!!.id, true)
        }
        viewInstruction!!.visibility = if (isCheckoutReady) View.VISIBLE else View.GONE
        customCardViewInstruction!!.visibility = if (isCheckoutReady) View.VISIBLE else View.GONE
        val detailText = StringBuilder()
        var quantity = 0
        for (cartDbDto in cartDbDtoList) {
            quantity += cartDbDto!!.quantity
            detailText.append(if (detailText.length == 0) "" else ", ").append(cartDbDto.quantity)
                .append(" ")
                .append(cartDbDto.name)
        }
        val s: FreeItems? = AppComponent.getInstance().prefManager.freeItems
        if (s != null && s.enFreeItemDbDtoList != null && s.enFreeItemDbDtoList
                .size >
            0
        ) {
            detailText.append(if (detailText.length == 0) "" else ", ")
                .append((s.enFreeItemDbDtoList[0] as ProductDbDto).qty)
                .append(" ")
                .append((s.enFreeItemDbDtoList[0] as ProductDbDto).name)
            quantity += if (AppComponent.getInstance().prefManager.freeItems != null) 1 else 0
        }
        if (quantity == 1) {
            tvTotalItems!!.text = String.format(
                ContextResources.FACTORY.create(
                App.appContext
                ).getString2(R.string._item), quantity.toString())
        } else {
            tvTotalItems!!.text = String.format(
                ContextResources.FACTORY.create(
                App.appContext
            ).getString2(R.string._items), quantity.toString())
        }
        tvDetail!!.text = detailText.toString()
    }
    var paymentReference: String? = null
    var lastPosition = 0
    fun showPotentialEarning(response: LoyaltyPotentialEarningResponse?) {
        if (response == null || !loyaltyViewModel.isLoyaltyUser()|| PrefManager.getInstance().extraParams.getInt(EXTRA_PARAM_KEY_IS_LOYALTY_ENABLED, 0) != 1|| !response.showEstimates ) {
            tvLoyaltyEarningNotApplicable.visibility = View.GONE
            llPotentialEarning.visibility = View.GONE
            return
        }

        if (response.isStoreEnabled) {
            futureOrderEnabled = true
            llPotentialEarning.visibility = View.VISIBLE
            tvLoyaltyEarningNotApplicable.visibility = View.GONE
            deliveryCharge = response.earnEstimates.toInt().toFloat()
            val firstPart = getString(R.string.loyalty_you_will_earn_upto)
            val thirdPart = getString(R.string.loyalty_cart_kfc_points)
            val fourthPart = getString(R.string.kfclub_points_for_this_order)

            val fullText = "$firstPart $deliveryCharge $thirdPart $fourthPart"

            val spannableString = SpannableString(fullText)
            val deliveryChargeStr = deliveryCharge.toString()
            val startIndex = fullText.indexOf(deliveryChargeStr)
            val endIndex = startIndex + deliveryChargeStr.length

            val color = ContextCompat.getColor(
                ContextResources.FACTORY.create(tvPotentialEarning.context).context,
                R.color.blackColorNineteen
            )
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPotentialEarning.text = spannableString

            var ruleName: String? = ""
            var couponCode: String? = ""

            if (presenter.getAppliedCoupon() != null && presenter.getAppliedCoupon().ruleNameEn != null && presenter.getAppliedCoupon().couponCode != null && PrefManager.getLanguage()
                    .also { InstanceHolder.instance }
                    .equals("En", ignoreCase = true)
            ) {
                ruleName = presenter.getAppliedCoupon().ruleNameEn
                couponCode = presenter.getAppliedCoupon().couponCode
            }else if (presenter.getAppliedCoupon() != null && presenter.getAppliedCoupon().ruleNameAr != null && presenter.getAppliedCoupon().couponCode != null && PrefManager.getLanguage()
                    .also { InstanceHolder.instance }
                    .equals("Ar", ignoreCase = true)
            ) {
                ruleName = presenter.getAppliedCoupon().ruleNameAr
                couponCode = presenter.getAppliedCoupon().couponCode
            }else if (presenter.getAppliedCoupon()!= null && presenter.getAppliedCoupon().couponCode != null){
                ruleName =  presenter.getAppliedCoupon().couponCode
                couponCode =  presenter.getAppliedCoupon().couponCode
            }


            loyaltyViewModel.firePotentialEarning(

                fullText,
                couponCode,
                ruleName
            )
        } else {
            futureOrderEnabled = false
            llPotentialEarning.visibility = View.GONE
            tvLoyaltyEarningNotApplicable.visibility = View.VISIBLE
        }
    }
    fun showSelectedAddress(savedAddress: SavedAddress?) {
        if (activity == null || view == null) {
            return
        }
        if (savedAddress == null ) {
            return
        }

        rbNow.isChecked = true
        this.savedAddress = savedAddress
        subscribeOrderValidation()

        val address: Address?
        tvLandmark.visibility = View.GONE
        tableNumber = 0
        if (savedAddress.deliveryType == Delivery && savedAddress.address != null) {
            address = savedAddress.address
            instructionText = if (isAdvanceOrder) address.addressId else address.id
            couponCode = null
            orderType2 = DELIVERY
            tvAddressType.visibility = View.VISIBLE
            tvAddressLabel.visibility = View.INVISIBLE
            tvAddressTag?.text = getString(R.string.we_deliver_your_order_here)
            val tagString = savedAddress.address.tag
            val addressTypeString: String
            val context: ContextResources = ContextResources.FACTORY.create(App.appContext)

            when {
                tagString.equals("\u0627\u0644\u0645\u0646\u0632\u0644", ignoreCase = true)
                        || tagString.equals("home", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.home)
                    ivAddressImage.setImageResource(R.drawable.ic_home_checkout)
                }

                tagString.equals("\u0627\u0644\u0645\u0643\u062a\u0628", ignoreCase = true)
                        || tagString.equals("Office", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.office)
                    ivAddressImage.setImageResource(R.drawable.ic_office_checkout)
                }

                tagString.equals("\u0622\u062e\u0631", ignoreCase = true)
                        || tagString.equals("Other", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.other)
                    ivAddressImage.setImageResource(R.drawable.ic_other_checkout)
                }

                tagString.equals("\u0627\u0644\u0641\u0646\u062f\u0642", ignoreCase = true)
                        || tagString.equals("Hotel", ignoreCase = true) -> {
                    addressTypeString = context.getString(R.string.hotel)
                    ivAddressImage.setImageResource(R.drawable.ic_hotel_checkout)
                }

                else -> {
                    // Unknown tags get the "other" label and keep the current image
                    addressTypeString = context.getString(R.string.other)
                }
            }
            tvAddressType.text = addressTypeString
            if (savedAddress.address != null && savedAddress.address.description != null && savedAddress.address.description.isNotEmpty()) {
                tvAddress.text = savedAddress.address.description.trim()
            }

            orderType2 = DELIVERY
            orderType = DELIVERY
            cartHash = DELIVERY
            pendingMessage = DELIVERY
            tvStoreName.text = StringUtils2.getFormattedAddress(savedAddress.address, false)
            clDeliveryInstructions.visibility = View.GONE
            if (!StringUtils2.isEmpty(savedAddress.address.howToReach)) {
                tvLandmark.visibility = View.VISIBLE
                val fpart = getString(R.string.nearest_landmark).plus(": ")
                val wholePart = fpart.plus(savedAddress.address.howToReach)
                val spart = getString(R.string.nearest_landmark)
                tvLandmark.text =
                    DimensionUtils.applyColorSpan(tvLandmark.context, wholePart, R.color.c_14171C_FFFFFF, spart)
            } else {
                tvLandmark.visibility = View.GONE
            }
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_delivery)
            tvNow.text = getString(R.string.deliver_now)
            ivAddressType.setImageResource(R.drawable.location_pin)
            updateAdvanceOrder(DELIVERY)
            validateLocation(savedAddress.address.lat, savedAddress.address.lng, DELIVERY, 0, 0, savedAddress)
            selectedStore = savedAddress.store
            if (selectedStore != null && selectedStore?.addressSubType == null) {
                selectedStore?.addressSubType = DELIVERY
            }
        } else if ((savedAddress.deliveryType == Pickup) && savedAddress.store != null) {
            orderType2 = PICKUP
            orderType = STORE
            instructionText = savedAddress.store.id.toString()
            tvStoreName.visibility = View.VISIBLE
            tvAddressType.visibility = View.GONE
            tvAddressLabel.visibility = View.VISIBLE
            tvDeliveryInstruction.visibility = View.GONE
            if (savedAddress.store.addressSubType != null && savedAddress.store.addressSubType.equals(CARHOP, ignoreCase = true)) {
                pendingMessage = CARHOP
                tvSubtypeLabel.text = getString(R.string.serving_order_to_vehicle)
                ivSubtypeImage.setImageResource(R.drawable.ic_checkout_carhop)
                tvDeliveryInstruction.visibility = View.VISIBLE
                tvDeliveryInstruction.text = savedAddress.store.deliveryInstructions
                clDeliveryInstructions.visibility = View.VISIBLE
                tvAddressTag.text = getString(R.string.carhop_details)
                tvNow.text = getString(R.string.carhop_now)
                ivAddressType.setImageResource(R.drawable.ic_carhop_checkout)
                cartHash = CARHOP
                orderType = CARHOP
            } else {
                pendingMessage = STORE
                clDeliveryInstructions.visibility = View.GONE
                tvAddressTag.text = getString(R.string.pickup_store_details)
                tvNow.text = getString(R.string.self_pickup_now)
                ivAddressType.setImageResource(R.drawable.ic_pickup_checkout)
                cartHash = STORE
            }
            addressText = savedAddress.store.deliveryInstructions
            tvStoreName.text = savedAddress.store.localizedName
            tvAddressLabel.text = getString(R.string.store_address)
            tvAddress.text = savedAddress.store.localizedAddress
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_delivery)
            selectedStore = savedAddress.store
            selectedStore2 = savedAddress.store
            val orderType: String = if (savedAddress.store.addressSubType.equals(CARHOP, ignoreCase = true)) CARHOP else STORE
            updateAdvanceOrder(orderType)
            validateLocation(savedAddress.store.location.latitude, savedAddress.store.location.longitude, orderType, savedAddress.store.storeId, savedAddress.store.areaId, savedAddress)
            } else if ((savedAddress.deliveryType == DineIn) && savedAddress.store != null) {
            orderType2 = DINEIN
            pendingMessage = DINEIN
            orderType = DINEIN
            cartHash = DINEIN
            instructionText = savedAddress.store.id.toString()
            tvStoreName.visibility = View.VISIBLE
            tvAddressType.visibility = View.GONE
            tvAddressLabel.visibility = View.VISIBLE
            tvDeliveryInstruction.visibility = View.VISIBLE
            tvSubtypeLabel.text = getString(R.string.serving_order_to)
            ivSubtypeImage.setImageResource(R.drawable.ic_checkout_dine)
            tvDeliveryInstruction.text = if (StringUtils2.isEmpty(savedAddress.store.deliveryInstructions)) getString(R.string.your_table_number) else savedAddress.store.deliveryInstructions
            clDeliveryInstructions.visibility = View.VISIBLE
            tvAddressTag.text = getString(R.string.dine_in_details)
            addressText = savedAddress.store.deliveryInstructions
            tableNumber = if (!StringUtils2.isEmpty(addressText)) {
                val regex = Pattern.compile("[0-9]+")
                if (regex.matcher(addressText).matches()) addressText!!.toInt() else 0
            } else {
                0
            }
            tvAddressLabel.text = getString(R.string.store_address)
            tvStoreName.text = savedAddress.store.localizedName
            tvAddress.text = savedAddress.store.localizedAddress
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_dinein)
            tvNow.text = getString(R.string.dine_now)
            ivAddressType.setImageResource(R.drawable.ic_checkout_dineintable)
            selectedStore = savedAddress.store
            selectedStore2 = savedAddress.store
            updateAdvanceOrder(DINEIN)
            validateLocation(savedAddress.store.location.latitude, savedAddress.store.location.longitude, DINEIN, savedAddress.store.storeId, savedAddress.store.areaId, savedAddress)
            } else if ((savedAddress.deliveryType == DriveThru) && savedAddress.store != null) {
            orderType2 = DRIVETHRU
            pendingMessage = DRIVETHRU
            orderType = DRIVETHRU
            cartHash = DRIVETHRU
            instructionText = savedAddress.store.id.toString()
            tvStoreName.visibility = View.VISIBLE
            tvAddressType.visibility = View.GONE
            tvAddressLabel.visibility = View.VISIBLE
            tvDeliveryInstruction.visibility = View.GONE
            clDeliveryInstructions.visibility = View.GONE
            tvAddressTag.text = getString(R.string.drive_thru_store_details)
            addressText = savedAddress.store.deliveryInstructions
            tvStoreName.text = savedAddress.store.localizedName
            tvAddressLabel.text = getString(R.string.your_pickup_drivethru_store)
            tvAddress.text = savedAddress.store.localizedAddress
            cbContactlessDelivery.text = getString(R.string.txt_100_contactless_delivery)
            tvNow.text = getString(R.string.drive_thru_now)
            ivAddressType.setImageResource(R.drawable.ic_checkout_drivethru)
            selectedStore = savedAddress.store
            selectedStore2 = savedAddress.store
            updateAdvanceOrder(DRIVETHRU)
            validateLocation(savedAddress.store.location.latitude, savedAddress.store.location.longitude, DRIVETHRU, savedAddress.store.storeId, savedAddress.store.areaId, savedAddress)
        }

        // Configured "now"/"future" labels for the selected order type, in the app language
        val configRepository = presenter.repository.appComponent
        val labelResponse: AdvanceOrderLabelResponse? = configRepository.prefManager.getAdvanceOrderLabelResponse()
        var labelData: AdvanceOrderLabelData? = null
        if (labelResponse != null) {
            when (orderType2) {
                PICKUP -> {
                    if (cartHash != null && cartHash.equals(STORE, ignoreCase = true) && labelResponse.store != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.store.arData else labelResponse.store.enData
                    } else if (cartHash != null && cartHash.equals(CARHOP, ignoreCase = true) && labelResponse.carhop != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.carhop.arData else labelResponse.carhop.enData
                    }
                }
                DRIVETHRU -> {
                    if (labelResponse.driveThru != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.driveThru.arData else labelResponse.driveThru.enData
                    }
                }
                DELIVERY -> {
                    if (labelResponse.delivery != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.delivery.arData else labelResponse.delivery.enData
                    }
                }
                DINEIN -> {
                    if (labelResponse.dineIn != null) {
                        labelData = if (PrefManager.isArabic()) labelResponse.dineIn.arData else labelResponse.dineIn.enData
                    }
                }
            }
        }

        labelData?.let { arData ->
            tvNow.text = arData.getIMMEDIATE()
            tvFuture.text = arData.getFUTURE()
        }


    }

    val orderStatusTracker = OrderStatusTracker(this)

    fun updateOrderSummary() = showAmountDetails(checkoutModel.checkoutViewsModel)

    fun updatePaymentSection() = showSelectedPaymentMethod(selectedMethod, savedCard, isGoGreenSelected)

    // The payment page reports back with result code 101; paymentMode is the method it pays with.
    fun openNoonpayPage(url: String?, orderId: String?, paymentMode: Int) {
        startActivityForResult(Intent(requireContext(), WebviewActivity::class.java)
            .putExtra("noonpayUrl", url).putExtra("orderId", orderId).putExtra("paymentMode", paymentMode), 101)
    }

    /** The advance (future) order option is chosen, without starting its own slot request. */
    fun selectAdvanceSlot() {
        rbFuture.setOnCheckedChangeListener(null)
        rbFuture.isChecked = true
        rbFuture.setOnCheckedChangeListener(this)
    }

    /** The checkout page load is logged with the cart it shows. */
    fun callCheckoutPageLoadToCartPayload() {
        val event = HashMap<String, Any?>()
        event["cart_items"] = cartItems.orEmpty().joinToString(",") { it.productId.toString() }
        event["order_type"] = orderType
        TreasureDataManager.trackEvent(8, "checkout_page_load", "checkout", event)
    }
}
