/*
 * Backs the menu screens. It loads categories, category products, product details and favorites
 * from the menu and pricing repositories. It pairs each menu response with its price response and
 * publishes the result through live data fields that the screens observe. Cart totals, cart
 * quantity and the saved address count come from database live data bound in the init block, so
 * every field those bindings use is declared above that block. Quantity changes, favorites and
 * cart syncs go to navigator operations, most of them wrapped in CompletableFromAction on the io
 * scheduler. Analytics events go out with most user actions, and the companion's sStoreIdFix
 * carries the address count from observeAddressCount to updateAddressCheckout.
 */
package app.core.common.shared.support.util

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydevan.me.App
import com.sydevan.me.data.model.DetailProductCustomizationCart
import com.torlevex.countrymanager.model.ProfileData as MultiProfileData
import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.custonviews.AddToCartView
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.google.gson.Gson
import com.kfc.egypt.R
import com.torlevex.api.db.dao.AddressDao
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.db.entity.cart.Cart
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductTableDbDto
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.CheckoutViewsModel
import com.torlevex.api.model.SavedAddress
import com.torlevex.api.model.address.AddressCheckoutModel
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.dpod.MenuPriceModelListWithCategory
import com.torlevex.api.model.dpod.MenuPriceModelListWithProducts
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.model.config.ConfigModel
import com.torlevex.api.model.menu.Asset
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.CategoryAndTagModel
import com.torlevex.api.model.menu.CategoryModel
import com.torlevex.api.model.menu.ProductLinks
import com.torlevex.api.model.menu.utils.configure.ConfigurableDetailHelperUtil
import com.torlevex.api.model.menu.utils.configure.ConfigureCustomizationHelperUtil
import com.torlevex.api.model.menu.utils.simple.SimpleCustomizationHelperUtil
import com.torlevex.api.model.menu.utils.simple.SimpleDetailHelperUtil
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.model.order.OrderHistoryResponse
import com.torlevex.api.model.search.SearchResponse
import com.torlevex.api.repo.DPODAdpRepo
import com.torlevex.api.repo.MenuADPRepo
import com.torlevex.api.repo.OrderAdpRepo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * View model of the menu screen: categories, products, cart quantities,
 * favorites, checkout address state and the related analytics.
 */
class MenuViewModel(m: MenuNavigator) : CartInstructionsViewModel(m) {

    /**
     * Sub categories (parentId above 0) from the last successful loadCategories;
     * loadCategoryDetail and loadProductWithPrice pass them to the category actions. Null until
     * the first load succeeds.
     */
    @JvmField
    var categories: List<CategoryModel>? = null

    @JvmField
    var pendingRefresh = false

    /**
     * The orders request now feeding latestOrdersLiveData, kept so getLatestOrders can detach it
     * before adding a new one.
     */
    @JvmField
    var latestOrdersSource: LiveData<Result<List<OrderHistoryList>>>? = null

    /**
     * The cart quantity query bound by observeCartQuantity, kept so a later rebind removes it
     * first and cartQuantityLiveData never listens to two queries.
     */
    @JvmField
    var cartCountSource: LiveData<Int>? = null

    /**
     * The address count query bound by observeAddressCount, kept so a rebind can detach the old
     * one from addressCheckoutLiveData.
     */
    @JvmField
    var addressCountSource: LiveData<Int>? = null

    /**
     * Receives the visible top level categories from loadCategories, or null when that request
     * fails; loadCategories returns this same instance on every call.
     */
    @JvmField
    val categoryLiveData = MutableEventLiveData<CategoryAndTagModel>()

    @JvmField
    val showLoader = ValueLiveData<Boolean>(false)

    /**
     * Set by showCustomizationCart with a new holder on each call.
     */
    @JvmField
    val customizationCartLiveData = ValueLiveData<DetailProductCustomizationCart>()

    /**
     * Total cart price from the cart table, bound in the init block; an empty cart gives 0.
     */
    @JvmField
    val totalPriceLiveData = MutableEventLiveData<Event<Float>>()

    /**
     * Total saved amount from the cart table, bound like the total price; an empty cart gives 0.
     */
    @JvmField
    val totalSavedPriceLiveData = MutableEventLiveData<Event<Float>>()

    /**
     * Image of the product last touched: every value from SessionStore.productImage plus each
     * image set by addToCart and updateCartQuantity.
     */
    @JvmField
    val imageLiveData = MutableEventLiveData<Event<String>>()

    /**
     * Total item quantity in the cart, bound by observeCartQuantity; an empty cart gives 0.
     */
    @JvmField
    val cartQuantityLiveData = MutableEventLiveData<Event<Int>>()

    init {
        // Live data instances that are created but never kept
        MutableEventLiveData<Any>()
        MutableEventLiveData<Any>()
    }

    /**
     * Gets the AddressCheckoutModel from updateAddressCheckout. It also hosts the address count
     * source, whose observer writes sStoreIdFix and leaves this live data's own value alone.
     */
    @JvmField
    val addressCheckoutLiveData = MutableEventLiveData<AddressCheckoutModel>()

    /**
     * Status code set by updateCheckoutStatus, one of 2, 3, 4 or 5 as the checkoutStatus getter
     * works it out.
     */
    @JvmField
    val checkoutStatusLiveData = ValueLiveData<Event<Int>>()

    init {
        MutableEventLiveData<Any>()
    }

    @JvmField
    val orderHistoryLiveData = MutableEventLiveData<Event<Result<OrderHistoryResponse>>>()

    /**
     * Its address request is refreshed from the navigator by applyAddressOrStore after each
     * address or store choice.
     */
    @JvmField
    val checkoutViewsModel = CheckoutViewsModel()

    /**
     * Set through setCustomizationVisible; each value is wrapped in a new Event.
     */
    @JvmField
    val customizationVisibleLiveData = ValueLiveData<Event<Boolean>>()

    @JvmField
    var isFirstLoad = true

    /**
     * Fed by getAddressesLiveData from the navigator's address list.
     */
    @JvmField
    val addressesLiveData = MutableEventLiveData<List<Address>>()

    @JvmField
    val storesLiveData = MutableEventLiveData<Any>()

    @JvmField
    val customizationTableLiveData = ValueLiveData<Event<CustomizationTable>>()

    @JvmField
    val loginRequiredLiveData = ValueLiveData<Event<Boolean>>()

    /**
     * Latest orders, each result wrapped in a new Event; only the request that getLatestOrders
     * started last feeds it.
     */
    @JvmField
    val latestOrdersLiveData = MutableEventLiveData<Event<Result<List<OrderHistoryList>>>>()

    init {
        MutableEventLiveData<Any>()
    }

    @JvmField
    val labelsLiveData = ValueLiveData<HashMap<Int, String>>()

    /**
     * The navigator given to the constructor. Every operation here reaches the app component,
     * preferences, database, cart and tracking through it.
     */
    @JvmField
    val mNavigator: MenuNavigator = m

    /**
     * Menu repository over the app component's api client. It is assigned at the end of the init
     * block below, so nothing earlier in construction may call it.
     */
    @JvmField
    val menuRepo: MenuADPRepo

    /** The menu screens' repository, as the screens name it. */
    val menuRepository: MenuNavigator
        get() = mNavigator

    /** The menu screens' repository, as the Java screens and observers read it. */
    @JvmField
    val navigator: MenuNavigator = m

    // Initialize subscriptions against local storage sources
    init {
        // Each total from the cart table is wrapped in a new Event, so it is delivered once even
        // when the value repeats; the given SQL's SUM is null on an empty cart.
        totalPriceLiveData.addSource(
            m.appComponent.getDBManager().cartTableDao.getTotalPrice()
        ) { price: Float? ->
            totalPriceLiveData.setValue(Event<Float>(price ?: 0f))
        }
        totalSavedPriceLiveData.addSource(
            m.appComponent.getDBManager().cartTableDao.getTotalSavedPrice()
        ) { savedPrice: Float? ->
            totalSavedPriceLiveData.setValue(Event<Float>(savedPrice ?: 0f))
        }
        // The app component; its api client builds menuRepo at the end of this block.
        val dataManager = m.appComponent
        // Forwards each product image that SessionStore publishes, wrapped in a new Event.
        imageLiveData.addSource(SessionStore.productImage) { value ->
            imageLiveData.setValue(
                Event<String>(
                    value
                )
            )
        }
        // These bindings run during construction. cartCountSource, cartQuantityLiveData,
        // addressCountSource and addressCheckoutLiveData are declared above this block, so they
        // are already set when the calls use them.
        observeCartQuantity()
        observeAddressCount()
        menuRepo = MenuADPRepo(dataManager.apiClient)
    }

    companion object {
        /**
         * Shared by every instance. observeAddressCount writes the saved address count here and
         * updateAddressCheckout reads it, so the count from whichever view model bound last is the
         * one used.
         */
        @JvmField
        var sStoreIdFix: Int? = null

        /**
         * Clones the auto-selected options and replaces those whose position
         * matches a user-selected option.
         */
        @JvmStatic
        fun applyModifierMerge(
            userSelections: List<*>?,
            autoSelections: List<*>?,
        ): ArrayList<BundleProductOptions> {
            // Clone auto-selected baseline
            val resulting =
                ArrayList<BundleProductOptions>()
            // Each auto option is cloned into the result. An option whose clone fails is skipped,
            // so its slot is missing from the result. Every entry must be a BundleProductOptions,
            // or the cast throws.
            if (autoSelections != null) {
                for (i in autoSelections.indices) {
                    try {
                        resulting.add((autoSelections.get(i) as BundleProductOptions).clone() as BundleProductOptions)
                    } catch (cne: CloneNotSupportedException) {
                    }
                }
            }
            // Layer user overrides by positional slot match
            if (userSelections != null) {
                // Worked example: auto options at positions 1, 2 and 3 plus a user option at
                // position 2 give [clone 1, user 2, clone 3]. A user option whose position matches
                // no slot is dropped, and user entries that are not BundleProductOptions are
                // ignored.
                userSelections@ for (i in userSelections.indices) {
                    val servicesModel = userSelections.get(i)
                    if (servicesModel is BundleProductOptions) {
                        val bundleProductOptions: BundleProductOptions = servicesModel
                        for (k in resulting.indices) {
                            val current = resulting.get(k)
                            if (bundleProductOptions.getPosition() == current.getPosition()) {
                                // The user's own object goes in, not a clone. The labelled
                                // continue stops at the first slot with that position, so if two
                                // auto slots share a position, only the first one is replaced.
                                resulting.set(k, bundleProductOptions)
                                continue@userSelections
                            }
                        }
                    }
                }
            }
            // An empty list, not null, when autoSelections is null.
            return resulting
        }
    }

