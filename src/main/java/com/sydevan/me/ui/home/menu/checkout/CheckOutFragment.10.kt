/*
 * A checkout screen that reacts to taps on its bound views and keeps the checkout state in mutable
 * fields. Its main path is the fast-pay button. Once payment methods are loaded and no cart work
 * is pending, a tap goes to an address pre-check, card handling, an A/B-gated pre-payment journey
 * dialog, or straight to submitGooglePayment. Until then it reloads the cart and fetches the
 * methods through presenter.fetchPaymentMethods. Other taps toggle the amount breakdown, open the
 * payment-method sheet, or forward events to the host CheckOutView. onDestroyView releases the
 * bindings, dialogs, sheet and cart validator.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import butterknife.OnClick
import butterknife.Unbinder
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.kfc.egypt.R
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.config.AbTestConfig
import com.torlevex.api.model.config.PaymentPrepPopUpText
import com.torlevex.api.model.config.PopUpJourneyData
import com.torlevex.api.model.config.TestCases
import com.torlevex.api.model.googlepayment.PaymentDataModel
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import java.util.ArrayDeque
import java.util.Locale
import java.util.regex.Pattern
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.internal.BaseFragment2
import app.core.common.shared.support.internal.CartCallbacks
import app.core.common.shared.support.internal.CartValidator
import app.core.common.shared.support.internal.CheckoutCallbacks
import app.core.common.shared.support.internal.CheckoutViewModel
import app.core.common.shared.support.internal.ContentHelper
import app.core.common.shared.support.internal.FlashPaymentListener
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.FutureOrderSheet
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.PaymentJourneyDialog
import app.core.common.shared.support.internal.StringUtils2

/**
 * The class is open, but onDestroyView and onPause are final, so subclasses cannot skip the
 * teardown and dialog dismissal done there.
 */
