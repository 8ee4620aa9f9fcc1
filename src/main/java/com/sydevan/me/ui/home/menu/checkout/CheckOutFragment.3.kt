/*
 * Holds the checkout screen's order and payment state in mutable fields, binds its views with
 * Butter Knife and renders whichever payment method the user picked. showSelectedPaymentMethod
 * writes the chosen method and card into those fields and then takes one of three display paths: a
 * saved card with its lightning pay switch, a method with sub-modes, or any other method. Each
 * path ends by refreshing the totals and loyalty points from cartValidation and cartItems.
 * continueCheckout moves the flow to step 1 through the presenter. Before either method is called,
 * presenter, listener, cartItems, cartValidation and (for lightning pay) paymentOption must
 * already be set, and the views must be bound.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.GlideWrapper
import com.google.android.material.bottomsheet.b
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.orderpreptime.OrderPrepTime
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import java.util.Locale

import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppHelper
import shared.BaseFragment
import shared.CheckoutActionListener
import shared.CheckoutEventListener
import shared.CheckoutViewModel
import app.core.common.shared.support.util.ColorResolver
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DimensionUtils
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.MenuViewModel
import shared.RoundedCorners
import shared.StringConcat
import shared.StringUtils

/**
 * Acts as its own click, checked-change and checkout event/action listener. The public fields
 * below are shared state that both methods read and overwrite, so a call's result depends on what
 * earlier calls left in them.
 */
