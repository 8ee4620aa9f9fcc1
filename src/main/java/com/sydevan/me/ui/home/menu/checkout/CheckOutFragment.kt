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
import app.core.common.shared.support.components.BaseContractView
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.components.CartHelper
import app.core.common.shared.support.util.CartViewModel
import app.core.common.shared.support.components.CheckoutActionListener
import app.core.common.shared.support.components.CheckoutDialogHelper
import app.core.common.shared.support.util.CheckoutViewModel
import androidx.core.content.ContextCompat
import io.reactivex.internal.functions.Functions
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.components.CouponActionListener
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.FutureOrderSheet
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.components.LiveDataCallback
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.PaymentJourneyDialog
import androidx.lifecycle.MutableLiveData
import app.core.common.shared.support.components.ValidateOrderAction

/**
 * Checkout screen fragment. It handles its own clicks, checkbox changes and checkout and coupon
 * callbacks, and reports results through the CheckOutView contract.
 */
class CheckOutFragment : BaseFragment2(), View.OnClickListener, CheckoutActionListener,
    CouponActionListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Callbacks that the listener field must implement. listener is lateinit, so it has to be
     * assigned before any of these methods is called.
     */
    interface CheckOutView : BaseContractView {

        fun onAmountUpdated(text: String, total: Float)

        fun onInstructionToggled(text: String, isChecked: Boolean)

        fun refreshCart()

        fun setLoading(loading: Boolean)

        fun showEmptyCart()

        fun onStepChanged(step: Int)

        fun goBack()

        fun onRetry()

        fun showToolTip(view: View)

        fun termsConditionClicked()
        fun onCartValidated(cartValidation: CartValidationResModel?)

        fun onCouponApplied(
            couponCode: String?,
            message: String?,
            discountAmount: Float
        )

        fun onPaymentDetailsSet(
            methodsName: String,
            methodsLogo: String,
            methodsType: String,
        )

        fun hideProgress()

        fun showErrorMessage(message: String?)
        fun dismissProgressDialog()

        fun onIdentifiersLoaded(tableId: String?, identifiers: MutableList<Identifier>?)

    }

    var layoutParams: ViewGroup.LayoutParams? = null
    lateinit var unbinder: Unbinder
    var checkoutStep = 0
    /**
     * Read without a check by subscribeOrderValidation and fetchOrderPrepTime, so it must be
     * assigned before either of them runs.
     */
    lateinit var presenter: CheckoutViewModel
    var orderNumber: String? = null
    lateinit var listener: CheckOutView
    var checkoutHelper: PaymentJourneyDialog? = null
    var cartHelper: CartHelper? = null
    lateinit var checkoutModel: MenuViewModel

    var activityViewModel: HomeViewModel? = null

    /**
     * lateinit and read by updateTotalAmount, so a validation result must be stored here before
     * totals are drawn.
     */
    lateinit var cartValidation: CartValidationResModel
    var paymentMode = 0
    var deliveryMode = 0

    var cartHelper2: CartViewModel? = null
    var loyaltyViewModel: LoyaltyRewardsOfferViewModel? = null

    var cartItems: List<CartTable>? = null

    var paymentDataModel: PaymentDataModel? = null
    var isDelivery: Boolean = false
    var isCardSaved: Boolean = false
    /**
     * Upper bound, in characters, for the instruction text.
     */
    var instructionMaxLength: Int = 300
    var checkoutData: Data? = null
    var paymentMethods: List<MethodsData>? = null
    var cardToken: String? = null
    var selectedStore: Store? = null
    var selectedStore2: Store? = null
    var errorMessage: String? = null
    var failureResponse: FailureResponse? = null
    var advanceOrderStatus: AdvanceOrderServiceStatus? = null
    var orderPrepTime: OrderPrepTime? = null
    var orderTime: String? = null
    var addressText: String? = null
    var locationValidator: LocationValidator? = null
    var addressType: String? = null
    var snackbar: Snackbar? = null
    var deliveryPromiseTime: String = ""
    var deliveryPromiseMessage: String = ""
    var lightningTimerSeconds: Int = 0
    var bottomSheetDialog: BottomSheetDialog? = null
    var savedCard: SavedCard? = null
    var paymentBottomSheet: BottomSheetDialog? = null
    var paymentOption: PaymentOption? = null
    var paymentsClient: PaymentsClient? = null
    var selectedMethod: MethodsData? = null
    var addressBottomSheet: BottomSheetDialog? = null
    var timeSlotBottomSheet: BottomSheetDialog? = null
    var promoCode: String = ""
    var orderType: String? = null
    var orderType2: String? = null

    /**
     * Counts per string key. A key with no entry has no recorded failures.
     */
    val cardFailureCount = HashMap<String, Int>()
    var instructionPending = false
    var loaded: Boolean? = false

    var futureOrderTime = 0L
    var futureOrderSheet: FutureOrderSheet? = null
    var dialog: Dialog? = null
    var previousScrollY = 0
    var bottomViewHeight = 0
    var optionalGoGreenConfig: OptionalGoGreenConfig? = null
    var totalAmount = 0f
    var discountAmount = 0f
    var payableAmount = 0f
    var binDiscountAmount = 0f
    var paymentMethodType: String? = null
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
    var selectedPaymentOption: PaymentOption? = null
    var isPaymentSelected = false
    var savedAddress: SavedAddress? = null
    var callback: CheckoutCallback? = null
    var isAddressChanged = false
    var selectedTimeSlot: String? = null
    var checkoutDialogHelper: CheckoutDialogHelper? = null
    var isFirstLoad = true
    var isOrderPlaced = false
    var instructionText = ""
    val fragmentHost = FragmentHost(this)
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

    @BindView(R.id.tv_counter)
    lateinit var tvCounter: AppCompatTextView

    @BindView(R.id.view_divider)
    lateinit var viewDivider: View

    @BindView(R.id.total_savings_layout)
    lateinit var totalSavingsLayout: AppCompatTextView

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


    companion object {

        /**
         * Highlighted checkboxes get the accent text colour. All others get the regular text
         * colour. Both are resolved from the checkbox's own context, so day and night variants
         * apply.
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
         * Builds the icon URL from the image base URL in preferences plus "py_method_<name>.png".
         * For example, the name "cash" gives "<base>py_method_cash.png".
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
            // Placeholder and error share one drawable, so a failed load looks the same as one
            // still in progress.
            request.placeholder = ContextCompat.getDrawable(
                ContextResources.create(App.appContext).context,
                R.drawable.placeholder_bg
            )
            request.error = ContextCompat.getDrawable(
                ContextResources.create(App.appContext).context,
                R.drawable.placeholder_bg
            )
            // Payment logos keep their own shape instead of being cropped to a circle.
            request.isCircular = false
            request.load(ivMethodIcon)
        }
    }

    /**
     * Runs only while the fragment is attached and has a view, and after view binding has
     * happened. The initialized check on llOrderWillBeReady stands in for binding being done.
     * Without it, reading rbFuture below would throw.
     */
    fun subscribeOrderValidation() {
        if (activity != null && view != null && isAdded && this::llOrderWillBeReady.isInitialized) {
            val address = savedAddress
            // With no saved address there is nothing to validate, so the call does nothing.
            if (address != null) {
                val viewModel = presenter
                val isFuture = rbFuture.isChecked
                val repository = viewModel.repository
                // cancel a validation that is still running before starting a new one
                val disposable = repository.validationDisposable
                // Only one validation may be in flight at a time. Disposing the earlier one keeps
                // a late result from overwriting the result of this newer request.
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
                val validationLiveData = viewModel.orderValidationLiveData
                val action = ValidateOrderAction(repository, address, isFuture, validationLiveData)
                // The validation work runs on the IO scheduler and its result is delivered on the
                // main thread, so the LiveData observer can touch views.
                val completable = Completable.fromAction(action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val observer = CallbackCompletableObserver(ErrorConsumer(), Functions.EMPTY_ACTION)
                completable.subscribe(observer)
                // The observer is stored twice. validationDisposable lets the next call cancel it,
                // and the repository's disposable set lets everything be cleared together.
                repository.validationDisposable = observer
                repository.disposables.add(observer)
                // The observation is tied to the view lifecycle, so results stop arriving once the
                // view is destroyed, even though the fragment may live on.
                validationLiveData.observe(viewLifecycleOwner, OrderValidationObserver(this))
            }
        }
    }

    /**
     * The struck-through "before savings" total is the last amount in the validation response plus
     * the cart's total savings. For example, 95.50 + 4.50 is shown as "100.00".
     */
    fun updateTotalAmount() {


        val totalSaving = AppHelper.getTotalSavings(cartItems)

        if (totalSaving > 0f) {
            // This only turns the view on for variant B. In other variants its visibility stays as
            // it was, and only the text is updated.
            if (checkoutModel.isAbTestVariantB()) {
                tvTotal.visibility = View.VISIBLE
            }

            // Locale.US keeps the decimal separator a dot whatever the device locale is. amounts
            // must not be empty, because the last element is indexed directly.
            tvTotal.text =
                String.format(
                    Locale.US,
                    "%.2f",
                    cartValidation.amounts[cartValidation.amounts.size - 1].amount + totalSaving
                )
        } else {
            // A saving of zero or less hides the total in every variant.
            tvTotal.visibility = View.GONE
        }
        // The savings breakdown is bound only in variant B, independently of whether any saving
        // exists.
        if (checkoutModel.isAbTestVariantB()) {
            AppHelper.bindSavingsText(totalSavingsLayout, cartItems)
        }

    }

    /**
     * The failure dialog receives the current orderNumber, which may still be null, together with
     * the screen label "Checkout" and the fragment's callback.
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


    fun fetchOrderPrepTime() {

        // With no store chosen there is nothing to ask for, so the call returns without making a
        // request.
        val store = selectedStore2 ?: return

        val storeId = store.storeId
        val repository = presenter.repository
        // A fresh LiveData is created on each call, so an earlier request's result is delivered to
        // its own holder rather than to this one.
        val orderPrepTimeLiveData = MutableLiveData<OrderPrepTime>()
        val language = PrefManager.getLanguage()
        // The prep time is requested in the user's preferred language, read from preferences at
        // the moment of the call.
        repository.api.fetchOrderPrepTime(storeId, language, LiveDataCallback(orderPrepTimeLiveData))
        // The result is stored only while the view lifecycle is active. A response arriving after
        // the view is destroyed is not written to orderPrepTime.
        orderPrepTimeLiveData
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer { response ->
                orderPrepTime = response
            })
    }

}