open class CheckOutFragment : BaseFragment2(),
    View.OnClickListener,
    CheckoutCallbacks,
    CartCallbacks, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.iv_earning_info)
    lateinit var ivEarningInfo: AppCompatImageView


    @BindView(R.id.iv_drop_down)
    lateinit var ivDropDown: AppCompatImageView

    @BindView(R.id.tv_make_payment)
    lateinit var tvMakePayment: AppCompatTextView

    @BindView(R.id.ll_amount_detail_items)
    lateinit var llAmountDetailItems: LinearLayout

    @BindView(R.id.rb_now)
    lateinit var rbNow: RadioButton

    @BindView(R.id.rb_future)
    lateinit var rbFuture: RadioButton


    /**
     * Compared with 5 to route fast payment to preCheckAddress, and with the stored popup payment
     * mode to decide whether the pay-online journey popup may appear.
     */
    var paymentMode: Int = 0
    /**
     * Must be non-null whenever the fast-pay path reads the popup text. It is upper-cased with the
     * default locale, then matched to pick a journey. The tv_now branch also reads it to skip the
     * time check for delivery.
     */
    var orderType: String? = null
    var paymentData: PaymentDataModel? = null
    var cartHash: String? = null
    lateinit var checkoutModel: MenuViewModel
    lateinit var loyaltyViewModel: LoyaltyRewardsOfferViewModel
    var listener: CheckOutView? = null
    var savedCard: SavedCard? = null
    var isCardSaved: Boolean = false
    var checkoutData: Data? = null
    var paymentMethods: List<MethodsData>? = null
    /**
     * Holds the PaymentJourneyDialog currently shown, so a second tap does not open a duplicate
     * while it is visible or added. onDestroyView clears it.
     */
    var checkoutHelper: PaymentJourneyDialog? = null
    var cartHelper: FutureOrderSheet? = null

    /**
     * Dereferenced with !! on fast pay whenever paymentMode is not 5. Its name is compared
     * case-insensitively with "Card".
     */
    var selectedMethod: MethodsData? = null
    var savedAddress: SavedAddress? = null
    /**
     * Must be set before the journey popup can show, because its storeId is read with !! for the
     * analytics event.
     */
    var selectedStore2: Store? = null
    /**
     * The popup is never offered when this equals "DELIVERY", ignoring case. It is also passed
     * unchecked to onPaymentDetailsSet from ivInfo.
     */
    var orderType2: String? = null
    /**
     * The back button finishes checkout through onCheckoutDone only when this is true. Otherwise
     * it only clears loading.
     */
    var isCheckoutReady: Boolean = false
    var addressType: String? = null
    var cartTotal: Float = 0f
    var addressSelected: Boolean = false
    /**
     * onDestroyView unbinds it with !!, so it must be assigned before the view can be destroyed.
     */
    var unbinder: Unbinder? = null
    var pendingMessage2: String? = null
    var couponCode: String? = null
    var snackbar: Snackbar? = null
    var paymentBottomSheet: BottomSheetDialog? = null
    var cardSelected: Boolean = false
    /**
     * One-way latch. Once the journey popup has been offered, later fast-pay taps in this fragment
     * instance go straight to submitGooglePayment.
     */
    var payOnlinePopupShown: Boolean = false

    var cartValidator: CartValidator? = null
    /**
     * While non-empty, payment is blocked: taps reset and reload the cart instead of paying or
     * opening the method sheet.
     */
    val pendingQueue: ArrayDeque<Any?> = ArrayDeque()
    /**
     * Sent with cartHash on every fetchPaymentMethods call made from this class.
     */
    var instructionText: String = ""
    val contentHelper: ContentHelper =
        ContentHelper(this)


    lateinit var presenter: CheckoutViewModel

    /**
     * When it equals 1, payment-option taps first call onCheckoutDone, then carry on with the
     * sheet or fetch logic.
     */
    var checkoutStep: Int = 0
    var firstInstructionSetup: Boolean = true
    var couponCodes: ArrayList<String>? = null
    var promoCode: String = ""
    var layoutParams: ViewGroup.LayoutParams? = null


    /**
     * Callbacks the hosting screen implements. This class calls only a few of them here:
     * setLoading, showToolTip, onPaymentDetailsSet and onInstructionToggled.
     */
    interface CheckOutView : FragmentHost {

        fun termsConditionClicked()

        fun showToolTip(ivTnc: View)

        fun goBack()

        fun setLoading(loading: Boolean)

        fun refreshCart()

        fun onIdentifiersLoaded(paymentType: String, selectedIdentifiers: List<Identifier>)

        fun onPaymentDetailsSet(orderType: String, source: String, subSource: String)

        fun showErrorMessage(message: String?)

        fun onCartValidated(cartValidation: CartValidationResModel?)

        fun onCouponApplied(couponCode: String, couponType: String, discount: Float)

        fun dismissProgressDialog()

        fun onStepChanged(step: Int)

        fun hideProgress()

        fun showEmptyCart()

        fun onInstructionToggled(value: String?, state: Boolean)

        fun onRetry()

        fun onAmountUpdated(clPaidLbl: String, cartTotal: Float)
    }

    /**
     * Teardown runs in a set order. Views are unbound, then each dialog or sheet is dismissed only
     * if it is still added, visible or showing, and its reference is dropped. The validator's
     * pending work is cleared and cancelled before it is released and its callback detached.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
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
            if (h()) b(Snackbar.Callback.DISMISS_EVENT_MANUAL)
        }
    }


    /**
     * Closes any bottom sheet or popup opened through DialogUtils2, so none is left over the
     * screen while it is paused.
     */
    final override fun onPause() {
        super.onPause()
        DialogUtils2.dismissBottomSheet()
        DialogUtils2.dismissPopup()
    }

    /**
     * Every id listed here is wired to onViewClicked, which branches on view.id. A view handled
     * below must also appear in this list to receive taps.
     */
    @OnClick(
        2131362298, 2131364315, 2131362189, 2131362878, 2131364109, 2131364619, 2131364066, 2131362188,
        2131364198, 2131364119, 2131364511, 2131362873, 2131364510, 2131364427, 2131362993, 2131364345, 2131364250,
        2131364245, 2131363625, 2131362928, 2131362842, 2131362859
    )
    /**
     * Before any branch runs, each tap first passes the current snackbar to the same guarded call
     * used in onDestroyView.
     */
    open fun onViewClicked(view: View) {
        snackbar?.apply {
            if (h()) b(Snackbar.Callback.DISMISS_EVENT_MANUAL)
        }
        when (view.id) {
            R.id.cl_make_payment_fast -> {
                notifyLanguageToActivity()
                // Payment proceeds only with loaded methods and an empty pendingQueue. Otherwise
                // control falls to the reload-and-fetch steps after the online check.
                if (paymentMethods != null && pendingQueue.size == 0) {
                    if (NetworkStatus.isNetworkAvailable()) {
                        if (paymentMode == 5) {
                            preCheckAddress()
                        } else if (selectedMethod!!.name.equals("Card", ignoreCase = true)) {
                            handleCardPaymentSelection(savedCard, selectedMethod!!)
                        } else {
                            // A missing popup text means no journey, so the popup condition below
                            // can never be met.
                            val text: PaymentPrepPopUpText? =
                                presenter.dataManager.appComponent.prefManager.getPaymentPrepPopUpText()
                            // The first value says whether a journey exists for the order type.
                            // For example, "dineIn" upper-cases to "DINEIN" and picks
                            // dineInJourney, while "DELIVERY" hits else and yields (false, null).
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
                            val appComponent: AppComponent = presenter.dataManager.appComponent
                            // first: a SkipTheLine test applies, second: the user falls in its range
                            val skipTheLinePair: Pair<Boolean, Boolean> = run abTest@{
                                if (appComponent.prefManager.isAbTestEnabled()) {
                                    val prefManager = appComponent.prefManager
                                    if (!StringUtils2.isEmpty(prefManager.getAbTestKey())) {
                                        val configs: List<AbTestConfig>? = prefManager.getAbTestConfigs()
                                        if (configs != null && configs.size > 0) {
                                            // Only configs named "SkipTheLine" with status 1 are
                                            // used. Within one, a scaleVariant of 1 with a
                                            // non-empty scaleType returns (true, false) on its
                                            // first case. Otherwise the first case of type "A"
                                            // decides the result.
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
                                                            // Pattern.matches needs the whole key to match. For
                                                            // example, range "[0-4].*" with key "3ab" gives
                                                            // (true, true), and key "7ab" gives (true, false). A
                                                            // config with no "A" case lets the scan go on to
                                                            // later configs.
                                                            return@abTest Pair(
                                                                true,
                                                                Pattern.matches(testCase.range, prefManager.getAbTestKey())
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when A/B testing is off, the key is empty, there are no
                                // configs, or none of them returned above.
                                Pair(false, false)
                            }
                            // All five checks must pass. For example, a first tap with orderType2
                            // "PICKUP", a matching payment mode, the key in range and
                            // pickupJourney set shows the popup. A second tap finds
                            // payOnlinePopupShown true and submits directly.
                            if (!orderType2!!.equals("DELIVERY", ignoreCase = true)
                                && paymentMode == presenter.dataManager.appComponent.prefManager.getPopupPaymentMode()
                                && skipTheLinePair.second && journeyPair.first && !payOnlinePopupShown
                            ) {
                                AnalyticsEvents.logEvent("SkipTheLine", "pay_online_popup_show")
                                // The latch is set before the dialog is built, so even a tap that
                                // finds a dialog already showing counts as the one offer.
                                payOnlinePopupShown = true
                                val popUpJourneyData = journeyPair.second
                                AnalyticsEvents.logStoreEvent(
                                    selectedStore2!!.storeId, "View", "ViewedPayOnlinePopUp", orderType
                                )
                                val journeyDialog = checkoutHelper
                                // A new dialog is created only when none is held, or when the held
                                // one is neither visible nor added to a fragment manager.
                                if (journeyDialog == null || !journeyDialog.isVisible && !checkoutHelper!!.isAdded) {
                                    // With flash validation on, an express-pickup view event is
                                    // logged with the store id from savedAddress, which must be
                                    // non-null here.
                                    if (checkoutModel.cartState.flashCartValidationState) {
                                        val menuViewModel = checkoutModel
                                        val flashMessage = AppHelper.safeString(menuViewModel.getFlashPaymentMessage())
                                        val selectedOrderType = orderType2
                                        val storeId = savedAddress!!.store.storeId
                                        if (LanguageChecker.isArabicLocale()) {
                                            savedAddress!!.store.nameAr
                                        } else {
                                            savedAddress!!.store.nameEn
                                        }
                                        menuViewModel.logCheckoutEvent(
                                            flashMessage, "view_express_pickup_payment_popup", "checkout", "View",
                                            storeId, selectedOrderType, "Checkout"
                                        )
                                    }
                                    val flashPaymentMsg = AppHelper.safeString(checkoutModel.getFlashPaymentMessage())
                                    val imagePrefManager = checkoutModel.navigator.dataStore.prefManager
                                    val isDarkMode = AppHelper.isDarkMode()
                                    val imagePreferences = imagePrefManager.preferences
                                    // The image key depends on dark mode and then Arabic, giving
                                    // four preference keys. An absent key yields "".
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
                                    val cashPrefManager = checkoutModel.navigator.dataStore.prefManager
                                    val isArabic = PrefManager.isArabic()
                                    val cashPreferences = cashPrefManager.preferences
                                    // If the localized flash-payment cash message is not stored,
                                    // it falls back to the pay_on_app_3min string resource.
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
                                    val flashState = checkoutModel.cartState.flashCartValidationState
                                    val flashPaymentListener = FlashPaymentListener(this)
                                    // The listener is assigned on PaymentJourneyDialog itself, not
                                    // on the instance, before the dialog is created. The dialog
                                    // reads its journey data, flash state, messages and image from
                                    // the argument bundle built next.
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
                                // Logs the "don't show" event only for users the test covers but
                                // whose key fell outside the range. Payment is then submitted with
                                // no payment data.
                                if (skipTheLinePair.first && !skipTheLinePair.second) {
                                    AnalyticsEvents.logEvent("SkipTheLine", "pay_online_popup_Don\u2019t_Show")
                                }
                                submitGooglePayment(null)
                            }
                        }
                        // After any online routing above, the pay text is made unclickable.
                        // Nothing in this method makes it clickable again.
                        tvMakePayment.isClickable = false
                        return
                    }

                    showSnackbar(this.getString(R.string.txt_no_internet))
                    return
                }
                // If cart work is pending, the cart is reset and reloaded. If methods are already
                // present, the method returns without fetching them again.
                if (pendingQueue.size > 0) {
                    resetCartState()
                    loadCartData()
                }
                if (paymentMethods != null && paymentMethods!!.size != 0) return
                showProgressDialog()
                presenter.fetchPaymentMethods(instructionText, cartHash)
            }
            // The same icon is used in both states; rotation 180 marks the breakdown as open and 0
            // as closed.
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
            // These taps share one path. With methods loaded and nothing pending they open the
            // payment sheet; otherwise they fetch methods while online.
            R.id.iv_arrow, R.id.tv_samsung, R.id.tv_save_card, R.id.tv_pay_using, R.id.rl_other_payment, R.id.iv_logo, R.id.tv_cl_selected_payment_option, R.id.tv_make_payment -> {
                when (checkoutStep) {
                    1 -> {
                        onCheckoutDone()
                    }
                }
                if (paymentMethods != null && paymentMethods!!.size > 0 && pendingQueue.size == 0) {
                    showPaymentSheet(false)
                    // Only taps other than tv_make_payment are logged. iv_arrow and tv_samsung
                    // report the bottom-click category, and the rest report "OtherPaymentOptions".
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
                        AnalyticsEvents.logBundleEvent(bundle, "PaymentMethod", "Checkout")
                    }
                    return
                }
                // Methods are missing or cart work is pending. A pending cart is reloaded first,
                // then methods are fetched and the pay text is made unclickable until later
                // handling.
                if (NetworkStatus.isNetworkAvailable()) {
                    if (pendingQueue.size > 0) {
                        resetCartState()
                        loadCartData()
                    }
                    showProgressDialog()
                    presenter.fetchPaymentMethods(instructionText, cartHash)
                    tvMakePayment.isClickable = false
                } else {
                    showSnackbar(this.getString(R.string.txt_no_internet))
                }
            }
            // Loading is always cleared on back, but checkout completion runs only once
            // isCheckoutReady is set.
            R.id.iv_back -> {
                listener!!.setLoading(false)
                if (isCheckoutReady) onCheckoutDone()
            }
            R.id.iv_earning_info -> {
                // The popup is anchored on ivEarningInfo and shows the loyalty view model's
                // potential-earning description.
                DialogUtils2.showLoyaltyInfoPopup(
                    ivEarningInfo,
                    loyaltyViewModel.potentialEarningPopUpDesc,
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
                // The session flag is set before the host is told to toggle instructions with a
                // null value and a true state.
                this.checkoutModel.navigator.dataStore.session.changeRequested = true
                this.listener!!.onInstructionToggled(
                    null,
                    true
                )
            }
            // Tapping while future is already checked fetches slots again. Otherwise it only
            // checks the radio button, and the click code does nothing more.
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
                // Only acts when "now" is enabled and not yet checked. For a non-delivery
                // orderType it also checks the time on checkout.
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
                // Runs on every tv_now tap, even when the radio state did not change.
                this.updateDeliveryPromise()
            }
            R.id.ivTnc -> {
                // The tooltip is anchored to the tapped view itself.
                listener!!.showToolTip(view)
            }
        }
    }
}
