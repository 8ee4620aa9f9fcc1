/*
 * Drives a checkout screen: it builds and shows a payment-selection bottom sheet, renders the
 * delivery-instruction chips with a shared 300-character budget, shows a retry snackbar and a
 * review-cart dialog, and starts cart validation and checkout refresh through the
 * CheckoutViewModel held in presenter. showPaymentSheet reads shared state set elsewhere
 * (paymentOption, cartValidation, advanceOrderStatus, savedCard, paymentMode, selectedIndex) and
 * returns early when any required piece is missing. The sheet's listeners and adapters share
 * one-element arrays, so a choice made in one of them is visible to the others and to the pay
 * button. refreshCheckout resets presenter and the local flags before it starts its background
 * work, and loadCartData does nothing until cartItems has been set.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.content.SharedPreferences
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s
import butterknife.BindView
import butterknife.Unbinder
import com.sydevan.me.App
import com.sydevan.me.data.model.MultiProfileData
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.feedback.PaymentOptionAdapter
import com.sydevan.me.ui.feedback.SaveCardsAdapter
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.DismissDialogListener
import com.sydevan.me.util.PaymentOptionClickListener
import app.core.common.shared.support.util.SaveCardsClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.kfc.egypt.R
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentModes
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.config.AdvanceOrderServiceStatus
import com.torlevex.api.model.config.Instructions
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.stream.Collectors
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CancelClickListener
import app.core.common.shared.support.util.CartValidationTask
import app.core.common.shared.support.util.CheckoutController
import app.core.common.shared.support.util.CheckoutEventListener
import app.core.common.shared.support.util.CheckoutViewListener
import app.core.common.shared.support.util.CheckoutViewModel
import app.core.common.shared.support.util.ColorResolver
import app.core.common.shared.support.util.CompletableTask
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DataManager
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.FontLoader
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.IoScheduler
import app.core.common.shared.support.util.MenuConfigCallback
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.OrderSubmitCompletable
import app.core.common.shared.support.util.PaymentClickListener
import app.core.common.shared.support.util.PaymentScrollRunnable
import app.core.common.shared.support.util.PendingCompletable
import app.core.common.shared.support.util.SavedCardCheckListener
import app.core.common.shared.support.util.SavedCardFilter
import app.core.common.shared.support.util.SheetDismissListener
import app.core.common.shared.support.util.VerifyNumberClickListener

open class CheckOutFragment : BaseFragment2(), View.OnClickListener, CheckoutEventListener,
    CheckoutViewListener, CompoundButton.OnCheckedChangeListener {

    /**
     * When rbFuture is checked and this is non-null, its paymentMethods list decides which payment
     * methods, and which online payment modes, the payment sheet offers.
     */
    var advanceOrderStatus: AdvanceOrderServiceStatus? = null
    var orderTime: String? = null
    var secondaryBottomSheet: BottomSheetDialog? = null
    var checkoutController: CheckoutController? = null
    /**
     * Passed unchanged into CartValidationTask by loadCartData.
     */
    var deliveryType = 0
    /**
     * The payment sheet most recently built; showPaymentSheet will not open another while this one
     * is still showing.
     */
    var bottomSheet: BottomSheetDialog? = null
    var layoutParams: ViewGroup.LayoutParams? = null
    var unbinder: Unbinder? = null

    @JvmField
    @BindView(R.id.chip_container)
    var chipContainer: ChipGroup? = null

    @JvmField
    @BindView(R.id.cl_checkout_container)
    var clCheckoutContainer: ConstraintLayout? = null

    var presenter: CheckoutViewModel? = null
    var savedCard: SavedCard? = null
    var checkoutModel: MenuViewModel? = null

    @JvmField
    @BindView(R.id.et_instruction)
    var etInstruction: AppCompatEditText? = null

    var dialog: Dialog? = null
    var cartItems: List<CartTable>? = null
    var isCartUpdated = false
    /**
     * When it equals the card payment method id and savedCard is set, the saved card with the same
     * token is preselected in the sheet.
     */
    var paymentMode = 0
    var slotPosition = 0
    var dayPosition = 0
    var pendingMessage2: String? = null
    var deliveryFee = 0f
    var orderType2: String? = null
    var cartTotal = 0f
    var discountAmount = 0f
    var isDelivery = false

    @JvmField
    @BindView(R.id.rb_future)
    var rbFuture: RadioButton? = null

    var orderNumber: String? = null

    @JvmField
    @BindView(R.id.switchview)
    var switchView: SwitchCompat? = null

    var snackbar: Snackbar? = null
    var loyaltyViewModel: LoyaltyRewardsOfferViewModel? = null

    @JvmField
    @BindView(R.id.tv_counter)
    var tvCounter: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.tv_instructions_done)
    var tvInstructionsDone: AppCompatTextView? = null

    var cartValidation: CartValidationResModel? = null
    var paymentOption: PaymentOption? = null
    var savedAddress: SavedAddress? = null
    var isAdvanceOrder2 = false
    var callback: CheckOutObserver? = null
    var isAddressUpdated = false
    var isEnabled = true
    var isNowSelected = false
    var cartCount = 0
    var errorMessage = ""
    var promoCode = ""
    var couponCodes: ArrayList<String>? = null
    /**
     * -1 means no pending selection; otherwise it is the id of a method that showPaymentSheet made
     * the default because it was the only advance-order method, so the next non-future sheet can
     * set that method back to 0.
     */
    var selectedIndex = -1
    /**
     * Characters left for free-text instructions: 300 minus the lengths of all instruction chips
     * shown by renderInstructions.
     */
    var instructionMaxLength = 300
    var firstInstructionSetup = true
    val cardFailureCounts = HashMap<String, Int>()
    var isAddressValid = true

    /**
     * Callbacks a host screen implements on top of FragmentHost to receive amounts, identifiers,
     * coupon results, validation results and loading or step changes.
     */
    interface CheckOutView : FragmentHost {
        fun onPaymentDetailsSet(
            demo: String?,
            cashPaymentMsg: String?,
            promotionDiscount: String?
        )

        fun onAmountUpdated(demo: String, total: Float)
        fun onIdentifiersLoaded(demo: String, identifiers: List<Identifier>)
        fun onCouponApplied(errorMsg: String?, demo: String?, discountAmount: Float)
        fun onCartValidated(cartValidationResModel: CartValidationResModel)
        fun hideProgress()
        fun goBack()
        fun showErrorMessage(demo: String)
        fun termsConditionClicked()
        fun showEmptyCart()
        fun setLoading(loading: Boolean)
        fun onRetry()
        fun onStepChanged(currentStep: Int)
        fun showToolTip(tv_Delivery_Text: View)
        fun dismissProgressDialog()
        fun onInstructionToggled(instruction: String, isChecked: Boolean)
        fun refreshCart()

    }

    /**
     * Builds and shows the payment bottom sheet. It first picks the PaymentOption to show: the
     * stored one, or a filtered copy for advance orders. Then it marks default methods and cards,
     * sends an analytics event, wires the listeners and adapters through shared holder arrays, and
     * keeps the sheet in bottomSheet. When fetchCard is true, the active "Card" method becomes the
     * default.
     */
    fun showPaymentSheet(fetchCard: Boolean) {
        if (paymentOption == null) {
            return
        }
        val shownSheet: Dialog? = bottomSheet
        // Nothing is shown while a sheet is already open, when the fragment is detached or hidden,
        // or before cart validation, display metrics or presenter are available.
        if ((shownSheet != null && shownSheet.isShowing) || rbFuture == null || activity == null || !isVisible
            || cartValidation == null || getDisplayMetrics() == null || presenter == null
        ) {
            return
        }

        errorMessage = ""
        // Stays -1 when no store is attached to the saved address; the value is only sent with the
        // analytics event.
        var storeId = -1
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
        val screenWidth = getDisplayMetrics().widthPixels
        val sheetOption: PaymentOption

        // Order for now: undo any default that an earlier advance-order sheet forced. For example,
        // selectedIndex 5 sets the method with id 5 back to defaultValue 0, then selectedIndex
        // returns to -1.
        if (!rbFuture!!.isChecked) {
            val index = selectedIndex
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
            val option = paymentOption
            // Advance order with at least one method: build a new PaymentOption holding only the
            // methods whose ids appear in advanceOrderStatus.paymentMethods, in the order of that
            // list.
            if (option != null && option.availableMethods != null && paymentOption!!.availableMethods.size > 0) {
                selectedIndex = -1
                sheetOption = PaymentOption()
                val methods = ArrayList<MethodsData>()
                // Keep only the methods allowed for advance orders; the online method keeps only its allowed modes
                for (methodId in advanceOrderStatus!!.paymentMethods) {
                    for (data in paymentOption!!.availableMethods) {
                        if (methodId != null && data.id != null && methodId == data.id) {
                            // The online method's filtered modes are set on the clone, not on
                            // data. If cloning throws, clone stays null and the online method is
                            // left out of the sheet.
                            if (methodId == presenter!!.repository.dataManager.prefManager.getOnlinePaymentMethodId()) {
                                var clone: MethodsData? = null
                                try {
                                    clone = data.clone() as MethodsData
                                } catch (e: CloneNotSupportedException) {
                                }
                                if (data.paymentModes != null) {
                                    // Modes are removed from a copy while the original list is
                                    // iterated, which avoids a ConcurrentModificationException.
                                    // Mode ids are checked against the same paymentMethods list as
                                    // method ids, and an online method left with no modes is
                                    // dropped.
                                    val modes = ArrayList(data.paymentModes)
                                    for (mode: PaymentModes? in data.paymentModes) {
                                        if (mode != null && !advanceOrderStatus!!.paymentMethods.contains(mode.id)) {
                                            modes.remove(mode)
                                        }
                                    }
                                    if (clone != null && clone.paymentModes != null) {
                                        clone.paymentModes = modes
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
                // A single remaining method always becomes the default. If it was not already the
                // default, its id is saved so a later order-for-now sheet can reset it. Example:
                // only id 2 with defaultValue 0 gives selectedIndex 2 and defaultValue 1.
                if (methods.size == 1) {
                    if (methods[0].defaultValue == 0) {
                        selectedIndex = methods[0].id
                    }
                    methods[0].defaultValue = 1
                }
                sheetOption.availableMethods = methods
                sheetOption.isShowSavedCards = paymentOption!!.isShowSavedCards
                // Saved cards are copied over only when the card payment method is allowed for
                // advance orders; otherwise the new option keeps whatever PaymentOption() starts
                // with.
                if (advanceOrderStatus!!.paymentMethods.contains(
                        presenter!!.repository.dataManager.prefManager.getCardPaymentMethodId()
                    )
                ) {
                    sheetOption.userCards = paymentOption!!.userCards
                }
            } else {
                // No methods available, or no advance-order status: show the stored option
                // unchanged.
                sheetOption = paymentOption!!
            }
        } else {
            sheetOption = paymentOption!!
        }

        val dataManager: DataManager = presenter!!.repository.dataManager
        val profiles: List<MultiProfileData>? = dataManager.prefManager.getMultiProfileData()
        var showVerifyButton = false
        // The first profile whose country name matches the current country, ignoring case, decides
        // whether the verify button is shown. No profiles or no match leaves it false.
        if (profiles != null) {
            for (profile in profiles) {
                val countryName = profile.countryName
                if (countryName.equals(PrefManager.getCountryName(), ignoreCase = true)) {
                    showVerifyButton = profile.isPhoneVerified == 1
                    break
                }
            }
        }
        val localization2 = presenter!!.repository.dataManager.prefManager
        val verifyMessage = ContextResources.FACTORY.create(App.appContext).getString(
            R.string.verify_number_to_enable
        )
        // A stored override under CHECKOUT_VERIFY_NUM_MSG wins; otherwise the bundled string
        // resource is used.
        val verifyMessage2 = localization2.sharedPreferences.getString(
            "CHECKOUT_VERIFY_NUM_MSG",
            verifyMessage
        )

        val isCardPaymentAvailable = presenter!!.isCardPaymentAvailable() && !paymentOption!!.isLightningBlocked

        val savedCard = this.savedCard
        val deal = presenter!!.getAppliedDeal()
        // For example, a delivery fee of 15 and a discount of 5 give 20. The listeners below
        // receive this value.
        val checkoutAmount = deliveryFee + discountAmount
        val paymentMode = this.paymentMode
        val token = presenter!!.repository.dataManager.prefManager.getCardPaymentMethodId()
        val verifyNumberRequestCallback = VerifyNumberCallback(this)
        // One-element holders for the chosen method and saved card. Listeners and adapters write
        // into and read from the same slot, and the pay button reads it on click.
        val defaultPaymentMethodArray: Array<MethodsData?> = arrayOfNulls(1)
        val defaultSavedCardArray: Array<SavedCard?> = arrayOfNulls(1)
        // One method that is not flash payment is enough to log the view event. Its label is the
        // localized flash_payment_error text, or an empty string when the key is absent.
        var isAnyNonFlashPaymentAvailable = false
        for (method in sheetOption.availableMethods.orEmpty()) {
            if (!method.isFlashPayment) {
                isAnyNonFlashPaymentAvailable = true
            }
        }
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
            AnalyticsEvents.trackEvent(
                AppHelper.replaceFlashTime(error),
                "express_pickup_payment_screen",
                "checkout",
                "View",
                storeId,
                demo,
                "Checkout"
            )
        }

        // Every method named "Card" (any case) with active == 1 gets defaultValue 1 and all others
        // get 0, so with no active card method nothing is default.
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
        // Safe to force here because the guard above returned when activity was null.
        val sheet = BottomSheetDialog(activity!!)
        sheet.setContentView(R.layout.layout_bottomsheet_payment)
        DialogUtils2.applyDialogBackground(sheet)

        val saveForPayment = sheet.findViewById<AppCompatCheckBox>(R.id.cb_save_payment)
        val verifyPhoneButton = sheet.findViewById<AppCompatButton>(R.id.btn_verify_number)
        val closeButton = sheet.findViewById<AppCompatImageView>(R.id.iv_cross)
        val window = sheet.window
        // Makes the bottom-sheet container behind the layout transparent, so only the layout's own
        // background is drawn.
        window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)

        closeButton!!.setOnClickListener(DismissDialogListener(sheet))
        val cancelButton = sheet.findViewById<AppCompatButton>(R.id.btn_cancel)

        cancelButton!!.setOnClickListener(SheetDismissListener(sheet, 0))
        val payButton = sheet.findViewById<AppCompatButton>(R.id.btn_payment)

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
        val hideSavedCardSection: Boolean
        val cardsList = sheetOption.userCards
        // A null or empty card list hides the whole saved-card section. Otherwise the label is the
        // count plus the singular or plural string, for example "3 " followed by the save_cards
        // text.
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
        // A guest state of 1 hides the option to save the payment method.
        if (PrefManager.getInstance().getGuestState() == 1)
            saveForPayment!!.visibility = View.GONE

        // The adapters are created after the listeners that need them, so they are handed over
        // through these holders and filled in later.
        val saveCardsAdapter = arrayOfNulls<SaveCardsAdapter>(1)
        val paymentOptionAdapter = arrayOfNulls<PaymentOptionAdapter>(1)
        if (hideSavedCardSection) {
            savedCardLabelText!!.visibility = View.GONE
            savedCardRecyclerView!!.visibility = View.GONE
            sectionDivider!!.visibility = View.GONE
            minimumCardWarning!!.visibility = View.GONE
        } else {
            // Either way the other-payment warning is pinned 22dp below the previous visible
            // block: below the divider when saved cards are shown, or below the saved-card error
            // row when they are not.
            if (sheetOption.isShowSavedCards) {
                savedCardLabelText!!.visibility = View.VISIBLE
                savedCardRecyclerView!!.visibility = View.VISIBLE
                sectionDivider!!.visibility = View.VISIBLE
                lastSeverCardError!!.visibility = View.GONE
                constraintSet.g(linearLayoutGroup)
                constraintSet.connect(
                    minimumCardWarning!!.id,
                    ConstraintSet.TOP,
                    R.id.save_cart_divider,
                    ConstraintSet.BOTTOM,
                    DimensionUtils.dpToPx(22, App.appContext)
                )
                constraintSet.b(linearLayoutGroup)
            } else {
                savedCardLabelText!!.visibility = View.GONE
                savedCardRecyclerView!!.visibility = View.GONE
                sectionDivider!!.visibility = View.GONE
                minimumCardWarning!!.visibility = View.VISIBLE
                lastSeverCardError!!.visibility = View.VISIBLE
                constraintSet.g(linearLayoutGroup)
                constraintSet.connect(
                    minimumCardWarning.id,
                    ConstraintSet.TOP,
                    R.id.ll_save_card_error,
                    ConstraintSet.BOTTOM,
                    DimensionUtils.dpToPx(22, App.appContext)
                )
                constraintSet.b(linearLayoutGroup)
            }
            val userCards = sheetOption.userCards
            // Marks the previously used saved card as default by matching tokens. Cards that do
            // not match keep their current defaultValue.
            if (savedCard != null && paymentMode == token) {
                for (cardIndex in 0 until userCards.size) {
                    if (userCards[cardIndex].token == savedCard.token) userCards[cardIndex].defaultValue =
                        1
                }
            }
            // A bin-promotion deal with a card type may move the default to a card of that brand.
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
                    // The first card whose brand matches the deal's cardType, ignoring case,
                    // becomes the default and every other card is set to 0. Example: Visa,
                    // Mastercard, Visa with cardType "visa" gives 1, 0, 0.
                    var isBinUpdated = false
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
            saveCardsAdapter[0] = SaveCardsAdapter(userCards, isCardPaymentAvailable, deal,
                SaveCardsClickListener(defaultSavedCardArray, sheetOption, defaultPaymentMethodArray, payButton, paymentOptionAdapter, sheet, verifyNumberRequestCallback, saveForPayment, activity, checkoutAmount, saveCardsAdapter))
        }
        // When the saved-card section is hidden, saveCardsAdapter[0] is still null, and the list
        // gets no adapter.
        savedCardRecyclerView!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        savedCardRecyclerView.adapter = saveCardsAdapter[0]
        s().a(savedCardRecyclerView)
        paymentsRecyclerView!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // A null method list hides the payment list entirely, and paymentOptionAdapter[0] stays
        // null for the listeners sharing it.
        if (sheetOption.availableMethods != null) {
            paymentsRecyclerView.visibility = View.VISIBLE
            paymentOptionAdapter[0] = PaymentOptionAdapter(flashState, sheetOption.availableMethods, showVerifyButton, deal,
                PaymentOptionClickListener(payButton, defaultPaymentMethodArray, defaultSavedCardArray, saveCardsAdapter, verifyNumberRequestCallback, sheet, activity, checkoutAmount, paymentOptionAdapter))
            paymentsRecyclerView.adapter = paymentOptionAdapter[0]
            // Posted so the scroll runs after the list has been laid out.
            paymentsRecyclerView.post(PaymentScrollRunnable(paymentOptionAdapter, paymentsRecyclerView, scrollView))
        } else {
            paymentsRecyclerView.visibility = View.GONE
        }
        sheet.show()
        sheet.g().L(3)
        // Stored only after show(), so the isShowing guard at the top blocks a second sheet.
        bottomSheet = sheet
    }

    /**
     * True attaches a SavedCardCheckListener to the switch. False removes the listener, so changes
     * made in code do not trigger it.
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
     * The dialog is built only on the first call and cached in dialog. Later calls keep the first
     * dialog and its original cartValidationResModel.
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
     * Rebuilds the instruction chips. Each chip's view id is its list position, so the click
     * handler finds its instruction through view.id. When isSelected is false, chips get a
     * trailing drawable and forward clicks to presenter. removeAllViews also removes
     * etInstruction, which is why it is added back last so it sits after the chips.
     */
    fun renderInstructions(cartInstructionResModels: List<Instructions>?, isSelected: Boolean) {
        // Remove previous Views.
        chipContainer!!.removeAllViews()

        //Determine the instruction length
        if (cartInstructionResModels != null && cartInstructionResModels.size > 0) {
            // couponCodes is replaced only when there are instructions; an empty or null list
            // leaves the old one in place.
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
                        null, null, ColorResolver.getDrawable(
                            factory.create(chipContainer!!.context).context, 2131232159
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
                // Example: instructions of 10 and 25 characters leave 265, so the counter shows
                // "265/300" and the edit text accepts at most 265 characters.
                instructionMaxLength -= cartInstructionResModels[position].instructionText.length
                chipContainer!!.addView(tv_loop)
                tv_loop.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (!isSelected)
                            presenter!!.onInstructionClicked(cartInstructionResModels[view.id])
                    }
                })
                // Enabled once any instruction is rendered; this method never disables it.
                tvInstructionsDone!!.isEnabled = true

            }
        } else {
            instructionMaxLength = 300
        }
        // Applied on every call, so the limit always matches the chips currently shown.
        etInstruction!!.filters = arrayOf(InputFilter.LengthFilter(instructionMaxLength))
        val locale = Locale.ENGLISH
        tvCounter!!.text = "$instructionMaxLength/300"

        chipContainer!!.addView(etInstruction)
    }

    /**
     * Shows a snackbar with a custom layout on the checkout container. The default text view is
     * hidden and padding is removed so the inflated view, holding the message and cancel and retry
     * actions, fills the bar.
     */
    fun showSnackbar(message: String) {
        val linearLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        snackbar = Snackbar.make(clCheckoutContainer!!, message, -2)
        val layout = snackbar!!.i as Snackbar.SnackbarLayout
        layout.setPadding(0, 0, 0, 0)
        val snackTextView = layout.findViewById<TextView>(R.id.snackbar_text)
        snackTextView.visibility = View.INVISIBLE
        val inflater = context!!.getSystemService("layout_inflater") as LayoutInflater
        val addView = this.layoutInflater
            .inflate(R.layout.view_customize_snackbar, null)
        val cancelSnack = addView.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val retryBtn = addView.findViewById<AppCompatTextView>(R.id.tv_retry)
        val mMessage = addView.findViewById<AppCompatTextView>(R.id.tv_snackbar_msg)
        mMessage.text = message
        // Cancel goes to CancelClickListener and retry goes to SnackbarRetryListener, both bound
        // to this fragment.
        cancelSnack.setOnClickListener(CancelClickListener(this, 1))

        retryBtn.setOnClickListener(SnackbarRetryListener(this))

        layout.addView(addView, linearLayoutParams)
        snackbar!!.j()

    }

    /**
     * Synchronized on the fragment, so two threads cannot start validation at once. Returns
     * quietly until cart items exist and the fragment is attached.
     */
    @Synchronized
    fun loadCartData() {
        if (cartItems == null || activity == null) {
            return
        }
        // Set before validation starts, whatever the order type is.
        isDelivery = true
        cartCount = 1
        // Current field values are copied into locals, so the task works with the state as it was
        // when it was queued.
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
     * Does nothing without an activity or a view. Otherwise it resets presenter and the local
     * flags, shows the saved address again, and then runs the pending-order work on the IO
     * scheduler.
     */
    fun refreshCheckout() {
        if (activity == null || view == null) return
        presenter!!.resetCheckout()
        isAdvanceOrder2 = false
        isEnabled = true
        // Resets to "now" rather than to false, matching the reset of isAdvanceOrder2 above.
        isNowSelected = true
        isAddressValid = true
        showSelectedAddress(checkoutModel!!.addressManager.getSavedAddress())

        val pendingCompletable = PendingCompletable(this)
        // OrderSubmitCompletable wraps PendingCompletable for this fragment and is subscribed on
        // the IO scheduler.
        val io: CompletableTask = OrderSubmitCompletable(pendingCompletable).subscribeOn(IoScheduler.io)
        val completableObserver = MenuConfigCallback(this, 2)
        val errorConsumer = ErrorConsumer()
        // Completion goes to MenuConfigCallback(this, 2) and errors go to ErrorConsumer, so a
        // failure does not reach the default error handler.
        io.subscribe(CallbackCompletableObserver(errorConsumer, completableObserver))
    }
}
