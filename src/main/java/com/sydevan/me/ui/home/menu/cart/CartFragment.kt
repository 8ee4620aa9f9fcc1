package com.sydevan.me.ui.home.menu.cart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CartSyncManager
import app.core.common.shared.support.util.CartViewModel
import app.core.common.shared.support.util.DispatchFunction
import app.core.common.shared.support.util.MenuViewModel
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.kfc.egypt.R
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel
import com.sydevan.me.data.model.TagInfo
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.repo.ResultCallback
import com.sydevan.me.data.model.suggestion.AddOnsCartItem
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.cartModel.FreeItems
import com.torlevex.api.model.config.GoGreenConfig
import com.torlevex.api.model.promotions.Deal

/**
 * Cart screen: the cart's items, coupon and free items, and the review step before checkout. Its
 * views are bound by CartFragment_ViewBinding; the observers of the cart and coupon events fill the
 * fields below and call back into it.
 */
class CartFragment : BaseFragment2(), CartAdapter.CartHost {

    /** What the cart screen asks of the screen that shows it. */
    interface CartListener {
        fun proceedToCheckout()

        fun onCartItemTagged(cartItem: CartTable?, tagInfo: TagInfo?)

        fun onCartItemRemoved(cartItem: CartTable?)

        fun termsConditionClicked()

        fun applyDeal(deal: Deal)

        fun openCoupons()

        fun handleCartError()

        fun onCartRefreshed()

        fun onCartDialogClosed()

        fun openCategory(categoryId: Int)
    }


    @BindView(R.id.rl_cart_container)
    lateinit var rlCartContainer: RelativeLayout

    @BindView(R.id.rv_cart)
    lateinit var rvCart: RecyclerView

    @BindView(R.id.tv_edit)
    lateinit var tvEdit: AppCompatTextView

    @BindView(R.id.flashBarRed)
    lateinit var flashBarRed: ConstraintLayout

    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageButton

    @BindView(R.id.tv_cart)
    lateinit var tvCart: AppCompatTextView

    @BindView(R.id.tv_no_of_cart_items)
    lateinit var tvNoOfCartItems: AppCompatTextView

    @BindView(R.id.iv_item_not_found)
    lateinit var ivItemNotFound: AppCompatImageView

    @BindView(R.id.tv_error_title)
    lateinit var tvErrorTitle: AppCompatTextView

    @BindView(R.id.tv_error_desc)
    lateinit var tvErrorDesc: AppCompatTextView

    @BindView(R.id.cl_empty_error_container)
    lateinit var clEmptyErrorContainer: ConstraintLayout

    @BindView(R.id.tv_explore_menu)
    lateinit var tvExploreMenu: AppCompatButton

    @BindView(R.id.tv_items)
    lateinit var tvItems: AppCompatTextView

    @BindView(R.id.tv_price)
    lateinit var tvPrice: AppCompatTextView

    @BindView(R.id.slashedPrice)
    lateinit var slashedPrice: AppCompatTextView

    @BindView(R.id.total_savings_layout)
    lateinit var totalSavingsLayout: View

    @BindView(R.id.tv_add_to_cart)
    lateinit var tvAddToCart: AppCompatTextView

    @BindView(R.id.clCartPallet)
    lateinit var clCartPallet: ConstraintLayout

    @BindView(R.id.cl_cart)
    lateinit var clCart: ConstraintLayout

    @BindView(R.id.tv_saved)
    lateinit var tvSaved: AppCompatTextView

    @BindView(R.id.cl_view_cart)
    lateinit var clViewCart: ConstraintLayout

    @BindView(R.id.shimmer_layout)
    lateinit var shimmerFrameLayout: ShimmerFrameLayout

    @BindView(R.id.tv_mov)
    lateinit var tvMov: AppCompatTextView

    @BindView(R.id.deliveryView)
    lateinit var clDeliveryPromise: LinearLayoutCompat

    @BindView(R.id.con_toolbar)
    lateinit var conToolbar: ConstraintLayout

    @BindView(R.id.clTitle)
    lateinit var clTitle: LinearLayoutCompat

