/*
 * Runs the payment and dine-in steps of the checkout screen. It shows the dine-in table-number
 * sheet, runs the lightning-pay popup and countdown, opens an OTP selection sheet, and picks a
 * default payment method once paymentMethods is loaded. Fields carry state between these steps:
 * paymentBottomSheet and addressBottomSheet stop a second sheet from opening over the first, and
 * errorMessage, subscriptionId and cardSelected are set just before submitPayment,
 * submitGooglePayment or continueCheckout is called. Dialog callbacks run later, when the user
 * acts, so state they write comes after the method that opened the dialog has returned. presenter,
 * paymentOption and selectedStore2 are lateinit and the ButterKnife views must be bound before any
 * of this runs.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.text.InputFilter
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.Unbinder
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.DineInTableTextWatcher
import com.sydevan.me.util.LightningPayCountDownTimer
import com.sydevan.me.util.PopUpType
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.kfc.egypt.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.googlepayment.PaymentDataModel
import com.torlevex.api.model.savedcards.SavedCard
import java.util.ArrayList
import java.util.HashMap
import java.util.stream.Collectors
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment
import app.core.common.shared.support.util.CardTypeFilter
import app.core.common.shared.support.util.CheckoutCallback
import app.core.common.shared.support.util.CheckoutListener
import app.core.common.shared.support.util.CheckoutViewModel
import app.core.common.shared.support.util.CloseSheetClickListener
import app.core.common.shared.support.util.ColorResolver
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.FallbackCardTypeFilter
import app.core.common.shared.support.util.FragmentClickListener
import app.core.common.shared.support.util.LanguageChecker
import app.core.common.shared.support.util.SheetActionClickListener
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TableNoCallback
import app.core.common.shared.support.util.TableNoSubmitClickListener

/**
 * The fragment is its own click, checked-change, checkout listener and checkout callback, so the
 * same instance can be handed straight to views and helpers, as TableNoCallback(this) does.
 */
