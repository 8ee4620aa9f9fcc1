/*
 * Drives the checkout screen: when its view is created it sets up a fragment-scoped checkout view
 * model and several activity-scoped ones, subscribes to their LiveData events, and starts loading
 * checkout details, the selected address and the amount summary. Cart validation results come in
 * through onCartValidated, which updates VAT, loyalty points, the cart hash and the totals, may
 * open a review-cart dialog, and reports back to the hosting CheckOutView. If pendingQueue still
 * holds entries after one is polled for a result, the result is not applied further and the cart
 * is reloaded. onCheckoutDone records the cart id and marks the cart status once the order
 * finishes. onViewCreated must run before the other methods, since it initialises the lateinit
 * view models they use.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.Unbinder
import com.sydevan.me.customComponent.CustomCardView
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.solmeno.presentation.LoginSuccessfullDailogFragment
import com.google.android.gms.wallet.PaymentsClient
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.kfc.egypt.R
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.checkoutapi.PaymentOption
import com.torlevex.api.model.config.AdvanceOrderServiceStatus
import com.torlevex.api.model.googlepayment.util.PaymentsUtil
import com.torlevex.api.model.others.Identifier
import com.torlevex.api.model.savedcards.SavedCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.ArrayDeque
import java.util.HashMap
import java.util.regex.Pattern
import app.core.common.shared.support.util.AddressChangeListener
import app.core.common.shared.support.util.AmountUpdateObserver
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AnalyticsParams
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AuthHelper
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CallableObservable
import app.core.common.shared.support.util.CartStateObserver
import app.core.common.shared.support.util.CartValidationListener
import app.core.common.shared.support.util.CartViewModel
import app.core.common.shared.support.util.CheckoutRepository
import app.core.common.shared.support.util.CheckoutViewModel
import app.core.common.shared.support.util.ConfigLiveData
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.EventBundleObserver
import app.core.common.shared.support.util.EventMediator
import app.core.common.shared.support.util.FirestoreObserver
import app.core.common.shared.support.util.FirestoreSession
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.FragmentObserver
import app.core.common.shared.support.util.GoGreenConfigCallable
import app.core.common.shared.support.util.GoGreenConfigConsumer
import app.core.common.shared.support.util.GoGreenConfigObserver
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.ItemObserver
import app.core.common.shared.support.util.LocalityObserver
import app.core.common.shared.support.util.LoyaltyConfigObserver
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.Observer
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.OtpDialogObserver
import app.core.common.shared.support.util.PointsBalanceObserver
import app.core.common.shared.support.util.PrefEditor
import app.core.common.shared.support.util.RxSchedulers
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.ViewModelFactory

/**
 * Registers itself as the checked-change listener of the now and future radio buttons and as the
 * listener of the FirestoreSession created in onViewCreated, so those callbacks land on this
 * instance.
 */