    @BindView(R.id.tvDeliveryPromiseMessage)
    lateinit var tvDeliveryPromiseMessage: AppCompatTextView

    @BindView(R.id.tvDeliveryPromiseTime)
    lateinit var tvDeliveryPromiseTime: AppCompatTextView

    var unbinder: Unbinder? = null
    @JvmField
    var host: CartListener? = null
    @JvmField
    var cartPageViewModel: MenuViewModel? = null

    /** The deal the cart was validated with last, if any. */
    @JvmField
    var appliedDeal: Deal? = null
    @JvmField
    var cartAdapter: CartAdapter? = null
    lateinit var cartViewModel: CartViewModel
    lateinit var loyaltyOfferViewModel: LoyaltyRewardsOfferViewModel
    lateinit var progressiveCouponViewModel: ProgressiveCouponViewModel
    @JvmField
    var cartTables: MutableList<CartTable> = ArrayList()
    @JvmField
    var addOnsItem: AddOnsCartItem? = null
    /** The coupon the cart is validated with, at first the one kept from the offers screen; empty for none. */
    @JvmField
    var couponCode: String? = PrefManager.getInstance().couponCode ?: ""
    lateinit var validationResponse: CartValidationResModel

    /** The last validation, or null before the first one came back. */
    val lastValidation: CartValidationResModel?
        get() = if (::validationResponse.isInitialized) validationResponse else null
    @JvmField
    var selectedFreeItems: FreeItems? = null
    var freeItemsCache: FreeItems? = null
    @JvmField
    var goGreenConfig: GoGreenConfig? = null
    @JvmField
    var optionalGoGreenConfig: OptionalGoGreenConfig? = null
    @JvmField
    var potentialEarningResponse: LoyaltyPotentialEarningResponse? = null
    var bottomSheet: BottomSheetDialog? = null

    /**
     * Set when the user asked to review the cart, so a finished review continues to checkout.
     */
    @JvmField
    var showReviewPopup = false

    /** Cleared while a quantity change is on its way, until the cart and its bill are synced again. */
    var isCartSynced = true
    var isBillingSynced = true

