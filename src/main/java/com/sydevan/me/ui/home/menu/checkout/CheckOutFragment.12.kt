/*
 * Drives the checkout screen. Bound views and plain fields hold the checkout state, and the public
 * methods update them from cart, payment and amount data. Card selection runs through a set of
 * lightning-pay rules. These read preferences, the presenter and paymentOption. Each path either
 * shows a timer or a popup, or resets cardSelected and calls continueCheckout. showAmountDetails
 * rebuilds the bill rows, records cartTotal, subTotal and discountAmount, and wires info-icon
 * listeners. updateCartItems fills the item summary and, on its first eligible call, wires the
 * instruction editor. Most methods dereference presenter, checkoutModel, paymentOption and the
 * bound views with !! or lateinit, so these must be set before any of them runs.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.Unbinder
import com.sydevan.me.App
import com.sydevan.me.customComponent.CustomCardView
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.PopUpType
import com.kfc.egypt.R
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.Amount
import com.torlevex.api.model.CheckoutViewsModel
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.cartModel.FreeItems
import com.torlevex.api.model.checkoutapi.MethodsData
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.config.lightningpaypopup.LightningPopup
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import java.util.Locale
import app.core.common.shared.support.util.ActionClickListener2
import com.sydevan.me.shared.ActionListener2
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.AppUtils
import com.sydevan.me.shared.BaseFragment2
import com.sydevan.me.shared.CheckoutCouponCallbacks
import com.sydevan.me.shared.CheckoutItemCallbacks
import com.sydevan.me.shared.CheckoutViewModel
import app.core.common.shared.support.util.ClickHandler
import app.core.common.shared.support.util.ColorResolver
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DimensionUtils
import com.sydevan.me.shared.EditInstructionsClickListener
import com.sydevan.me.shared.FontLoader
import app.core.common.shared.support.util.FragmentHost
import com.sydevan.me.shared.LanguageConfig
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.PriceFormatter
import com.sydevan.me.shared.SmallOrderFeeClickListener2
import com.sydevan.me.shared.StringUtils2
import app.core.common.shared.support.util.TextAppearanceHelper
import app.core.common.shared.support.util.ThemedActivity

open class CheckOutFragment : BaseFragment2(), View.OnClickListener,
    CheckoutItemCallbacks, CheckoutCouponCallbacks,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Divider shown or hidden together with customCardViewInstruction, according to
     * isCheckoutReady on every updateCartItems call.
     */
    @JvmField
    @BindView(R.id.view_instruction)
    var viewInstruction: View? = null
    @JvmField
    @BindView(R.id.customCardView)
    var customCardViewInstruction: CustomCardView? = null
    /**
     * Receives the "N item"/"N items" text built from cart quantities plus a free item.
     */
    @JvmField
    @BindView(R.id.tv_total_items)
    var tvTotalItems: AppCompatTextView? = null
    /**
     * Receives the comma-joined "quantity name" list built in updateCartItems.
     */
    @JvmField
    @BindView(R.id.tv_detail)
    var tvDetail: AppCompatTextView? = null
    /**
     * Filled through PriceFormatter with the amount of the TOTAL row.
     */
    @JvmField
    @BindView(R.id.tv_total_amount)
    var tvTotalAmount: AppCompatTextView? = null
    /**
     * Shows the TOTAL row amount with the currency prefix, set at the same time as tvTotalAmount.
     */
    @JvmField
    @BindView(R.id.tv_paid_amount)
    var tvPaidAmount: AppCompatTextView? = null
    /**
     * Hidden at the start of every showAmountDetails pass and made visible again only when some
     * row has action "subtract".
     */
    @JvmField
    @BindView(R.id.iv_dis_wave)
    var ivDisWave: AppCompatImageView? = null
    /**
     * Container whose rows are cleared and re-inflated from amountDistributions on each
     * showAmountDetails call, in list order.
     */
    @JvmField
    @BindView(R.id.ll_amount_detail_items)
    var llAmountDetailItems: LinearLayout? = null
    /**
     * Amount of the TOTAL row from the latest showAmountDetails pass. It stays 0 until a TOTAL row
     * has been seen.
     */
    @JvmField
    var cartTotal = 0f
    /**
     * Overwritten by every "subtract" row, so after a pass it holds the amount of the last such
     * row in the list.
     */
    @JvmField
    var discountAmount = 0f
    /**
     * lateinit: reading it before ButterKnife binding throws, so the label methods need the view
     * bound first.
     */
    @BindView(R.id.tv_select_time_label)
    lateinit var tvSelectTimeLabel: AppCompatTextView
    @JvmField
    @BindView(R.id.tv_future)
    var tvFuture: AppCompatTextView? = null
    @BindView(R.id.rb_future)
    lateinit var rbFuture: RadioButton
    @JvmField
    var orderType: String? = null
    /**
     * Last non-null list passed to updateCartItems. Its first element's id is sent to the
     * presenter during the instruction setup.
     */
    @JvmField
    var cartItems: List<CartTable>? = null
    /**
     * Dereferenced with !! in nearly every method below, so it must be assigned before they run.
     */
    @JvmField
    var presenter: CheckoutViewModel? = null
    /**
     * Holds the SHOW_DELIVERY_INSTRUCTIONS preference as read at the latest updateCartItems call.
     * It decides whether the instruction views are shown and whether the one-time setup may run.
     */
    @JvmField
    var isCheckoutReady = false
    @BindView(R.id.cl_instruction_container)
    lateinit var clInstructionContainer: ConstraintLayout
    @BindView(R.id.tv_add_instructions)
    lateinit var tvAddInstructions: AppCompatTextView
    @BindView(R.id.tv_instructions_done)
    lateinit var tvInstructionsDone: AppCompatTextView
    @BindView(R.id.tv_edit_instructions)
    lateinit var tvEditInstructions: AppCompatTextView
    @BindView(R.id.et_instruction)
    lateinit var etInstruction: AppCompatEditText
    @BindView(R.id.tv_counter)
    lateinit var tvCounter: AppCompatTextView
    @BindView(R.id.cb_save_instructions)
    lateinit var cbSaveInstructions: AppCompatCheckBox
    @JvmField
    var instructionText: String? = ""
    /**
     * Starts true and is cleared after the instruction listeners are attached, so they are
     * attached at most once per instance.
     */
    @JvmField
    var firstInstructionSetup = true
    /**
     * Captured from clInstructionContainer during the one-time instruction setup.
     */
    @JvmField
    var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Drives both the LengthFilter on etInstruction and the initial counter text.
     */
    @JvmField
    var instructionMaxLength = 300
    @JvmField
    var instructionPending = false
    @JvmField
    var paymentMethods: MutableList<MethodsData>? = null
    @JvmField
    var paymentMode = 0
    @JvmField
    var cardToken: String? = null
    @JvmField
    var isCardSaved = false
    /**
     * Must be non-empty for the lightning timer to show. The concern popup sets it from the saved
     * card's subscription, or to "" when the card has none.
     */
    @JvmField
    var subscriptionId: String? = ""
    /**
     * Set to "ENABLE" when a saved card has isLightningBlocked 0, or to the action name chosen in
     * the lightning popup, before the checkout continues or the timer shows.
     */
    @JvmField
    var errorMessage: String? = ""
    /**
     * Reset to false on every path of handleCardPaymentSelection that calls continueCheckout
     * directly.
     */
    @JvmField
    var cardSelected = false
    @JvmField
    var lightningTimerSeconds = 0
    @JvmField
    var isPaymentInProgress = false
    /**
     * Amount of the SUB_TOTAL row from the latest showAmountDetails pass.
     */
    @JvmField
    var subTotal = 0f
    @JvmField
    var bottomSheet: com.google.android.material.bottomsheet.b? = null
    @JvmField
    var futureOrderEnabled = false
    @JvmField
    var firestoreAuthToken: String? = null
    @JvmField
    var selectedIndex = -1
    @JvmField
    var goGreenConfig: OptionalGoGreenConfig? = null
    @JvmField
    var addressText: String? = null
    @JvmField
    var savedAddress: SavedAddress? = null
    @JvmField
    var pendingMessage2: String? = null
    @JvmField
    var dialog: Dialog? = null
    @JvmField
    var unbinder: Unbinder? = null
    @JvmField
    var checkoutModel: MenuViewModel? = null
    @JvmField
    var loyaltyViewModel: LoyaltyRewardsOfferViewModel? = null
    /**
     * Dereferenced with !! for its lightning-block flags, so card selection needs it set first.
     */
    @JvmField
    var paymentOption: PaymentOption? = null
    @JvmField
    var addressSelected = false
    @JvmField
    var couponDialog: Dialog? = null
    @JvmField
    var isAddressValid = true
    @JvmField
    var flashEnabled: Boolean? = false


    /**
     * Contract the hosting screen implements on top of FragmentHost. It covers loading and
     * progress state, empty-cart and refresh signals, coupon and amount updates, instruction
     * toggling, errors, step changes, cart validation results and payment keys.
     */
    interface CheckOutView: FragmentHost {

        fun setLoading(loading: Boolean)

        fun termsConditionClicked()

        fun showEmptyCart()

        fun onIdentifiersLoaded(
            identifier: String?,
            identifiers: List<Identifier>?
        )

        fun refreshCart()

        fun goBack()

        fun onCouponApplied(coupon: String?, type: String?, amount: Float)

        fun onAmountUpdated(
            amountBreakUp: String?,
            amountBreakType: Float
        )

        fun onInstructionToggled(
            instructions: String?,
            isEnable: Boolean
        )

        fun showErrorMessage(error: String?)

        fun onStepChanged(position: Int)

        fun showToolTip(view: View?)

        fun onCartValidated(cartValidationResModel: CartValidationResModel?)

        fun hideProgress()

        fun onRetry()

        fun dismissProgressDialog()

        fun onPaymentDetailsSet(
            paymentKey: String?,
            initPaymentResponseKey: String?,
            encryptionKey: String?
        )
    }

    /**
     * Applies only when data.name equals "Card", ignoring case; any other method name returns
     * without action. Lightning handling needs four things: the user is not lightning-blocked, the
     * option is not blocked, and the presenter allows lightning. Given that, the
     * LIGHTNING_PAY_POP_UP_ENABLE preference picks between the popup rules and the plain timer
     * rule. When lightning is not eligible, cardSelected is cleared and checkout continues.
     */
    fun handleCardPaymentSelection(savedCard: SavedCard?, data: MethodsData) {
        if (data.name.equals("Card", true)) {
                if (presenter!!.session.storage.holder.prefs.getBoolean(
                        "LIGHTNING_PAY_POP_UP_ENABLE",
                        false
                    ) && !paymentOption!!.isLightningBlockedUser && presenter!!.isLightningAllowed() && !paymentOption!!.isLightningBlocked
                ) {
                    // With popups enabled, a saved card is handled by its own isLightningBlocked
                    // code. A new card (savedCard null) goes through the "maybe later" and "don't
                    // ask" preferences instead.
                    if (savedCard != null) {
                        if (!paymentOption!!.isLightningBlocked) {
                            when (savedCard.isLightningBlocked) {
                                // Code 0: the timer shows only if subscriptionId is non-empty,
                                // amount distributions exist, and LIGHTNING_PAY_MAX_AMOUNT is at
                                // least the cart total. For example, a limit of 150 with a total
                                // of 120 shows the timer, while a total of 200 continues checkout.
                                0 -> {
                                    errorMessage = "ENABLE"
                                    if (!StringUtils2.isEmpty(subscriptionId) && checkoutModel!!.checkoutViewsModel.amountDistributions != null && presenter!!.session.storage.holder.prefs.getFloat(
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

                                // Code 1 skips every lightning prompt and continues checkout.
                                1 -> {
                                    cardSelected = false
                                    continueCheckout()
                                }

                                // Code 2 shows the concern popup only when three days have passed
                                // since MAYBE_LATER_TIMESTAMP and the user has not chosen "don't
                                // ask". Otherwise checkout continues.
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
                                            presenter!!.getLightningPopup(PopUpType.CONCERN_POP_UP)

                                        // Checkout resumes only from onActionSelected. The chosen
                                        // action name is stored in errorMessage and subscriptionId
                                        // is taken from the card before continueCheckout runs.
                                        DialogUtils2.showLightningPayDialog(activity, lightningPopup, "SelectedCard", object : DialogUtils2.LightningPayListener {
                                            override fun onActionSelected(actionName: String) {
                                                errorMessage = actionName
                                                subscriptionId = if (savedCard.subscription != null) savedCard.subscription.identifier else ""
                                                continueCheckout()
                                            }

                                            // Empty body: dismissing the popup with the negative
                                            // button leaves checkout where it was, with
                                            // cardSelected already false.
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
                        // A positive MAYBE_LATER_TIMESTAMP means the user deferred earlier. The
                        // "AddNewCard" lightning flow reopens only after three days and only
                        // without "don't ask".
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
                            // No deferral is recorded, so the only thing that suppresses the
                            // "AddNewCard" lightning flow is the "don't ask" preference.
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
                } else if (!presenter!!.session.storage.holder.prefs.getBoolean(
                        "LIGHTNING_PAY_POP_UP_ENABLE",
                        false
                    ) && !paymentOption!!.isLightningBlockedUser && presenter!!.isLightningAllowed() && !paymentOption!!.isLightningBlocked
                ) {
                    if (savedCard != null && savedCard.isLightningBlocked == 0) {
                        errorMessage = "ENABLE"
                        if (!StringUtils2.isEmpty(
                                subscriptionId
                            ) && checkoutModel!!.checkoutViewsModel.amountDistributions != null &&
                            presenter!!.session.storage.holder.prefs.getFloat(
                                "LIGHTNING_PAY_MAX_AMOUNT",
                                0.0f
                            ) >= AppHelper.getTotalAmount(
                                checkoutModel!!.checkoutViewsModel.amountDistributions
                            )
                        ) {
                            showLightningPayTimer()
                            // Returns so the checkout does not continue while the timer is
                            // showing.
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

    /**
     * Turns the future-order option into a disabled badge state. tvFuture is greyed with the
     * disabled icon, rbFuture is disabled, and tvSelectTimeLabel shows the given text in bold, in
     * the white colour, on the order-now background. Nothing happens when the fragment has no
     * context or tvFuture is unbound. resetFutureTimeLabel reverses these changes.
     */
    fun setFutureTimeLabel(text: String?) {
        if (context != null && tvFuture != null) {
            tvFuture!!.setTextColor(ColorResolver.getColor(
                ContextResources.FACTORY.create(
                    tvFuture!!.context
                ).context, R.color.slateColorOne))
            tvFuture!!.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ColorResolver.getDrawable(ContextResources.FACTORY.create(tvFuture!!.context)
                    .context, R.drawable.ic_order_now_disabled),
                null
            )
            // Disabling the radio prevents the user from choosing a future time while the label
            // shows this text.
            rbFuture.isEnabled = false
            // Passes View.GONE to setFoChangeVisibility.
            setFoChangeVisibility(View.GONE)
            setTimeLabelTypeface(tvFuture!!, true)
            // Two lines allow longer badge text to wrap. resetFutureTimeLabel restores a single
            // line.
            tvSelectTimeLabel.maxLines = 2
            // Resources.getSystem() reports the full display width in pixels. On a 720-pixel-wide
            // screen the label is capped at the _180dp dimension, while a 1080-pixel screen keeps
            // the unbounded width.
            if (Resources.getSystem().displayMetrics.widthPixels <= 720) {
                tvSelectTimeLabel.maxWidth = ContextResources.FACTORY.create(
                    App.appContext).getDimensionPixels(R.dimen._180dp)
            }
            tvSelectTimeLabel!!.setTextColor(ColorResolver.getColor(
                ContextResources.FACTORY.create(
                    tvSelectTimeLabel.context)
                    .context, R.color.whiteColorOnly))
            tvSelectTimeLabel!!.setBackgroundDrawable(
                ColorResolver.getDrawable(activity, R.drawable.d_order_now_lable_bg))
            tvSelectTimeLabel!!.text = text
        }
    }

    /**
     * Reverts the radio, the tvFuture colour and icon, and the label colour, background and width
     * set by setFutureTimeLabel. The label text comes back only when the session holds a saved
     * address. This
     * method has no null guard, so tvFuture and presenter must already be set.
     */
    fun resetFutureTimeLabel() {
        rbFuture.isEnabled = true
        tvFuture!!.setTextColor(ColorResolver.getColor(
            ContextResources.FACTORY.create(
                tvFuture!!.context
            ).context, R.color.blackColorEighth))
        tvFuture!!.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.ic_clock_line, 0
        )
        val address = presenter!!.session.storage.holder.savedAddressFromSession()
        // Undoes the two-line limit and the width cap that setFutureTimeLabel may have applied on
        // narrow screens.
        tvSelectTimeLabel.maxLines = 1
        tvSelectTimeLabel.maxWidth = Int.MAX_VALUE
        // Removes the badge background set by setFutureTimeLabel.
        tvSelectTimeLabel!!.setBackgroundDrawable(null)
        tvSelectTimeLabel!!.setTextColor(ColorResolver.getColor(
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

    /**
     * Chooses the label font from the presenter's language and the bold flag. Arabic uses
     * cairo_semibold either way. Other languages use rubik_medium when isBoldFont is true and
     * rubik_semi_bold when it is false. Fonts load from the application context, so the fragment's
     * own context is not needed.
     */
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

    /**
     * Rebuilds the bill breakdown from checkoutViewsModel.amountDistributions. When the model or
     * its list is null, the method returns early and the existing rows and totals stay unchanged.
     */
    fun showAmountDetails(checkoutViewsModel: CheckoutViewsModel?) {
        if (checkoutViewsModel?.amountDistributions == null) {
            return
        }
        ivDisWave!!.visibility = View.GONE
        // Clears old rows first so repeated calls do not stack duplicate lines.
        if (llAmountDetailItems!!.childCount > 0) {
            llAmountDetailItems!!.removeAllViews()
        }
        // Without country constants or their amount map, no rows are built, so the container stays
        // empty after clearing.
        if (AppHelper.getCountryConstants() != null && AppHelper.getCountryConstants().cartAmountHashmap != null) {
            val amountMap = AppHelper.getCountryConstants().cartAmountHashmap
            // Writes the localized APP_EXCLUSIVE_DISCOUNT label into the shared country map, so
            // that key resolves on this pass and later ones.
            amountMap["APP_EXCLUSIVE_DISCOUNT"] = getString(R.string.app_exclusive_discount)
            for (amount in checkoutViewsModel.amountDistributions) {
                // Null entries and entries with an empty type are skipped and produce no row.
                if (amount == null || StringUtils2.isEmpty(amount.type)) continue
                val itemView: View
                var strikeAmountLayout: View? = null
                var tvStrikePrice: TextView? = null
                // The TOTAL row uses the total layout and feeds cartTotal, both total views and
                // updateTotalAmount. Every other type uses the billing layout, which carries the
                // strike-price views.
                if (amount.type.equals("TOTAL", ignoreCase = true)) {
                    itemView = LayoutInflater.from(llAmountDetailItems!!.context)
                        .inflate(R.layout.layout_single_item_cart_billing_total, llAmountDetailItems, false)
                    val tvVatInfo = itemView.findViewById<AppCompatTextView>(R.id.tv_vat_info)
                    // The VAT line appears only when vatDisplayMode is 1 and the VAT amount is
                    // above zero. Its title is mapped through the amount map, falling back to the
                    // raw VAT type.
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
                    PriceFormatter.setPrice(amount.amount, tvTotalAmount)
                    tvPaidAmount!!.text = AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.amount))
                    updateTotalAmount()
                } else {
                    itemView = LayoutInflater.from(llAmountDetailItems!!.context)
                        .inflate(R.layout.layout_single_item_cart_billing, llAmountDetailItems, false)
                    strikeAmountLayout = itemView.findViewById<ConstraintLayout>(R.id.rl_strike_price)
                    tvStrikePrice = itemView.findViewById<AppCompatTextView>(R.id.tv_strike_amount)
                }
                val tvItemInfo = itemView.findViewById<TextView>(R.id.tv_item_info)
                val tvItemAmount = itemView.findViewById<TextView>(R.id.tv_item_amount)
                // Row titles come from the amount map keyed by type, falling back to the raw type
                // string when no mapping exists.
                var itemTitle = amount.type
                val mappedItemTitle = amountMap[itemTitle]
                if (mappedItemTitle != null) itemTitle = mappedItemTitle
                tvItemInfo.text = itemTitle
                // An EXCLUSIVE_TAX row with at least one sub-tax gets an info icon. Tapping it
                // reports the click and opens the taxes popup with the sub-tax list.
                if (amount.type.equals("EXCLUSIVE_TAX", ignoreCase = true) && amount.subTaxList != null && amount.subTaxList.size > 0) {
                    val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)
                    ivTaxInfo.visibility = View.GONE
                    ivTaxInfo.visibility = View.VISIBLE
                    ivTaxInfo.setOnClickListener { v: View? ->
                        onAmountInfoClicked(amount)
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
                    // For shipping, the struck-out price shows only when the charged amount is
                    // lower. For example, 10 against 15 shows 15 struck out, while 15 against 15
                    // hides it.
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
                    val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)
                    // The shipping info icon depends on the enableDynamicDeliveryText preference.
                    // When the preference is off, the icon stays hidden.
                    if (PrefManager.getInstance().prefs.getBoolean("enableDynamicDeliveryText", false)) {
                        ivTaxInfo.visibility = View.VISIBLE
                        ivTaxInfo.setOnClickListener(ActionListener2(this, amount, tvItemInfo, 0))
                    } else {
                        ivTaxInfo.visibility = View.GONE
                    }
                } else if (amount.type.equals("SMALL_ORDER_FEE", ignoreCase = true)) {
                    val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)
                    ivTaxInfo.visibility = View.VISIBLE
                    ivTaxInfo.setOnClickListener(SmallOrderFeeClickListener2(this, 0, amount, ivTaxInfo))
                } else if (amount.type.equals("SUB_TOTAL", ignoreCase = true)) {
                    subTotal = amount.amount
                }
                // The app-exclusive discount uses formatDiscountAmount and a fixed colour. Other
                // rows use formatAmount with a colour chosen by night mode.
                if ("APP_EXCLUSIVE_DISCOUNT" == amount.type) {
                    tvItemAmount.text = AppUtils.withCurrencyPrefix(StringUtils2.formatDiscountAmount(amount.amount))
                    tvItemAmount.setTextColor(Color.parseColor("#00A402"))
                } else {
                    tvItemAmount.text = AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.amount))
                    val uiMode = resources.configuration.uiMode
                    // Night mode is read from the configuration's UI_MODE_NIGHT_MASK bits, so the
                    // text colour follows the system dark theme.
                    val isDarkMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                    tvItemAmount.setTextColor(if (isDarkMode) Color.parseColor("#D1E0F2")
                    else Color.parseColor("#263238"))
                }
                // Runs after the type-specific formatting. A "subtract" row therefore always ends
                // with formatAmount text and the green colour resource, even an
                // APP_EXCLUSIVE_DISCOUNT row, and it also reveals ivDisWave.
                if (amount.action.equals("subtract", ignoreCase = true)) {
                    discountAmount = amount.amount
                    ivDisWave!!.visibility = View.VISIBLE
                    tvItemAmount.text = AppUtils.withCurrencyPrefix(StringUtils2.formatAmount(amount.amount))
                    tvItemAmount.setTextColor(ColorResolver.getColor(ContextResources.FACTORY.create(
                        tvItemAmount.context).context, R.color.green))
                }
                // Types other than the three handled above get an info icon only when they carry
                // popup detail. The safe call covers layouts where findViewById returns null.
                if (!(amount.type.equals("EXCLUSIVE_TAX", ignoreCase = true)) && !(amount.type.equals("SHIPPING", ignoreCase = true)) && !(amount.type.equals("SMALL_ORDER_FEE", ignoreCase = true))) {
                    if (amount.amountInfoPopUpDetail != null) {
                        val ivTaxInfo = itemView.findViewById<AppCompatImageView>(R.id.ic_tax_info)
                        ivTaxInfo?.let {
                            ivTaxInfo.visibility = View.VISIBLE
                            ivTaxInfo.setOnClickListener(ActionClickListener2(this, amount, tvItemInfo))
                        }
                    }
                }
                llAmountDetailItems!!.addView(itemView)
            }
        }
    }

    /**
     * Passes the current language to the hosting ThemedActivity's chat setup. A null activity is
     * skipped, and any exception, including a failed cast, is swallowed.
     */
    fun notifyLanguageToActivity() {
        try {
            (activity as ThemedActivity?)
                ?.initChatInstance(PrefManager.getCurrentLanguage())
        } catch (ignored: Exception) {
        }
    }


    /**
     * A null list returns with no changes. Otherwise the method stores the list, re-reads the
     * instruction preference, and rebuilds the item count and summary text.
     */
    fun updateCartItems(cartDbDtoList: List<CartTable>?) {
        if (cartDbDtoList == null) {
            return
        }
        cartItems = cartDbDtoList
        isCheckoutReady = presenter!!.repository.localSource.holder.prefs.getBoolean(
            "SHOW_DELIVERY_INSTRUCTIONS",
            false
        )
        // The setup runs only on a call where the preference is on. If the first call finds it
        // off, the setup waits for a later call that finds it on.
        if (firstInstructionSetup && isCheckoutReady) {
            instructionPending = false
            val language = PrefManager.getCurrentLanguage()
            LanguageConfig.getInstance()
            language.equals("En", true)
            instructionMaxLength = 300
            // The LengthFilter stops etInstruction from taking more than instructionMaxLength
            // characters.
            etInstruction.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(instructionMaxLength))
            // Locale.ENGLISH keeps the counter digits Western in every app language, so it starts
            // as "300/300".
            tvCounter!!.text = String.format(
                Locale.ENGLISH,
                "%d/%d", instructionMaxLength, instructionMaxLength
            )
            layoutParams = clInstructionContainer.layoutParams
            // Attaches every instruction listener once, each handed this fragment.
            tvAddInstructions.setOnClickListener(ClickHandler(this, 1))
            tvEditInstructions.setOnClickListener(EditInstructionsClickListener(this, 1))
            etInstruction.setOnEditorActionListener(InstructionEditorActionListener(this))
            etInstruction.setOnKeyListener(InstructionKeyListener(this))
            etInstruction.addTextChangedListener(InstructionTextWatcher(this))
            tvInstructionsDone.setOnClickListener(InstructionDoneClickListener(this))
            cbSaveInstructions.setOnClickListener(InstructionSaveClickListener(this))
            firstInstructionSetup = false
            // Indexes the first cart item, so this step needs a non-empty list.
            presenter!!.setShowInstructions(cartItems!![0]!!.id, true)
        }
        viewInstruction!!.visibility = if (isCheckoutReady) View.VISIBLE else View.GONE
        customCardViewInstruction!!.visibility = if (isCheckoutReady) View.VISIBLE else View.GONE
        val detailText = StringBuilder()
        var quantity = 0
        // Sums quantities and joins entries. For example, 2 Burger and 1 Fries give quantity 3 and
        // "2 Burger, 1 Fries".
        for (cartDbDto in cartDbDtoList) {
            quantity += cartDbDto!!.quantity
            detailText.append(if (detailText.length == 0) "" else ", ").append(cartDbDto.quantity)
                .append(" ")
                .append(cartDbDto.name)
        }
        // When the cart store holds a free item list, its first entry is appended as "qty name"
        // and counted as one more item. Adding 1 Drink to the example above gives "2 Burger, 1
        // Fries, 1 Drink" with a count of 4.
        val s: FreeItems? = AppComponent.getInstance().cartStore.freeItems
        if (s != null && s.enFreeItemDbDtoList != null && s.enFreeItemDbDtoList
                .size >
            0
        ) {
            detailText.append(if (detailText.length == 0) "" else ", ")
                .append((s.enFreeItemDbDtoList[0] as ProductDbDto).qty)
                .append(" ")
                .append((s.enFreeItemDbDtoList[0] as ProductDbDto).name)
            quantity += if (AppComponent.getInstance().cartStore.freeItems != null) 1 else 0
        }
        // Only a count of exactly 1 uses the singular string. Zero and larger counts use the
        // plural form.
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
}