open class CheckOutFragment : BaseFragment2(), View.OnClickListener, AddressChangeListener,
    CartValidationListener, CompoundButton.OnCheckedChangeListener {
    var cartCount = 0
    var errorMessage = ""
    var isEnabled = true

    var isPaymentInProgress: Boolean = false
    var unbinder: Unbinder? = null
    var dialog: Dialog? = null
    var isDelivery: Boolean = false
    var paymentsClient: PaymentsClient? = null

    var addressBottomSheet: com.google.android.material.bottomsheet.b? = null
    lateinit var presenter: CheckoutViewModel
    lateinit var checkoutModel: MenuViewModel
    lateinit var activityViewModel: HomeViewModel
    /**
     * Set to 2 in onCheckoutDone when the order finishes.
     */
    var checkoutStep: Int = 0
    var listener: CheckOutView? = null
    var cartItems: MutableList<CartTable>? = null
    var paymentMode: Int = -1
    var deliveryMode: Int = 0
    var deliveryType: Int = 0
    var selectedIndex: Int = 0
    var savedAddress: SavedAddress? = null
    lateinit var cartHelper2: CartViewModel
    lateinit var loyaltyViewModel: LoyaltyRewardsOfferViewModel

    var promoCode: String = ""
    var instructionText: String = ""
    /**
     * Sent with instructionText whenever checkout details are fetched, both in onViewCreated and
     * after a validation with the now option.
     */
    var cartHash: String? = null
    var orderType2: String? = null
    var statusMessage: String? = null
    /**
     * Stays null until the first non-empty token arrives in onCartValidated; while it is null,
     * each validation with isPaymentInProgress set attaches another token observer.
     */
    var firestoreAuthToken: String? = null
    var checkoutData: Data? = null
    var cartValidation: CartValidationResModel? = null
    var paymentOption: PaymentOption? = null
    var advanceOrderStatus: AdvanceOrderServiceStatus? = null
    var selectedStore: Store? = null
    var savedCard: SavedCard? = null
    val cardFailureCounts = HashMap<String, Int>()
    /**
     * Polled once per validation result in onCartValidated; if anything is still queued after that
     * poll, the queue is cleared and the cart is reloaded instead of applying the result.
     */
    val pendingQueue = ArrayDeque<Any>()

    var isAdvanceOrder2: Boolean = false
    var isNowSelected: Boolean = false
    var isPendingRefresh: Boolean = false
    var isProcessing: Boolean = false
    var isFirstTime: Boolean = true
    var isRefreshRequired: Boolean = false
    var cartStepValue: Int = 0
    var timerDuration: Int = 300
    var lastClickTime: Long = 0L
    var orderAmount: Float = 0f
    var discountAmount: Float = 0f

    var cartValidator: FirestoreSession? = null
    var callback: CheckOutObserver? = null

    @BindView(R.id.cb_contactless_delivery)
    lateinit var cbContactlessDelivery: AppCompatCheckBox

    @BindView(R.id.customCardView)
    lateinit var customCardViewInstruction: CustomCardView

    var layoutParams: ViewGroup.LayoutParams? = null

    @BindView(R.id.rb_future)
    lateinit var rbFuture: RadioButton

    @BindView(R.id.rb_now)
    lateinit var rbNow: RadioButton

    @BindView(R.id.tv_ab_test_msg)
    lateinit var tvABTestMsg: AppCompatTextView

    /**
     * Declared final, so subclasses of this open class cannot replace this setup; every method
     * that reads the lateinit view models depends on it having run.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checkout view model is scoped to this fragment, while the home, cart and menu view
        // models below are scoped to the activity and so are shared with other fragments of the
        // same activity.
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
        // Built directly rather than through ViewModelProvider, so this instance is not held in
        // any ViewModelStore and is created again with each new view.
        loyaltyViewModel =
            LoyaltyRewardsOfferViewModel(
                RewardsOfferUseCase(
                    LoyaltyRewardOfferRepositoryImpl(
                        ApiManager.Instance.getApiManagerInstance().getPelroliaService()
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
        // Takes the last validation response cached on the shared cart view model; a flashState of
        // 1 turns the flash-offer flag on, any other value turns it off, and a null response
        // leaves the flag as it was.
        cartValidation = cartHelper2.cartValidationResponse
        // Set initial flash offer flag from cart validation
        cartValidation?.let {
            checkoutModel.checkoutViewsModel.setFlashCartValidationState(it.flashState == 1)
        }

        // A FIRESTORE_ENABLE argument seeds isPaymentInProgress; onCartValidated later overwrites
        // it from each non-null validation model.
        if(arguments!= null && arguments?.containsKey("FIRESTORE_ENABLE") ==true) {
            isPaymentInProgress = arguments?.getBoolean("FIRESTORE_ENABLE")!!
        }

        // Every observer here is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated.
        presenter.messageEvent.observe(viewLifecycleOwner, MessageObserver(this@CheckOutFragment))
        presenter.repository.configSource.sessionState.stateEvent.observe(viewLifecycleOwner, ViewModelStateObserver(this@CheckOutFragment))
        presenter.toastEvent.observe(viewLifecycleOwner, ToastObserver(this@CheckOutFragment))
        presenter.loadingEvent.observe(viewLifecycleOwner, LoadingObserver (this@CheckOutFragment))
        presenter.loadCheckout()
        // For advance orders the stored advance-order address is shown, and nothing is shown when
        // none is saved; otherwise the repository's selected address is used.
        if (isAdvanceOrder2){
            if (this.checkoutModel.addressRepository.dataManager.prefManager.getAdvanceOrderAddress() !=null){
                showSelectedAddress(this.checkoutModel.addressRepository.dataManager.prefManager.getAdvanceOrderAddress())
            }
        }else{
            showSelectedAddress(this.checkoutModel.addressRepository.getSelectedAddress())
        }

        showAmountDetails(checkoutModel.checkoutViewsModel)
        // The mediator's current value is cast to the potential-earning response; null passes
        // through as null, while a value of another type throws ClassCastException.
        showPotentialEarning(cartHelper2.mediatorEvents.value as LoyaltyPotentialEarningResponse?)
        presenter.paymentEvent.observe(viewLifecycleOwner, PaymentObserver(this))
        presenter.goGreenConfigEvent.observe(viewLifecycleOwner, CartTotalObserver(this))
        presenter.otpEvent.observe(viewLifecycleOwner,OtpDialogObserver (this))
        cartStepValue = 2
        // With the now option checkout continues at once. Otherwise it continues only when no cart
        // validation is running, and in that branch a progress dialog is always shown and checkout
        // details are requested. Without a network only a snackbar is shown.
        if (NetworkStatus.isNetworkAvailable()) {
            if (isNowSelected) {
                isEnabled = true
                continueCheckout()
            } else {
                if (!checkoutModel.isCartValidationInProgress) {
                    isEnabled = true
                    continueCheckout()
                }
                showProgressDialog()
                presenter.fetchCheckoutDetails(instructionText, cartHash)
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
        presenter.emptyCartEvent.observe(viewLifecycleOwner, EmptyCartObserver(this))

        activityViewModel.localityLiveData?.observe(viewLifecycleOwner, LocalityObserver(this, 0))
        presenter.itemEvent.observe(viewLifecycleOwner, ItemObserver(this, 0))
        presenter.amountEvent.observe(viewLifecycleOwner, AmountObserver(this))
        callCheckoutTrackAddShippingInfo()
        callCheckoutPageLoadToCartPayload()
        // presenter is an initialised lateinit here, so this block always runs: the contactless
        // checkbox is hidden and its clickability is read from the CONTACTLESS_CLICKABLE
        // preference, which defaults to true.
        presenter.let {
            cbContactlessDelivery.visibility = View.GONE
            cbContactlessDelivery.isClickable = PrefManager.getInstance().sharedPreferences.getBoolean("CONTACTLESS_CLICKABLE",true)
        }
        // Log the checkout cancellation AB test variant and decide whether its message applies
        val abPrefs = presenter.repository.configSource.prefManager
        // Evaluates to true only when A/B testing is enabled and an active config named
        // No_Cancellation_On_Checkout qualifies; the label lets the nested loops return the result
        // directly.
        val abConfigCheckoutTestCases = run abTest@{
            if (abPrefs.isAbTestEnabled()) {
                val abTestConfigs = abPrefs.getAbTestConfigs()
                if (abTestConfigs != null && abTestConfigs.size > 0) {
                    // For every config with that name, active or not, the first case whose range
                    // matches the user id is logged as the variant; the break leaves only the case
                    // loop, so other configs of that name are still checked.
                    for (config in abTestConfigs) {
                        if (config.name.equals("No_Cancellation_On_Checkout", ignoreCase = true)) {
                            for (testCase in config.casesList) {
                                // Pattern.matches needs the whole id to match: a range of [0-4].*
                                // accepts an id of 3xyz but not a3xyz.
                                if (Pattern.matches(testCase.range, abPrefs.getAbTestUserId())) {
                                    AnalyticsEvents.logEvent(
                                        AnalyticsParams.of("TestName", config.name, "TestVariant", testCase.name),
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
                        // Only configs with status 1 count here. A scaled config, with
                        // scaleVariant 1 and a scaleType, qualifies at its first case whatever the
                        // user id; otherwise the first case of type A decides by whether its range
                        // matches the user id, and cases of other types are skipped.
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
        // Picks the message from the first config with that name: for a scaled config, the case
        // whose testType equals scaleType; otherwise the first case of type A. Unlike the check
        // above, status is not tested here, and the labelled break stops at that case even when it
        // has no message, so later configs are never read.
        if (abConfigCheckoutTestCases) {
            tvABTestMsg.visibility = View.VISIBLE
            val mAbTestCalls =
                presenter.repository.configSource.prefManager.getAbTestConfigs()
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
            // An empty message hides the view again, so the label is only visible when it has
            // text.
            if (StringUtils2.isNullOrEmpty(abCheckoutMsg)) {
                tvABTestMsg.visibility = View.GONE
            } else {
                tvABTestMsg.text = abCheckoutMsg
            }
        }

        paymentsClient = PaymentsUtil.createPaymentsClient(requireActivity(), 1)
        // When the FIRESTORE_ENABLE argument is set, the auth token is observed here already,
        // before any validation result arrives.
        if(isPaymentInProgress){
            presenter.authTokenEvent().observe(viewLifecycleOwner, FirestoreObserver(this))
        }
        // sessionType is set first; the named FirebaseApp is looked up only when the session has
        // no app or Firestore yet, and FirebaseApp.getInstance throws IllegalStateException if no
        // app of that name was initialised.
        cartValidator = FirestoreSession().apply {
            sessionType = 1
            if (firestore == null || firebaseApp == null) {
                val app = FirebaseApp.getInstance("KFC-Firestore")
                firebaseApp = app
                firestore = FirebaseFirestore.getInstance(app)
            }
        }
        cartValidator?.listener = this
        callback = CheckOutObserver(this)
        rbNow.setOnCheckedChangeListener(this)
        rbFuture.setOnCheckedChangeListener(this)
        val dataManager = presenter.repository.dataManager
        // The loyalty balance feeds loyaltyBalanceEvent only when rewards are on and the e-gift
        // redemption setting is 0.
        if (dataManager.prefManager.isRewardsEnabled()
            && dataManager.prefManager.getEGiftRedemptionOnCheckout() == 0
        ) {
            presenter.loyaltyBalanceEvent.addSource(
                presenter.repository.loadLoyaltyBalance(),
                AmountUpdateObserver(presenter, 0)
            )

        }
        // New users get their loyalty name and points in the dialog, while existing loyalty users
        // get empty strings; the first-login flag is cleared only after the dialog is shown, so a
        // user who is neither new nor existing keeps the flag set.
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
        val goGreenConfigEvent: EventMediator<Event<OptionalGoGreenConfig>> = presenter.goGreenConfigEvent
        val goGreenRepository = presenter.repository
        val goGreenLiveData = ConfigLiveData<Event<OptionalGoGreenConfig>>()
        // The callable runs on the IO scheduler and its result is delivered on the main thread to
        // the consumer, which fills goGreenLiveData; the mediator source then forwards it into
        // goGreenConfigEvent, which CartTotalObserver already observes. Errors go to
        // ErrorConsumer, and completion does nothing.
        CallableObservable(GoGreenConfigCallable(goGreenRepository, 0))
            .subscribeOn(RxSchedulers.IO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GoGreenConfigConsumer(goGreenRepository, goGreenLiveData), ErrorConsumer(), Functions.EMPTY_ACTION)
        goGreenConfigEvent.addSource(goGreenLiveData, GoGreenConfigObserver(presenter, 0))
        customCardViewInstruction.elevation=0f
    }

    /**
     * Handles a cart validation result. A null model still polls the queue and merges amounts,
     * then either reloads the cart when entries remain or ends the validating state. A non-null
     * model updates VAT, loyalty points and amounts, then reloads if entries remain; otherwise it
     * marks validation in progress, stores the hash, may show the review dialog, refreshes views
     * and the saved update time, and clears the validating flag at the end.
     */
    fun onCartValidated(model: CartValidationResModel?) {
        if (model != null) {
            isPaymentInProgress = model.isFirestoreEnable
        }
        // The token observer is added on each validation until a non-empty token sets firestoreAuthToken.
        // Empty tokens are ignored.
        if(isPaymentInProgress && firestoreAuthToken == null) {
            presenter.authTokenEvent().observe(viewLifecycleOwner, object : Observer<Any> {
                override fun onChanged(t: Any?) {
                    // The event value must be a String or null; any other type throws
                    // ClassCastException.
                    val authToken = t as String?
                    if (!StringUtils2.isNullOrEmpty(authToken)) {
                        firestoreAuthToken = authToken
                        AuthHelper.getInstance().authenticate(authToken, activity, this@CheckOutFragment)
                    }
                }
            })
        }
        isDelivery=false
        // Removes the head entry if there is one; poll returns null on an empty queue instead of
        // throwing, so an empty queue needs no check.
        pendingQueue.poll()
        // Runs before the null check, so amount merging also receives a null model.
        mergeAmountDistributions(model)
        if (model == null) {
            if (pendingQueue.size > 0) { pendingQueue.clear(); loadCartData(); return }
            checkoutModel.setValidating(false)
            return
        }
        checkoutModel.checkoutViewsModel.setVat(model.vat)
        fetchLoyaltyPoints(model, cartItems)
        showAmountDetails(checkoutModel.checkoutViewsModel)
        // Process any pending cart-update type accumulated while awaiting validation.
        if (pendingQueue.size > 0) { pendingQueue.clear(); loadCartData(); return }
        // Set after a result is applied; onViewCreated reads this flag to decide whether to call
        // continueCheckout when the now option is off.
        checkoutModel.isCartValidationInProgress = true
        // The stored hash is replaced only by a non-empty one, so an empty hash keeps the previous
        // value.
        if (checkoutModel.checkoutViewsModel != null && !StringUtils2.isNullOrEmpty(model.hash)) {
            checkoutModel.checkoutViewsModel.setCartHash(model.hash)
        }
        val cartItemError =
            presenter.repository.getCartItemError(model, cartItems)
        // A cart item error other than -1, or for advance orders a conflict between the order
        // type, the model and the delivery type, closes any open bottom sheet before the
        // review-cart dialog is shown.
        if (cartItemError != -1 || (isAdvanceOrder2 && presenter.hasAdvanceOrderConflict(orderType2, model, deliveryType))) {
            if (!DialogUtils2.isBottomSheetHidden()) {
                DialogUtils2.dismissBottomSheet()
            }
            showReviewCartDialog(model)
        }
        refreshViews()
        refreshSummary()
        PrefManager.getInstance().setCartUpdatedAt(model.cartUpdatedAt)
        updateCartItems(cartItems)
        // The host is told about the result only while the future option is unchecked; listener
        // must be set by then, as !! throws NullPointerException on null.
        if (!rbFuture.isChecked) {
            listener!!.onCartValidated(model)
        }
        // With the now option, checkout details are fetched again after every applied validation,
        // using the current instruction text and cart hash.
        if (isNowSelected) {
            showProgressDialog()
            presenter.fetchCheckoutDetails(instructionText, cartHash)
        }
        showCouponErrorDialog(model)
        checkoutModel.setValidating(false)
    }

    /**
     * Marks the checkout as done. Only when the cart has items is the first item's id saved as
     * CURRENT_CART_ID, its status updated with true and the host told; a null or empty cart stops
     * after the state change.
     */
    fun onCheckoutDone() {
        checkoutStep = 2
        presenter.setCheckoutState("Done")
        presenter.onCheckoutFinished()
        if(!cartItems.isNullOrEmpty() && cartItems!!.isNotEmpty()) {
            val prefManager = presenter.baseRepository.dataManager.prefManager
            PrefEditor.putString(prefManager.sharedPreferences, "CURRENT_CART_ID", cartItems!![0].id.toString())
            presenter.updateCartStatus(cartItems!![0].id, true)
            listener!!.onCheckoutCompleted()
        }
    }

    /**
     * Callbacks the hosting screen implements; this fragment reaches it through listener, calling
     * onCartValidated after validation and onCheckoutCompleted when the order is done.
     */
    interface CheckOutView : FragmentHost {
        fun onCartValidated(cartValidation: CartValidationResModel)
        fun onAmountUpdated(priceWithoutTaxWithDelivery: String, totalAmount: Float)
        fun onStepChanged(stepNum: Int)
        fun showEmptyCart()
        fun showErrorMessage(message: String?)
        fun goBack()
        fun termsConditionClicked()
        fun onCheckoutCompleted()
        fun refreshCart()
        fun onInstructionToggled(instruction: String, isUpdate: Boolean)
        fun onPaymentDetailsSet(
            isCardSelected: String,
            orderId: String?,
            cardUpdate: String
        )

        fun onCouponApplied(couponCode: String, appliedDiscountText: String, discount: Float)
        fun onRetry()
        fun onIdentifiersLoaded(identifiers: String?, identifier: MutableList<Identifier>)
        fun showToolTip(button: View)
        fun hideProgress()
        fun setLoading(isLoading: Boolean)
    }
}
