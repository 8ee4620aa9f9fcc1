package com.sydevan.me.ui.home

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.CartClearTask
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.ResultObserver3
import com.sydevan.me.ui.onboarding.OnBoardingActivity
import app.core.common.shared.support.util.CountryCodeHelper
import app.core.common.shared.support.util.EventObserver
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationViewModel
import app.core.common.shared.support.util.OrderViewModelFactoryProvider
import app.core.common.shared.support.util.StoreViewModel
import app.core.common.shared.support.util.StoreViewModelFactory
import androidx.lifecycle.Observer
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.CTManager
import app.core.common.shared.support.util.NativeDisplayManager
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.sydevan.me.nativedisplay.CTNativeDisplayMessage
import com.torlevex.api.model.base.Event
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.ViewModelObserver
import app.core.common.shared.support.util.RemoteConfigReader
import app.core.common.shared.support.util.SmsBroadcastReceiver
import app.core.common.shared.support.util.ThemedActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.OtpResponseData
import com.torlevex.api.model.onboarding.UserModel
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import app.core.common.shared.support.util.AddNumberObserver
import app.core.common.shared.support.util.EditProfileFragment
import com.kfc.egypt.R
import com.sydevan.me.App
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.presentation.all_offer.ILoyaltyOffersHost
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment
import com.pelrolia.sdk.presentation.all_offer.ui.AllOffersFragment
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment
import com.pelrolia.sdk.presentation.walk_through.ui.LoyaltyWalkThroughFragmentBottomSheet
import com.pelrolia.sdk.presentation.onboarding.WelcomePopupDialogFragment
import com.pelrolia.sdk.data.remote.NetworkCallback
import com.pelrolia.sdk.data.remote.NetworkManager
import com.pelrolia.sdk.data.repository.LoyaltyOnBoardingRepositoryImpl
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.sydevan.me.data.preference.PrefManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.homeresponse.Product
import com.sydevan.me.data.db.entity.ImageEtag
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.torlevex.api.model.DeeplinkAction
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.repo.LocationADPRepo
import com.torlevex.qr.model.DeepLinkPickupData
import android.location.Location
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.ui.home.location.dinein.DineInFragment
import com.sydevan.me.ui.home.location.LocationBaseFragment
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.others.Identifier
import com.sydevan.me.data.model.TagInfo
import com.torlevex.api.db.entity.cart.CartTable
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment
import com.sydevan.me.ui.search.SearchItemFragment
import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment
import com.torlevex.api.model.promotions.Deal
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.sydevan.me.ui.home.contactless.ContactLessWebFrament
import com.sydevan.me.ui.home.faq.FAQCategoriesFragment
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment
import com.sydevan.me.ui.ridersdkredirectionactivity.RiderRedirectionActivity
import com.sydevan.me.ui.webview.WebviewActivity
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.OrderConstants
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.order.OrderHistoryList

/**
 * The app's main screen after onboarding: hosts HomeFragment in the full-menu container and the
 * screens pushed over it.
 */