class CheckOutFragment : BaseFragment(), View.OnClickListener, CheckoutListener, CheckoutCallback,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Its text is copied into the lightning-pay timer sheet as the final price, so it must already
     * show the total when showLightningPayTimer runs.
     */
    @BindView(R.id.tv_total_amount)
    lateinit var tvTotalAmount: AppCompatTextView

    /**
     * Holds the dine-in table sheet after it is shown. showDineInTableDialog returns early while
     * this sheet is still showing.
     */
    var paymentBottomSheet: BottomSheetDialog? = null
    /**
     * Holds the sheet returned by DialogUtils2.showOtpSelectionSheet. showPromptDialog uses it the
     * same way, as a guard against opening a second sheet.
     */
    var addressBottomSheet: BottomSheetDialog? = null
    lateinit var unbinder: Unbinder

    var orderType2: String? = null

    /**
     * Supplies the lightning-pay checks, popup content and the selected deal, and gives access to
     * extra preference params through dataRepository.
     */
    lateinit var presenter: CheckoutViewModel

    @BindView(R.id.tv_make_payment)
    lateinit var tvMakePayment: AppCompatTextView

    @BindView(R.id.cl_make_payment)
    lateinit var clMakePayment: ConstraintLayout

    @BindView(R.id.tv_paid_amount)
    lateinit var tvPaidAmount: AppCompatTextView

    @BindView(R.id.tv_make_payment_fast)
    lateinit var tvMakePaymentFast: AppCompatTextView

    /**
     * The lightning-pay switch. The popup's negative button turns it off while its listener is
     * detached.
     */
    @BindView(R.id.switchview)
    lateinit var switchView: SwitchCompat

    /**
     * The field that showLightningPayTimer reads for the subscription identifier. In
     * selectDefaultPaymentMethod a local variable of the same name hides it, so that method never
     * writes here.
     */
    var savedCard: SavedCard? = null
    var paymentData: PaymentDataModel? = null
    lateinit var paymentOption: PaymentOption
    /**
     * Holds the lightning-pay decision. It is "LATER" when lightning pay is not allowed or the
     * option is blocked, "ENABLE" when no popup is shown, and otherwise the action string the
     * popup returns.
     */
    var errorMessage = ""
    var isPaymentInProgress = false
    var paymentMethods: List<MethodsData>? = null
    var checkoutData: Data? = null
    var cartTotal = 0f
    /**
     * Every decision path in processLightningPayment clears it. showLightningPayTimer fills it
     * from the saved card's subscription identifier, or clears it when there is no subscription.
     */
    var subscriptionId = ""
    var lightningTimerSeconds = 0
    var addressText: String? = null
    var couponCodes: ArrayList<String>? = null
    var selectedIndex = -1

    var snackbar: Snackbar? = null
    var pendingMessage2: String? = null
    var firstInstructionSetup = true
    var couponDialog: Dialog? = null

    /**
     * When true, the default method is the first one whose id matches the primary, secondary or
     * card-on-delivery id, not the one flagged as default.
     */
    var isAdvanceOrder2: Boolean = false
    var savedAddress: SavedAddress? = null
    /**
     * Lateinit. Reading it in showDineInTableDialog before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedStore2: Store
    /**
     * Set to true when the timer step starts. Cleared each time processLightningPayment resubmits
     * a card payment.
     */
    var cardSelected = false
    /**
     * Keyed by card token. The popup's negative button resets the switch only when the card has an
     * entry and that entry is exactly 0.
     */
    val cardFailureCounts = HashMap<String, Int>()

    fun showDineInTableDialog() {
        // Check if dialog is already showing to prevent duplicates
        if (paymentBottomSheet?.isShowing == true) {
            return
        }

        // Both activity!! and the findViewById!! calls below throw if the fragment is detached or
        // the layout lacks an id. etTableNo stays nullable until it is forced non-null further
        // down.
        val activity = getActivity()
        val store = selectedStore2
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
        // The window can be null before the dialog is attached, so the soft-input mode is set only
        // when a window exists.
        if (sheet.window != null) {
            sheet.window!!.setSoftInputMode(16)
        }

        // The table number field sits beside the background image, so the wider padding follows the layout direction
        if (LanguageChecker.isRtl()) {
            ivTableBg.setImageResource(2131232013)
            if (etTableNo != null) {
                etTableNo.setPadding(
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_85),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8),
                    ContextResources.from(etTableNo.context).dimen(R.dimen.dp_8)
                )
            }
        } else {
            ivTableBg.setImageResource(2131232012)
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
        // The button starts enabled and red. The mandatory-and-empty check further down can still
        // disable and grey it.
        btnOrderNow.isEnabled = true
        btnOrderNow.setCardBackgroundColor(
            ColorResolver.getColor(ContextResources.from(btnOrderNow.context).context, R.color.red)
        )
        tvProceed.setTextColor(
            ColorResolver.getColor(ContextResources.from(tvProceed.context).context, R.color.whiteColorOnly)
        )
        // A null dineInTableNoObj counts as optional and not editable. The label then reads
        // optional and the close icon stays visible.
        val dineInTableNoObj = store.dineInTableNoObj
        if (dineInTableNoObj != null && dineInTableNoObj.mandatory == 1) {
            tvOptional.text = ContextResources.from(activity).string(R.string.s_mandatory)
        } else {
            tvOptional.text = ContextResources.from(activity).string(R.string.s_optional)
        }
        // The close icon is hidden only when a number is mandatory and none is prefilled. With
        // setCancelable(false) below, the user can then leave the sheet only through the submit
        // button.
        if (dineInTableNoObj != null && dineInTableNoObj.mandatory == 1
            && StringUtils2.isEmpty(store.deliveryInstructions)
        ) {
            ivCross.visibility = View.GONE
        }
        ivCross.setOnClickListener(CloseSheetClickListener(sheet))
        btnOrderNow.setOnClickListener(SheetActionClickListener(sheet, 0))
        // When not editable and deliveryInstructions holds a value, the field is locked to that
        // value. When not editable and deliveryInstructions is empty, none of these branches runs,
        // so the field keeps its layout defaults.
        if (dineInTableNoObj != null && dineInTableNoObj.editable == 1) {
            etTableNo.isEnabled = true
            etTableNo.isFocusable = true
            etTableNo.isFocusableInTouchMode = true
        } else if (!StringUtils2.isEmpty(store.deliveryInstructions)) {
            etTableNo.isEnabled = false
            etTableNo.isFocusable = false
            etTableNo.isFocusableInTouchMode = false
        }
        // The text watcher is attached only to an enabled field, so a locked, prefilled field
        // never toggles the button.
        if (etTableNo.isEnabled) {
            // A mandatory table number keeps the button disabled until something is typed
            if (etTableNo.text.toString().trim().isEmpty() && dineInTableNoObj != null
                && dineInTableNoObj.mandatory == 1
            ) {
                tvProceed.setTextColor(
                    ColorResolver.getColor(
                        ContextResources.from(tvProceed.context).context,
                        R.color.buttonColorOneDisable
                    )
                )
                btnOrderNow.setCardBackgroundColor(
                    ColorResolver.getColor(ContextResources.from(btnOrderNow.context).context, R.color.c_back_button)
                )
                btnOrderNow.isEnabled = false
            }
            etTableNo.addTextChangedListener(DineInTableTextWatcher(dineInTableNoObj, tvMaxChar, btnOrderNow, tvProceed))
        }
        // The watcher is already attached, so this setText call passes the prefilled value through
        // it. The max-character hint is hidden because the value is not typed by the user.
        if (!StringUtils2.isEmpty(store.deliveryInstructions)) {
            tvMaxChar.visibility = View.GONE
            etTableNo.setText(store.deliveryInstructions)
        }
        etTableNo.hint = PrefManager.getInstance().getDineInTableHint()
        tvTableInstruction.text = PrefManager.getInstance().getDineInTableInstruction()
        tvMaxChar.text = ContextResources.from(App.appContext).string(R.string.s_dine_in_max)
        // Limits the table number to four characters.
        etTableNo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        etTableNo.inputType = 2
        // setOnClickListener keeps only the last listener, so this submit listener runs on tap. It
        // passes the field and the sheet to TableNoCallback, which wraps this fragment.
        btnOrderNow.setOnClickListener(TableNoSubmitClickListener(tableNoCallback, etTableNo, sheet))
        // A mandatory number also blocks the back button. Touching outside never cancels, whatever
        // the number rules say.
        if (dineInTableNoObj != null && dineInTableNoObj.mandatory == 1) {
            sheet.setCancelable(false)
        }
        sheet.setCanceledOnTouchOutside(false)
        sheet.behavior.w0 = false
        // The keyboard opens only when nothing is prefilled. A number filled from
        // deliveryInstructions therefore does not pop up the keyboard.
        if (StringUtils2.isEmpty(etTableNo.text.toString())) {
            etTableNo.requestFocus()
            etTableNo.isCursorVisible = true
            AppHelper.showKeyboard(activity, etTableNo)
        }
        sheet.behavior.L(3)
        sheet.show()
        // Stored after show() so that the early-return check at the top of this method sees the
        // visible sheet.
        paymentBottomSheet = sheet
    }

    /**
     * Chooses among three paths. A blocked or disallowed lightning pay goes straight to Google
     * payment with "LATER". An enabled popup flag asks the user first. Otherwise it enables
     * lightning pay at once for the card, or falls back to Google payment with "ENABLE" when there
     * is no card.
     */
    fun processLightningPayment(
        message: String,
        data: MethodsData,
        goGreenSelected: Boolean,
        card: SavedCard?
    ) {
        if (!presenter.isLightningPayAllowed() || paymentOption.isLightningBlocked) {
            errorMessage = "LATER"
            subscriptionId = ""
            submitGooglePayment(null)
            return
        }

        // Fetched before the flag check, so the concern popup is requested even when the flag
        // later skips the dialog.
        val popupContent = presenter.getLightningPopup(PopUpType.CONCERN_POP_UP)
        if (presenter.dataRepository.localStore.prefManager.extraParams
                .getBoolean("LIGHTNING_PAY_POP_UP_ENABLE", false)
        ) {
            DialogUtils2.showLightningPayDialog(
                getActivity(),
                popupContent,
                message,
                object : DialogUtils2.LightningPayListener {
                    override fun onActionSelected(action: String) {
                        // Only an "ENABLE" choice with a card clears the card's block and syncs
                        // it. Any other action is still stored in errorMessage and submitted.
                        if (action == "ENABLE" && card != null) {
                            card.setIsLightningBlocked(0)
                            syncSavedCardLightning()
                        }
                        errorMessage = action
                        subscriptionId = ""
                        cardSelected = false
                        // submitPayment runs before continueCheckout, with subscriptionId already
                        // cleared and cardSelected reset.
                        submitPayment(data, card, goGreenSelected)
                        continueCheckout()
                    }

                    override fun onNegativeBtnClick() {
                        // Turn the switch back off without triggering its listener
                        if (card != null && cardFailureCounts.containsKey(card.token)) {
                            val count = cardFailureCounts[card.token]
                            if (count != null && count == 0) {
                                // The listener is detached before setting isChecked, so turning
                                // the switch back off does not re-enter onCheckedChanged. It is
                                // reattached straight after.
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
            errorMessage = "ENABLE"
            card.setIsLightningBlocked(0)
            syncSavedCardLightning()
            subscriptionId = ""
            cardSelected = false
            submitPayment(data, card, goGreenSelected)
            continueCheckout()
        } else {
            errorMessage = "ENABLE"
            subscriptionId = ""
            submitGooglePayment(null)
        }
    }

    /**
     * With LIGHTNING_PAY_TIMER above 0, it shows a countdown sheet and reaches continueCheckout
     * only through payListener. With 0 or no value, it sets subscriptionId and calls
     * continueCheckout at once.
     */
    fun showLightningPayTimer() {
        cardSelected = true
        if (presenter.dataRepository.localStore.prefManager.extraParams.getInt("LIGHTNING_PAY_TIMER", 0) > 0) {
            val prePaymentData = presenter.getLightningPopup(PopUpType.PRE_PAYMENT_LOADER)
            val totalPrice = tvTotalAmount.text
            val context = getActivity()
            val timerValue = presenter.dataRepository.localStore.prefManager.extraParams
                .getInt("LIGHTNING_PAY_TIMER", 0)
            val payListener = object : DialogUtils2.LightningPayListener {
                override fun onActionSelected(action: String) {
                    // The subscription identifier comes from the savedCard field, not from the
                    // card chosen in selectDefaultPaymentMethod.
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

            // Example: a timer value of 10 gives 10000 ms here, a label of "10", and a progress
            // bar from 10 out of 10.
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
            // Needs the pre-payment popup and its first action to be present. The first action's
            // title labels the cancel button.
            btn!!.text = prePaymentData!!.action[0]!!.title
            tvCodLabel!!.text = prePaymentData.description
            val tvFinalPrice = dialog.findViewById<AppCompatTextView>(R.id.tv_final_price)
            val timerHand = dialog.findViewById<AppCompatImageView>(R.id.iv_timer_with_hand)
            val thunder = dialog.findViewById<AppCompatImageView>(R.id.iv_lightning)

            tvFinalPrice!!.text = totalPrice
            tvHeader!!.text = prePaymentData.heading
            // Images load as the image base URL joined with the popup's relative paths, using the
            // application context.
            Glide.with(context.applicationContext)
                .load(baseUrl + prePaymentData.descriptionImage)
                .into(timerHand!!)
            Glide.with(context.applicationContext)
                .load(baseUrl + prePaymentData.headingImage)
                .into(thunder!!)

            tvTimer!!.text = (duration / 1000).toString()

            // The progress bar counts in seconds, while the timer below receives milliseconds.
            progressBar!!.progressMax = timerValue.toFloat()
            progressBar.progress = timerValue.toFloat()

            // On this path continueCheckout runs only from payListener, which is handed to the
            // timer together with the dialog and the views.
            val timer = LightningPayCountDownTimer(
                duration.toLong(),
                tvTimer,
                duration.toLong(),
                progressBar,
                dialog,
                payListener
            )
            timer.start()

            // The cancel button gets FragmentClickListener with the dialog, separately from the
            // timer's listener.
            btn.setOnClickListener(FragmentClickListener(dialog, 0))
            dialog.show()
        } else {
            // With no timer configured, the same subscriptionId rule runs and checkout continues
            // at once, without a dialog.
            if (savedCard != null && savedCard!!.subscription != null) {
                subscriptionId = savedCard!!.subscription.identifier
            } else {
                subscriptionId = ""
            }
            continueCheckout()
        }
    }

    fun showPromptDialog(listener: DialogUtils2.OtpSelectionListener) {
        // Check if dialog is already showing to prevent duplicates
        if (addressBottomSheet != null && addressBottomSheet!!.isShowing) {
            return
        }

        val phoneNumber = PrefManager.getInstance().getPhoneNumber()
        val countryCode = PrefManager.getInstance().getCountryCode()

        // Only show dialog if we have complete phone details
        if (StringUtils2.isEmpty(phoneNumber) || StringUtils2.isEmpty(countryCode)) {
            return
        }

        addressBottomSheet =
            DialogUtils2.showOtpSelectionSheet(getContext(), phoneNumber, countryCode, listener)
    }

    fun selectDefaultPaymentMethod() {
        // A null list returns before the payment button is changed, so it keeps its earlier state.
        val paymentMethodsCopy = paymentMethods ?: return

        // The payment button and price labels are whitened and enabled before a method is chosen,
        // even when no default is then found.
        tvMakePayment.setTextColor(
            ColorResolver.getColor(
                ContextResources.from(tvMakePayment.context).context,
                R.color.whiteColorOnly
            )
        )
        tvMakePayment.isEnabled = true
        clMakePayment.isEnabled = true
        tvPaidAmount.setTextColor(
            ColorResolver.getColor(
                ContextResources.from(tvPaidAmount.context).context,
                R.color.whiteColorOnly
            )
        )
        tvMakePaymentFast.setTextColor(
            ColorResolver.getColor(
                ContextResources.from(tvMakePaymentFast.context).context, R.color.whiteColorOnly
            )
        )

        var defaultPaymentItem: MethodsData? = null
        var savedCard: SavedCard? = null

        // For an advance order with none of the three accepted ids in the list, the helper's
        // bottom sheet is dismissed if it is visible. The card-on-delivery id falls back to 8 when
        // the extra param is missing.
        if (isAdvanceOrder2) {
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
            val selectedDeal = presenter.getDeal()

            // A bin-promotion deal ties the payment to its own method and card type, so it is
            // handled apart from ordinary defaults.
            if (selectedDeal != null
                && selectedDeal.couponType != null
                && selectedDeal.couponType.equals("binPromotion", ignoreCase = true)
            ) {
                // Example: default method id 4 against a deal paymentMethod of 2 gives a mismatch,
                // so the user is asked to pick a mode.
                if (defaultPaymentItem.active == 1 && defaultPaymentItem.id.toInt() != selectedDeal.paymentMethod) {
                    showPaymentModePrompt()
                } else if (defaultPaymentItem.active == 1 && PrefManager.getInstance().getUserType() == 0 &&
                    PrefManager.getInstance().extraParams.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)
                ) {
                    if (paymentOption.userCards != null && paymentOption.userCards.size > 0 && paymentOption.isShowSavedCards) {
                        // Prefer a card of the deal's card type, then fall back to a looser match
                        val cardType = selectedDeal.cardType
                        // A card matching CardTypeFilter is tried first, then
                        // FallbackCardTypeFilter. In each case the first card in userCards order
                        // is taken.
                        val matchingCards = paymentOption.userCards.stream()
                            .filter(CardTypeFilter(cardType))
                            .collect(Collectors.toList())
                        if (matchingCards != null && matchingCards.size > 0) {
                            savedCard = matchingCards[0]
                        } else {
                            val fallbackCards = paymentOption.userCards.stream()
                                .filter(FallbackCardTypeFilter(cardType))
                                .collect(Collectors.toList())
                            if (fallbackCards != null && fallbackCards.size > 0) {
                                savedCard = fallbackCards[0]
                            }
                        }
                    }

                    // When neither filter matches, the user is prompted instead of paying with an
                    // unrelated card.
                    if (savedCard != null) submitPayment(defaultPaymentItem, savedCard, true)
                    else showPaymentModePrompt()
                } else {
                    showPaymentModePrompt()
                }
            } else if (defaultPaymentItem.active == 1 && PrefManager.getInstance().getUserType() == 0 &&
                PrefManager.getInstance().extraParams.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)
            ) {
                // Without a deal, the first saved card is used when cards are shown. submitPayment
                // is still called with a null card when none exists.
                if (paymentOption.userCards != null && paymentOption.userCards.size > 0 && paymentOption.isShowSavedCards) {
                    savedCard = paymentOption.userCards[0]
                }
                submitPayment(defaultPaymentItem, savedCard, true)
            } else {
                showPaymentModePrompt()
            }
        } else {
            // When no method qualifies, the button text asks the user to select a payment mode.
            this.tvMakePayment.text = getString(R.string.select_payment_mode)
        }
    }

}
