/*
 * Shows a screen listing deals and loyalty vouchers, with a field for typing a coupon code, in two
 * modes chosen by fromSideMenu: opened from the side menu or from the cart. onCreate reads the
 * launch arguments and builds both adapters. onViewCreated wires the progressive-coupon, menu,
 * coupon, cart and loyalty view models and observes their LiveData to fill the lists and toggle
 * the empty state. Typed codes go through submitCoupon, which runs a location-gated validation
 * task; onCouponValidated and showInvalidCoupon handle the outcome. Picking a deal or voucher
 * either pops this screen and shows a confirm dialog (side menu) or passes the choice to the host
 * activity (cart).
 */
package com.sydevan.me.ui.home.menu.deals_offers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCoupon
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.menu.progressive_coupon.ProgressiveCouponViewModel
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.kfc.egypt.R
import com.pelrolia.sdk.data.remote.ApiManager
import com.pelrolia.sdk.data.repository.LoyaltyVoucherRepositoryImpl
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.use_case.voucher.VoucherUseCase
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.pelrolia.sdk.presentation.voucher.LoyaltyVoucherViewModel
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.promotions.Deal
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CartViewModel
import app.core.common.shared.support.util.ConsumeTouchListener
import app.core.common.shared.support.util.CouponViewModel
import app.core.common.shared.support.util.CouponViewModelFactory
import app.core.common.shared.support.util.CartSyncManager
import app.core.common.shared.support.util.CouponViewModelTask
import app.core.common.shared.support.util.DealsAdapter
import app.core.common.shared.support.util.DealsFragmentObserver
import app.core.common.shared.support.util.DealsPaginationListener
import app.core.common.shared.support.util.InstanceHolder
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.PersonalizeManager
import app.core.common.shared.support.util.PersonalizeState
import app.core.common.shared.support.util.ProgressiveCouponRepository
import app.core.common.shared.support.util.ProgressiveCouponResponseObserver
import app.core.common.shared.support.util.ProgressiveCouponViewModelFactory
import app.core.common.shared.support.util.PromoCodeValidationTask
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.OrderModules
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.VouchersAdapter
import com.sydevan.me.util.DialogUtils2