    /** The position of the progressive coupon level picked last, or -1. */
    var progressiveCouponIndex = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CartListener) host = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cart, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        cartViewModel = ViewModelProvider(activity, OrderModules.getInstance().providePrepTimeController())[CartViewModel::class.java]
        cartPageViewModel = ViewModelProvider(activity, MenuViewModelFactory(MenuNavigator(AppComponent.getInstance())))[MenuViewModel::class.java]
        progressiveCouponViewModel = ViewModelProvider(this)[ProgressiveCouponViewModel::class.java]
        loyaltyOfferViewModel = LoyaltyRewardsOfferViewModel(
            RewardsOfferUseCase(LoyaltyRewardOfferRepositoryImpl(ApiManager.Instance.apiManagerInstance.pelroliaService!!))
        )
        val adapter = CartAdapter(CartItemDiffCallback())
        adapter.host = this
        cartAdapter = adapter
        rvCart.layoutManager = LinearLayoutManager(context)
        rvCart.adapter = adapter
        scrollObserver = CartScrollObserver(this).also { adapter.registerAdapterDataObserver(it) }
        AppComponent.getInstance().getDBManager().cartTableDao.getCartsLiveData().observe(viewLifecycleOwner, CartItemsObserver(this))
        val cartDao = AppComponent.getInstance().getDBManager().cartTableDao
        cartDao.getTotalQuantity().map { count: Int? -> Event(count ?: 0) }.observe(viewLifecycleOwner, CartItemCountObserver(this))
        cartDao.getTotalSavedPrice().map { saved: Float? -> Event(saved ?: 0f) }.observe(viewLifecycleOwner, CartSavingsObserver(this))
        cartViewModel.refreshCart.observe(viewLifecycleOwner) { cartViewModel.cartItems.value = cartTables }
        cartViewModel.cartItems.observe(viewLifecycleOwner) { fetchCart() }
        cartViewModel.refreshCart.observe(viewLifecycleOwner, GoGreenRefreshObserver(this))
        cartViewModel.validationEvents.observe(viewLifecycleOwner, CartValidationObserver(this))
        cartViewModel.failureLiveData.observe(viewLifecycleOwner, CartErrorObserver(this))
        cartViewModel.instructionsLiveData.observe(viewLifecycleOwner) { cartViewModel.addInstructionModel = it.peekContent(); refreshCartList() }
        AppComponent.getInstance().apiClient.getProgressiveCoupons(PrefManager.getInstance().getUserId() ?: "", null)
            .enqueue(ResultCallback(ResponseListener { DispatchFunction(progressiveCouponViewModel, 3).invoke(it); if (view != null) refreshCartList() }))
        ivBack.setOnClickListener { onViewClicked(it) }
        clViewCart.setOnClickListener { onViewCartClicked() }
        conToolbar.post(ToolbarPaddingRunnable(this))
    }

    override fun onResume() {
        super.onResume()
        view?.post(CartRefreshRunnable(this))
    }

    /** Scrolls the list to the top as lines arrive, while the list is on screen. */
    private var scrollObserver: CartScrollObserver? = null

    override fun onDestroyView() {
        super.onDestroyView()
        scrollObserver?.let { cartAdapter?.unregisterAdapterDataObserver(it) }
        unbinder?.unbind()
    }

    fun setFreeItems(freeItems: FreeItems?) {
        selectedFreeItems = freeItems
        AppComponent.getInstance().sessionManager.selectedFreeItems = freeItems
    }

    /**
     * Asks the view-model to reload the cart, which validates it again.
     */
    fun requestCartRefresh() {
        cartViewModel.refreshCart.postValue(true)
    }

    fun proceedToCheckout() {
        checkoutPending = true
        host?.proceedToCheckout()
    }

    /**
     * The cart goes to checkout validated: a tap while a validation is on its way (or before the first one) waits
     * for it and is replayed by the validation's observer; a tap on the Retry bar validates again.
     */
    fun onViewCartClicked() {
        if (!canPlaceOrder) {
            canPlaceOrder = true
            showPlaceOrderButton()
            fetchCart()
            return
        }
        if (pendingRequests.isNotEmpty() || lastValidation == null) {
            pendingViewCartClick = true
            if (pendingRequests.isEmpty()) fetchCart()
            return
        }
        // A line the validation refused is reviewed first.
        if (CartSyncManager.getCartItemError(lastValidation, cartTables) != -1) {
            showReviewPopup = true
            DialogUtils2.createConfirmationDialog(requireContext(), CartDialogClickListener(this), getString(R.string.review_cart),
                getString(R.string.review_cart_description), getString(R.string.review_cart), getString(R.string.base_dialog_cancel))
            return
        }
        proceedToCheckout()
    }

    /**
     * The instructions card was tapped (ClickEmpty: the empty card, ClickChange: edit): the tap is
     * logged and the card opens as the editor.
     */
    fun onCartExit(action: String) {
        cartViewModel.logInstructionsClick(action)
        cartViewModel.prepareInstructions(PrefManager.getInstance().cartId?.toIntOrNull() ?: 0, false)
    }

    fun retryCartRefresh() {
        requestCartRefresh()
    }

    /**
     * Applies the picked progressive coupon level: its code becomes the cart's coupon and the
     * cart is validated again with it.
     */
    fun applyProgressiveCoupon(coupon: ProgressiveCoupon?) {
        if (coupon == null) return
        progressiveCouponViewModel.setSelectedProgressiveId(coupon.couponId)
        PrefManager.getInstance().setProgressiveCouponCode(coupon.couponCode)
        couponCode = coupon.couponCode
        requestCartRefresh()
    }

    fun resetProgressiveCoupon() {
        progressiveCouponIndex = -1
        progressiveCouponViewModel.setSelectedProgressiveId(null)
        PrefManager.getInstance().setProgressiveCouponCode(null)
    }

    /** Drops the applied coupon, from the cart and from the stored code, and logs the removal. */
    fun removeAppliedCoupon() {
        cartViewModel.trackCouponRemoved(lastValidation)
        cartViewModel.setCouponApplied(false)
        clearCoupon()
    }

    fun clearCoupon() {
        couponCode = ""
        PrefManager.getInstance().setSideMenuCouponCode(null)
        selectedFreeItems = null
        requestCartRefresh()
    }

    fun onCartReviewed() {
        showReviewPopup = false
        requestCartRefresh()
    }

    fun onCartReviewIncomplete() {
        hideProgressDialog()
        progressDialog?.dismiss()
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> requireActivity().onBackPressed()
        }
    }

    /** The loyalty reward's coupon, which the loyalty dialog's button puts in place of the cart's coupon. */
    var loyaltyCouponCode: String? = null

    /** The cart is validated again with this coupon when it changes; the coupon is kept for the cart's next opening. */
    fun applyCouponCode(code: String?) {
        if (couponCode == code) return
        couponCode = code
        PrefManager.getInstance().setSideMenuCouponCode(code)
        requestCartRefresh()
    }

    /** Set while the screen shows a reordered cart; the first update then opens the delivery instructions. */
    @JvmField
    var isReorder = false

    /** The cart quantity first seen on this screen, or -1. */
    @JvmField
    var lastCartQuantity = -1

    /** Set to swallow the next cart update's shared-state work. */
    @JvmField
    var skipItemsUpdate = false

    /** The country's go-green setting, as the config saver keeps it: the cart then asks for its optional go-green choice. */
    @JvmField
    var optionalGoGreenEnabled = PrefManager.getInstance().getCountrySpecificValidation()?.goGreenConfig?.isEnabled == true

    @JvmField
    var ltoViewCartTracked = false

    /** Shows the store's delivery promise above the cart for a delivery order with a promise time. */
    fun updateDeliveryPromise() {
        val address = PrefManager.getInstance().getSavedAddress()
        val promiseTime = address?.store?.promiseTime ?: 0
        if (promiseTime <= 0 || !"DELIVERY".equals(AnalyticsTracker.getOrderTypeFromServices(null), true)) {
            clDeliveryPromise.visibility = View.GONE
            return
        }
        tvDeliveryPromiseMessage.text = getString(R.string.delivery_in)
        tvDeliveryPromiseTime.text = getString(R.string.eta_mins, promiseTime.toString())
        clDeliveryPromise.visibility = View.VISIBLE
    }

    /** An unavailable line blocks the order: the cart bar is dimmed and can't be tapped. */
    fun disableCheckout() {
        clCartPallet.alpha = 0.5f
        clViewCart.isEnabled = false
    }

    /** One entry per validation on its way; a result that finds more than its own entry is stale. */
    @JvmField
    val pendingRequests = java.util.ArrayDeque<Int>()

    /** The picked coupon's position in the coupon list, or -1 when it was not picked from the list. */
    @JvmField
    var couponPosition = -1

    /** Set once the first validation of this screen was saved. */
    @JvmField
    var validationLogged = false

    /** A View Cart tap waiting for the validation on its way. */
    @JvmField
    var pendingViewCartClick = false

    /** Set once the checkout opened, so that later validations reach it through the cart events. */
    @JvmField
    var checkoutPending = false

    /** Cleared while the cart bar shows Retry: a tap then validates again instead of going on. */
    @JvmField
    var canPlaceOrder = true

    @JvmField
    var cartUpdatePending = false

    @JvmField
    var pendingNetworkRetry = false

    @JvmField
    var errorSnackbar: Snackbar? = null

    /** Cleared when the customer declines the surprise coupon. */
    @JvmField
    var showSurpriseCoupon = true

    /** Validates the cart's lines with its coupon: the menu config is fetched first, then the cart at its prices. */
    fun fetchCart() {
        if (cartTables.isEmpty()) return
        pendingRequests.add(cartTables.size)
        cartViewModel.fetchMenuConfig(couponCode, cartTables, null, false, cartViewModel.orderType, true, null)
    }

    /** The list shows the cart's lines with the latest validation, coupon, suggestions and earnings. */
    fun refreshCartList() {
        cartAdapter?.setCartData(cartTables, addOnsItem, couponCode, lastValidation, selectedFreeItems,
            cartViewModel.addInstructionModel, goGreenConfig, optionalGoGreenConfig, loyaltyOfferViewModel.isLoyaltyUser(),
            potentialEarningResponse, progressiveCouponViewModel.progressiveCouponResponse)
    }

    /** The flash-order bar shows while the validated cart is a flash order (state 1). */
    fun updatePickupBar(flashState: Int) {
        flashBarRed.visibility = if (flashState == 1) View.VISIBLE else View.GONE
    }

    /** A loyalty member's cart shows the points the validated order would earn. */
    fun fetchPotentialEarning(model: CartValidationResModel?, cartItems: List<CartTable>) {
        if (model == null || !loyaltyOfferViewModel.isLoyaltyUser()) return
        loyaltyOfferViewModel.getPotentialEarningPoints(cartViewModel.buildPotentialEarningRequest(model, cartItems, model.cartId, null))
            .observe(viewLifecycleOwner) { event ->
                potentialEarningResponse = event?.peekContent()
                refreshCartList()
            }
    }

    /** The go-green options the cart suggests for the country, and the optional go-green config once it arrives. */
    fun observeCartSuggestions() {
        goGreenConfig = cartViewModel.getGoGreenConfig()
        cartViewModel.goGreenConfigEvents.removeObservers(viewLifecycleOwner)
        cartViewModel.goGreenConfigEvents.observe(viewLifecycleOwner) { event ->
            optionalGoGreenConfig = event?.peekContent()
            refreshCartList()
        }
    }

    /** The cart bar offers checkout again: full colour, with the price and the savings. */
    fun showPlaceOrderButton() {
        tvAddToCart.text = getString(R.string.checkout)
        clCartPallet.alpha = 1f
        tvPrice.visibility = View.VISIBLE
        tvSaved.visibility = View.VISIBLE
    }

    /** A validation came back: it becomes the cart's and the list shows it; one the review asked for ends the review. */
    fun onCartValidated(fromReview: Boolean, model: CartValidationResModel?) {
        if (model != null) validationResponse = model
        cartViewModel.cartValidationResponse = model
        if (model != null) cartPageViewModel?.cartStateEvent?.value = model // the checkout hears of it
        if (fromReview) showReviewPopup = false
        refreshCartList()
        // A cart without a coupon is offered the surprise coupon once per screen.
        val surprise = model?.surpriseCoupon
        if (surprise != null && showSurpriseCoupon && couponCode.isNullOrEmpty()) {
            showSurpriseCoupon = false
            DialogUtils2.showSurpriseCouponDialog(requireContext(), surprise, CartCouponListener(this, model))
        }
    }

    /** Below the service's minimum order amount, the bar says how much is missing. */
    fun updateMinOrderMessage() {
        val subTotal = cartTables.fold(0f) { total, cart -> total + cart.sellingPrice * cart.quantity }
        if (cartTables.isEmpty() || cartViewModel.isMinOrderMet(subTotal)) {
            tvMov.visibility = View.GONE
            return
        }
        tvMov.text = getString(R.string.min_order_not_met)
        tvMov.visibility = View.VISIBLE
    }

    fun hasDiscountItem(): Boolean = cartTables.any { it.isDiscountItem == 1 }

    /** The discount deal's item is missing: the menu opens on the deal's category so the customer can add it. */
    fun fetchDiscountMenuConfig(categoryId: Int) {
        hideProgressDialog()
        host?.openCategory(categoryId)
    }

    /** A 401/410 answer: the session could not be renewed, the customer is told and the bar offers Retry. */
    fun handleSessionFailure(failure: FailureResponse) {
        showErrorMessage(failure.message)
    }

    fun onPlaceOrderClicked() {
        proceedToCheckout()
    }

    companion object {
        /** The cart bar offers Retry: dimmed, without its icon, price and savings; a tap validates the cart again. */
        @JvmStatic
        fun showRetryState(fragment: CartFragment) {
            fragment.canPlaceOrder = false
            fragment.tvAddToCart.text = fragment.getString(R.string.retry)
            fragment.clCartPallet.alpha = 0.5f
            fragment.tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            fragment.tvPrice.visibility = View.GONE
            fragment.tvSaved.visibility = View.GONE
        }
    }
}
