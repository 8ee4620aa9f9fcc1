/*
 * Drives a checkout screen: it keeps the "now" and "future" order-time radio buttons mutually
 * exclusive, turns a Google Pay result into a payment submission, and reports a placed order to
 * trackers and analytics. The host activity must implement CheckOutView. onAttach stores it as
 * listener, and handleOrderPlaced uses it to pass on the order id and delivery charge. The fields
 * presenter, checkoutModel, listener and the bound views are dereferenced with !!, so they must be
 * set before these callbacks run or a NullPointerException is thrown.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.gson.Gson
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.googlepayment.PaymentDataModel
import com.torlevex.api.model.googlepayment.util.NoonPaymentUtil
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import java.util.ArrayList
import java.util.List
import java.util.stream.Collectors
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.PaymentListener
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.CheckoutListener
import app.core.common.shared.support.util.TextAppearanceHelper
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.CheckoutViewModel
import app.core.common.shared.support.util.AnalyticsEvents2
import app.core.common.shared.support.util.AppServices
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.OrderTracker
import app.core.common.shared.support.util.ConfigStore

class CheckOutFragment : BaseFragment2(), View.OnClickListener, CheckoutListener, PaymentListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Does nothing unless data, its orderPlaced and that object's orderInfo are all non-null. It
     * then reports the order to the host, the order tracker, three analytics calls and the
     * repository's location analytics, using the same orderInfo for each.
     */
    fun handleOrderPlaced(data: Data?) {
        if (data != null && data!!.orderPlaced != null && data!!.orderPlaced.orderInfo != null) {
            // The Facebook event value is read into a local before it is cleared on the next
            // lines, so every analytics call below still receives it.
            var fbEvent: String = presenter!!.repository.dataManager.prefManager.fbEventValue()
            listener!!.onAmountUpdated(data!!.orderPlaced.orderInfo.id, deliveryCharge)
            presenter!!.repository.dataManager.prefManager.clearFbEventValue()
            val model: MenuViewModel = checkoutModel!!
            val orderInfo: OrderInfo = data!!.orderPlaced.orderInfo
            val items = cartItems
            val cartItemIds: String
            if (items != null && !items.isEmpty()) {
                Gson().toJson(cartItems)
                // Null cart rows and null product ids are dropped before joining. For example,
                // rows with productId 12, null and 7 give "12,7". A null or empty cart gives "".
                cartItemIds = cartItems!!.stream()
                    .filter { it != null }
                    .map { it.productId }
                    .filter { it != null }
                    .map { it.toString() }
                    .collect(Collectors.joining(","))
            } else {
                cartItemIds = ""
            }
            val navigator: MenuNavigator = model.navigator
            val appComponent: AppComponent = navigator.appComponent
            val env = ConfigStore.getEnvironment()
            val prefManager: PrefManager = appComponent.prefManager
            OrderTracker.orderPlaced(orderInfo, env, prefManager.getDeviceId())
            val address: SavedAddress? = prefManager.getSavedAddress()
            // The coupon code is read from shared preferences with "" as the default, separately
            // for this call and the next. It must stay set until both reads are done.
            AnalyticsEvents.logOrderPlaced(
                fbEvent,
                orderInfo,
                ConfigStore.getEnvironment(),
                prefManager.sharedPreferences.getString("couponCodeEvent", ""),
                address,
                cartItemIds
            )
            AnalyticsTracker.fbOrderPlaced(
                fbEvent,
                orderInfo,
                ConfigStore.getEnvironment(),
                prefManager.sharedPreferences.getString("couponCodeEvent", "")
            )
            AnalyticsEvents2.wvOrderPlaced(
                orderInfo,
                ConfigStore.getEnvironment(),
                navigator.getPaymentMode()
            )
            // Resets the stored coupon code after both analytics calls have read it, so a later
            // order does not report a stale coupon.
            AppServices.putString(prefManager.sharedPreferences, "couponCodeEvent", "")
            presenter!!.repository.locatrackAnalytics(data!!.orderPlaced.orderInfo)
        }
    }

    var presenter: CheckoutViewModel? = null
    var checkoutModel: MenuViewModel? = null
    var savedCard: SavedCard? = null
    var cartItems: List<CartTable>? = null
    /**
     * Sent with the order id through listener.onAmountUpdated when an order is placed.
     */
    var deliveryCharge: Float = 0f
    var cartTotal: Float = 0f
    var discountAmount: Float = 0f
    /**
     * When false, choosing "now" re-enables the order flow and asks for a cart update.
     */
    var isCardSaved: Boolean = false
    var isEnabled: Boolean = true
    var isProcessing: Boolean = false
    var isReorder: Boolean = false
    var isFirstLoad: Boolean = true
    var paymentType: Int = 0
    var selectedSlotIndex: Int = 0
    var delayMillis: Int = 300
    var timeSlots: ArrayList<String>? = null
    var paymentDataModel: PaymentDataModel? = null
    var goGreenConfig: OptionalGoGreenConfig? = null

    var isPaymentInProgress = false
    var layoutParams: ViewGroup.LayoutParams? = null
    var pendingMessage2: String? = null
    var pendingMessage = ""

    @JvmField
    @BindView(R.id.cl_payment_method)
    internal var clPaymentMethod: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.cl_make_payment)
    internal var clMakePayment: ConstraintLayout? = null

    /**
     * Shows the "select payment mode" prompt text and hides both payment layouts, so only the
     * prompt is visible.
     */
    fun showPaymentModePrompt() {
        tvMakePayment!!.setText(getString(R.string.select_payment_mode))
        clPaymentMethod!!.setVisibility(View.GONE)
        tvMakePayment!!.setVisibility(View.VISIBLE)
        clMakePayment!!.setVisibility(View.GONE)
    }

    @JvmField
    @BindView(R.id.rb_now)
    internal var rbNow: RadioButton? = null

    @JvmField
    @BindView(R.id.rb_future)
    internal var rbFuture: RadioButton? = null
    @JvmField
    @BindView(R.id.tv_select_time_label)
    internal var tvSelectTimeLabel: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_make_payment)
    internal var tvMakePayment: AppCompatTextView? = null
    @JvmField
    @BindView(R.id.tv_now)
    internal var tvNow: AppCompatTextView? = null

    /**
     * Keeps rbNow and rbFuture exclusive and runs order validation after any checked change that
     * passes the null guard. A button that gets unchecked is checked again, so a button can only
     * be cleared by checking the other one. Tapping rbFuture, for instance, fetches slots and
     * unchecks rbNow.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
        if (context == null || compoundButton == null || rbNow == null) {
            return
        }
        if (compoundButton!!.getId() == rbNow!!.getId()) {
            // Both listeners are detached while this method calls setChecked, so those changes do
            // not call this method again. They are reattached afterwards.
            rbNow!!.setOnCheckedChangeListener(null)
            rbFuture!!.setOnCheckedChangeListener(null)
            if (b) {
                // Choosing "now" clears any chosen time and hides the views that
                // setFoChangeVisibility controls.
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
                // isPressed is true only for a touch, so a programmatic check never calls
                // checkShowTimeOnCheckout. That call also needs a non-null order type that is not
                // "DELIVERY", compared without regard to case.
                if (compoundButton!!.isPressed()) {
                    if (orderType != null) {
                        if (!orderType!!.equals("DELIVERY", ignoreCase = true)) {
                            checkShowTimeOnCheckout()
                        }
                    }
                }


            } else {
                // An uncheck event on rbNow is undone here, while the listeners are still
                // detached.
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
        // Runs for both buttons and also for any other compound button that passes the null guard.
        subscribeOrderValidation()
    }

    /**
     * Handles only request code 1. A successful result with non-null data is parsed into a payment
     * model and submitted. AutoResolveHelper.RESULT_ERROR shows a generic error message. Every
     * other result code, and a null intent, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.run {
                        val paymentData = PaymentData.getFromIntent(this)

                        // The !! throws if the intent holds no payment data. The JSON is submitted
                        // only when toJson returns non-null.
                        val res = paymentData!!.toJson()
                        if (res != null) {
                            submitGooglePayment(
                                NoonPaymentUtil.getPaymentDataModel(
                                    res,
                                    2,
                                    0
                                )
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

    /**
     * Reorder arguments are read in onCreate, before any view work that might depend on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readReorderArguments()
    }

    var orderTime: String? = null
    var selectedStore2: Store? = null
    var orderType: String? = null
    /**
     * Fails fast with IllegalStateException when the host does not implement CheckOutView. Every
     * later listener call depends on this cast.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is CheckOutView) {
            throw IllegalStateException("Host must imp")
        }

        listener = context as CheckOutView?

    }

    var listener: CheckOutView? = null

    /**
     * Callbacks the host activity provides. In the code shown, only onAmountUpdated is called,
     * from handleOrderPlaced with the placed order's id and the delivery charge.
     */
    interface CheckOutView : FragmentHost {
        fun goBack()
        fun setLoading(isLoading: Boolean)
        fun onCouponApplied(result: String, code: String, amount: Float)
        fun onCartValidated(data: CartValidationResModel)
        fun onInstructionToggled(text: String, isEnable: Boolean)
        fun onPaymentDetailsSet(name: String, payment: String, paymentMode: String)
        fun onAmountUpdated(orderId: String, amount: Float)
        fun refreshCart()
        fun showToolTip(textView: View)
        fun dismissProgressDialog()
        fun termsConditionClicked()
        fun hideProgress()
        fun onRetry()
        fun showErrorMessage(message: String)
        fun onStepChanged(step: Int)
        fun showEmptyCart()
        fun onIdentifiersLoaded(cartGuid: String, identifiers: List<Identifier>?)
    }
}