open class DealsAndOffersFragment : BaseFragment2(), DealsAdapter.DealsAdapterListener,
    VouchersAdapter.VouchersAdapterListener {

    /**
     * Set in onAttach to the attaching activity. Every callback is invoked with a safe call, so
     * while this is null the back, explore and selection events are dropped.
     */
    @JvmField
    var host: DealsOffersHost? = null

    /**
     * Callbacks the host activity must supply. In this class, onDealAddedToCart and
     * onVoucherSelected are used in cart mode, closeCouponScreen in side-menu mode, and
     * onBackClicked and onExploreClicked come from toolbar and empty-state clicks.
     */
    interface DealsOffersHost {
        fun onDealAddedToCart(deal: Deal?)
        fun onDealApplied(deal: Deal?)

        fun onVoucherSelected(voucher: Voucher?)
        fun onExploreClicked()
        fun onBackClicked()
        fun closeCouponScreen()
        fun onConfirmed()

    }


    @BindView(R.id.et_coupon_code)
    lateinit var etCouponCode: AppCompatEditText
    @BindView(R.id.iv_clear_coupon_code)
    lateinit var ivClearCouponCode: AppCompatImageView
    @BindView(R.id.tv_apply)
    lateinit var tvApply: AppCompatTextView
    @BindView(R.id.tv_coupon_invalid)
    lateinit var tvCouponInvalid: AppCompatTextView
    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView
    @BindView(R.id.rv_deals)
    lateinit var rvDeals: RecyclerView
    @BindView(R.id.rv_kfc_deals)
    lateinit var rvKfClubDeals: RecyclerView
    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView
    @BindView(R.id.iv_item_not_found)
    lateinit var ivItemNotFound: AppCompatImageView
    @BindView(R.id.tv_explore)
    lateinit var tvExplore: AppCompatTextView
    @BindView(R.id.tv_error_text)
    lateinit var tvErrorText: AppCompatTextView
    @BindView(R.id.tv_error_description)
    lateinit var tvErrorDescription: AppCompatTextView
    @BindView(R.id.cl_error_container)
    lateinit var clErrorContainer: ConstraintLayout
    @BindView(R.id.cl_coupon_code_input_container)
    lateinit var clCouponCodeInputContainer: ConstraintLayout
    @BindView(R.id.cl_coupon_apply_container)
    lateinit var clCouponApplyContainer: ConstraintLayout
    @BindView(R.id.tv_kfc_club_label)
    lateinit var tvKfClubLabel: AppCompatTextView
    @BindView(R.id.v_line)
    lateinit var vLine: View
    @BindView(R.id.ns_scrollview)
    lateinit var nsScrollview: NestedScrollView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    /**
     * Created in onViewCreated around the deals list's layout manager. It is attached to the
     * NestedScrollView rather than to the RecyclerView, because that scroll view is what scrolls.
     */
    @JvmField
    var scrollListener: DealsPaginationListener? = null
    /**
     * Both adapters are built in onCreate, before any view exists, so they outlive view
     * recreation. They are reattached to the lists in each onViewCreated.
     */
    lateinit var dealsAdapter: DealsAdapter
    lateinit var kfClubDealsAdapter: VouchersAdapter
    /**
     * True means side-menu mode: the title is deals and offers, the coupon input row is hidden,
     * and a chosen deal or voucher is stored in preferences and confirmed by a dialog. False means
     * cart mode.
     */
    var fromSideMenu: Boolean = false
    @JvmField
    var cartViewModel: CartViewModel? = null

    /**
     * Latest snapshot from the cart table's LiveData. It is null until the first emission and is
     * passed to PromoCodeValidationTask in submitCoupon.
     */
    var cartItems: List<CartTable>? = null
    var couponViewModel: CouponViewModel? = null
    /**
     * Switches the apply button between apply and remove. showInvalidCoupon sets it, and the next
     * click on tv_apply clears it.
     */
    var couponApplied: Boolean = false
    /**
     * Taken from the COUPON_VALID argument, defaulting to 0, and copied into dealsAdapter.
     */
    var couponValid: Int = 0
    /**
     * Set together with serviceType from the saved address in onViewCreated. It stays null for an
     * address type outside 1, 2, 4 and 5.
     */
    var deliveryType: String? = null
    /**
     * True from submitCoupon until showInvalidCoupon resets it.
     */
    @JvmField
    var couponApplying: Boolean = false
    var serviceType: String? = null
    /**
     * From the CART_PRICE argument, defaulting to 0f. It feeds the deals adapter, the
     * progressive-coupon fetch and the progressive level choice.
     */
    var cartPrice: Float = 0f
    /**
     * Built with a plain constructor rather than a ViewModelProvider, so a fresh instance is made
     * in every onViewCreated and nothing is retained across configuration changes.
     */
    internal var loyaltyVoucherViewModel: LoyaltyVoucherViewModel? = null
    var progressiveCouponViewModel: ProgressiveCouponViewModel? = null

    /**
     * Throws IllegalArgumentException when the context does not implement DealsOffersHost, so this
     * fragment can only be attached to such an activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DealsOffersHost) {
            host = context
        } else {
            throw IllegalArgumentException("Host must implement IDealsOffersHost")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is read only when present, so missing arguments leave the defaults false, 0f
        // and 0.
        arguments?.let { bundle ->
            if (bundle.containsKey("from_side_menu")) {
                fromSideMenu = bundle.getBoolean("from_side_menu")
            }
            if (bundle.containsKey("CART_PRICE")) {
                cartPrice = bundle.getFloat("CART_PRICE")
            }
            if (bundle.containsKey("COUPON_VALID")) {
                couponValid = bundle.getInt("COUPON_VALID")
            }
        }

        // Must run after the arguments are read, because both adapters take fromSideMenu in their
        // constructor and the deals adapter needs the cart price and coupon state.
        dealsAdapter = DealsAdapter(fromSideMenu, this@DealsAndOffersFragment)
        kfClubDealsAdapter = VouchersAdapter(fromSideMenu, this@DealsAndOffersFragment)
        dealsAdapter.cartAmount = cartPrice
        dealsAdapter.couponValid = couponValid
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_deals_offers, container, false)
        ButterKnife.bind(this, view)
        view.setOnTouchListener(ConsumeTouchListener())
        return view
    }

    /**
     * The parameter means "is empty", not "is visible": passing true hides the deals list. The
     * shared empty-state container is then recomputed.
     */
    fun setDealsListVisible(isEmpty: Boolean) {
        rvDeals.visibility = if (isEmpty) View.GONE else View.VISIBLE
        updateEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar
        tvToolbarTitle.text =
            if (fromSideMenu) getString(R.string.deals_and_offers) else getString(R.string.add_coupon)
        // The typed-coupon row only makes sense in cart mode, so it is hidden from the side menu.
        clCouponApplyContainer.visibility = if (fromSideMenu) View.GONE else View.VISIBLE
        toolbar.elevation = 0f // removes the shadow
        // Empty state
        ivItemNotFound.setImageResource(R.drawable.icon_coupan_deals_large)
        tvErrorText.text = getString(R.string.no_deals_offers)
        tvErrorText.isAllCaps = false
        tvErrorDescription.visibility = View.GONE
        // setup coupon recyclerview
        rvDeals.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvDeals.adapter = dealsAdapter

        // setup kf club items recyclerview
        rvKfClubDeals.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvKfClubDeals.adapter = kfClubDealsAdapter
        // set coupon code text change listener
        etCouponCode.addTextChangedListener(CouponCodeTextWatcher(this))
        // Reuses the LinearLayoutManager assigned to rvDeals above, so the pagination listener
        // reads the same list's positions.
        val layoutManager = rvDeals.layoutManager as LinearLayoutManager
        scrollListener = DealsPaginationListener(this, layoutManager)
        nsScrollview.setOnScrollChangeListener(scrollListener)
        // The progressive-coupon view model is scoped to this fragment's ViewModelStore.
        val factory = ProgressiveCouponViewModelFactory(
            ProgressiveCouponRepository(AppComponent.getInstance())
        )
        val progressiveViewModel =
            ViewModelProvider(
                this.viewModelStore,
                factory,
                this.defaultViewModelCreationExtras
            )[ProgressiveCouponViewModel::class.java]
        progressiveCouponViewModel = progressiveViewModel
        // feed the progressive coupons of the current user into the view model
        val progressiveCouponRepository = progressiveViewModel.repository
        val userId = progressiveCouponRepository.getUserId()
        // progressiveCouponLiveData acts as a mediator: every emission of the repository's
        // per-user LiveData is copied into it. The user id is unwrapped with !!, so a null id
        // throws here.
        progressiveViewModel.progressiveCouponLiveData.addSource(
            progressiveCouponRepository.getProgressiveCoupons(userId!!)
        ) { response ->
            progressiveViewModel.progressiveCouponLiveData.value = response
        }
        progressiveCouponViewModel!!.progressiveCouponLiveData.observe(
            viewLifecycleOwner, ProgressiveCouponResponseObserver()
        )
        // A fetch for cartPrice is requested only while no progressive data has arrived, so later
        // header emissions do not refetch once a response is present.
        progressiveCouponViewModel!!.header.observe(
            viewLifecycleOwner
        ) { header: String? ->
            if (progressiveCouponViewModel!!.progressiveCouponLiveData.value == null)
                progressiveCouponViewModel!!.getProgressiveCoupon(cartPrice)
        }
        // menu view model provides the saved address
        val menuViewModel =
            ViewModelProvider(
                this.requireActivity().viewModelStore,
                MenuViewModelFactory(MenuNavigator(AppComponent.getInstance())),
                this.requireActivity().defaultViewModelCreationExtras
            )[MenuViewModel::class.java]
        val savedAddress: SavedAddress? = menuViewModel.menuRepository.savedAddress
        // Maps the saved address to delivery and service types. No address, or type 2, gives
        // DELIVERY/DELIVERY; 1 gives PICKUP; 4 gives DINEIN; 5 gives DRIVETHRU. For example, type
        // 1 with a store subtype of "carhop" gives PICKUP and CARHOP, while any other store gives
        // PICKUP and STORE.
        if (savedAddress == null) {
            deliveryType = "DELIVERY"
            serviceType = "DELIVERY"
            dealsAdapter.serviceType = "DELIVERY"
        } else {
            if (savedAddress.getDeliveryType() == 2) {
                deliveryType = "DELIVERY"
                serviceType = "DELIVERY"
            } else if (savedAddress.getDeliveryType() == 1) {
                deliveryType = "PICKUP"
                val store = savedAddress.getStore()
                serviceType = if (store != null && store.getAddressSubType().equals(
                        "CARHOP", ignoreCase = true
                    )
                ) "CARHOP" else "STORE"
            } else if (savedAddress.getDeliveryType() == 4) {
                deliveryType = "DINEIN"
                serviceType = "DINEIN"
            } else if (savedAddress.getDeliveryType() == 5) {
                deliveryType = "DRIVETHRU"
                serviceType = "DRIVETHRU"
            }
            // This runs for any address type, so an unmatched type passes a null serviceType to
            // the adapter.
            dealsAdapter.serviceType = serviceType
        }
        // init coupon view model
        val couponFac = CouponViewModelFactory()
        couponFac.provider = CartSyncManager(AppComponent.getInstance())
        couponViewModel =
            ViewModelProvider(
                this.viewModelStore,
                couponFac,
                this.defaultViewModelCreationExtras
            )[CouponViewModel::class.java]
        couponViewModel!!.setPageSource("CouponPage")
        // The cart view model is activity-scoped, so the coupon code it reports is shared with the
        // cart screen.
        val cartFac = OrderModules.getInstance().providePrepTimeController()
        cartViewModel =
            ViewModelProvider(
                this.requireActivity().viewModelStore,
                cartFac,
                this.requireActivity().defaultViewModelCreationExtras
            )[CartViewModel::class.java]
        loyaltyVoucherViewModel = LoyaltyVoucherViewModel(
                VoucherUseCase(
                    LoyaltyVoucherRepositoryImpl(
                        ApiManager.Instance.apiManagerInstance.pelroliaService!!
                    )
                )
            )
        // Subscribe the view model to the observers
        couponViewModel!!.vouchersLiveData.observe(viewLifecycleOwner) { voucherList ->
            kfClubDealsAdapter.addItemList(voucherList)
            updateEmptyState()
        }
        couponViewModel!!.promotionLiveData.observe(viewLifecycleOwner, PromotionModelObserver(this))
        // only when loyalty is enabled and the user is a loyalty user
        if (couponViewModel!!.isLoyaltyEnabled() && loyaltyVoucherViewModel!!.isLoyaltyUser()) {
            loyaltyVoucherViewModel!!.callVoucherList().observe(viewLifecycleOwner, VouchersObserver(this))
        }
        // Keeps cartItems current, so a coupon submitted later is validated against the cart's
        // latest contents.
        AppComponent.getInstance().getDBManager().cartTableDao.getCartsLiveData().observe(viewLifecycleOwner) { cartTables ->
            this.cartItems = cartTables
        }

        couponViewModel!!.cartValidationEvent.observe(
            viewLifecycleOwner, CouponValidationObserver(this)
        )
        // Promotion loading is started only while the fragment is attached to an activity with a
        // context. Its result is observed for the view's lifetime.
        if (isAdded && activity != null && context != null) {
            val apiTypes = listOf(ApiType.PROMOTIONS_API)
            PersonalizeManager.loadApis(apiTypes)
            PersonalizeState.fetchForApiTypes(apiTypes)
                .observe(viewLifecycleOwner, DealsFragmentObserver(this, 0))
        }
        if (fromSideMenu) {
            cartViewModel!!.appState
        }
        // The progress dialog is shown before the location-gated load, which runs
        // CouponViewModelTask with mode 2.
        showProgressDialog()
        couponViewModel!!.requireLocation(activity, CouponViewModelTask(couponViewModel!!, 2))
    }

    /**
     * The empty view shows only when both lists are empty. For example, 0 deals and 3 vouchers
     * keeps it hidden.
     */
    fun updateEmptyState() {
        val isEmpty = dealsAdapter.items.size == 0 && kfClubDealsAdapter.itemCount == 0
        clErrorContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_apply,
        R.id.iv_clear_coupon_code,
        R.id.tv_explore
    )
    /**
     * Dispatches the four bound clicks by view id.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                host?.onBackClicked()
            }

            R.id.iv_clear_coupon_code -> {
                // Clearing the tag stops a later validation result from being tracked as a
                // manually typed code.
                this.etCouponCode.tag = null
                this.etCouponCode.setText(null)
            }

            R.id.tv_apply -> {
                // When nothing is applied, the tap is an apply. Otherwise the else branch acts as
                // remove and restores an editable, empty field.
                if (!couponApplied) {
                    progressiveCouponViewModel?.couponSelected?.setValue(true)
                    // The replace dialog opens only when the cart already holds a code and the
                    // typed code differs after trimming, ignoring case. For example, applied
                    // "SAVE10" and typed " save10 " match, so the code is submitted directly
                    // without a dialog.
                    if (!StringUtils2.isEmpty(couponViewModel!!.appliedCouponCode()) && !StringUtils2.isEmpty(
                            etCouponCode.text
                        )
                        && !couponViewModel!!.appliedCouponCode()
                            .equals(etCouponCode.text.toString().trim { it <= ' ' }, ignoreCase = true)
                    ) {
                        // existing coupon in cart
                        val activePromo = PrefManager.getInstance().getActivePromo()
                        val couponName: String?
                        val languageCode =
                            PrefManager.getLanguageCode()
                        // Picks the active promo's English rule name for language "En" and the
                        // Arabic one for "Ar". It falls back to the raw applied code when there is
                        // no active promo, the name is missing, or the language is anything else.
                        couponName = if (activePromo != null && activePromo.getRuleNameEn() != null && languageCode.equals("En", ignoreCase = true)) {
                            activePromo.getRuleNameEn()
                        } else if (activePromo != null && activePromo.getRuleNameAr() != null && languageCode.equals("Ar", ignoreCase = true)) {
                            activePromo.getRuleNameAr()
                        } else {
                            couponViewModel!!.appliedCouponCode()
                        }
                        LoyaltyDialogUtils.showReplaceCouponDialog(
                            activity,
                            getString(R.string.replace_existing_voucher),
                            getString(R.string.only_one_discount_voucher_can_be_used),
                            getString(R.string.replace),
                            couponViewModel!!.appliedCouponCode(), couponName,
                            object : loyaltyFailureDialogListener {
                                override fun crossButtonClicked() {
                                }

                                // The order id is read before submitting. Setting the tag to "1"
                                // marks the entry as typed, so onCouponValidated will track the
                                // result.
                                override fun positiveButtonClicked() {
                                    val orderId = cartViewModel!!.couponCodeOrDefault
                                    etCouponCode.tag = "1"
                                    couponViewModel!!.trackOfferDetailsView("Cart", null)
                                    submitCoupon()
                                    couponViewModel!!.trackCouponEvent(
                                        "NormalCoupon",
                                        etCouponCode.text.toString()
                                            .trim { it <= ' ' }, null, orderId
                                    )
                                }

                                override fun termsConditionClicked() {
                                }
                            })
                    } else {
                        this.etCouponCode.tag = "1"
                        couponViewModel!!.trackOfferDetailsView("Cart", null)
                        submitCoupon()
                    }
                } else {
                    // Undoes the locked state that showInvalidCoupon left: the field becomes
                    // editable and empty, the label is apply again, and the invalid notice is
                    // hidden.
                    couponApplied = false
                    etCouponCode.isEnabled = true
                    etCouponCode.setText(null)
                    tvApply.text = getString(R.string.apply)
                    tvCouponInvalid.visibility = View.INVISIBLE
                }
            }

            R.id.tv_explore -> {
                host?.onExploreClicked()
            }
        }
    }

    /**
     * Sets couponApplying and shows progress, then validates the trimmed code against the current
     * deliveryType and cartItems once location is available. Either value may still be null if its
     * source has not delivered yet.
     */
    fun submitCoupon() {
        showProgressDialog()
        couponApplying = true
        couponViewModel!!.requireLocation(
            activity,
            PromoCodeValidationTask(
                couponViewModel!!,
                deliveryType,
                cartItems,
                etCouponCode.text.toString().trim { it <= ' ' }
            )
        )
    }

    /**
     * Tracks a result only when the tag is "1", meaning the code was typed and submitted. The tag
     * is cleared first, so each submission is reported at most once.
     */
    fun onCouponValidated(cartValidationResModel: CartValidationResModel?, message: String?) {
        // only report coupons that were typed in by the user
        if (etCouponCode.tag != null && etCouponCode.tag == "1") {
            etCouponCode.tag = null
            val couponCode: String =
                if (etCouponCode.text == null) "" else etCouponCode.text.toString().trim { it <= ' ' }
            couponViewModel!!.trackCouponValidation(
                cartValidationResModel, 0, couponCode, "typed_manually", message
            )
        }
    }


    /**
     * Ends the applying state and locks the field. It sets couponApplied, so the button now reads
     * remove and the next tap resets the field through the else branch of onViewClicked.
     */
    fun showInvalidCoupon() {
        couponApplying = false
        this.ivClearCouponCode.visibility = View.GONE
        this.tvApply.text = getString(R.string.remove)
        this.etCouponCode.isEnabled = false
        couponApplied = true
        if (this.etCouponCode.text != null) {
            cartViewModel!!.trackCouponResult("CouponPage", this.etCouponCode.text.toString(), "invalid", null)
        }
        this.tvCouponInvalid.visibility = View.VISIBLE
        this.tvCouponInvalid.text = getString(R.string.coupon_not_valid)
    }

    override fun onApplyDealClicked(position: Int, deal: Deal?) {

        // The side-menu code is cleared before branching, so any previously stored code is
        // overwritten in both modes.
        PrefManager.getInstance().setSideMenuCouponCode("")

        progressiveCouponViewModel?.couponSelected?.value = true

        // Selects the matching progressive level before the choice is handed on. It has no effect
        // on non-progressive deals.
        getTargetProgLevelId(cartPrice = cartPrice, deal = deal, pcvm = progressiveCouponViewModel!!)

        // Side-menu mode stores the deal's code and the deal in preferences and pops this
        // fragment. It clears the menu and store components of OrderModules, closes the coupon
        // screen, shows the confirm dialog, then tracks the selection.
        if(fromSideMenu){
            if (deal != null) {
                PrefManager.getInstance().setSideMenuCouponCode(deal.couponCode)
            } else {
                PrefManager.getInstance().setSideMenuCouponCode("")
            }
            PrefManager.getInstance().setSelectedDeal(deal)

            val fm: FragmentManager = parentFragmentManager
            fm.popBackStack()
            AppComponent.getInstance().orderModules.menuComponent = null
            AppComponent.getInstance().orderModules.storeComponent = null
            host?.closeCouponScreen()

            DialogUtils2.showDealConfirmDialog(
                activity, couponViewModel!!.dependencies.holder.prefManager.getSelectedAddress(), false,
                0f, false, deal, ConfirmDialogListener(this)
            )
            couponViewModel!!.trackCouponValidation(
                null, position, deal!!.couponCode, "sidemenu_clicked_from_list", ""
            )
            couponViewModel!!.trackOfferDetailsView("SideMenu", deal)
        }
        else{
            // Cart mode tracks the click with its list position and passes the deal to the host
            // for adding to the cart.
            couponViewModel!!.trackCouponValidation(null, position, deal!!.couponCode, "clicked_from_list", "")
            couponViewModel!!.trackOfferDetailsView("Cart", deal)
            host?.onDealAddedToCart(deal)
        }
    }

    /**
     * Clears both the selected and the target progressive id before either branch, so a voucher
     * choice never carries a progressive level with it.
     */
    override fun onVoucherClicked(voucher: Voucher) {
        progressiveCouponViewModel!!.setSelectedProgressiveId(null)
        progressiveCouponViewModel!!.setTargetProgressiveId(null)

        // Mirrors the deal flow: side-menu mode stores the voucher's code, pops the screen, clears
        // the order components and asks for confirmation. Cart mode hands the voucher to the host.
        if(fromSideMenu){
            PrefManager.getInstance().setSideMenuCouponCode(voucher.couponCode)
            val fm: FragmentManager = parentFragmentManager
            fm.popBackStack()
            AppComponent.getInstance().orderModules.menuComponent = null
            AppComponent.getInstance().orderModules.storeComponent = null
            host?.closeCouponScreen()
            DialogUtils2.showVoucherConfirmDialog(
                activity, couponViewModel!!.dependencies.holder.prefManager.getSelectedAddress(),
                SecondConfirmDialogListener(this)
            )
        }
        else{
            host?.onVoucherSelected(voucher)
        }

    }

    // selects the highest progressive level reachable with the cart amount
    private fun getTargetProgLevelId(
        cartPrice: Float,
        deal: Deal?,
        pcvm: ProgressiveCouponViewModel
    ) {
        // Reads the last response already delivered. Until progressive data arrives it is null and
        // nothing is selected.
        val progressiveCoupons: ProgressiveCouponResponse? = pcvm.progressiveCouponLiveData.value
        // Applies only to deals whose couponType is exactly "progressive".
        if (progressiveCoupons != null && deal != null && deal.couponType != null && deal.couponType == "progressive") {
            // The deal must be the response's parent promo. A null parentPromo compares unequal,
            // so nothing is set.
            if (deal.couponCode.equals(progressiveCoupons.parentPromo?.couponCode)) {
                val promoList: List<ProgressiveCoupon>? = pcvm.progressiveCouponLiveData.value?.promoList
                // lastOrNull returns the last level in list order whose minimum fits the cart, so
                // it matches the highest level only when the list is sorted by ascending minimum.
                // For example, minimums 50, 100 and 200 with a cartPrice of 150 select the level
                // at 100. If none fit, the previous selection is left unchanged.
                val targetProg = promoList?.lastOrNull { it.minCartAmount <= cartPrice }
                if (targetProg != null) {
                    pcvm.setSelectedProgressiveId(targetProg.couponId)
                }
            }
        }
    }


}