    /**
     * Starts two cart sync actions on the io scheduler. They are subscribed separately, so the
     * follow-up action is not ordered after the first one and may run alongside it.
     */
    fun syncCartItems(cartSyncRequest: CustomizationState?) {
        val nav = mNavigator
        CompletableFromAction(CartSyncAction(0, nav, cartSyncRequest))
            .subscribeOn(Schedulers.io())
            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))

        CompletableFromAction(CartSyncFollowUpAction(nav, cartSyncRequest, 2))
            .subscribeOn(Schedulers.io())
            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
    }

    /** The cart's rows, as the menu lists read them. */
    fun getCartData(): LiveData<List<CartTable>> = SessionStore.cartItems

    /** The menu's product table rows; a list screen keeps their last value before a category load. */
    val productsLiveData: LiveData<List<ProductTableDbDto>>
        get() = mNavigator.appComponent.getDBManager().menuDao.productsLiveData

    @JvmField
    var cachedProducts: List<ProductTableDbDto>? = null

    /** Files the screen's events under this name (the repository's event category). */
    fun setScreenName(screenName: String) {
        // The inherited repository's eventCategory takes the screen name, which files later events
        // under it.
        repository.eventCategory = screenName
    }

    /** The old price is shown struck through unless the country hides savings. */
    fun showSlashedPrice(): Boolean = !PrefManager.getInstance().isSavingsHidden()

    /** The customization prompt is offered until the user asks not to be asked again. */
    fun shouldShowCustomization(): Boolean =
        !mNavigator.appComponent.prefManager.sharedPreferences.getBoolean("DO_NOT_ASK", false)

    fun setCustomizationVisible(visible: Boolean) {
        customizationVisibleLiveData.setValue(
            Event<Boolean>(
                visible
            )
        )
    }

    /**
     * Routes the address or store choice through the navigator and refreshes
     * the address request of the checkout model.
     */
    fun applyAddressOrStore(data: Any?) {
        val nav = mNavigator
        if (data is Address) {
            nav.selectAddress(data)
        } else if (data is Store) {
            nav.selectStore(data)
        }
        // Input that is neither an Address nor a Store selects nothing, but the checkout model's
        // address request is still refreshed from the navigator.
        checkoutViewsModel.setAddressRequest(nav.getAddressRequest())
    }

    /**
     * Persists the "do not ask again" preference and sends the matching
     * analytics events.
     */
    fun markDoNotAskAgain(dto: ProductDbDto?) {
        // Writes the same DO_NOT_ASK key that shouldShowCustomization reads, so the prompt stops
        // from the next check on. apply changes the in-memory value at once and writes to disk in
        // the background.
        mNavigator.appComponent.prefManager.sharedPreferences.edit().putBoolean("DO_NOT_ASK", true).apply()
        // Two analytics paths receive this choice under slightly different action texts; a null
        // dto sends a null name to the second one.
        AnalyticsEvents.trackProductCustomization(
            "Don\u2019t_Ask_Again", MenuNavigator.getProductLabel(
                dto
            ), null
        )
        AnalyticsTracker.trackProductCustomization(dto?.getName(), "Don\u2019tAskAgain", null, dto)
    }

    /**
     * Publishes the product, its customization and the cart entries to the
     * customization observers.
     */
    fun showCustomizationCart(
        productDbDto: ProductDbDto?,
        customization: Customization?,
        cartTables: List<Cart>?,
    ) {
        // A new holder is built and filled with all three parts before it is set, so observers
        // receive the cart, customization and product together.
        val detailProductCustomizationCart = DetailProductCustomizationCart()
        detailProductCustomizationCart.setCart(cartTables)
        detailProductCustomizationCart.setCustomization(customization)
        detailProductCustomizationCart.setProductDbDto(productDbDto)

        customizationCartLiveData.setValue(detailProductCustomizationCart)
    }

    /**
     * Routes a quantity change to the matching cart operation based on the
     * product type (simple, bundle or configurable).
     */
    fun onQuantityChanged(
        dto: ProductDbDto,
        change: QuantityChange,
        table: CustomizationTable?,
    ) {
        val nav = mNavigator
        // Every quantity change records the current time as the last action time, whatever the
        // product type.
        PrefManager.getInstance().setLastActionTime(System.currentTimeMillis())

        // typeId picks the branch: bundle or bundle_group, simple, or configurable. Any other type
        // makes no cart change.
        when (dto.getTypeId()) {
            "bundle", "bundle_group" -> {
                // Bundles: a decrease to 0 removes the product, a decrease that leaves some items
                // calls decreaseQuantity, and an increase adds one more bundle with the given
                // table on the io scheduler.
                if (!change.isIncreased() && change.getQuantity() == 0) {
                    // Remove product from cart entirely
                    nav.removeProduct(dto)
                } else if (!change.isIncreased() && change.getQuantity() > 0) {
                    nav.decreaseQuantity(dto, change)
                } else if (change.isIncreased()) {
                    CompletableFromAction(BundleAddAction(nav, dto, table, 1))
                        .subscribeOn(Schedulers.io())
                        .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                }
                change.isIncreased()
            }

            "simple" -> {
                // Simple products: a decrease to 0 removes the product. An increase with an
                // existing customization table updates that entry. An increase without a table
                // first builds the customization data. Any other decrease calls decreaseQuantity.
                if (!change.isIncreased() && change.getQuantity() == 0) {
                    nav.removeProduct(dto)
                } else if (change.isIncreased() && table != null) {
                    CompletableFromAction(SimpleIncreaseAction(nav, dto, table, change))
                        .subscribeOn(Schedulers.io())
                        .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                } else if (change.isIncreased()) {
                    // First addition of a simple product
                    val simpleDetailHelperUtil = SimpleDetailHelperUtil()
                    // The helper is filled from the product here and then handed to checkProduct;
                    // SimpleAddAction receives both helpers as they are after these two steps.
                    simpleDetailHelperUtil.createRequireData(dto)
                    val simpleCustomizationHelperUtil =
                        SimpleCustomizationHelperUtil.getInstance()
                    simpleCustomizationHelperUtil.checkProduct(dto, simpleDetailHelperUtil)

                    CompletableFromAction(
                        SimpleAddAction(
                            nav,
                            dto,
                            simpleCustomizationHelperUtil,
                            change,
                            simpleDetailHelperUtil
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                } else {
                    nav.decreaseQuantity(dto, change)
                }
                change.isIncreased()
            }

            "configurable" -> {
                // Configurable products follow the simple rules, except that a first addition runs
                // an add action and then a separate save action.
                if (!change.isIncreased() && change.getQuantity() == 0) {
                    nav.removeProduct(dto)
                } else {
                    change.isIncreased()
                    if (change.isIncreased() && table != null) {
                        CompletableFromAction(ConfigurableIncreaseAction(nav, dto, table, change))
                            .subscribeOn(Schedulers.io())
                            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                    } else if (change.isIncreased()) {
                        // First addition of a configurable product
                        val configurableDetailHelperUtil = ConfigurableDetailHelperUtil()
                        configurableDetailHelperUtil.createRequireData(dto)
                        val configureCustomizationHelperUtil =
                            ConfigureCustomizationHelperUtil.getInstance()
                        configureCustomizationHelperUtil.checkProduct(
                            dto,
                            configurableDetailHelperUtil
                        )

                        // The add and save actions are subscribed separately on the io scheduler,
                        // so nothing orders the save after the add.
                        val io = Schedulers.io()
                        CompletableFromAction(
                            ConfigurableAddAction(
                                nav, dto, configureCustomizationHelperUtil, change,
                                configurableDetailHelperUtil
                            )
                        )
                            .subscribeOn(io)
                            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))

                        CompletableFromAction(
                            ConfigurableSaveAction(
                                nav, dto,
                                configureCustomizationHelperUtil,
                                configurableDetailHelperUtil
                            )
                        )
                            .subscribeOn(io)
                            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                    } else {
                        nav.decreaseQuantity(dto, change)
                    }
                }
                change.isIncreased()
            }
        }
    }

    /**
     * Handles the wishlist toggle: when a product is marked as favorite the
     * analytics events are sent, then the new state is persisted.
     */
    fun onFavoriteToggled(dto: ProductUiDto, isFavorite: Boolean) {
        val nav = mNavigator
        if (isFavorite) {
            // price feeds the cleverTapApi Favorite event. Without a customization it is the
            // special price when that is above 0 and below the special original price, else the
            // special original price: special 40 and original 50 give 40, while special 0 and
            // original 50 give 50. A customization's selling price takes precedence when present.
            val price: Float = if (dto.getCustomization() == null) {
                if (dto.getProductDbDto().getSpecialPrice() > 0f && dto.getProductDbDto()
                        .getSpecialOriginalPrice() > dto.getProductDbDto().getSpecialPrice()
                ) dto.getProductDbDto().getSpecialPrice()
                else dto.getProductDbDto().getSpecialOriginalPrice()
            } else {
                dto.getCustomization().getCustomizationUiDtoV1().getSellingPrice()
            }

            // Firebase Analytics
            val product: ProductDbDto = dto.getProductDbDto()
            val customization: Customization? = dto.getCustomization()
            val currency = SessionStore.getCurrency()
            // unitPrice feeds the Firebase wishlist event. It only checks that the special price
            // is above 0 and otherwise uses the original price, so it can differ from price.
            val unitPrice: Float = if (customization == null) {
                if (product.getSpecialPrice() > 0f) product.getSpecialPrice() else product.getOriginalPrice()
            } else {
                customization.getCustomizationUiDtoV1().getSellingPrice()
            }

            val params = Bundle()
            // Firebase item parameters; index is 1 because a single item is logged.
            params.putString("item_id", product.getId().toString())
            params.putString("item_name", product.getName())
            params.putString("item_category", product.getCatId().toString())
            params.putString("item_brand", "KFC")
            params.putDouble("price", unitPrice.toDouble())
            params.putString("currency", currency)
            params.putLong("index", 1L)

            val itemsParams = Bundle()
            itemsParams.putBundle("items", params)
            // ITEM_LIST joins id, name and unit price with commas, for example "12, Box, 45.0",
            // since the float prints with its decimal.
            itemsParams.putString(
                "ITEM_LIST",
                product.getId()
                    .toString() + ", " + product.getName() + ", " + unitPrice
            )
            App.firebaseAnalytics.logEvent("add_to_wishlist", itemsParams)

            // TD Analytics
            val currencyCode = SessionStore.getCurrency()
            // productParams gets quantity 1 and position 1 for the single favorited item.
            val itemDetails = AnalyticsTracker.productParams(product, customization, 1, 1)
            val sellingPrice: Float? = customization?.getCustomizationUiDtoV1()?.getSellingPrice()
            // finalPrice takes the first price above 0, in this order: customization selling
            // price, product selling price, product final price. The original price is the
            // fallback even when it is 0.
            val finalPrice = if (sellingPrice != null && sellingPrice > 0f) sellingPrice
            else if (product.getSellingPrice() > 0f) product.getSellingPrice()
            else if (product.getFinalPrice() > 0f) product.getFinalPrice()
            else product.getOriginalPrice()

            val dataMap = HashMap<String, Any?>()
            dataMap.put("item_details", itemDetails)
            // A null currency becomes an empty string here, while the Firebase and Favorite events
            // pass the currency as it is.
            dataMap.put("currency", currencyCode ?: "")
            dataMap.put("value", finalPrice * 1)
            dataMap.put("order_type", AnalyticsTracker.getOrderTypeFromServices(null))
            TreasureDataManager.trackEvent(8, "favorited_product", "menu", dataMap)

            // Favorite event
            val productName = dto.getProductDbDto().getName()
            val productId = dto.getProductDbDto().getId()
            val categoryId = dto.getProductDbDto().getCatId()
            val map = hashMapOf<String, Any?>("ProductName" to productName, "PRODUCTID" to productId, "ProductCategoryId" to categoryId)
            map.put("ProductPrice", price)
            map.put("ProductPriceCurrency", SessionStore.getCurrency())
            App.cleverTapApi.pushEvent("Favorite", map)
        }

        // The favorite state is saved on the io scheduler for both true and false; analytics go
        // out only when a product is marked as favorite.
        CompletableFromAction(FavoriteUpdateAction(nav, dto, isFavorite))
            .subscribeOn(Schedulers.io())
            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
    }

    /**
     * Checks the limited time offer limits: the quantity of the product and
     * the total of offer items in the cart. Within limits the callback
     * succeeds, otherwise the limit message is shown and tracked.
     */
    @Synchronized
    fun checkLtoLimit(
        qty: Int, productDbDto: ProductDbDto,
        quantityCallback: AddToCartView.QuantityCallback,
        productCategory: String?,
    ) {
        // answered records whether the callback has been called, so an exception thrown after an
        // answer, for example in the tracking below, does not lead to a second call.
        var answered = false
        try {
            PrefManager.getInstance()
            // Both limits come from the country validation config for the current country code.
            // Any missing part throws here, and the catch then lets the change go ahead.
            val configLevelLimit: CountrySpecificValidation =
                AppHelper.getCountryValidation(PrefManager.getCountryCode())

            val ltoLimit =
                configLevelLimit.getLtoDealItemQtyExceed().getLtoItemLimit()
            val ltoCartLimit =
                configLevelLimit.getLtoDealCartItemsLimitExceed().getLtoCartLimit()
            // SessionStore's cart rows as they stand now; null counts as an empty cart.
            val cartTables: List<CartTable>? = SessionStore.cartItems.getValue()

            // Worked example with item limit 3 and cart limit 5. qty 2 passes this check. Offer
            // rows with quantities 2 and 2 sum to 4, which is under 5, so onSuccess is called.
            // Quantities 3 and 2 sum to 5, which is not under 5, so the cart limit failure is
            // called. qty 4 fails the item limit at once.
            if (qty <= ltoLimit) {
                // Count the limited offer items already in the cart
                var ltoItemsInCart = 0
                if (cartTables != null) {
                    for (cartTable in cartTables) {
                        // Only rows whose limitedOffer is 1 count, and each adds its quantity
                        // rather than 1 per row.
                        if (cartTable.getLimitedOffer() == 1) ltoItemsInCart =
                            ltoItemsInCart + cartTable.getQuantity()
                    }
                }
                if (ltoItemsInCart < ltoCartLimit) {
                    answered = true
                    quantityCallback.onSuccess()
                } else {
                    val cartLimit =
                        configLevelLimit.getLtoDealCartItemsLimitExceed().getLtoCartLimit()
                    PrefManager.getInstance()
                    val language_flag = PrefManager.getLanguage()
                    if (LocaleHelper.instance == null) {
                        LocaleHelper.instance = LocaleHelper()
                    }
                    // The language "En", in any case, picks the English text; every other language
                    // gets the Arabic text.
                    val message =
                        if (language_flag.equals("En", ignoreCase = true)) configLevelLimit
                            .getLtoDealCartItemsLimitExceed().getEn()
                        else configLevelLimit.getLtoDealCartItemsLimitExceed().getAr()
                    answered = true
                    // The callback gets the raw message, still holding its placeholder, plus the
                    // placeholder name. The tracked text below is the one with the placeholder
                    // already replaced.
                    quantityCallback.onFailure(cartLimit, message, "\${ltoCartLimit}")
                    // Track the restricted offer message
                    PrefManager.getInstance()
                    val languagex = PrefManager.getLanguage()
                    if (LocaleHelper.instance == null) {
                        LocaleHelper.instance = LocaleHelper()
                    }
                    val text: String
                    val limitText: String
                    if (languagex.equals("En", ignoreCase = true)) {
                        text = configLevelLimit.getLtoDealCartItemsLimitExceed().getEn()
                        // String.format uses the default locale, so the digits follow the device
                        // locale.
                        limitText = String.format("%d", configLevelLimit.getLtoDealCartItemsLimitExceed().getLtoCartLimit())
                    } else {
                        text = configLevelLimit.getLtoDealCartItemsLimitExceed().getAr()
                        limitText = String.format("%d", configLevelLimit.getLtoDealCartItemsLimitExceed().getLtoCartLimit())
                    }
                    // The literal ${ltoCartLimit} is replaced by the formatted limit; the dollar
                    // sign is escaped in the source, so this is plain text, not a Kotlin template.
                    val messageToDisplay = text.replace("\${ltoCartLimit}", limitText)

                    AnalyticsEvents.trackLtoMaxQtyPopUp(
                        "ViewedLTOPopUpMaxQty", productCategory,
                        messageToDisplay, productDbDto.getId()
                            .toString() + ", " + productDbDto.getName() + ", " + productDbDto.getFinalPrice(),
                        DatePickerHelper.getCurrentTime()
                    )
                }
            } else {
                // The item limit is exceeded: the same message, callback and tracking steps follow
                // as in the cart case, using the item limit texts and the ${ltoItemLimit}
                // placeholder.
                val qtyLimit =
                    configLevelLimit.getLtoDealItemQtyExceed().getLtoItemLimit()
                PrefManager.getInstance()
                val language_flag = PrefManager.getLanguage()
                if (LocaleHelper.instance == null) {
                    LocaleHelper.instance = LocaleHelper()
                }
                val message = if (language_flag.equals("En", ignoreCase = true)) configLevelLimit
                    .getLtoDealItemQtyExceed().getEn() else configLevelLimit
                    .getLtoDealItemQtyExceed().getAr()
                answered = true
                quantityCallback.onFailure(qtyLimit, message, "\${ltoItemLimit}")

                PrefManager.getInstance()
                val language_flagx = PrefManager.getLanguage()
                if (LocaleHelper.instance == null) {
                    LocaleHelper.instance = LocaleHelper()
                }
                val text: String
                val limitText: String
                if (language_flagx.equals("En", ignoreCase = true)) {
                    text = configLevelLimit.getLtoDealItemQtyExceed().getEn()
                    limitText = String.format("%d", configLevelLimit.getLtoDealItemQtyExceed().getLtoItemLimit())
                } else {
                    text = configLevelLimit.getLtoDealItemQtyExceed().getAr()
                    limitText = String.format("%d", configLevelLimit.getLtoDealItemQtyExceed().getLtoItemLimit())
                }
                val messageToDisplay = text.replace("\${ltoItemLimit}", limitText)
                // Track the restricted offer message
                AnalyticsEvents.trackLtoMaxQtyPopUp(
                    "ViewedLTOPopUpMaxQty", productCategory,
                    messageToDisplay, productDbDto.getId()
                        .toString() + ", " + productDbDto.getName() + ", " + productDbDto.getFinalPrice(),
                    DatePickerHelper.getCurrentTime()
                )
            }
        } catch (e: Exception) {
            // Any exception before an answer counts as within limits, so a missing or broken
            // config lets the change go ahead instead of blocking it.
            if (!answered) quantityCallback.onSuccess()
        }
    }

    /**
     * Evaluates whether the current user and address context allow the
     * customer to proceed through checkout.
     */
    val checkoutStatus:
            Int
        get() {
            // Codes: 2 means not logged in; 3 means logged in and ready; 4 means a profile list
            // exists but the current country's entry is missing or has no phone; 5 means there is
            // no profile list and no phone number in preferences.
            var checkoutStatus: Int
            val nav = mNavigator
            val multiProfileDataList: List<MultiProfileData>? =
                nav.appComponent.prefManager.getMultiProfileData()
            if (nav.isLoggedIn()) {
                val currentCountry = nav.appComponent
                checkoutStatus = 3
                if (multiProfileDataList != null && multiProfileDataList.size > 0) {
                    val currentCountryKey: String = PrefManager.getInstance().getCountryName()
                    // 4 is the default once profiles exist, so a country with no entry keeps 4.
                    // Example: profiles for country A with a phone and country B without one give
                    // 3 for A, 4 for B and 4 for a third country C.
                    checkoutStatus = 4

                    // Check the phone number of the entry for the current country
                    for (i in multiProfileDataList.indices) {
                        val profile: MultiProfileData = multiProfileDataList.get(i)
                        // Country names are compared ignoring case, and break stops at the first
                        // matching entry.
                        if (currentCountryKey.equals(
                                profile.countryName,
                                ignoreCase = true
                            )
                        ) {
                            checkoutStatus =
                                if (StringUtils2.isEmpty(
                                        profile
                                            .phoneNumber
                                    )
                                ) 4 else 3
                            break
                        }
                    }
                } else {
                    // Without profiles, the single stored phone number decides: empty gives 5,
                    // anything else leaves the status at 3.
                    if (StringUtils2.isEmpty(
                            currentCountry.prefManager.getPhoneNumber()
                        )
                    ) {
                        checkoutStatus = 5
                        return checkoutStatus
                    }
                }
            } else {
                checkoutStatus = 2
            }
            return checkoutStatus
        }

    /**
     * Works out which checkout view to open for the saved address or the
     * current service mode and publishes it.
     */
    fun updateAddressCheckout(getAddress: Boolean) {
        val nav = mNavigator
        val selectedAddress: SavedAddress? =
            nav.appComponent.prefManager.getSavedAddress()
        // No saved address counts as delivery type 0, which takes the "Select location" path.
        val getType = selectedAddress?.getDeliveryType() ?: 0
        val toOpenFor: Int

        val getDeliveryAddressText = AnalyticsTracker.instance

        if (getType == 0) {
            AnalyticsEvents.trackLocationBarClick(-1, "Select location", null, "Menu")
            AnalyticsTracker.trackHomeClick(
                "location_bar", "Select location", null, null, -1,
                "menu", null
            )
            val deliveryCaseSet = PrefManager.getInstance().getServiceType()
            // With no saved delivery type, the stored service type decides the view: STORE gives
            // 3, DRIVETHRU 6, DELIVERY 1 or 2, CARHOP 5, DINEIN 4, and anything else 0.
            toOpenFor = when (deliveryCaseSet) {
                "STORE" -> 3
                "DRIVETHRU" -> 6
                "DELIVERY" -> {
                    // sStoreIdFix holds the saved address count from observeAddressCount: null or
                    // 0 gives 1, and a count of 3 gives 2.
                    val count = sStoreIdFix
                    if (count != null && count > 0) 2 else 1
                }
                "CARHOP" -> 5
                "DINEIN" -> 4
                else -> 0
            }
        } else {
            AnalyticsEvents.trackLocationBarClick(-1, "Change location", null, "Menu")
            AnalyticsTracker.trackHomeClick(
                "location_bar", "Select location", null, null, -1,
                "menu", null
            )
            // Type 1 opens 5 when the saved store's address sub type is CARHOP, else 3. Types 2
            // and 3 use the same address count rule as DELIVERY. Type 4 gives 4, type 5 gives 6,
            // and any other type gives 0.
            if (getType == 1) {
                val savedAddress = nav.appComponent.prefManager.getSavedAddress()
                if (savedAddress != null && (savedAddress.getStore() != null) && !(StringUtils2.isEmpty(
                        savedAddress.getStore().getAddressSubType()
                    )) && (
                            savedAddress.getStore().getAddressSubType() == "CARHOP"
                            )
                ) {
                    toOpenFor = 5
                } else {
                    toOpenFor = 3
                }
            } else if (getType == 2 || getType == 3) {
                val count = sStoreIdFix
                toOpenFor = if (count != null && count > 0) 2 else 1
            } else if (getType == 4) {
                toOpenFor = 4
            } else if (getType == 5) {
                toOpenFor = 6
            } else {
                toOpenFor = 0
            }
        }

        // getAddress goes into the model unchanged, next to the chosen view code.
        val checkoutModel =
            AddressCheckoutModel(getAddress, toOpenFor)
        addressCheckoutLiveData.setValue(checkoutModel)
    }

    /**
     * Binds the navigator's address list as a source of addressesLiveData and returns that same
     * shared instance.
     */
    fun getAddressesLiveData(): MutableEventLiveData<List<Address>> {
        val local = this.addressesLiveData

        local.addSource(mNavigator.getAddresses()) { items ->
            addressesLiveData.setValue(items)
        }

        return local
    }

    /**
     * Starts fetching the latest orders of the user and returns the live
     * data that receives them.
     */
    fun getLatestOrders(): MutableEventLiveData<Event<Result<List<OrderHistoryList>>>> {
        // Removing the previous source first means results from an older request stop reaching the
        // live data once a new one starts.
        latestOrdersSource?.let { previous ->
            latestOrdersLiveData.removeSource(previous)
        }
        // Each call makes a new orders request through a new OrderAdpRepo.
        val source = OrderAdpRepo(mNavigator.appComponent.apiClient).fetchUserLatestOrdersList()
        latestOrdersSource = source
        latestOrdersLiveData.addSource(source) { value ->
            latestOrdersLiveData.setValue(
                Event<Result<List<OrderHistoryList>>>(
                    value
                )
            )
        }

        return latestOrdersLiveData
    }

    fun trackOpenCustomization(source: String?, productDbDto: ProductDbDto?) {
        val clickType = mNavigator.appComponent.prefManager.getAbTestValue()
        // The event goes out only when an A/B test value is stored and the product is known; the
        // stored value becomes EventAction.
        if (!StringUtils2.isEmpty(clickType) && productDbDto != null) {
            val map = BundleBuilder.build(
                "EventCategory", "OpenCustomization",
                "EventLabel", source
            )
            map.putString("EventAction", clickType)
            map.putInt("ItemID", productDbDto.getSdmId())
            AnalyticsEvents.sendEvent(map, "ABTest", source)
        }
    }

    fun trackCustomizationDone(product: ProductDbDto?, productLinks: HashMap<*, *>?) {
        val proceed = "Proceed"
        // With productLinks the action is Done, otherwise Proceed, and value stays null.
        val eventAction =
            if (productLinks != null) "Done" else "Proceed"
        val label = MenuNavigator.getProductLabel(
            product
        )
        // List the selected options and their count
        var value: String? = null
        if (productLinks != null) {
            val strBuilder = StringBuilder()
            var count = 0
            // Only options with selected equal to 1 are listed, and their count is appended at the
            // end. For example, two selected options give "ID: 5 Product_Qty: 1, ID: 9
            // Product_Qty: 2, 2". The order follows the map's iteration, and an empty map gives
            // "0".
            for (entry in productLinks.entries) {
                // Every value must be a ProductLinks or null, or the cast throws.
                val optionDto: ProductLinks? = entry.value as ProductLinks?
                if (optionDto != null && optionDto.getSelected() == 1) {
                    strBuilder.append("ID: " + optionDto.getId() + " Product_Qty: " + optionDto.getSelectionQty() + ", ")
                    count++
                }
            }
            value = strBuilder.append(count).toString()
        }
        AnalyticsEvents.trackProductCustomization(eventAction, label, value)

        AnalyticsTracker.trackProductCustomization(product?.getName(), if (productLinks != null) "Done" else proceed, null, product)
    }

    fun trackMenuImpression(dto: ProductDbDto?) {
        AnalyticsEvents.trackProductCustomization(
            "ImpressionOnMenu", MenuNavigator.getProductLabel(
                dto
            ), null
        )

        // The AddOnViewed event needs a product; the impression above is sent even when dto is
        // null.
        if (dto != null) {
            val map = HashMap<String, Any>()
            map.put("PRODUCTID", dto.getId())
            map.put("ProductName", dto.getName())
            App.cleverTapApi.pushEvent("AddOnViewed", map)
        }
    }

    fun trackEvent(
        event: String?,
        product: String?,
        productName: String?,
        cartItemNames: String?,
        cartSubTotal: Int, bValue: String?,
        bValue2: String?,
    ) {
        // BundleBuilder pairs each key with the value after it; CartSubTotal is then added as an
        // int.
        val bundle = BundleBuilder.build(
            "EventCategory", event, "EventAction", product, "EventLabel", productName,
            "CartItems", cartItemNames, "Value", bValue, "Value2", bValue2
        )
        bundle.putInt("CartSubTotal", cartSubTotal)
        AnalyticsEvents.sendEvent(bundle, event, "Menu")
    }

    fun isFlashEnabled(): Boolean {
        return mNavigator.appComponent.prefManager.isFlashEnabled()
    }

    fun getMakeItMealHeader(): String? {
        val prefManager = mNavigator.appComponent.prefManager
        // The string resource is returned when the preference has no value for the key; the
        // subheader below follows the same rule.
        val defaultValue = ContextResources.getInstance(App.appContext).getString(R.string.make_it_a_meal)
        return prefManager.sharedPreferences.getString("MAKE_IT_MEAL_HEADER", defaultValue)
    }

    fun getMakeItMealSubheader(): String? {
        val prefManager = mNavigator.appComponent.prefManager
        val defaultValue =
            ContextResources.getInstance(App.appContext).getString(R.string.add_extra_joy_to_n_your_meal)
        return prefManager.sharedPreferences.getString("MAKE_IT_MEAL_SUBHEADER", defaultValue)
    }

    /**
     * Loads the categories and tags, keeps the sub categories, adds the
     * favorites entry and publishes the visible top level categories.
     */
    fun loadCategories(): MutableEventLiveData<CategoryAndTagModel> {
        val navigator: BaseNavigator = mNavigator
        // Region and store are read from the navigator at call time and sent with a fixed brand
        // string.
        val fixeregionid = navigator.getRegionId()
        val getStoreId = navigator.getStoreId()
        val listener = object :
            ResponseListener<CategoryAndTagModel> {
            override fun success(result: Result<CategoryAndTagModel>) {
                if (result.isSuccessful()) {
                    // Order tags by priority
                    val tagModels = result.getData()
                        .getTags()

                    // Tags are sorted in place by TagComparator. A failed sort is ignored and
                    // keeps the order received. For Arabic the list is then reversed.
                    if (tagModels != null && (tagModels.size != 0)) {
                        try {
                            Collections.sort(
                                tagModels,
                                TagComparator()
                            )
                        } catch (e: Exception) {
                        }

                        if (LanguageChecker.isArabic()) {
                            Collections.reverse(tagModels)
                        }
                    }
                    val categoryModel: List<CategoryModel>? =
                        result.getData().getCategoryModels()

                    val parentMenuList = ArrayList<CategoryModel>()
                    // categories keeps only entries with a parentId above 0, the sub categories,
                    // for the later category detail loads.
                    if (categoryModel != null && categoryModel.size > 0) {
                        for (i in categoryModel.indices) {
                            if (categoryModel.get(i).getParentId() > 0) parentMenuList.add(
                                categoryModel.get(i)
                            )
                        }
                    }
                    this@MenuViewModel.categories = parentMenuList

                    // Favorites entry
                    val allCategories = result.getData().getCategoryModels()
                    // A favorites entry with id 100, not hidden and with no products, is added to
                    // the response's category list before the visibility filter below.
                    val favoritesEntry = CategoryModel()
                    favoritesEntry.setName(
                        ContextResources.getInstance(App.appContext).getString(R.string.my_favorites)
                    )
                    favoritesEntry.setId(100)
                    favoritesEntry.setIsHidden(0)
                    favoritesEntry.setProductCount(0)
                    val asset = Asset("http://abc.com/skud140x40.jpg", "alt text", "40x40", "image")
                    val assets = ArrayList<Asset>()
                    assets.add(asset)
                    favoritesEntry.setAssets(assets)
                    allCategories.add(favoritesEntry)

                    val categoryModelsBackup = this@MenuViewModel.categories
                    val data = result.getData()
                    val dataCategories = data.getCategoryModels()
                    val nonFavoriteCategories = ArrayList<CategoryModel>()
                    // An entry stays only with isHidden 0 and parentId 0. A flash category also
                    // needs a flash store, an address request and flash enabled in preferences.
                    // The filtered list then replaces the response's categories.
                    for (i in dataCategories.indices) {
                        if (dataCategories.get(i).getIsHidden().toInt() == 0
                            && dataCategories.get(i).getParentId() == 0
                        ) {
                            if (!dataCategories.get(i).isFlashCategoryEnabled()) {
                                nonFavoriteCategories.add(dataCategories.get(i))
                            } else if (mNavigator.isFlashStore() && mNavigator.getAddressRequest() != null
                                && PrefManager.getInstance().isFlashEnabled()
                            ) {
                                nonFavoriteCategories.add(dataCategories.get(i))
                            }
                        }
                    }
                    data.setCategoryModels(nonFavoriteCategories)
                    val liveData = categoryLiveData
                    val visibleCategories = data.getCategoryModels()
                    // CategoryProcessAction gets the sub categories, the visible list, the
                    // response and categoryLiveData, and runs on the io scheduler.
                    if (categoryModelsBackup != null) {
                        CompletableFromAction(
                            CategoryProcessAction(categoryModelsBackup, visibleCategories, data, liveData)
                        )
                            .subscribeOn(Schedulers.io())
                            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                    }
                } else {
                    // A failed response sends its failure to failureLiveData and sets
                    // categoryLiveData to null.
                    failureLiveData.setValue(Event<FailureResponse>(result.getFailureResponse()))
                    categoryLiveData.setValue(null)
                }
            }
        }
        // The listener runs when the repository answers; this method returns categoryLiveData
        // right away.
        menuRepo.getCategoryList("KFC", fixeregionid, getStoreId, listener)
        return this.categoryLiveData
    }

    /**
     * Sorts the cached products of a category by day slot availability and
     * service modes.
     */
    fun getProductsForCategory(categoryId: Int): List<ProductUiDto?>? {
        val nav = mNavigator
        val inUse = ArrayList<ProductUiDto?>()
        val withServices = ArrayList<ProductUiDto?>()
        val scheduledMenu = ArrayList<ProductUiDto?>()

        val categoryProducts = SessionStore.categoryProducts
        var fromLocalDbProducts: List<ProductUiDto?>? = null
        // Products come only from SessionStore.categoryProducts. A missing or empty entry returns
        // null without making any request.
        if ((categoryProducts != null) && categoryProducts.containsKey(categoryId)) {
            val products = categoryProducts.get(categoryId)
            if (products != null && products.size > 0) {
                fromLocalDbProducts = products
            }
        }

        if (fromLocalDbProducts != null && fromLocalDbProducts.size > 0) {
            for (i in fromLocalDbProducts.indices) {
                if (fromLocalDbProducts.get(i) != null && fromLocalDbProducts.get(i)!!
                        .getProductDbDto() != null
                ) {
                    // Only SUB_CATEGORY rows go into buckets: a display day with slots that
                    // excludes the current time goes to scheduledMenu, rows with service modes go
                    // to withServices, and the rest go to inUse.
                    if (fromLocalDbProducts.get(i)!!.getProductDbDto()
                            .getTypeId()
                            .equals("SUB_CATEGORY", ignoreCase = true)
                    ) {
                        if (fromLocalDbProducts.get(i)!!.getProductDbDto()
                                .getDisplayDay() != null
                        ) {
                            if (!fromLocalDbProducts.get(i)!!.getProductDbDto().getDisplayDay()
                                    .isDaySlotsNull() && !nav.isInDaySlot(
                                    fromLocalDbProducts.get(i)!!.getProductDbDto().getDisplayDay()
                                )
                            ) {
                                scheduledMenu.add(fromLocalDbProducts.get(i))
                            } else if (MenuNavigator.getServiceModes(
                                    fromLocalDbProducts.get(i)!!.getProductDbDto().getServices()
                                ) != null && MenuNavigator.getServiceModes(
                                    fromLocalDbProducts.get(i)!!.getProductDbDto().getServices()
                                ).size != 0
                            ) {
                                withServices.add(fromLocalDbProducts.get(i))
                            } else {
                                inUse.add(fromLocalDbProducts.get(i))
                            }
                        } else {
                            inUse.add(fromLocalDbProducts.get(i))
                        }
                    } else {
                        // Rows of other types only get their service mode list set from their
                        // services before sorting.
                        fromLocalDbProducts.get(i)!!.getProductDbDto().setmServiceModeList(
                            MenuNavigator.getServiceModes(
                                fromLocalDbProducts.get(i)!!
                                    .getProductDbDto().getServices()
                            )
                        )
                    }
                }
            }

            // ProductSorter receives the full list, the navigator's sort settings and sort data,
            // and the three buckets; its result replaces the list that is returned.
            fromLocalDbProducts = ProductSorter.sort(
                fromLocalDbProducts, nav.getSortSettings(),
                HashSet<Any?>(), nav.getSortData(fromLocalDbProducts), inUse, withServices,
                scheduledMenu, null
            )
        }

        return fromLocalDbProducts
    }

    fun getFavoriteCount(): Int {
        val value = SessionStore.favoriteProductIds.getValue()
        return if (value != null) value.size else 0
    }

    /**
     * Loads the favorite products, fetching the menu configuration first
     * when the cached one is not usable.
     */
    fun getFavoriteProducts(): ValueLiveData<Event<SearchResponse>> {
        val liveData = ValueLiveData<Event<SearchResponse>>()
        val navigator: BaseNavigator = mNavigator
        val priceModel = navigator.getPriceConfigModel()
        // A cached, valid price config is used at once. Otherwise the menu config is fetched
        // first, and its answer goes to FavoriteMenuConfigListener with this view model and the
        // same live data.
        if (priceModel != null && BaseNavigator.isPriceConfigValid(priceModel)) {
            loadFavoriteProducts(priceModel, liveData)
        } else {
            val dataManager = navigator.appComponent
            val address: SavedAddress? = dataManager.prefManager.getSavedAddress()
            // Store id is the saved store's id, else the saved address's store id, else 0.
            val storeID = if (address != null && address.getStore() != null) address.getStore().getStoreId()
            else if (address != null && address.getAddress() != null) address.getAddress().getStoreId() else 0
            DPODAdpRepo(dataManager.apiClient).hitMenuConfigApi(
                storeID,
                navigator.getMenuConfigType(address),
                FavoriteMenuConfigListener(this, liveData, 1)
            )
        }
        return liveData
    }

    fun getFlashNotEligibleText(): String? {
        val prefManager = mNavigator.appComponent.prefManager
        val isArabic = PrefManager.isArabic()
        val preferences: SharedPreferences = prefManager.sharedPreferences
        // PrefManager.isArabic picks the _ar or _en key, and the resource string is returned when
        // that key is unset; the flash getters below follow the same pattern.
        return if (isArabic) preferences.getString(
            "flash_bar_not_eligible_ar",
            App.context.getString(R.string.get_your_order_within)
        ) else preferences.getString(
            "flash_bar_not_eligible_en",
            App.context.getString(R.string.get_your_order_within)
        )
    }

    fun getFlashBarTitle(): String? {
        val prefManager = mNavigator.appComponent.prefManager
        val isArabic = PrefManager.isArabic()
        val preferences: SharedPreferences = prefManager.sharedPreferences
        return if (isArabic) preferences.getString(
            "flash_bar_title_ar",
            App.context.getString(R.string.get_your_order_within)
        ) else preferences.getString(
            "flash_bar_title_en",
            App.context.getString(R.string.get_your_order_within)
        )
    }

    fun getFlashCashPaymentText(): String? {
        val prefManager = mNavigator.appComponent.prefManager
        val isArabic = PrefManager.isArabic()
        val preferences: SharedPreferences = prefManager.sharedPreferences
        return if (isArabic) preferences.getString(
            "flash_cash_payment_ar",
            App.context.getString(R.string._3mins_express_pickup_is_not_eligible_on_cash_payments)
        ) else preferences.getString(
            "flash_cash_payment_en",
            App.context.getString(R.string._3mins_express_pickup_is_not_eligible_on_cash_payments)
        )
    }

    fun getFlashStoreImage(): String? {
        val prefManager = mNavigator.appComponent.prefManager
        val isArabic = PrefManager.isArabic()
        val preferences: SharedPreferences = prefManager.sharedPreferences
        // Unlike the other flash texts there is no default, so an unset key gives null.
        return if (isArabic) preferences.getString("flash_store_image_ar", null)
        else preferences.getString("flash_store_image_en", null)
    }

    fun getFlashWohooBarTitle(): String? {
        val prefManager = mNavigator.appComponent.prefManager
        val isArabic = PrefManager.isArabic()
        val preferences: SharedPreferences = prefManager.sharedPreferences
        return if (isArabic) preferences.getString(
            "flash_wohoo_bar_title_ar",
            App.context.getString(R.string.get_your_order_within)
        ) else preferences.getString(
            "flash_wohoo_bar_title_en",
            App.context.getString(R.string.get_your_order_within)
        )
    }

    fun getProductDetail(productID: Int, categoryID: Int): ValueLiveData<Event<ProductDbDto>> {
        val productLiveData = ValueLiveData<Event<ProductDbDto>>()
        // Returns at once; the priced product arrives later in the returned live data.
        loadProductOrCategory(productLiveData, null, categoryID, productID)
        return productLiveData
    }

    /**
     * Tells whether the signed-in user logged in through a social account.
     */
    val loginType: String
        get() {
            val dataManager = this.mNavigator.appComponent
            // Any non-empty medium on the stored user counts as SOCIAL; missing user data or an
            // empty medium gives OTP.
            return if (dataManager.prefManager.getUserData() != null && !StringUtils2.isEmpty(
                    dataManager.prefManager.getUserData()
                        .getMedium()
                )
            ) "SOCIAL" else "OTP"
        }

    /**
     * Fetches the product detail together with its menu prices and posts the
     * priced product.
     */
    fun loadProductDetail(
        productDetailLiveData: ValueLiveData<Event<ProductDbDto>>,
        priceModel: PriceConfigModel,
        categoryID: Int,
        productID: Int,
    ) {
        val nav: BaseNavigator = mNavigator
        val priceModelObservable: Observable<Result<List<MenuPriceModel>>> =
            DPODAdpRepo(nav.appComponent.apiClient).hitMenuPriceApi(
                priceModel.getPriceConfig(),
                categoryID, productID
            )

        val fixereGionID = nav.getRegionId()
        val getStoreId = nav.getStoreId()
        val productDetailObservable: Observable<Result<ProductDbDto>> =
            menuRepo.getProductDetail(
                productID,
                categoryID, "KFC", fixereGionID, getStoreId, 1
            )

        val io = Schedulers.io()
        // zip waits for one response from each request, both subscribed on the io scheduler, and
        // combines them with ProductPriceZipper.
        Observable.zip(
            priceModelObservable.subscribeOn(io),
            productDetailObservable.subscribeOn(io),
            ProductPriceZipper()
        ).subscribe(object : Observer<MenuPriceModelListWithProducts> {
            override fun onComplete() {
            }

            // An error ends the stream without posting anything; loadProductWithPrice, in
            // contrast, posts an Event holding null.
            override fun onError(e: Throwable) {
            }

            override fun onNext(combinedResponse: MenuPriceModelListWithProducts) {
                val menuPriceModelListResult = combinedResponse.getMenuPriceModelListResult()
                // Both data parts are needed. When either is missing, the product failure is
                // reported before the price failure, and nothing is posted when neither has one.
                if (menuPriceModelListResult != null
                    && combinedResponse.getMenuPriceModelListResult().getData() != null
                    && combinedResponse.getProductsResult() != null
                    && combinedResponse.getProductsResult().getData() != null
                ) {
                    ProductPriceHelper.getInstance()
                    val productResponse = combinedResponse.getProductsResult().getData()
                    val localPrices = combinedResponse.getMenuPriceModelListResult().getData()
                    // applyPrices receives the product response and the price list before the
                    // product is posted.
                    ProductPriceHelper.applyPrices(productResponse, localPrices)

                    val dto: ProductDbDto? = combinedResponse.getProductsResult().getData()
                    if (dto != null) {
                        dto.setmServiceModeList(MenuNavigator.getServiceModes(dto.getServices()))
                    }
                    // postValue is used because this callback runs on an io thread.
                    productDetailLiveData.postValue(Event<ProductDbDto>(dto))
                } else if ((combinedResponse.getProductsResult() != null) && (combinedResponse.getProductsResult()
                        .getFailureResponse() != null)
                ) {
                    val failureResponse: FailureResponse = combinedResponse.getProductsResult().getFailureResponse()
                    failureLiveData.postValue(Event<FailureResponse>(failureResponse))
                } else if ((combinedResponse.getMenuPriceModelListResult() != null) && (
                            combinedResponse.getMenuPriceModelListResult()
                                .getFailureResponse() != null)
                ) {
                    val failureResponse: FailureResponse =
                        combinedResponse.getMenuPriceModelListResult().getFailureResponse()
                    failureLiveData.postValue(Event<FailureResponse>(failureResponse))
                }
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    /**
     * Fetches the favorite products and then their prices in a single
     * request built from the menu keys.
     */
    fun loadFavoriteProducts(configModel: PriceConfigModel, liveData: ValueLiveData<Event<SearchResponse>>) {
        val nav: BaseNavigator = mNavigator
        val favoriteKeys: List<String>? = SessionStore.favoriteKeys.getValue()
        val dataManager = nav.appComponent
        val favoriteProducts = SessionStore.favoriteProductIds.getValue()

        // Both the menu keys and the favorite ids must be non-empty; otherwise null is set right
        // away on the caller's thread.
        if ((favoriteKeys != null) && (favoriteKeys.size > 0) && (favoriteProducts != null) && (favoriteProducts.size > 0)) {
            val dpodRepo = DPODAdpRepo(dataManager.apiClient)
            val favoriteRepo = MenuADPRepo(dataManager.apiClient)

            // Remove duplicate ids
            val uniqueFav: MutableCollection<Any?> = HashSet()
            // Duplicates are removed by passing through a HashSet, which also drops the order, and
            // the shared favoriteProductIds list is changed in place. For example, [12, 7, 12]
            // becomes two ids, joined as "12,7" or "7,12".
            uniqueFav.addAll(favoriteProducts)
            favoriteProducts.clear()
            favoriteProducts.addAll(uniqueFav)

            // Comma separated product ids
            val builder = StringBuilder(favoriteProducts[0].toString())
            for (i in 1 until favoriteProducts.size) {
                builder.append(",")
                builder.append(favoriteProducts[i].toString())
            }
            val ids: String = builder.toString()

            // This is a two-step chain: the favorite products are fetched first, then a single
            // price request covers all their menu keys.
            favoriteRepo.getFavoriteCatProducts(
                ids, "KFC", PrefManager.getCountryCode().uppercase(Locale.ROOT),
                nav.getRegionId(), "app",
                nav.getStoreId(), "v20"
            )
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Result<SearchResponse>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        // Errors post null, so the observer still gets a value.
                        liveData.postValue(null)
                    }

                    override fun onNext(combinedResponse: Result<SearchResponse>) {
                        // A response without products posts null rather than leaving the
                        // live data without a value.
                        if (combinedResponse != null && combinedResponse.getData() != null && combinedResponse.getData()
                                .getmProductList() != null && combinedResponse.getData().getmProductList().size > 0
                        ) {
                            val products =
                                combinedResponse.getData()
                                    .getmProductList()

                            val menuKeys =
                                ArrayList<Any?>()
                            for (i in products.indices) {
                                // Menu keys follow the product order, so keys a1 and b2 give
                                // "a1,b2"; a null key becomes the text null.
                                menuKeys.add(products.get(i).getMenuKey())
                            }

                            val priceConfig = configModel.getPriceConfig()

                            // Comma separated menu keys
                            val builderKeys = StringBuilder(menuKeys[0].toString())
                            for (i in 1 until menuKeys.size) {
                                builderKeys.append(",")
                                builderKeys.append(menuKeys[i].toString())
                            }
                            val keyString: String = builderKeys.toString()

                            // FavoritePriceObserver gets this view model, the live data and the
                            // product response; the price request runs on the io scheduler.
                            dpodRepo.hitFavMenuPriceApiObservable(priceConfig, keyString)
                                .subscribeOn(Schedulers.io())
                                .subscribe(FavoritePriceObserver(this@MenuViewModel, liveData, combinedResponse))
                        } else {
                            liveData.postValue(null)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        } else {
            liveData.setValue(null)
        }
    }

    /**
     * Fetches a category together with its menu prices and stores the
     * priced category.
     */
    fun loadCategoryDetail(categoryID: Int) {
        val nav: BaseNavigator = mNavigator
        // The price config is used here without a validity check; loadProductOrCategory is the
        // path that checks it first.
        val priceModel = nav.getPriceConfigModel()
        val dataManager = nav.appComponent
        val priceModelObservable: Observable<Result<List<MenuPriceModel>>> =
            DPODAdpRepo(dataManager.apiClient).hitMenuPriceApi(priceModel.getPriceConfig(), categoryID)

        val categoryObservable: Observable<Result<CategoryModel>> =
            MenuADPRepo(dataManager.apiClient).getCategoryDetail("KFC", nav.getRegionId(), nav.getStoreId(), categoryID)

        val io = Schedulers.io()
        Observable.zip(
            priceModelObservable.subscribeOn(io),
            categoryObservable.subscribeOn(io),
            CategoryPriceZipper()
        ).subscribe(object : Observer<MenuPriceModelListWithCategory> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(combinedResponse: MenuPriceModelListWithCategory) {
                val menuPriceModelListResult = combinedResponse.getMenuPriceModelListResult()
                // Both data parts are needed. Otherwise the category failure is reported before
                // the price failure, and nothing is posted when neither has one.
                if (menuPriceModelListResult != null
                    && combinedResponse.getMenuPriceModelListResult().getData() != null
                    && combinedResponse.getCategoryModelResult() != null
                    && combinedResponse.getCategoryModelResult().getData() != null
                ) {
                    val navigator = mNavigator
                    val categoryModelResult =
                        combinedResponse.getCategoryModelResult()
                    val parentCategories = categories
                    val localPrices =
                        combinedResponse.getMenuPriceModelListResult().getData()

                    if ((categoryModelResult != null) && (categoryModelResult.getData() != null)) {
                        // CategoryDetailAction runs on the io scheduler and completes on the main
                        // thread.
                        CompletableFromAction(
                            CategoryDetailAction(navigator, categoryID, categoryModelResult, parentCategories, localPrices)
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                    }
                } else if (combinedResponse.getCategoryModelResult() != null &&
                    combinedResponse.getCategoryModelResult().getFailureResponse() != null
                ) {
                    failureLiveData.postValue(Event<FailureResponse>(combinedResponse.getCategoryModelResult().getFailureResponse()))
                } else if (combinedResponse.getMenuPriceModelListResult() != null &&
                    combinedResponse.getMenuPriceModelListResult().getFailureResponse() != null
                ) {
                    failureLiveData.postValue(
                        Event<FailureResponse>(
                            combinedResponse.getMenuPriceModelListResult().getFailureResponse()
                        )
                    )
                }
            }

            override fun onSubscribe(d: Disposable) {
            }
        })
    }

    /**
     * Loads a product or a category with prices, fetching the menu
     * configuration first when the cached one is not usable.
     */
    fun loadProductOrCategory(
        productLiveData: ValueLiveData<Event<ProductDbDto>>?,
        categoryLiveData: ValueLiveData<Event<CategoryModel>>?,
        categoryID: Int,
        productID: Int,
    ) {
        val navigator: BaseNavigator = mNavigator
        val priceModel = navigator.getPriceConfigModel()

        // A valid cached config goes straight to loadProductWithPrice. Otherwise the menu config
        // is fetched, and ProductMenuConfigListener gets both outlets and both ids.
        if ((priceModel != null) && BaseNavigator.isPriceConfigValid(priceModel)) {
            loadProductWithPrice(
                productLiveData, categoryLiveData,
                priceModel, categoryID, productID
            )
        } else {
            // Resolve the store id from the saved address
            val dataManager = navigator.appComponent
            val address: SavedAddress? = dataManager.prefManager.getSavedAddress()
            val storeID = if ((address != null) && (address.getStore() != null)) address.getStore().getStoreId()
            else if ((address != null) && (address.getAddress() != null)) address.getAddress().getStoreId() else 0

            DPODAdpRepo(dataManager.apiClient).hitMenuConfigApi(
                storeID,
                navigator.getMenuConfigType(address),
                ProductMenuConfigListener(this, productLiveData, categoryLiveData, categoryID, productID)
            )
        }
    }

    /**
     * Keeps the cart quantity stream bound to the current cart total quantity.
     */
    fun observeCartQuantity() {
        // Detaching the old source first keeps repeat calls from stacking two quantity queries on
        // the same live data.
        cartCountSource?.let { source ->
            cartQuantityLiveData.removeSource(
                source
            )
        }
        val source = mNavigator.appComponent.getDBManager().cartTableDao.getTotalQuantity()
        cartCountSource = source
        cartQuantityLiveData.addSource(source) { count: Int? ->
            // the given SQL's SUM is null on an empty cart
            cartQuantityLiveData.setValue(Event<Int>(count ?: 0))
        }
    }

    /**
     * Fetches a product or a category together with its menu prices and
     * posts the priced result to the given live data.
     */
    fun loadProductWithPrice(
        productLiveData: ValueLiveData<Event<ProductDbDto>>?,
        categoryOutlet: ValueLiveData<Event<CategoryModel>>?,
        priceConfig: PriceConfigModel,
        categoryID: Int, productID: Int,
    ) {
        val mainActivity: BaseNavigator = mNavigator
        val dPODRepo = DPODAdpRepo(mainActivity.appComponent.apiClient)

        // The product outlet takes precedence: when both outlets are given, only the product is
        // loaded.
        if (productLiveData != null) {
            val priceModelObservable: Observable<Result<List<MenuPriceModel>>> =
                dPODRepo.hitMenuPriceApi(
                    priceConfig.getPriceConfig(),
                    categoryID, productID
                )

            val fixereGionID =
                mainActivity.getRegionId()
            val getStoreId = mainActivity.getStoreId()
            val productDetailObservable: Observable<Result<ProductDbDto>> =
                menuRepo.getProductDetail(
                    productID,
                    categoryID, "KFC", fixereGionID, getStoreId, 1
                )

            val io = Schedulers.io()
            Observable.zip(
                priceModelObservable.subscribeOn(io),
                productDetailObservable.subscribeOn(io), ProductDetailZipper()
            ).subscribe(object : Observer<MenuPriceModelListWithProducts> {
                override fun onComplete() {
                }

                // An error posts an Event holding null.
                override fun onError(e: Throwable) {
                    productLiveData.postValue(Event<ProductDbDto>(null))
                }

                override fun onNext(combinedResponse: MenuPriceModelListWithProducts) {
                    val menuPriceModelListResult = combinedResponse.getMenuPriceModelListResult()
                    if (menuPriceModelListResult != null
                        && combinedResponse.getMenuPriceModelListResult().getData() != null
                        && combinedResponse.getProductsResult() != null
                        && combinedResponse.getProductsResult().getData() != null
                    ) {
                        val productResponse =
                            combinedResponse.getProductsResult()
                                .getData()
                        val localPrices =
                            combinedResponse.getMenuPriceModelListResult().getData()

                        // A bundle made from a simple product gets its stepper
                        // options turned into radio, checkbox or add-on options
                        if ((productResponse != null) && productResponse.getOriginalProductTypeId()
                                .equals("simple", ignoreCase = true) &&
                            productResponse.getTypeId()
                                .equals("bundle", ignoreCase = true) && productResponse.getBundleProductOptions() != null && productResponse.getBundleProductOptions().size > 0
                        ) {
                            for (i in productResponse.getBundleProductOptions().indices) {
                                // Each option must be a BundleProductOptions, or the cast throws.
                                val driverOutlet =
                                    productResponse.getBundleProductOptions()
                                        .get(i) as BundleProductOptions
                                // Rules for a stepper option: min 1 and max 1 becomes radio. min 0
                                // and max 0 on an option that is neither ingredient nor topping is
                                // flagged as add-on and stays a stepper. An ingredient or topping
                                // becomes checkbox. Anything else is left as it is.
                                if (driverOutlet.getType()
                                        .equals("stepper", ignoreCase = true)
                                ) {
                                    if ((driverOutlet.getMinimumQty() == 1) && driverOutlet.getMaximumQty() == 1) {
                                        driverOutlet.setType("radio")
                                    } else if ((driverOutlet.getIngredient() != 1) && (driverOutlet.getIsTopping() != 1)) {
                                        if ((driverOutlet.getMinimumQty() == 0) && driverOutlet.getMaximumQty() == 0) {
                                            driverOutlet.setIsAddon(1)
                                        }
                                    } else {
                                        driverOutlet.setType("checkbox")
                                    }
                                }
                            }
                        }

                        ProductPriceHelper.getInstance()
                        // Prices are applied after the option rewrite, and then the product is
                        // posted from the io thread.
                        ProductPriceHelper.applyPrices(
                            productResponse,
                            localPrices
                        )

                        productLiveData.postValue(Event<ProductDbDto>(productResponse))
                    } else if ((combinedResponse.getProductsResult() != null) && (combinedResponse.getProductsResult()
                            .getFailureResponse() != null)
                    ) {
                        val failureResponse: FailureResponse = combinedResponse.getProductsResult().getFailureResponse()
                        failureLiveData.postValue(Event<FailureResponse>(failureResponse))
                    } else if ((combinedResponse.getMenuPriceModelListResult() != null) && (
                                combinedResponse.getMenuPriceModelListResult()
                                    .getFailureResponse() != null)
                    ) {
                        val failureResponse: FailureResponse =
                            combinedResponse.getMenuPriceModelListResult().getFailureResponse()
                        failureLiveData.postValue(Event<FailureResponse>(failureResponse))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
        } else if (categoryOutlet != null) {
            val priceModelObservable: Observable<Result<List<MenuPriceModel>>> =
                dPODRepo.hitMenuPriceApi(priceConfig.getPriceConfig(), categoryID)

            val categoryDetailObservable: Observable<Result<CategoryModel>> =
                MenuADPRepo(mainActivity.appComponent.apiClient).getCategoryDetail(
                    "KFC",
                    mainActivity.getRegionId(), mainActivity.getStoreId(), categoryID
                )

            val io = Schedulers.io()
            Observable.zip(
                priceModelObservable.subscribeOn(io),
                categoryDetailObservable.subscribeOn(io), CategoryDetailZipper()
            ).subscribe(object : Observer<MenuPriceModelListWithCategory> {
                override fun onComplete() {
                }

                // Errors on the category path post nothing.
                override fun onError(e: Throwable) {
                }

                override fun onNext(combinedResponse: MenuPriceModelListWithCategory) {
                    val menuPriceModelListResult = combinedResponse.getMenuPriceModelListResult()
                    if (menuPriceModelListResult != null
                        && combinedResponse.getMenuPriceModelListResult().getData() != null
                        && combinedResponse.getCategoryModelResult() != null
                        && combinedResponse.getCategoryModelResult().getData() != null
                    ) {
                        val navigator = mNavigator
                        val categoryModelResult =
                            combinedResponse.getCategoryModelResult()
                        val parentCategories = categories
                        val localPrices =
                            combinedResponse.getMenuPriceModelListResult().getData()

                        if ((categoryModelResult != null) && (categoryModelResult.getData() != null)) {
                            CompletableFromAction(
                                CategoryDetailPostAction(
                                    navigator, categoryID, categoryModelResult,
                                    parentCategories, localPrices, categoryOutlet
                                )
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackCompletableObserver(ErrorConsumer(), ErrorConsumer()))
                        }
                    } else if (combinedResponse.getCategoryModelResult() != null &&
                        combinedResponse.getCategoryModelResult().getFailureResponse() != null
                    ) {
                        failureLiveData.postValue(Event<FailureResponse>(combinedResponse.getCategoryModelResult().getFailureResponse()))
                    } else if (combinedResponse.getMenuPriceModelListResult() != null &&
                        combinedResponse.getMenuPriceModelListResult().getFailureResponse() != null
                    ) {
                        failureLiveData.postValue(
                            Event<FailureResponse>(
                                combinedResponse.getMenuPriceModelListResult().getFailureResponse()
                            )
                        )
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
        }
    }

    fun requestLogout() {
        val nav: BaseNavigator = mNavigator
        val logoutListener = LogoutListener(nav)
        nav.userRepo.logUserOut(logoutListener)
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one; onLoggedOut runs 500 ms after the logout request, separately from
        // LogoutListener.
        Handler().postDelayed({
            val navigator: BaseNavigator? = mNavigator
            if (navigator != null) {
                navigator.onLoggedOut()
            }
        }, 500L)
    }

    @Synchronized
    fun updateCartQuantity(
        price: Float,
        savedPrice: Float,
        change: QuantityChange,
        table: CartTable?,
        customization: Customization?,
        dto: ProductDbDto,
    ) {
        // A quantity of 0 or less deletes the product; only a real update refreshes the cart
        // image, and only an increase is tracked as an add to cart.
        if (change.getQuantity() <= 0) {
            mNavigator.deleteFromCart(dto)
        } else {
            mNavigator.updateCart(price, savedPrice, change, table, customization, dto)
            imageLiveData.setValue(Event<String>(dto.getImage()))
            if (change.isIncreased()) mNavigator.trackAddToCart(price, dto, change)
        }
    }

    @Synchronized
    fun addToCart(
        price: Float,
        savedPrice: Float,
        change: QuantityChange,
        dto: ProductDbDto,
        table: CustomizationTable?,
        map: HashMap<*, *>?,
    ) {
        // The fixed 0, 0.0f and 0 go to the navigator unchanged. Unlike updateCartQuantity, every
        // call refreshes the image and tracks an add to cart.
        mNavigator.addToCart(price, dto, change, table, map, 0, 0.0f, 0)
        imageLiveData.setValue(Event<String>(dto.getImage()))
        mNavigator.trackAddToCart(price, dto, change)
    }

    fun updateCheckoutStatus() {
        // Reads the checkoutStatus getter fresh on each call and wraps the code in a new Event.
        checkoutStatusLiveData.setValue(Event<Int>(checkoutStatus))
    }

    /**
     * Sends the item list view events; the Treasure Data event is sent only
     * once per list name.
     */
    fun trackItemListView(listName: String?, list: ArrayList<*>) {
        // An empty list sends nothing at all.
        if (list.size > 0) {
            val currency = SessionStore.getCurrency()
            val items = ArrayList<Bundle>()
            for (i in list.indices) {
                // Each item must be a ProductUiDto, or the cast throws.
                val product = list.get(i) as ProductUiDto
                // Price rule: the customization's selling price when there is one, else the
                // special price when above 0, else the original price.
                val specialPrice: Float = if (product.getCustomization() == null) {
                    if (product.getProductDbDto().getSpecialPrice() > 0f) product.getProductDbDto().getSpecialPrice()
                    else product.getProductDbDto().getOriginalPrice()
                } else {
                    product.getCustomization().getCustomizationUiDtoV1().getSellingPrice()
                }
                val bundle = Bundle()
                bundle.putString("item_id", product.getProductDbDto().getId().toString())
                bundle.putString("item_name", product.getProductDbDto().getName())
                bundle.putString("item_category", product.getProductDbDto().getCatId().toString())
                bundle.putString("item_brand", "kfc")
                bundle.putDouble("price", specialPrice.toDouble())
                bundle.putString("currency", currency)
                bundle.putString("item_list_name", if (listName != null) listName else "")
                // index counts from 1, so the third item gets 3.
                bundle.putLong("index", i + 1L)
                items.add(bundle)
                product.getProductDbDto().getId()
                product.getProductDbDto().getName()
                // A failure in offer tracking is swallowed, and the loop moves on to the next
                // item.
                try {
                    if (product.getProductDbDto().getLimitedOffer() == 1) {
                        AnalyticsEvents.trackLtoProductClick(
                            "ViewedLTOProduct", "MenuScreen",
                            product.getProductDbDto().getId().toString() + ", " +
                                    product.getProductDbDto().getName() + ", " + specialPrice,
                            DatePickerHelper.getCurrentTime()
                        )
                    }
                } catch (e: Exception) {
                }
            }
            val listBundle = Bundle()
            listBundle.putString("currency", currency)
            listBundle.putParcelableArrayList("items", items)
            listBundle.putString("item_list_name", if (listName == null) "" else listName)
            AnalyticsEvents.sendEvent(listBundle, "view_item_list", "Menu")

            val tdCurrency = SessionStore.getCurrency()
            val viewedLists = AnalyticsTracker.cachedNames
            // AnalyticsTracker.cachedNames remembers list names already sent to
            // TreasureDataManager, so a repeated name returns here after the Firebase event. When
            // cachedNames is null, that event goes out on every call.
            if (viewedLists != null && viewedLists.contains(listName)) {
                return
            }
            // The cached names must be an ArrayList, or the cast below throws.
            if (viewedLists != null) {
                (viewedLists as ArrayList<String?>).add(listName)
            }
            val itemDetails = ArrayList<Any?>()
            list.forEachIndexed { index, item ->
                val dto = item as ProductUiDto
                val productDbDto = dto.productDbDto
                // Position is index + 1, and quantity is the product's own qty, unlike the fixed 1
                // in the favorite event.
                itemDetails.add(
                    AnalyticsTracker.productParams(productDbDto, dto.customization, dto.productDbDto.getQty(), index + 1)
                )
            }
            val dataMap = HashMap<String, Any?>()
            dataMap.put("currency", tdCurrency)
            dataMap.put("item_details", itemDetails)
            dataMap.put("list_name", if (listName == null) "" else listName)
            dataMap.put("order_type", AnalyticsTracker.getOrderTypeFromServices(null))
            TreasureDataManager.trackEvent(8, "view_item_list", "menu", dataMap)
        }
    }

    /**
     * Keeps the saved address count of the current country bound to the
     * address checkout stream.
     */
    fun observeAddressCount() {
        val previous = addressCountSource
        if (previous != null) {
            addressCheckoutLiveData.removeSource(previous)
        }
        val addressDao: AddressDao = mNavigator.appComponent.getDBManager().addressDao
        PrefManager.getInstance()
        // Counts addresses for the current country code, uppercased with the default locale.
        val source = addressDao.getAddressCount(PrefManager.getCountryCode().uppercase(Locale.getDefault()))
        addressCountSource = source
        // The observer only writes sStoreIdFix; updateAddressCheckout reads that value the next
        // time it runs.
        addressCheckoutLiveData.addSource(source) { count ->
            sStoreIdFix = count
        }
    }

    fun saveCategories(categories: List<CategoryModel>?) {
        val prefManager = mNavigator.appComponent.prefManager
        // A null or empty list leaves the last saved JSON in place; otherwise the whole list is
        // written as JSON under categories_data.
        if (categories != null && !categories.isEmpty()) {
            val json = Gson().toJson(categories)
            prefManager.sharedPreferences.edit().putString("categories_data", json).apply()
        }
    }

    /** A cart validation the checkout hears about, and whether one is running. */
    val cartStateEvent = MutableLiveData<Any?>()
    /**
     * A plain field with no locking; setValidating only assigns it.
     */
    var isCartValidationInProgress = false

    fun setValidating(validating: Boolean) {
        isCartValidationInProgress = validating
    }

    /** Whether the cart is opened for editing from checkout. */
    val editModeEvent = MutableLiveData<Boolean>()

    fun setEditMode(editMode: Boolean) {
        // Uses the value setter, so it must run on the main thread.
        editModeEvent.value = editMode
    }

    fun logCheckoutEvent(label: String?, action: String?, category: String?, type: String?, storeId: Int, orderType: String?, screen: String?) {
        // StoreID is passed as text, and the action also serves as the event name given to
        // sendEvent.
        val bundle = BundleBuilder.build("EventCategory", category, "EventAction", action, "EventLabel", label, "EventType", type,
            "StoreID", storeId.toString(), "OrderType", orderType)
        AnalyticsEvents.sendEvent(bundle, action, screen)
    }

    /** The app config from the config service; an empty one (every flag off) before it has come. */
    val config: ConfigModel
        get() = mNavigator.appComponent.prefManager.appConfig ?: ConfigModel()
}