class HomeActivity : ThemedActivity(), HomeFragment.NavigationHost, StaticPageFragment.StaticPageHost,
    MenuListFragmentCopy.MenuHost, HomeLoyaltyFragment.LoyaltyHomeHost, ILoyaltyOffersHost,
    RewardsHistoryDetailsFragment.LoyaltyRewardHistoryHost, SearchItemFragment.Host,
    DealsAndOffersFragment.DealsOffersHost, CustomizeItemsFragmentMenu.LoginHost, com.sydevan.me.ui.MenuBaseFragment.MenuHost, CartFragment.CartListener,
    CheckOutFragment.CheckOutView, LocationFragment.LocationFragmentHost, SavedAddressFragment.Host,
    DeliveryPickupFragment.LocationHost, CarhopFragment.CarhopHost, DineInFragment.DineInHost,
    StaticPageFragment2.StaticPageHost, FAQCategoriesFragment.FAQCategoriesHost, ContactLessWebFrament.ContactLessHost,
    TrackOrderFragment.TrackOrderHost, TrackOrderStatusFragment.TrackOrderStatusHost,
    app.core.common.shared.support.util.LoginHost, app.core.common.shared.support.util.EditProfileHost,
    app.core.common.shared.support.util.AccountDeletionFlow, LoyaltyWalkThroughFragmentBottomSheet.IwalkThroughHost,
    MyFavoriteProductFragment.ProductActionListener, SavedCardsFragment.Host, app.core.common.shared.support.util.RiderTrackingStatusFragment.RiderTrackingHost,
    app.core.common.shared.support.util.RiderTrackingWebViewFragment.RiderTrackingWebViewHost, OTPVerificationFragment.OtpListener {

    companion object {
        /** The request code of the screens the home screen opens for a result. */
        const val requestCode = 1001
        /** The first value of the home screen's pending action: nothing pending. */
        const val initFlag = 0
        /** The tab the home screen opens on. */
        const val defaultTab = 0
        /** Home screens created and not yet destroyed; the global listeners are the newest one's. */
        private var openHomes = 0
    }

    /** The SMS receiver of an OTP screen opened over the home screen; the OTP screen unregisters it. */
    var smsReceiver: SmsBroadcastReceiver? = null

    lateinit var homeViewModel: HomeViewModel

    /** The menu's view model, shared with the menu screens through this activity: the login type and the checkout status. */
    lateinit var homeController: MenuViewModel

    /** The delivery type a checkout opened from here starts with (its REORDER_DATA); 0, an order for now. */
    @JvmField
    var checkoutItemCount = 0

    /** The card of the native display message on screen, at the top or the bottom. */
    @JvmField
    var cardView: CardView? = null
    /** The order screen the rider-tracking SDK asks for (a RedirectionScreenType name), in its own activity. */
    fun startRiderRedirect(orderId: String?, redirectionType: String) {
        startActivity(Intent(this, RiderRedirectionActivity::class.java)
            .putExtra("order_id", orderId).putExtra("redirection_type", redirectionType))
    }

    fun getCurrentFragment(): androidx.fragment.app.Fragment? = supportFragmentManager.findFragmentById(R.id.fl_full_menu_container)

    // The track order screens.

    override fun openDeliveryTracking(orderId: String) = openOrderDetails(orderId)

    override fun openOrderTracking(order: OrderHistoryList) = openOrderDetails(order.id)

    override fun openOrderStatus(order: OrderHistoryList, orderStatus: OrderHistoryList.OrderStatus?) =
        pushFullMenuFragment(TrackOrderStatusFragment.newInstance(order.id, orderStatus, OrderConstants.TrackOrderFor.OTHERS), "TrackOrderStatusFragment")

    override fun onTrackOrderRequested(type: OrderConstants.TrackOrderFor, id: String) =
        pushFullMenuFragment(TrackOrderStatusFragment.newInstance(id, null, type), "TrackOrderStatusFragment")

    override fun callStore(str: String?) {
        if (!str.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:$str")))
    }

    // A finished (cancelled or failed) order leaves its status screen; the home screen stays as it is.
    override fun onOrderFinished(trackOrderFor: OrderConstants.TrackOrderFor?, str: String?) {
    }

    override fun onRated(rating: Float, orderInfo: OrderInfo?) = startRiderRedirect(orderInfo?.orderId, RedirectionScreenType.ORDER_FEEDBACK.name)

    override fun openHome() = clearBackStack()

    override fun openOrderDetail(str: String?) = startRiderRedirect(str, RedirectionScreenType.ORDER_DETAILS.name)

    // The rider-tracking status screen and its web page.

    private fun tracking(fragment: androidx.fragment.app.Fragment, order: OrderInfo?, orderFor: OrderConstants.TrackOrderFor?,
                         rider: com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel?) = fragment.apply {
        arguments = Bundle().apply { putParcelable("data", order); putSerializable("order_for", orderFor); putParcelable("RiderTrackingModel", rider) }
    }

    override fun onOrderUpdated(orderInfo: OrderInfo?, orderFor: OrderConstants.TrackOrderFor?) =
        pushFullMenuFragment(tracking(app.core.common.shared.support.util.RiderTrackingStatusFragment(), orderInfo, orderFor, null), "RiderTrackingStatusFragment")

    /** The rider's web tracking page, where the rider is called. */
    override fun onDriverCallRequested(orderInfo: OrderInfo, trackOrderFor: OrderConstants.TrackOrderFor?,
                                       statusModel: com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel?) =
        pushFullMenuFragment(tracking(app.core.common.shared.support.util.RiderTrackingWebViewFragment(), orderInfo, trackOrderFor, statusModel), "RiderTrackingWebViewFragment")

    // The status screen already shows the refreshed steps.
    override fun onTrackingOrderChanged(orderInfo: OrderInfo, trackOrderFor: OrderConstants.TrackOrderFor?) = Unit

    override fun onOrderDelivered(orderInfo: OrderInfo?) = startRiderRedirect(orderInfo?.orderId, RedirectionScreenType.ORDER_RATING.name)

    override fun onOrderDetailsClicked(orderInfo: OrderInfo) = openOrderDetail(orderInfo.orderId)

    override fun openOrderDetails(orderId: String, showProgress: Boolean, showErrorMessage: Boolean) = openOrderDetail(orderId)

    override fun openOrderWebView(orderNo: String, fromCheckout: Boolean, addToList: Boolean) =
        pushFullMenuFragment(com.sydevan.me.ui.orderstatus.OrderStatusFragment.newInstance(orderNo, fromCheckout), "OrderStatusFragment")

    override fun onStatusMessage(message: String) = callStore(message)

    override fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun onBeforeNavigate() {
        supportFragmentManager.popBackStack()
    }

    /** Hides the native display message once its time is up. */
    @JvmField
    var handler: Handler? = null
    @JvmField
    var hideMessageRunnable: Runnable? = null
    /** Whether a screen the rider-tracking SDK redirected to is open over the home screen. */
    @JvmField
    var isVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this, OrderModules.provideScheduleController())[HomeViewModel::class.java]
        homeViewModel.nativeDisplayEvent.observe(this, ViewModelObserver(this, 3))
        homeViewModel.loyaltyCheckEvent.observe(this, EventObserver(this, 3))
        openHomes++
        App.cleverTapApi.setDisplayUnitListener { units -> showNativeDisplays(units) }
        homeController = ViewModelProvider(viewModelStore, MenuViewModelFactory(MenuNavigator(AppComponent.getInstance())))
            .get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + MenuViewModel::class.java.canonicalName, MenuViewModel::class.java)
        homeController.checkoutStatusLiveData.observe(this, ResultObserver3(this, 3))
        // A store or table code scanned on the store screens opens its link here.
        val scannedLink = Observer<Event<Intent>> { if (!it.isAlreadyHandled) openDeepLinkTarget(it.data) }
        ViewModelProvider(this, OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance())))[LocationViewModel::class.java].deepLinkEvent.observe(this, scannedLink)
        ViewModelProvider(this, StoreViewModelFactory(LocationRepository(AppComponent.getInstance())))[StoreViewModel::class.java].deepLinkEvent.observe(this, scannedLink)
        val riderRedirectionHandler = RiderRedirectionHandler(this)
        TrackingObserver.setListener { orderId, type, rating -> riderRedirectionHandler.invoke(orderId, type, rating) }
        if (savedInstanceState == null) {
            val homeFragment = HomeFragment()
            replaceFragmentNow(R.id.fl_full_menu_container, homeFragment, "HomeFragment")
            // The splash's reorder shortcut (the order id in REORDER_DATA) and its menu link.
            if ("REORDER_ACTION".equals(intent.action, ignoreCase = true) && intent.getStringExtra("REORDER_DATA") != null) {
                homeFragment.reorder(3, intent.getStringExtra("REORDER_DATA"))
            } else if ((intent.getSerializableExtra("redirect_action") as? DeeplinkAction)?.action.equals("MENU", ignoreCase = true)) {
                showMenuListFragment()
            } else {
                openDeepLinkTarget(intent)
            }
        }
    }

    /** The splash hands a later link to the home screen already open. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openDeepLinkTarget(intent)
    }

    override fun onDestroy() {
        // A home started over this one (login clears the task) is created before this one is
        // destroyed and has set its own listeners already.
        if (--openHomes == 0) {
            App.cleverTapApi.setDisplayUnitListener(null)
            TrackingObserver.setListener { _, _, _ -> }
        }
        super.onDestroy()
    }

    /**
     * Opens the target of the splash's resolved link (the intent data, scheme://screen?params), or
     * of its pickup link data (the deepPickUpHome bundle's coupon and product).
     */
    fun openDeepLinkTarget(intent: Intent) {
        val pickup = intent.getBundleExtra("deepPickUpHome")?.getParcelable<DeepLinkPickupData>("deepLinkData")
        if (pickup != null) {
            if (!pickup.autoApplyCoupon.isNullOrEmpty()) saveCoupon(pickup.autoApplyCoupon)
            pickup.productId?.toIntOrNull()?.let { openProduct(it, 0) }
        }
        val uri = intent.data ?: return
        val productId = uri.getQueryParameter("productId")?.toIntOrNull() ?: 0
        val categoryId = uri.getQueryParameter("submenuId")?.toIntOrNull() ?: 0
        uri.getQueryParameter("autoApplyCoupon")?.let { saveCoupon(it) }
        when (uri.host?.lowercase()) {
            "menu" -> chooseLinkStore(uri)
            "submenu" -> selectCategory(categoryId)
            "product", "customize", "highlight", "addtocart" -> openProduct(productId, categoryId)
            "cart" -> onCartRequested()
            "checkout" -> proceedToCheckout()
            "offers" -> showOffers(0, 0f, true)
            "orderhistory" -> openReorder()
            "trackorder" -> uri.getQueryParameter("orderId")?.let { openOrderDetails(it) } ?: pushFullMenuFragment(TrackOrderFragment(), "TrackOrderFragment")
            "loyalty" -> openLoyaltyRewards("", PrefManager.getInstance().isLoggedIn())
        }
    }

    /**
     * A store link (its storeId, the order mode in type) of the country chooses that store in that mode as the store map
     * does (registered, saved, shown in the home header), then the menu opens; a link naming no such store opens the menu.
     * A closed store (status 3) is chosen only for a later slot of its own, which its pickup sheet asks for.
     */
    fun chooseLinkStore(uri: android.net.Uri, slot: String? = null) {
        val storeId = uri.getQueryParameter("storeId")?.toIntOrNull()
        if (storeId == null || uri.getQueryParameter("countryId")?.equals(PrefManager.getCountryCode(), true) == false) return showMenuListFragment()
        val type = uri.getQueryParameter("type")?.uppercase() ?: "STORE"
        val locationViewModel = ViewModelProvider(this, OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance())))[LocationViewModel::class.java]
        LocationADPRepo(AppComponent.getInstance().apiClient).getStores(locationViewModel.getLocationLatitude(), locationViewModel.getLocationLongitude(), type) { result ->
            val store = result.data?.firstOrNull { it.storeId == storeId } ?: return@getStores showMenuListFragment()
            // the map's order types (applyOrderTypeToStore) and the view model's delivery types
            store.addressType = if (type == "DRIVETHRU" || type == "DINEIN") type else "PICKUP"
            store.addressSubType = if (type == "CARHOP" || type == "DRIVETHRU" || type == "DINEIN") type else "STORE"
            if (store.storeStatusType == 3 && slot == null) return@getStores locationViewModel.loadPreOrderSlot(storeId) {
                DialogUtils2.showPickupPreOrderDialog(this, { it?.let { chooseLinkStore(uri, it) } }, locationViewModel.getSelectedDate(storeId),
                    locationViewModel.getSelectedTime(storeId), locationViewModel.getDefaultDate(), locationViewModel.getDefaultTime())
            }
            locationViewModel.storeSelection.observe(this, object : Observer<Event<Address>?> {
                override fun onChanged(value: Event<Address>?) {
                    if (value?.peekContent()?.storeId != storeId) return
                    locationViewModel.storeSelection.removeObserver(this)
                    onStoreConfirmed(store, false, false, 0)
                }
            })
            locationViewModel.setSelectedStore(store, if (type == "DRIVETHRU") 5 else if (type == "DINEIN") 4 else 1, "link")
            slot?.let { locationViewModel.setPreOrder(store, it) }
        }
    }

    /** The push SDK's native display units, once the home widgets are in: a message shows, a qualified loyalty check opens the rewards. */
    fun showNativeDisplays(units: List<CleverTapDisplayUnit>) {
        val models = ArrayList(units.map { NativeDisplayManager.toModel(it) })
        if (homeViewModel.applyNativeDisplay(models)) {
            models.filterIsInstance<CTNativeDisplayMessage>().firstOrNull()?.let { homeViewModel.nativeDisplayEvent.postValue(Event(it)) }
            CTManager.Holder.INSTANCE.loyaltyModel?.takeIf { it.isUserQualified }?.let { homeViewModel.loyaltyCheckEvent.postValue(Event(it)) }
        }
    }

    /** Hides the native display message and the overlay under it, and stops its timer. */
    fun hideNativeDisplayMessage() {
        hideMessageRunnable?.let { handler?.removeCallbacks(it) }
        cardView?.visibility = View.GONE
        findViewById<View>(R.id.full_container_transparent_view)?.visibility = View.GONE
    }

    override fun termsConditionClicked() {
        // The path is appended directly, so base_url must end with "/".
        val url = homeViewModel.repository.dataManager.prefManager.preferences.getString(
            "base_url",
            "https://prod-api.example/"
        ) + "user-service/terms-condition"
        pushFragment(R.id.fl_full_menu_container, StaticPageFragment.newInstance(getString(R.string.terms_condition), url), "StaticPageFragment")
    }

    /** Opens the loyalty home at the voucher, or at the rewards list for an empty one. */
    override fun openLoyaltyRewards(voucherId: String, isUserVerified: Boolean) {
        val fragment = HomeLoyaltyFragment()
        val args = Bundle()
        args.putString("VOUCHER_ID", voucherId)
        fragment.arguments = args
        pushFullMenuFragment(fragment, "HomeLoyaltyFragment")
    }

    /** Opens the full menu at the category with this id; the favourites category (100) is the favourites screen. */
    fun selectCategory(categoryId: Int) {
        if (categoryId == 100) return pushFullMenuFragment(MyFavoriteProductFragment(), "MyFavoriteProductFragment")
        pushFullMenuFragment(FullMenuFragment.newInstance(categoryId), "MenuListFragment")
    }

    /** Goes back to the menu list, or opens it when it isn't open. */
    fun showMenuListFragment() {
        if (supportFragmentManager.findFragmentByTag("MenuListFragment") != null) {
            supportFragmentManager.popBackStack("MenuListFragment", 0)
        } else {
            pushFullMenuFragment(FullMenuFragment.newInstance(0), "MenuListFragment")
        }
    }

    override fun navigateBack() {
        supportFragmentManager.popBackStack()
    }

    override fun onProductSelected(product: ProductDbDto) {
        openProduct(product.id, product.catId)
    }

    override fun openProductDetail(product: Product) {
        openProduct(product.id, product.catId)
    }

    /** Opens the product's screen, scrolled to its add-ons. */
    override fun openProduct(productId: Int, categoryId: Int) {
        val fragment = CustomizeItemsFragmentMenu()
        val args = Bundle()
        args.putInt("product_id", productId)
        args.putInt("category_id", categoryId)
        args.putBoolean("scroll_to_addon", true)
        fragment.arguments = args
        pushFullMenuFragment(fragment, "CustomizeItemsFragmentMenu")
    }

    // The menu list never reports its loaded images to the home screen.
    override fun onProductImageLoaded(imageView: View, imageUrl: String, imageEtag: ImageEtag) {
    }

    override fun onProductAdded(product: ProductDbDto) = onProductSelected(product)

    override fun onAddOnRequested(product: ProductDbDto) = onProductSelected(product)

    override fun onCartRequested() {
        pushFullMenuFragment(CartFragment(), "CartFragment")
    }

    override fun openCategory(categoryId: Int) = selectCategory(categoryId)

    /** The deals and offers, judged against the cart's price and coupon state. */
    override fun showOffers(couponValid: Int, cartPrice: Float, fromSideMenu: Boolean) {
        val fragment = DealsAndOffersFragment()
        val args = Bundle()
        args.putInt("COUPON_VALID", couponValid)
        args.putFloat("CART_PRICE", cartPrice)
        args.putBoolean("from_side_menu", fromSideMenu)
        fragment.arguments = args
        pushFullMenuFragment(fragment, "DealsAndOffersFragment")
    }

    override fun openSearch() = pushFullMenuFragment(SearchItemFragment(), "SearchItemFragment")

    override fun openCart() = onCartRequested()

    override fun openMenu() = showMenuListFragment()

    /** The past orders, to order one of them again. */
    override fun openReorder() = pushFullMenuFragment(OrderHistoryFragment(), "OrderHistoryFragment")

    // The search screen.

    override fun showAddToCartAnimation(view: View, imageview: String, etag: ImageEtag) {
        (supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment)?.updateCartCount()
    }

    override fun openAddOns(dto: ProductDbDto) = onProductSelected(dto)

    override fun requireLogin() = loggingUser()

    override fun addToCart(dto: ProductDbDto) = onCartItemAdded(dto)

    override fun close() {
        supportFragmentManager.popBackStack()
    }

    // The cart screen.

    /** Checkout goes by the user's state (ResultObserver3 kind 3): login, profile, phone number or checkout. */
    override fun proceedToCheckout() = homeController.updateCheckoutStatus()

    /** A cart line opens its product's screen with the line's tag. */
    override fun onCartItemTagged(cartItem: CartTable?, tagInfo: TagInfo?) {
        if (cartItem == null) return
        val fragment = CustomizeItemsFragmentMenu()
        val args = Bundle()
        args.putInt("product_id", cartItem.productId)
        args.putInt("category_id", cartItem.catId)
        args.putParcelable("TAG_INFO", tagInfo)
        fragment.arguments = args
        pushFullMenuFragment(fragment, "CustomizeItemsFragmentMenu")
    }

    /** A bundle line leaves the cart; the cart validates again and the home cart count follows. */
    override fun onCartItemRemoved(cartItem: CartTable?) {
        if (cartItem == null) return
        Completable.fromAction { AppComponent.getInstance().getDBManager().cartTableDao.deleteCart(cartItem.id) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                (supportFragmentManager.findFragmentByTag("CartFragment") as? CartFragment)?.requestCartRefresh()
                (supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment)?.updateCartCount()
            }
    }

    /** The cart validates again with the deal's coupon. */
    override fun applyDeal(deal: Deal) {
        val cart = supportFragmentManager.findFragmentByTag("CartFragment") as? CartFragment ?: return
        cart.applyCouponCode(deal.couponCode)
        cart.requestCartRefresh()
    }

    override fun openCoupons() = showOffers(0, 0f, false)

    // The deals and offers screen.

    /** A deal picked on the cart's coupon screen: the cart applies it. */
    override fun onDealAddedToCart(deal: Deal?) = onDealApplied(deal)

    /** A deal's coupon goes to the cart the deals were opened from, else it is kept for the cart, which then opens. */
    override fun onDealApplied(deal: Deal?) {
        if (deal != null && supportFragmentManager.findFragmentByTag("CartFragment") != null) {
            supportFragmentManager.popBackStackImmediate("CartFragment", 0)
            applyDeal(deal)
        } else {
            applyCouponToCart(deal?.couponCode)
        }
    }

    override fun onVoucherSelected(voucher: Voucher?) = applyCouponToCart(voucher?.couponCode)

    override fun onExploreClicked() = showMenuListFragment()

    override fun closeCouponScreen() {
        supportFragmentManager.popBackStack()
    }

    /** The deal or voucher picked from the side menu was confirmed for the saved address: the menu opens to order with it. */
    override fun onConfirmed() = showMenuListFragment()

    override fun onMenuCloseRequested() {
        supportFragmentManager.popBackStack("MenuListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** A menu or search row's card (after its customization and cart lines were published): the product's screen opens. */
    override fun onCartItemAdded(product: ProductDbDto) = onProductSelected(product)

    override fun initViews() {
        setContentView(R.layout.activity_home)
        initChatSupport()
    }

    /** Listens for the OTP SMS while an OTP screen is open over the home screen; its 4-digit code fills that screen. */
    fun startSmsRetriever() {
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener(CountryCodeHelper())
        task.addOnFailureListener(RemoteConfigReader())
        if (smsReceiver == null) {
            val receiver = SmsBroadcastReceiver()
            smsReceiver = receiver
            receiver.message.observe(this) { message ->
                val code = message?.let { Regex("\\d{4}").find(it)?.value } ?: return@observe
                when (val fragment = supportFragmentManager.findFragmentById(R.id.fl_full_menu_container)) {
                    is OTPVerificationAmrFragment -> fragment.autoFillOtp(code)
                    is OTPVerificationFragment -> fragment.fillOtpFields(code)
                }
            }
            AppHelper.registerReceiverCompat(this, receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        }
    }

    // The code screen over the home screen: it verifies the number the edit-profile screen sent a code to.

    override fun navigateToOtp(otp: OtpResponseData, fromWhatsapp: Int) {
        pushFullMenuFragment(OTPVerificationFragment().apply {
            arguments = Bundle().apply {
                putString("phone_number", otp.phnNo)
                putString("country_code", otp.getcCode())
                putString("country", PrefManager.getCountry())
                putString("OTP_ID", otp.otpid)
                putString("EMAIL", PrefManager.getInstance().getUserModel()?.email)
                putString("PROFILE_VIA", "SOCIAL")
                putInt("IS_FROM_WHATSAPP", fromWhatsapp)
            }
        }, "OTPVerificationFragment")
        startSmsRetriever()
    }

    override fun onOtpVerified() = navigateBack()

    /** The edit-profile screen shows the saved user's number as verified. */
    override fun onNumberVerified(number: String?, isVerified: Boolean) {
        val edit = supportFragmentManager.findFragmentByTag("EditProfileFragment") as? EditProfileFragment ?: return
        PrefManager.getInstance().getUserModel()?.let { edit.updateVerificationIcons(edit.mBinding, it) }
    }

    override fun onUserLoggedIn(user: UserModel?, addOffer: Boolean) = navigateBack()

    /** A number added to the account is added to the loyalty member too. */
    override fun onAddNumberRequest(request: LoyaltyAddNumberRequest) {
        val home = supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment ?: return
        home.memberViewModel.callAddNumberApi(request).observe(home, AddNumberObserver(home, 2))
    }

    override fun onEmailAlreadyExists(request: OTPRequestModel?, email: String?) = navigateBack()

    // The loyalty screens (loyalty home, offers, offer details) hosted over the home screen.

    override fun exploreMenuClick() = showMenuListFragment()

    /** Activation goes through the loyalty home, which offers joining to a customer who isn't a member yet. */
    override fun openAmrActivateBottomSheet() = openLoyaltyRewards("", false)

    override fun onBackClicked() {
        supportFragmentManager.popBackStack()
    }

    /** The member's rewards history (earned, redeemed and expired points). */
    override fun openRewardsHistory() = pushFullMenuFragment(RewardsHistoryDetailsFragment(), "RewardsHistoryDetailsFragment")

    /** Dials the support number of the country's config. */
    override fun callSupport() {
        val number = PrefManager.getInstance().getContactNumber()
        startActivity(Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:$number")))
    }

    /** The questions, by category. */
    override fun openFaq() = pushFullMenuFragment(FAQCategoriesFragment(), "FAQCategoriesFragment")

    /** A web link of a home widget, shown in the app under its title. */
    override fun openWebLink(url: String, title: String) {
        val fragment = ContactLessWebFrament()
        fragment.arguments = Bundle().apply { putString("web_link", url); putString("title", title) }
        pushFullMenuFragment(fragment, "ContactLessWebFrament")
    }

    override fun handleDeepLink(intent: Intent) = openDeepLinkTarget(intent)

    override fun openVideo(url: String) = startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))

    override fun openDriveThru(isForCheckout: Boolean) = showDriveThru()

    override fun openPickupCarhop(isForCheckout: Boolean) = openScreen("CARHOP")

    override fun openDineIn(isForCheckout: Boolean) = openScreen("DINEIN")

    override fun openPickupStore() = openMap()

    override fun openDelivery() = openScreen("DELIVERY")

    /** The loyalty account page's reset: back to the home screen. */
    override fun resetHomeState() = clearBackStack()

    fun showOrderHistory() = openReorder()

    /** The verified loyalty client opens the loyalty web pages with its id. */
    override fun hitApiForVerifyRedirection(clientId: String) {
        getLoyaltyClientId(LoyaltyPrefManager.Instance.loyaltyPrefManager.getHomePageUrl() + clientId)
    }

    /** Shows a loyalty web page (rewards list, loyalty home page). */
    override fun getLoyaltyClientId(rewardUrl: String?) {
        if (rewardUrl.isNullOrEmpty()) return
        pushFragment(R.id.fl_full_menu_container, StaticPageFragment.newInstance(getString(R.string.terms_condition), rewardUrl), "StaticPageFragment")
    }

    /** A loyalty banner leads to all the loyalty offers, a product, a category or the menu. */
    override fun screenRedirectionOnClick(type: String?, isStoreEnable: Boolean, storeId: String, prdId: Int?, catId: Int?) {
        when {
            type == "reward_all_offer" -> {
                val fragment = AllOffersFragment()
                val args = Bundle()
                args.putBoolean("IS_STORE_ENABLE", isStoreEnable)
                args.putString("STORE_ID", storeId)
                fragment.arguments = args
                pushFullMenuFragment(fragment, "AllOffersFragment")
            }
            prdId != null && prdId > 0 -> openProduct(prdId, catId ?: 0)
            catId != null && catId > 0 -> selectCategory(catId)
            else -> showMenuListFragment()
        }
    }

    override fun fireClevertapEvent(amrState: Int, isClicked: Boolean) {
        val props = HashMap<String, Any>()
        props["amr_state"] = amrState
        props["is_clicked"] = isClicked
        App.cleverTapApi?.pushEvent("loyalty_home", props)
    }

    /** The coupon is kept for the cart, which applies it at checkout. */
    override fun applyCouponToCart(couponCode: String?) {
        saveCoupon(couponCode)
        onCartRequested()
    }

    override fun saveCoupon(couponCode: String?) {
        PrefManager.getInstance().preferences.edit().putString("LOYALTY_COUPON_CODE", couponCode).apply()
    }

    /** The loyalty campaign or partner reward with this id; a partner reward's coupon code shows it as redeemed. */
    override fun openLoyaltyOfferDetailsScreen(offerId: Int, type: String, couponCode: String?) {
        val fragment = OfferDetailFragment()
        val args = Bundle()
        args.putInt("CAMPAIGN_ID", offerId)
        args.putString("CAMPAIGN_TYPE", type)
        args.putString("COUPON_CODE", couponCode)
        args.putBoolean("LOGGED_IN", PrefManager.getInstance().isLoggedIn())
        args.putBoolean("IS_ALREADY_REGISTER_USER", LoyaltyPrefManager.Instance.loyaltyPrefManager.isPelroliaUser())
        fragment.arguments = args
        pushFullMenuFragment(fragment, "OfferDetailFragment")
    }

    override fun openOrderDetails(orderId: String?) {
        if (orderId.isNullOrEmpty()) return
        val intent = Intent(this, com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity::class.java)
        intent.putExtra("order_id", orderId)
        intent.putExtra("is_dark_mode_enable", AppHelper.isDarkTheme())
        startActivity(intent)
    }

    override fun triggerFirebaseEvent(eventName: String, extraPoints: Int, currentPoints: Int, isClicked: Boolean) {
        val params = Bundle()
        params.putInt("extra_points", extraPoints)
        params.putInt("current_points", currentPoints)
        params.putBoolean("is_clicked", isClicked)
        App.firebaseAnalytics?.logEvent(eventName, params)
    }

    override fun updateLoyaltyPoints(points: Int) {
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveRewardsPoints(points)
        (supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment)?.adapter?.notifyDataSetChanged()
    }

    override fun openPelroliaHome(isFromLogin: Boolean, screen: String) = openLoyaltyRewards("", isFromLogin)

    override fun openLoyaltyClient(clientId: String, isUserVerified: Boolean, isStoreEnabled: Boolean) = hitApiForVerifyRedirection(clientId)

    /** The loyalty walk-through, opened from heading (its entry point) for a member of subHeading's status. */
    override fun openPelroliaTourDialog(heading: String, subHeading: String) {
        val sheet = LoyaltyWalkThroughFragmentBottomSheet()
        sheet.arguments = Bundle().apply { putString("LOALTY_WALKTHROUGH_VIA", heading); putString("DORMANT_STATUS", subHeading) }
        sheet.show(supportFragmentManager, "LoyaltyWalkThroughFragmentBottomSheet")
    }

    /** Joins the customer to the loyalty programme under the app profile's name and email; the welcome pop-up follows. */
    override fun registerMemberClicked(memberStatus: String) {
        val user = PrefManager.getInstance().getUserModel()
        LoyaltyOnBoardingRepositoryImpl(NetworkManager.Instance.getInstance().apiClientInstance!!)
            .registerMember(LoyaltyMemberRegisterRequestModel(user?.name, null, user?.email))
            .enqueue(object : NetworkCallback<LoyaltyMemberDetailModel>() {
                override fun onResponse(result: com.pelrolia.sdk.common.base_response.Result<LoyaltyMemberDetailModel>) {
                    if (result.isSuccessful()) WelcomePopupDialogFragment().show(supportFragmentManager, "WelcomePopupDialogFragment")
                    else showToast(result.pelroliaFailureResponse?.message)
                }
            })
    }

    /** Onboarding opened by a checkout: the profile of a user who signed in by loginType, edited when forEdit. */
    fun openOnBoarding(loginType: String, screen: String, forEdit: Boolean) {
        val intent = Intent(this, OnBoardingActivity::class.java)
        intent.putExtra("screen", screen)
        intent.putExtra("PROFILE_VIA", loginType)
        intent.putExtra("forEdit", forEdit)
        startActivityForResult(intent, requestCode)
    }

    /** The profile, for adding the phone number the current country's profile lacks. */
    fun showAddNumber(verifyLater: Boolean) {
        val intent = Intent(this, OnBoardingActivity::class.java)
        intent.putExtra("screen", "ProfileFragment")
        intent.putExtra("PROFILE_VIA", homeController.loginType)
        intent.putExtra("VERIFY_LATER", verifyLater)
        startActivityForResult(intent, requestCode)
    }

    /** Onboarding's login for a user who isn't logged in (profileVia "GUEST"); the result comes back here. */
    fun openProfileForResult(profileVia: String, verifyLater: Boolean) {
        val intent = Intent(this, OnBoardingActivity::class.java)
        intent.putExtra("PROFILE_VIA", profileVia)
        intent.putExtra("VERIFY_LATER", verifyLater)
        startActivityForResult(intent, requestCode)
    }

    /** Logging in starts over at onboarding: the login SDK's where the country has it on, as at logout. */
    override fun loggingUser() {
        startActivity(Intent(this, if (PrefManager.getInstance().isAmrLoginEnabled()) com.sydevan.me.amrLogin.AmrOnBoardingActivity::class.java
            else com.sydevan.me.ui.onboarding.OnBoardingActivity::class.java))
    }

    override fun onLoginRequired() = loggingUser()

    /** The product screen added to the cart (or asked for it): the home screen's cart count follows. */
    override fun onCartUpdated() {
        (supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment)?.updateCartCount()
    }

    /** The product screen's skip when its product could not be loaded: back to the screen it was opened from. */
    fun againQrScan() {
        supportFragmentManager.popBackStack()
    }

    /** The cart failed to validate and the customer confirmed the dialog: the cart screen loads it again. */
    override fun handleCartError() {
        (supportFragmentManager.findFragmentByTag("CartFragment") as? CartFragment)?.requestCartRefresh()
    }

    // The checkout screen.

    /** The order is placed: the cart it came from is emptied and its tracking opens. */
    override fun onAmountUpdated(text: String, total: Float) {
        Completable.fromAction(CartClearTask()).subscribeOn(Schedulers.io()).subscribe()
        PrefManager.getInstance().resetCartState()
        // the ordering screens (menu, cart, checkout) close under the order's tracking
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        openOrderDetails(text)
    }

    /** The checkout's change link (CHANGE_REQUESTED set): the delivery location opens for the checkout. */
    override fun onInstructionToggled(text: String?, isChecked: Boolean) =
        pushFullMenuFragment(LocationFragment.newInstance(isChecked, false), "LocationFragment")

    /** The cart changed elsewhere (checkout, location): the cart screen loads it again, the home count follows. */
    override fun refreshCart() {
        (supportFragmentManager.findFragmentByTag("CartFragment") as? CartFragment)?.requestCartRefresh()
        onCartUpdated()
    }

    override fun setLoading(show: Boolean) = if (show) showProgressDialog() else hideProgressDialog()

    /** The account-deletion sheet's deactivate opens its feedback form (screen 2). */
    override fun openScreen(screen: Int) {
        if (screen == 2) pushFullMenuFragment(app.core.common.shared.support.util.DeleteAccountFeedbackFragment(), "DeleteAccountFeedbackFragment")
    }

    override fun onAccountDeleted() = finishDeleteFlow(getString(R.string.delete_account_success_message))

    /** The account is gone: the message shows, the user's data is dropped and the session ends at onboarding. */
    override fun finishDeleteFlow(message: String) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
        PrefManager.getInstance().clearUserData()
        logoutUser()
    }

    /** The checkout's cart is empty: the checkout closes onto the (empty) cart. */
    override fun showEmptyCart() {
        supportFragmentManager.popBackStackImmediate("CheckOutFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (supportFragmentManager.findFragmentByTag("CartFragment") == null) onCartRequested()
    }

    /** The questions page (the lightning pay terms' FAQ step). */
    override fun onStepChanged(step: Int) = openFaq()

    override fun goBack() {
        supportFragmentManager.popBackStack()
    }

    override fun onRetry() {
        (supportFragmentManager.findFragmentByTag("CheckOutFragment") as? CheckOutFragment)?.refreshCheckout()
    }

    /** The payment terms behind the checkout's terms icon. */
    override fun showToolTip(view: View) = showToast(PrefManager.getInstance().prefs.getString("LIGHTNING_PAY_TERMS", ""))

    override fun onCartValidated(cartValidation: CartValidationResModel?) = onCartUpdated()

    override fun onCouponApplied(couponCode: String?, message: String?, discountAmount: Float) {
        saveCoupon(couponCode)
        if (!message.isNullOrEmpty()) showToast(message)
    }

    /** The checkout's order-type info: the screen of that order mode. */
    override fun onPaymentDetailsSet(methodsName: String, methodsLogo: String, methodsType: String) = openScreen(methodsName)

    override fun hideProgress() = hideProgressDialog()

    override fun showErrorMessage(message: String?) = showToast(message)

    override fun dismissProgressDialog() = hideProgressDialog()

    // The home screen shows no dine-in table of its own.
    override fun onIdentifiersLoaded(tableId: String?, identifiers: MutableList<Identifier>?) {
    }

    /** The checkout is done: it closes and the home cart count follows. */
    override fun onCheckoutCompleted() {
        supportFragmentManager.popBackStack("CheckOutFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        onCartUpdated()
    }

    /** The payment sheet's saved cards link (kind 2) opens the saved cards. */
    override fun performAction(action: app.core.common.shared.support.util.CheckoutAction) {
        if (action.kind == 2) pushFullMenuFragment(SavedCardsFragment(), "SavedCardsFragment")
    }

    // The saved cards screen.

    override fun onCardSelected(position: Int) {
    }

    /** The add-card row opens the card payment page for the customer; a card added there is listed and offered on return (onActivityResult). */
    override fun openAddCardScreen(cardNumber: String, cardHolder: String, expiry: String, addCardFromSavedCards: Boolean,
        isLightningPayMode: Boolean, otpRequestTimeKey: String, orderId: String, cardId: Int) {
        val page = AppComponent.getInstance().configStore.getConfig().configModel.paymentPageUrl
        startActivityForResult(Intent(this, WebviewActivity::class.java).putExtra("noonpayUrl", "$page?customer=${PrefManager.getInstance().userId}"), 102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            onRetryClicked()
            // the checkout under the saved cards fetches its payment methods again (as after OTP): its payment sheet offers the card
            (supportFragmentManager.findFragmentByTag("CheckOutFragment") as? CheckOutFragment)?.let { it.presenter.fetchPaymentMethods(it.instructionText, it.cartHash) }
        }
    }

    override fun onRetryClicked() {
        (supportFragmentManager.findFragmentByTag("SavedCardsFragment") as? SavedCardsFragment)?.viewModel?.loadCards()
    }

    /** The number is verified through the profile's add-number flow. */
    override fun openOtpVerification(phoneNumber: String?, countryCode: String?, screenType: Int, isLogin: Boolean, isRegistration: Boolean,
        requestType: String?, otpId: String?, otpFlow: String?) = showAddNumber(false)

    /** The questions, opened at the category that holds the question faqId. */
    override fun openFaq(faqId: Int) =
        pushFullMenuFragment(FAQCategoriesFragment().apply { arguments = Bundle().apply { putInt("FAQ_ID", faqId) } }, "FAQCategoriesFragment")

    // The location screens (delivery address, saved addresses, store map, carhop).

    override fun refreshHostState() {
        (supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment)?.updateCartCount()
    }

    /** The menu of the (new) location. */
    override fun refreshMenu() = homeViewModel.loadMenuConfig()

    override fun onAddressSaved(address: Address?) = onAddressSelected(address, -1)

    /**
     * The address becomes the order's delivery address (delivery type 2) with the store that serves it, as restoreSavedAddress
     * reads it: the store is the one the location check answers for the address's point. A refused check keeps the previous
     * address and shows the check's message.
     */
    override fun onAddressSelected(address: Address?, position: Int) {
        if (address == null) return onFlowFinished()
        LocationADPRepo(AppComponent.getInstance().apiClient).validateLocation(address.lat, address.lng, "LOCATION", "DELIVERY") { result ->
            if (!result.isSuccessful) return@validateLocation showErrorMessage(result.failureResponse?.message)
            PrefManager.getInstance().saveAddress(SavedAddress().apply {
                this.address = address
                store = result.data?.store
                deliveryType = 2
                time = System.currentTimeMillis()
            })
            onFlowFinished()
        }
    }

    override fun onBackToCart() {
        supportFragmentManager.popBackStack("CartFragment", 0)
    }

    /** The location screens close; the home screen, the menu and an open checkout follow the new location. */
    override fun onFlowFinished() {
        removeFragment("SavedAddressFragment")
        removeFragment("LocationFragment")
        homeViewModel.localityLiveData.value = PrefManager.getInstance().getSavedAddress()?.address?.description
        // the home header shows the new address or store
        homeViewModel.restoreSavedAddress(false)
        refreshHostState()
        refreshMenu()
    }

    override fun onFlowStarted() = pushFullMenuFragment(LocationFragment.newInstance(false, false), "LocationFragment")

    override fun onLocationFetched(location: Location?, requestCode: Int) = openAddressSearch()

    override fun onOrderTypeSelected(orderType: String?) = openScreen(orderType)

    override fun onSavedAddressPicked(address: Address?, position: Int) = onAddressSelected(address, position)

    override fun openCarhopMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean) = openStoreMenu(isForCheckout, isForCart, flag)

    override fun openDineInMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean) = openStoreMenu(isForCheckout, isForCart, flag)

    override fun openDriveThruMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean) = openStoreMenu(isForCheckout, isForCart, flag)

    /** The store is set: on to the checkout or the cart the location was opened for, else to the menu. */
    override fun openStoreMenu(isForCheckout: Boolean, isForCart: Boolean, flag: Boolean) = when {
        isForCheckout -> openCheckout()
        isForCart -> showCartSummary()
        else -> showMenuListFragment()
    }

    override fun openLogin() = loggingUser()

    /** The screen of an order mode. */
    override fun openScreen(screen: String?) = when (screen?.uppercase()) {
        "DELIVERY" -> pushFullMenuFragment(SavedAddressFragment(), "SavedAddressFragment")
        // no order mode yet: the delivery address is asked for first
        null, "" -> openAddressSearch()
        "CARHOP" -> pushFullMenuFragment(CarhopFragment(), "CarhopFragment")
        "DINEIN" -> pushFullMenuFragment(DineInFragment(), "DineInFragment")
        else -> openMap()
    }

    // The home screen has no toolbar of its own to reset.
    override fun resetToolbar() {
    }

    override fun removeFragment(tag: String) {
        supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun setConfigLoaded(loaded: Boolean) {
        if (loaded) hideProgressDialog()
    }

    override fun onAddressesEmpty(latitude: Double, longitude: Double) = openAddressSearch()

    override fun onAddressesLoaded(location: Location?, savedCount: Int) = openAddressSearch()

    override fun search(location: Location, savedCount: Int) = openAddressSearch()

    /** The address search: the delivery location's map, which starts at the device's location. */
    fun openAddressSearch() = pushFullMenuFragment(LocationFragment.newInstance(false, false), "LocationFragment")

    override fun onAddressResult(result: String?) {
        if (!result.isNullOrEmpty()) showToast(result)
    }

    override fun onHostBack() {
        supportFragmentManager.popBackStack()
    }

    override fun dismissHost() = onHostBack()

    /** A failure dialog's chosen action names the order mode to go on with. */
    override fun handleAttributeAction(action: String?) = openScreen(action)

    /** The store map restarts its store search: the loader shows until the selection is reset. */
    override fun onHostClose() = showProgressDialog()

    override fun onHostCancel() = hideProgressDialog()

    /** The store map in the saved order mode (as the home tabs open it: 1 store pickup, 2 carhop, 3 drive-thru, 5 dine-in). */
    override fun openMap() {
        val mode = when (PrefManager.getInstance().getServiceType()?.uppercase()) {
            "STORE" -> 1
            "CARHOP" -> 2
            "DRIVETHRU" -> 3
            "DINEIN" -> 5
            else -> -1
        }
        pushFullMenuFragment(LocationBaseFragment.newInstance(mode, -1, -1), "MapStoreSelectionFragment")
    }

    override fun openCheckout() = proceedToCheckout()

    /** The cart, where it is open already, else opened. */
    override fun showCartSummary() {
        if (supportFragmentManager.findFragmentByTag("CartFragment") != null) onBackToCart() else onCartRequested()
    }

    override fun showLoading() = showProgressDialog()

    override fun hideLoading() = hideProgressDialog()

    override fun dismissLoading() = hideProgressDialog()

    // The dine-in screen.

    override fun showPickupDetails() = openMap()

    /** The drive-thru's stores are picked on the store map. */
    override fun showDriveThru() = pushFullMenuFragment(LocationBaseFragment.newInstance(3, -1, -1), "MapStoreSelectionFragment")

    override fun closeLocationScreen() = removeFragment("DineInFragment")

    override fun onLocationSelected(location: Location?, orderMode: Int) {
        closeLocationScreen()
        onFlowFinished()
    }

    /** Back to the home screen under all the screens pushed over it. */
    override fun showHome() = clearBackStack()

    override fun navigateToCart(from: String) = showCartSummary()

    override fun navigateToStore(isForCheckout: Boolean, isForCart: Boolean, fromScan: Boolean) = openMap()

    override fun navigateToMenu(isForCheckout: Boolean, isForCart: Boolean, fromScan: Boolean) = openStoreMenu(isForCheckout, isForCart, fromScan)

    override fun navigateToCheckout(isForCheckout: Boolean, isForCart: Boolean, fromScan: Boolean) = openCheckout()

    override fun navigateToDelivery(isForCheckout: Boolean, isForCart: Boolean) =
        pushFullMenuFragment(LocationFragment.newInstance(isForCheckout, isForCart), "LocationFragment")

    /** The dine-in screen opens on its QR scanner. */
    override fun openScanner() = openScreen("DINEIN")

    override fun refreshAddress() {
        homeViewModel.localityLiveData.value = PrefManager.getInstance().getSavedAddress()?.address?.description
    }

    override fun clearBackStack() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onLocationResult(location: Location?, addressCount: Int) = openAddressSearch()

    /** The cart read its lines again: the home screen's cart count follows. */
    override fun onCartRefreshed() = onCartUpdated()

    /** The cart's review dialog closed: the home screen's cart count follows what the review left. */
    override fun onCartDialogClosed() = onCartUpdated()
    /** The map, carhop, drive-thru or dine-in screen saved its store as the order's address: the store screens close, then on to the checkout, the cart or the menu. */
    override fun onStoreConfirmed(store: com.torlevex.api.model.address.Store?, isForCheckout: Boolean, isForCart: Boolean, orderMode: Int) {
        removeFragment("MapStoreSelectionFragment")
        removeFragment("CarhopFragment")
        removeFragment("DineInFragment")
        onFlowFinished()
        openStoreMenu(isForCheckout, isForCart, false)
    }
}