open class CheckOutFragment: BaseFragment(), View.OnClickListener, CheckoutEventListener, CheckoutActionListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Must be assigned before the lightning terms icon is tapped, because its click handler calls
     * onStepChanged on it.
     */
    lateinit var listener: CheckOutView
    var unbinder: Unbinder? = null
    var paymentBottomSheet: b? = null
    var selectedMethod: MethodsData? = null
    var paymentMethods: List<MethodsData>? = null
    var checkoutModel: MenuViewModel? = null
    /**
     * Starts each display as the method id and is replaced by a mode id when a default or sole
     * payment mode is found.
     */
    var paymentMode: Int = 0
    /**
     * Cleared on every shown method and set again only in the saved-card path, so it is non-null
     * only while a saved card is displayed.
     */
    var cardToken: String?=null
    var pendingMessage: String = ""
    var flashEnabled: Boolean? = false
    var bottomSheet: b? = null
    var cardSelected = false
    var instructionText: String? = null
    var isPaymentInProgress: Boolean= false
    /**
     * Holds the raw method name, or "method - mode" built from display names when a payment mode
     * is selected.
     */
    var orderNumber: String? = null
    var checkoutData: Data? = null
    var isGoGreenSelected = false
    /**
     * continueCheckout reads index 0, so this list must be initialized and non-empty before that
     * call.
     */
    lateinit var cartItems: List<CartTable>
    var callback: CheckOutObserver? = null
    /**
     * Force-unwrapped in the lightning check, so it must be non-null whenever a saved card is
     * shown and lightning is enabled.
     */
    var paymentOption: PaymentOption? = null
    var deliveryFee: Float = 0f
    var savedCard: SavedCard? = null
    var lastTimestamp: Long = 0
    /**
     * Force-unwrapped at the end of every displayed method and in each flash update, so it must be
     * set before a method is shown.
     */
    var cartValidation: CartValidationResModel? = null
    /**
     * Written only when a card carries a subscription and never cleared here, so a card without
     * one keeps the previous identifier.
     */
    var subscriptionId: String? = ""
    /**
     * Overwritten with the method name each time a method is displayed.
     */
    var promoCode: String? = ""
    var orderType: String? = null
    var orderType2: String? = null
    var orderPrepTime: OrderPrepTime? =null

    /**
     * The bound views are filled in by Butter Knife when the layout is bound. Reading any of them
     * before that throws, which is why the display method first checks clPaymentMethod.
     */
    @BindView(R.id.tv_payment_name)
    lateinit var tvPaymentName: AppCompatTextView

    @BindView(R.id.iv_payment)
    lateinit var ivPayment: AppCompatImageView

    @BindView(R.id.iv_logo)
    lateinit var ivLogo: AppCompatImageView

    @BindView(R.id.iv_card)
    lateinit var ivCard: AppCompatImageView

    @BindView(R.id.iv_card_logo)
    lateinit var ivCardLogo: AppCompatImageView

    @BindView(R.id.tv_cl_selected_payment_option)
    lateinit var tvClSelectedPaymentOption: AppCompatTextView

    @BindView(R.id.tv_pay_mode_selected_small)
    lateinit var tvPaySelectedSmall: AppCompatTextView

    @BindView(R.id.tv_pay_mode_selected)
    lateinit var tvPayModeSelected: AppCompatTextView

    @BindView(R.id.tv_make_payment)
    lateinit var tvMakePayment: AppCompatTextView

    @BindView(R.id.tv_samsung)
    lateinit var tvSamsung: AppCompatTextView

    @BindView(R.id.tv_card_number)
    lateinit var tvCardNumber: AppCompatTextView

    @BindView(R.id.tv_card_bank_name)
    lateinit var tvCardBankName: AppCompatTextView

    @BindView(R.id.cl_payment_method)
    lateinit var clPaymentMethod: ConstraintLayout

    @BindView(R.id.cl_selected_payment_option)
    lateinit var clSelectedPaymentOption: ConstraintLayout

    @BindView(R.id.cl_make_payment)
    lateinit var clMakePayment: ConstraintLayout

    @BindView(R.id.tv_paid_amount)
    lateinit var tvPaidAmount: AppCompatTextView

    @BindView(R.id.save_card)
    lateinit var container: ConstraintLayout

    @BindView(R.id.tv_total_amount)
    lateinit var tvTotalAmount: AppCompatTextView

    @BindView(R.id.tv_save_card)
    lateinit var tvSaveCard: AppCompatTextView

    @BindView(R.id.rb_card)
    lateinit var rbCard: AppCompatRadioButton

    @BindView(R.id.rl_other_payment)
    lateinit var rlOtherPayment: RelativeLayout

    @BindView(R.id.iv_details)
    lateinit var ivCardTerms: AppCompatImageView

    @BindView(R.id.tv_card_pay_terms)
    lateinit var tvCardPayTerms: AppCompatTextView

    @BindView(R.id.switchview)
    lateinit var switchView: SwitchCompat

    @BindView(R.id.ll_lightning_pay_option)
    lateinit var llLightningPayOption: LinearLayout

    @BindView(R.id.tv_bin_discount)
    lateinit var tvBinDiscount: AppCompatTextView

    @BindView(R.id.lottie_card_check)
    lateinit var lottieCardCheck: LottieAnimationView

    /**
     * Supplies the active deal, lightning flag, settings and checkout actions. It must be assigned
     * before either method below runs.
     */
    lateinit var presenter: CheckoutViewModel
    /**
     * Set to 1 by continueCheckout.
     */
    var checkoutStep = 0
    var firstInstructionSetup = true

    /**
     * Callbacks the hosting screen implements. Of these, the code here calls only onStepChanged.
     */
    interface CheckOutView: FragmentHost {
        fun dismissProgressDialog()
        fun onStepChanged(step: Int)
        fun onIdentifiersLoaded(identifiersHeader: String, identifiers: List<Identifier>)
        fun onAmountUpdated(amounText: String, amountValue: Float)
        fun goBack()
        fun refreshCart()
        fun hideProgress()
        fun onCouponApplied(voucherType: String, promoCode: String, discountAmount: Float)
        fun setLoading(shouldSet: Boolean)
        fun onRetry()
        fun onCartValidated(cartItems: CartValidationResModel)
        fun showErrorMessage(message: String)
        fun onPaymentDetailsSet(firstLine: String, secondLine: String, thirdLine: String)
        fun showEmptyCart()
        fun onInstructionToggled(instructionText: String, isChecked: Boolean)
        fun showToolTip(view: View)
        fun termsConditionClicked()
    }

    // Shows the chosen payment method: a saved card with its lightning pay options, or a method with its modes
    fun showSelectedPaymentMethod(method: MethodsData?, card: SavedCard?, isGoGreen: Boolean) {

        // If there is no activity, no method, or the views are not yet bound, the whole call does
        // nothing and leaves every field as it was.
        if (activity != null && method !=null&&
            this::clPaymentMethod.isInitialized
        ) {
            selectedMethod = method
            savedCard = card
            clPaymentMethod.visibility = View.VISIBLE
            tvMakePayment.visibility = View.GONE
            clMakePayment.visibility = View.VISIBLE
            paymentMode = method.id
            orderNumber = method.name
            isGoGreenSelected = isGoGreen
            cardToken = null
            // Hidden by default and shown again only when an active deal matches the saved card.
            tvBinDiscount.visibility = View.GONE

            // The saved-card path needs both the saved-card payment id from preferences and a
            // non-null card. If the id matches but the card is null, the method falls through to
            // the generic path.
            if (method.id.toInt() == PrefManager.getInstance().savedCardPaymentId() && card != null) {
                //check for active deal
                val deal = presenter.getActiveDeal()
                // Every comparison ignores case. For example, couponType "BINPROMOTION" with deal
                // cardType "VISA" and card brand "visa" shows the deal's shortDesc.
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
                // Shows only the last four characters, e.g. "4111111111111111" becomes "1111";
                // this needs at least four characters.
                if (!StringUtils.isEmpty(card.cardNo)) {
                    tvCardNumber.text =
                        card.cardNo.substring(card.cardNo.length - 4)
                }
                tvPaySelectedSmall.visibility = View.GONE
                // A null type becomes an empty string, so the label below is skipped. "DEBIT"
                // becomes "Debit" followed by the localized card word, replacing the issuer name
                // set above.
                val type: String? =
                    if (card.type != null) card.type.lowercase(Locale.getDefault()) else ""
                if (!StringUtils.isEmpty(type)) {
                    val word2 =
                        type!!.substring(0, 1).uppercase(Locale.getDefault()) +
                                type.substring(1)
                    tvCardBankName.text = "$word2 ${ContextResources.create(App.appContext).getString(R.string.card)}"
                }
                // Without a brand, both card images are hidden. With one, each image URL is built
                // from the image base URL and the lowercased brand. For example, "Visa" gives
                // "py_card_fg_visa_new.png" and "py_card_bg_visa_new.png". The placeholder
                // drawable is used while loading and on error.
                if (!StringUtils.isEmpty(card.brand)) {

                    ivCardLogo.visibility = View.VISIBLE
                    val ecashBuilder = GlideWrapper.GlideRequestBuilder()
                    ecashBuilder.primaryUrl = PrefManager.getInstance().getImageBaseUrl() + "py_card_fg_" + card.brand.lowercase(Locale.getDefault()) + "_new.png"
                    ecashBuilder.fallbackUrl = PrefManager.getInstance().getImageBaseUrl() + "py_card_fg_" + card.brand.lowercase(Locale.getDefault()) + "_new.png"
                    ecashBuilder.placeholder = ColorResolver.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    ecashBuilder.errorDrawable = ColorResolver.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    ecashBuilder.centerCrop = false
                    ecashBuilder.load(ivCardLogo)

                    ivCard.visibility = View.VISIBLE
                    val cardBuilder = GlideWrapper.GlideRequestBuilder()
                    // String.format fills %s with brand plus "_new", which gives the same URL
                    // shape as the foreground image.
                    cardBuilder.primaryUrl = String.format(PrefManager.getInstance().getImageBaseUrl() + "py_card_bg_%s.png", card.brand.lowercase(Locale.getDefault()) + "_new")
                    cardBuilder.fallbackUrl =String.format(PrefManager.getInstance().getImageBaseUrl() + "py_card_bg_%s.png", card.brand.lowercase(Locale.getDefault()) + "_new")
                    cardBuilder.placeholder = ColorResolver.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    cardBuilder.errorDrawable = ColorResolver.getDrawable(ContextResources.create(App.appContext).context, R.drawable.placeholder_bg)
                    cardBuilder.centerCrop = false
                    cardBuilder.transformation = RoundedCorners(45)
                    cardBuilder.load(ivCard)

                } else {

                    ivCardLogo.visibility = View.GONE
                    ivCard.visibility = View.GONE
                }
                // subscription is read only after this null check.
                if (card.subscription != null) {
                    subscriptionId = card.subscription.identifier
                }
                // Needs a non-empty cardNo of at least four characters; an empty one leaves the text as is.
                if (!StringUtils.isEmpty(card.cardNo)) {
                    tvSamsung.text = "XX ${card.cardNo.substring(card.cardNo.length - 4)}"
                }

                // Lightning pay controls appear only when the presenter enables them and the
                // current payment option is not blocked.
                if (presenter.isLightningEnabled() && !paymentOption!!.isLightningBlocked) {

                    // Every programmatic isChecked change on the switch happens between these two
                    // setSwitchListener calls.
                    setSwitchListener(false)

                    // Switch state by card value: enableLightningPayInNextPay 1 turns it on. A
                    // value of 0 turns it on when isLightningBlocked is 0 and off otherwise. Any
                    // other value turns it off. The switch is visible in every case, and isChecked
                    // is written only when it differs.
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
                    // Reads the terms text stored under this preference key, or an empty string
                    // when the key is absent.
                    tvCardPayTerms.text =
                        PrefManager.getInstance().prefs.getString("LIGHTNING_PAY_TERMS", "")
                    // Tapping the icon sends the host to the step id stored under
                    // LIGHTNING_PAY_FAQ_ID (4 if unset) and records an analytics event.
                    ivCardTerms.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listener.onStepChanged(
                                presenter.settings.repository.prefManager.prefs.getInt(
                                    "LIGHTNING_PAY_FAQ_ID",
                                    4
                                )
                            )
                            //Analytics
                            AnalyticsEvents.trackLightningPayMethod("SelectedCard", "T&C", "Checkout")
                        }
                    })
                } else {
                    // This path also hides llLightningPayOption, which the enabled path above
                    // never makes visible again.
                    llLightningPayOption.visibility = View.GONE
                    switchView.visibility = View.GONE
                    tvCardPayTerms.visibility = View.GONE
                    ivCardTerms.visibility = View.GONE
                }

            } else {

                // Hides all saved-card views so a card shown earlier does not stay on screen.
                container.visibility = View.GONE
                tvSaveCard.visibility = View.GONE
                rlOtherPayment.visibility = View.GONE
                tvCardPayTerms.visibility = View.GONE
                ivCardTerms.visibility = View.GONE
                clSelectedPaymentOption.visibility = View.VISIBLE
                tvClSelectedPaymentOption.visibility = View.VISIBLE

                // Methods whose id matches the payment-mode id from preferences are shown with
                // their sub-modes.
                if (method.id.toInt() == presenter.settings.repository.prefManager.paymentModeId()) {

                    if (method.paymentModes != null && method.paymentModes.size > 0) {

                        // Once a mode with both active and defaultPayment at 0 is seen, active
                        // stays false, and that mode and every later one get defaultPayment 1. For
                        // example, modes A(1,0), B(0,0), C(1,0) end with B and C as defaults. The
                        // mode objects in method.paymentModes are changed in place.
                        var active = true

                        for (mode in method.paymentModes) {
                            if (mode.active == 0 && mode.defaultPayment == 0) active = false
                            if (!active) mode.setDefaultPayment(1)
                        }

                        // A mode is displayed if it is marked default, or if it is the only one.
                        // When several qualify, each overwrites the fields and labels, so the last
                        // one wins.
                        for (mode in method.paymentModes) {

                            if (mode.defaultPayment == 1 || method.paymentModes.size == 1) {

                                paymentMode = mode.id

                                orderNumber = StringConcat.concat(
                                    AppHelper.getPaymentMethodName(method.name),
                                    " - ",
                                    AppHelper.getPaymentMethodName(mode.name)
                                )

                                tvSamsung.text = AppHelper.getShortPaymentMethod(method.name)

                                // The flash update runs only when checkoutModel exists, its
                                // navigator reports flash available and flash is enabled. In that
                                // case cartValidation must be non-null.
                                if (checkoutModel != null && checkoutModel!!.navigator.isFlashAvailable()) {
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

                        // With no sub-modes, the mode labels are hidden and the method's display
                        // name is shown instead.
                        tvPaySelectedSmall.visibility = View.GONE
                        tvPayModeSelected.visibility = View.GONE

                        tvSamsung.text = AppHelper.getPaymentMethodName(method.name)

                        if (this.checkoutModel != null && this.checkoutModel!!.navigator.isFlashAvailable()) {
                            if (checkoutModel!!.isFlashEnabled()) {
                                updateExpressPickup(
                                    cartValidation!!.flashState,
                                    method.isFlashPayment
                                )
                            }
                        }
                    }

                } else {

                    // Methods that are neither saved cards nor mode-based skip mode selection
                    // entirely.
                    tvPaySelectedSmall.visibility = View.GONE
                    tvPayModeSelected.visibility = View.GONE

                    // The labels and flash state are updated only when the helper returns a
                    // display name for this method.
                    if (AppHelper.getPaymentMethodName(method.name) != null) {
                        tvPaymentName.setText(AppHelper.getPaymentMethodName(method.name))
                        tvSamsung.text = AppHelper.getShortPaymentMethod(method.name)
                        if (checkoutModel != null && checkoutModel!!.navigator.isFlashAvailable()) {
                            if (checkoutModel!!.isFlashEnabled()) {
                                updateExpressPickup(
                                    cartValidation!!.flashState,
                                    method.isFlashPayment
                                )
                            }
                        }
                    }

                    if (!StringUtils.isEmpty(method.name))
                        loadPaymentMethodIcon(ivPayment, method.name.lowercase(Locale.getDefault()))
                }
            }
            // Runs after all three paths, so the logo reflects the method whenever its name is
            // non-empty.
            if (!StringUtils.isEmpty(method.name))
                loadPaymentMethodIcon(ivLogo, method.name.lowercase(Locale.getDefault()))

            // Copies the total text as it stands before updateTotalAmount runs.
            tvPaidAmount.setText(tvTotalAmount.text)
            updateTotalAmount()
            promoCode = method.name

            // Reloads loyalty points for the current validation result and cart, so cartValidation
            // must be set and cartItems initialized.
            fetchLoyaltyPoints(cartValidation!!, cartItems)
        }
    }

    /**
     * Marks step 1, requests the payment option for the first cart item's id, passes the order
     * type to the presenter (the orderType field is left unchanged) and hides the keyboard.
     */
    fun continueCheckout(orderType: String) {
        checkoutStep = 1
        presenter.selectPaymentOption(cartItems[0].id,false)
        presenter.setOrderType(orderType)
        DimensionUtils.hideKeyboard(activity)
    }
}
