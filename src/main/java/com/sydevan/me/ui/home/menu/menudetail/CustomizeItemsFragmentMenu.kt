/*
 * Shows one menu product so the user can customize it and then add it to the cart or update it
 * there. onCreate reads the product id, category id, mode and tag info from the arguments.
 * onViewCreated builds the view model, observes the cart, fetches the product detail and wires up
 * the list and the tabs. bindProduct then fills the CustomizationAdapter, runs the limited-offer
 * countdown and sends the view analytics. The adapter reports back through updatePrices and the
 * shared fields (customizationDetails, selectedItemSku, addOnAdded). A click merges those fields
 * into workingCustomization through updateCustomization before the cart write, and selectTab mutes
 * the tab listener so that selecting a tab from code does not scroll the list again.
 */
package com.sydevan.me.ui.home.menu.menudetail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.sydevan.me.App
import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.data.model.TagInfo
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.MenuBaseFragment
import com.sydevan.me.ui.custonviews.AddToCartView
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.StaticPageFragment
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.sdk.PersonalizeSdk
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.Cart
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.CustomizationUiDto
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.menu.BundleProductOptions
import com.torlevex.api.model.menu.CustomizationDetailRawInterface
import java.util.concurrent.TimeUnit
import app.core.common.shared.support.util.MenuObserver
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.BaseActivity2
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.CurrencyHelper
import app.core.common.shared.support.util.CustomizeItemsMenu
import app.core.common.shared.support.util.CustomizeItemsViewModel
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.CommonUtils
import app.core.common.shared.support.util.DatePickerHelper
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.PriceFormatter
import app.core.common.shared.support.util.QuickViewMenu
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TopSmoothScroller
import app.core.common.shared.support.util.SnackBarListener

/**
 * Needs a host activity that implements LoginHost, or onAttach throws. Tab selections move the
 * list, and adapter callbacks such as updatePrices feed the prices used on add.
 */
class CustomizeItemsFragmentMenu : MenuBaseFragment(), TabLayout.OnTabSelectedListener,
    CustomizationAdapter.Listener {
    @JvmField
    @BindView(R.id.container)
    var parent: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.rv_menu_detail)
    var rvMenuDetail: RecyclerView? = null

    @JvmField
    @BindView(R.id.tb_customization)
    var tabLayout: TabLayout? = null

    @JvmField
    @BindView(R.id.tv_saved)
    var tvSaved: AppCompatTextView? = null

    /**
     * Comes from the "mode" argument. When true, an existing cart line is being edited: the button
     * reads update_cart, the similar-item dialog can open, and the add path skips the
     * limited-offer check.
     */
    var mode = false
    var customizeItemsViewModel: CustomizeItemsViewModel? = null
    var adapter: CustomizationAdapter? = null
    var product: ProductDbDto? = null

    /**
     * Id of the cart line that holds this product, or 0 when none is found. The loops assign on
     * every match, so when several lines hold the product the last one wins.
     */
    @JvmField var cartId = 0
    /**
     * totalPrice and discountedPrice hold the last values the adapter reported through
     * updatePrices. totalPrice is what addProductToCart receives.
     */
    var totalPrice = 0f
    var discountedPrice = 0f
    var cartTable: CartTable? = null
    var customizationTable: CustomizationTable? = null
    /**
     * The customization that came with the product detail. It is cleared after a reset so the cart
     * line is rebuilt from scratch.
     */
    var savedCustomization: Customization? = null
    /**
     * The copy that is edited and sent to the cart. updateCustomization creates it lazily, cloned
     * from savedCustomization when one exists.
     */
    var workingCustomization: Customization? = null

    /**
     * Latest cart lines from the cartItems observer, null until the first emission.
     */
    @JvmField var carts: List<Cart>? = null

    var host2: LoginHost? = null

    /**
     * Option rows that the adapter shares with this fragment. For bundle_group the configurable
     * options come first and the bundle options follow. A reset sets it to null.
     */
    @JvmField var customizationDetails: List<CustomizationDetailRawInterface>? = null

    var layoutManager: LinearLayoutManager? = null
    var tabScrollListener: TopSmoothScroller? =
        null

    var tagInfo: TagInfo? = null
    /**
     * Selected configurable item, taken from the adapter's configItemSelected when tag info is
     * present and copied into the customization as selectedItem.
     */
    var selectedItemSku = 0
    var tabChanged = false
    var scrollToAddon = false
    /**
     * Set to this in onViewCreated so that selectTab can detach the listener and attach it again
     * around a selection made from code.
     */
    var tabListener: CustomizeItemsFragmentMenu? = null
    /**
     * While true, the add and view-cart clicks show the quantity-limit snackbar and write nothing.
     */
    var cartLocked = false
    /**
     * Set by the reset button. The next add deletes the saved customization and passes a null
     * customization to the cart.
     */
    @JvmField var resetRequested = false
    /**
     * Taken from the saved customization's isAddOnAdded. A value of 1 sends the add-on analytics
     * event with the cart write and is copied into bundle customizations.
     */
    var addOnAdded = 0
    /**
     * productId and categoryId stay -1 when their arguments are missing, and the product fetch
     * runs only when both are set.
     */
    var productId = -1
    var categoryId = -1

    /**
     * Id of the saved customization, or -1. Outside edit mode, a value other than -1 is enough to
     * trigger the delete on reset.
     */
    var customizationId = -1

    private val totalCartQuantity: Int
        private get() {
            // Starts at 1 so the count includes the item being added, then adds the quantity of
            // every cart line of this product. Its lines with quantities 2 and 3 give 6. A product
            // with no line gives 1.
            var totalQuantity = 1
            if (carts != null && carts!!.size > 0) {
                totalQuantity = 1
                for (crt in carts!!) {
                    if (crt.productId == product?.id) totalQuantity += crt.quantity
                }
            }
            return totalQuantity
        }

    /**
     * Inserts a tab titled header at index itemsListCount. The first tab ever added becomes
     * selected. An index past tabCount is ignored because TabLayout cannot insert there: with 2
     * tabs, index 2 appends and index 3 does nothing.
     */
    fun addTab(itemsListCount: Int, header: String?) {
        if (header == null || tabLayout == null || itemsListCount > tabLayout!!.tabCount) {
            return
        }
        val tab = tabLayout!!.newTab()
        tab.setText(header)
        tabLayout!!.addTab(tab, itemsListCount, tabLayout!!.tabCount == 0)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_customization
    }

    /**
     * Called with the fetched product and its saved customization. It has to run after
     * onViewCreated has created the adapter and the view model, since both are dereferenced with
     * !!.
     */
    fun bindProduct(product: ProductDbDto, savedCustomization: Customization?) {
        this.product = product
        // The cart may have answered before the product was bound: match its line now.
        carts?.forEach { if (it.productId == product.id) cartId = it.id }
        this.savedCustomization = savedCustomization
        if (this.savedCustomization != null) {
            customizationId = this.savedCustomization!!.id
            addOnAdded = this.savedCustomization!!.isAddOnAdded
        }
        // tagItemInCart gets a second observer at the end of this method. Both receive every
        // update while the view is alive.
        customizeItemsViewModel!!.tagItemInCart.observe(viewLifecycleOwner, MenuObserver(this, product, 0))
        // Observed with the view lifecycle as owner. The hostActivity
        // check skips loader changes once detached.
        customizeItemsViewModel!!.loading.observe(viewLifecycleOwner, Observer { loading ->
            if (loading != null && hostActivity != null) {
                if (loading) {
                    showProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }
        })
        // Only limited-offer products whose offer is still active get the countdown. An expired
        // offer shows the expired texts and dialog, and any other product hides the timer.
        if (product.limitedOffer == 1 && DatePickerHelper
                .isOfferActive(product)
        ) {
            try {
                flTimer!!.visibility = View.VISIBLE
                val availableTo = product.to
                val toDateDate = DatePickerHelper.parseDate(availableTo)
                val today = DatePickerHelper.parseDate(DatePickerHelper.getCurrentDate())
                // Milliseconds from now to the offer end. Adding them to elapsedRealtime makes the
                // countdown chronometer reach its base at the end time. An offer ending in 2 hours
                // gives diff 7,200,000 and base = now + 7,200,000.
                val diff = toDateDate.time - today.time
                tvTimer!!.setCountDown(true)
                tvTimer!!.base = SystemClock.elapsedRealtime() + diff
                tvTimer!!.start()
                // Every tick lets updateOfferTimer rewrite the text and handle the expiry.
                tvTimer!!.onChronometerTickListener = Chronometer.OnChronometerTickListener { chronometer: Chronometer ->
                    updateOfferTimer(
                        this,
                        chronometer
                    )
                }
            } catch (e: Exception) {
                // Any failure while parsing the dates or setting up the timer hides the timer
                // instead of crashing.
                flTimer!!.visibility = View.GONE
            }
        } else if (product.limitedOffer == 1 && !DatePickerHelper.isOfferActive(
                product
            )
        ) {
            // For an expired offer the timer text shows underscores instead of numbers before the
            // expired dialog opens.
            tvTimerText!!.text = ContextResources.getInstance(App.appContext)
                .getString(R.string.ends_in) + " _" + ContextResources
                .getInstance(App.appContext).getString(R.string.hour) + "  _" + ContextResources
                .getInstance(App.appContext).getString(R.string.minute) + "  _" + ContextResources
                .getInstance(App.appContext).getString(R.string.second)
            showLtoDealExpiredDialog()
        } else {
            flTimer!!.visibility = View.GONE
        }
        // The adapter builds its rows from the product, the saved customization and the cart
        // state. The rows it returns replace customizationDetails only when tag info is present.
        val items = adapter!!.setProductData(
            product,
            this.savedCustomization,
            carts,
            cartId,
            false,
            customizationDetails,
            tagInfo
        )
        if (tagInfo != null && items != null) {
            customizationDetails = items
            val bundleProductOptions = adapter!!.configItemSelected
            if (bundleProductOptions != null) selectedItemSku = bundleProductOptions.selectedItem
        }

        setToolbarTitle(product.name)
        loadItem(product.image)
        customizeItemsViewModel!!.trackAdjustEvent("ADJUST_EVENT_TOKEN", product.id)
        // A product with neither a name nor an image opens the privacy policy page in place of a
        // detail view.
        if (StringUtils2.isEmpty(product.name) && StringUtils2.isEmpty(product.image)) showPrivacyPolicy()

        val appCountry = CurrencyHelper.getCurrency()
            // The price reported to analytics is the saved customization's selling price when one
            // exists. Otherwise it is the special price if positive, else the original price:
            // special 0 and original 50 give 50.
            val viewType = if (savedCustomization == null) {
                if (product.specialPrice > 0) product.specialPrice else product.originalPrice
            } else {
                savedCustomization.customizationUiDtoV1.sellingPrice
            }

               // Firebase item parameters for the select_item event, nested under ITEMS in
               // itemsArray.
               val bundle = Bundle().apply {
                   putString(FirebaseAnalytics.Param.ITEM_ID, product.id.toString())
                   putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
                   putString(FirebaseAnalytics.Param.ITEM_CATEGORY, product.catId.toString())
                   putString(FirebaseAnalytics.Param.ITEM_BRAND, "kfc")
                   putDouble(FirebaseAnalytics.Param.PRICE, viewType.toDouble())
                   putDouble(FirebaseAnalytics.Param.VALUE, viewType.toDouble())
                   putString(FirebaseAnalytics.Param.CURRENCY, appCountry)
                   putString(FirebaseAnalytics.Param.ITEM_LIST_ID, product.catId.toString())
                   putLong(FirebaseAnalytics.Param.INDEX , 1)
            }

        val itemsArray = Bundle().apply {
            putBundle(FirebaseAnalytics.Param.ITEMS, bundle)
            putString(FirebaseAnalytics.Param.CURRENCY, appCountry)
            putString("ITEM_LIST",
                String.format("%s, %s, %s", product.id, product.name, viewType))

        }
        // A promotion click is logged only when the special price is positive and below the
        // original price: 30 against 40 logs it, 0 against 40 does not.
        if (product.specialPrice > 0 && product.specialPrice < product.originalPrice) {
            AnalyticsTracker.logPromotionClick("click", product.id.toString())
        }
        AnalyticsEvents.sendEvent(itemsArray, "select_item", "ProductDetail")

        val ap = CurrencyHelper.getCurrency()

        // The view_item event goes out once per product id while cachedIds holds the ids. When
        // cachedIds is null, the add does nothing and the event is sent on every bind.
        if (AnalyticsTracker.cachedIds == null || !AnalyticsTracker.cachedIds!!.contains(product.id)) {
            AnalyticsTracker.cachedIds?.add(product.id)
            val itemDetails = AnalyticsTracker.productParams(product, savedCustomization, 1, 1)
            // Price fallback: saved customization selling price, then a positive sellingPrice,
            // then a positive finalPrice, then originalPrice. With no customization, sellingPrice
            // 0 and finalPrice 40, the value is 40.
            val price = if (savedCustomization != null && savedCustomization.customizationUiDtoV1 != null) {
                savedCustomization.customizationUiDtoV1.sellingPrice
            } else if (product.sellingPrice > 0) {
                product.sellingPrice
            } else if (product.finalPrice > 0) {
                product.finalPrice
            } else {
                product.originalPrice
            }

            // lto_price repeats the price only for limited-offer products and is 0.0 otherwise.
            val evtDetails: Map<String, Any> = mapOf(
                "item_details" to itemDetails,
                "currency" to ap,
                "order_type" to AnalyticsTracker.getOrderTypeFromServices(product.services),
                "lto_price" to if (AnalyticsTracker.isLtoProduct(product)) price else 0.0,
                "value" to price
            )

            TreasureDataManager.trackEvent(8, "view_item", "product_detail", HashMap<String, Any?>(evtDetails))

            try {
                if (AnalyticsTracker.isLtoProduct(product)) {
                    AnalyticsTracker.trackLtoProductClick("product_detail", product)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        customizeItemsViewModel!!.logScreenViewed("Customization")

        // In edit mode, each cart-tag update opens the similar-item dialog with the other cart
        // lines of this product, and its callback shows their count through notifySimilarItems.
        customizeItemsViewModel!!.tagItemInCart.observe(viewLifecycleOwner, Observer { tables ->
            if (mode) {
                showSimilarItemDialog(context,
                    object : Callback<ItemSize?> {
                        override fun onResponse(items: ItemSize?) {
                            notifySimilarItems(items)
                        }
                    },
                    product,
                    this.savedCustomization,
                    customizationDetails,
                    compareTagAndItem(
                        tables, product
                    ), "CustomizeScreen")
            }
        })
    }

    /**
     * Does nothing unless the country config has a non-empty ltoDealExpired message. The positive
     * button clears the back stack and returns to the menu list, and the unavailable-item
     * analytics call swallows any exception.
     */
    fun showLtoDealExpiredDialog() {
        val validation =
            AppHelper.getCountryValidation(PrefManager.getInstance().getCountryConfig())
        if (validation != null && !StringUtils2.isEmpty(validation.ltoDealExpired)) {
            DialogUtils2
                .showLtoDealExpiredDialog(context,
                    object : DialogUtils2.ConfirmationListener {
                        override fun onNegativeBtnClick() {}

                        override fun onPositiveBtnClick() {
                            if (activity != null) {
                                // Popping by the name of entry 0 with POP_BACK_STACK_INCLUSIVE
                                // removes that entry and every entry above it, emptying the back
                                // stack before the menu list is shown.
                                if (activity!!
                                        .getSupportFragmentManager()
                                        .backStackEntryCount > 0
                                ) {
                                    activity!!.getSupportFragmentManager().popBackStack(
                                        activity!!.getSupportFragmentManager()
                                            .getBackStackEntryAt(0)
                                            .getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE
                                    )
                                }
                                (activity as HomeActivity?)!!.showMenuListFragment()
                            }
                        }
                    },
                    product, validation.ltoDealExpired
                )
            try {
                AnalyticsEvents.trackLtoItemNotAvailable(
                    validation.ltoDealExpired,
                    String.format(
                        "%s, %s, %s",
                        product!!.id,
                        product!!.name,
                        product!!.finalPrice
                    ),
                    DatePickerHelper.getCurrentDateTime()
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Merges the adapter's edits into workingCustomization. It reuses an existing one, clones
     * savedCustomization, or creates an empty one when there are option rows. It then fills the
     * fields for the product's typeId, and any other typeId only gets the product id.
     */
    fun updateCustomization() {
        if (workingCustomization == null && savedCustomization != null) {

            try {
                workingCustomization = savedCustomization!!.clone()
            } catch (e: CloneNotSupportedException) {
                workingCustomization = Customization()
                workingCustomization!!.id = savedCustomization!!.id
            }
        } else if (workingCustomization == null && customizationDetails != null) {
            workingCustomization = Customization()
        }
        if (workingCustomization != null) workingCustomization!!.customizationTableProductId =
            product!!.id
        // Each branch writes only when both customizationDetails and workingCustomization exist,
        // so after a reset (details null) the customization is left as it was.
        when (product!!.typeId) {
            "bundle_group" -> {
                if (customizationDetails != null && workingCustomization != null) {
                    workingCustomization!!.customizationUiDtoV1.typeId =
                        product!!.typeId
                    // bundle_group splits the rows by position: the first
                    // configurableProductOptions.size rows are configurable and the rest are
                    // bundle rows. With 2 configurable options and 5 rows, indices 0–1 are
                    // configurable and 2–4 are bundle. The rows list must be at least that long.
                    val configurable = customizationDetails!!.subList(
                        0,
                        product!!.configurableProductOptions.size
                    )
                    workingCustomization!!.customizationUiDtoV1
                        .configurableProductOptions = configurable
                    val bundle = customizationDetails!!.subList(
                        product!!.configurableProductOptions.size,
                        customizationDetails!!.size
                    )

                    // The item list comes from the view model, given the product's items, the
                    // bundle rows and the selected item.
                    workingCustomization!!.customizationUiDtoV1.items =
                        customizeItemsViewModel!!.getItemsList(
                            product!!.itemsList,
                            bundle,
                            selectedItemSku
                        )
                    workingCustomization!!.customizationUiDtoV1.selectedItem =
                        selectedItemSku
                    val customizationUiDto: CustomizationUiDto = workingCustomization!!.customizationUiDtoV1
                    val details = customizationDetails!!
                    val bundleProductOptions = product!!.bundleProductOptions
                    // Replace the product's bundle options by the edited ones at the same position
                    try {
                        // Each edited BundleProductOptions row replaces the product entry with the
                        // same position. The first match ends the inner loop, and rows with no
                        // match are dropped. An exception stops the pass and keeps the
                        // replacements made so far.
                        for (detail in details) {
                            if (detail is BundleProductOptions) {
                                for (index in bundleProductOptions.indices) {
                                    if (detail.position == bundleProductOptions[index].position) {
                                        bundleProductOptions[index] = detail
                                        break
                                    }
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    customizationUiDto.bundleProductOptions = bundleProductOptions
                    workingCustomization!!.isAddOnAdded = addOnAdded
                }
            }
            "configurable" -> {
                // For configurable products the whole rows list is taken as the configurable
                // options.
                if (customizationDetails != null && workingCustomization != null) {
                    workingCustomization!!.customizationUiDtoV1
                        .configurableProductOptions = customizationDetails
                    workingCustomization!!.customizationUiDtoV1
                        .selectedItem = selectedItemSku
                    workingCustomization!!.customizationUiDtoV1.typeId =
                        product!!.typeId
                }
            }
            "bundle" -> {
                // For plain bundles the view model merges the rows with the product's bundle
                // options.
                if (customizationDetails != null && workingCustomization != null) {
                    workingCustomization!!.customizationUiDtoV1
                        .bundleProductOptions = customizeItemsViewModel!!.getBundleProductOptions(
                        customizationDetails!!,
                        product!!.bundleProductOptions
                    )
                    workingCustomization!!.customizationUiDtoV1.typeId =
                        product!!.typeId
                    workingCustomization!!.isAddOnAdded = addOnAdded
                }
            }
        }
    }

    /**
     * Adapter callback. The stored prices feed the next cart write, and updatePrice refreshes the
     * display.
     */
    override fun updatePrices(
        totalPrice: Float,
        discountedPrice: Float,
        quantitySelect: Float
    ) {
        this.totalPrice = totalPrice
        this.discountedPrice = discountedPrice
        // The saved label appears only when a discount is reported and the total exceeds it. The
        // amount shown is the product's originalPrice minus specialPrice, not the gap between the
        // passed prices: total 60 and discounted 45 show, for example, 50 − 40 = 10.
        if (discountedPrice != 0f) {
            if ((totalPrice - discountedPrice) > 0) {
                tvSaved!!.text = StringUtils2.formatLabel(
                    ContextResources.getInstance(App.appContext)
                        .getString(R.string.you_saved),
                    PriceFormatter.format(PriceFormatter.roundPrice(
                        product!!.originalPrice
                                - product!!.specialPrice
                    ))
                )
            }
        }
        updatePrice(discountedPrice, totalPrice, quantitySelect)
    }

    /**
     * host2 receives onCartUpdated after add clicks, so an activity that does not implement
     * LoginHost fails here at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        host2 = if (context is LoginHost) {
            context
        } else {
            throw IllegalStateException(
                ContextResources
                    .getInstance(
                        App.appContext
                    ).getString(R.string.host_must_implement_iloginhost)
            )
        }
    }

    /**
     * Every argument is optional, and a missing key keeps the field's default (false, -1 or null).
     */
    override fun onCreate(inBundle: Bundle?) {
        super.onCreate(inBundle)
        val activity = this.activity as BaseActivity2?
        val extras = this.arguments
        if (extras != null) {
            if (extras.containsKey("mode")) mode = this.arguments!!
                .getBoolean("mode")
            if (extras.containsKey("scroll_to_addon")) scrollToAddon =
                this.arguments!!.getBoolean("scroll_to_addon")
            if (extras.containsKey("product_id")) productId =
                this.arguments!!
                    .getInt("product_id")
            if (extras.containsKey("category_id")) categoryId =
                this.arguments!!
                    .getInt("category_id")
            if (extras.containsKey("CART_TABLE")) cartTable =
                extras
                    .getParcelable("CART_TABLE")
            if (extras.containsKey("TAG_INFO")) tagInfo =
                extras
                    .getParcelable("TAG_INFO")
        }
    }

    /**
     * Views are unbound before the base class tears down the view.
     */
    override fun onDestroyView() {
        unbindViews()
        super.onDestroyView()
    }

    /**
     * Smoothly scrolls the list to the row whose index matches the tab position, reusing
     * tabScrollListener as the scroller. tabChanged records that a tab started the scroll.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabChanged = true
        tabScrollListener!!.targetPosition = tab.position
        layoutManager!!.startSmoothScroll(tabScrollListener!!)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * Handles three buttons: add-to-cart and view-cart both write the cart, and reset clears the
     * customization.
     */
    @OnClick(R.id.tv_add_to_cart, R.id.cl_view_cart, R.id.tv_reset)
    fun onViewClicked(view: View) {
        if (product == null) {
            return
        }
        if (view.id == R.id.tv_add_to_cart || view.id == R.id.cl_view_cart) {
            if (cartLocked) {
                AppHelper.showQuantityLimitSnackbar(context, parent)
                return
            }
            // Multistepper validation
            val customizationAdapter = adapter
            // A true result means the multi-step bundle failed validation, so nothing is written.
            if (customizationAdapter!!.validateMultiStepprBundle(
                    customizationDetails
                )
            ) {
                return
            }
            customizeItemsViewModel!!.addToAppsFlyer(product!!.id, product!!.name)

            // Edit mode updates the existing line: after a reset it deletes the saved
            // customization keyed by customizationTableProductId, then writes without the
            // limited-offer check.
            if (mode) {
                if (resetRequested) {
                    if (savedCustomization != null) {
                        customizeItemsViewModel!!.deleteCustomizationFromCart(savedCustomization!!.customizationTableProductId)
                        savedCustomization = null
                        workingCustomization = null
                    }
                }
                updateCustomization()
                // The line being edited is the one whose id equals cartId, or null when no such
                // line exists.
                val cart = carts?.firstOrNull { it.id == cartId }
                if (addOnAdded == 1) {
                    customizeItemsViewModel!!.sendAddOnAnalyticsEvent(
                        product, workingCustomization,
                        "UpdateAddOnsInCart"
                    )
                }
                // After a reset the edited line gets a cloned product, or the product itself when
                // cloning is not supported.
                if (resetRequested && cart != null) {
                    try {
                        cart.productDbDto = product!!.clone() as ProductDbDto
                    } catch (e: CloneNotSupportedException) {
                        cart.productDbDto = product
                    }
                }
                // The quantity is totalCartQuantity, meaning 1 plus this product's existing cart
                // lines. After a reset the customization sent is null.
                customizeItemsViewModel!!.addProductToCart(
                    totalPrice,
                    QuantityChange(totalCartQuantity, true),
                    if (resetRequested) null else workingCustomization,
                    product
                )
            } else {
                // New-item path: a reset deletes by the saved customization's id, and
                // limited-offer products must pass checkLtoLimit before the add.
                if (resetRequested) {
                    if (savedCustomization != null || customizationId != -1) {
                        customizeItemsViewModel!!.deleteCustomizationFromCart(savedCustomization?.id)
                        savedCustomization = null
                        workingCustomization = null
                    }
                }
                updateCustomization()
                // The count checked is 1 plus the quantities of the tagged cart lines for this
                // product: lines of 1 and 2 give 4.
                if (product != null && product!!.limitedOffer == 1) {
                    val productQuantity = product!!.id
                    val tables = customizeItemsViewModel!!.tagItemInCart.value
                    var prodQuantityCount = 1
                    if (tables != null && tables.size > 0) {
                        for (table in tables) {
                            if (table.productId == productQuantity) {
                                prodQuantityCount = prodQuantityCount + table.quantity
                            }
                        }
                    }
                    // The add and its add-on event run only in onSuccess. onFailure shows the
                    // unavailable dialog instead.
                    viewModel.checkLtoLimit(prodQuantityCount, product!!, object :
                        AddToCartView.QuantityCallback {
                        override fun onSuccess() {
                            customizeItemsViewModel!!.addProductToCart(
                                totalPrice,
                                QuantityChange(totalCartQuantity, true),
                                if (resetRequested) null else workingCustomization,
                                product
                            )

                            if (addOnAdded == 1) {
                                customizeItemsViewModel!!.sendAddOnAnalyticsEvent(
                                    product, workingCustomization,
                                    "AddsAddOnsInCart"
                                )
                            }
                        }

                        override fun onFailure(errorCode: Int, errmsg: String, replace: String) {
                            // Puts the error code in place of the placeholder text replace inside
                            // errmsg: "limit X" with replace "X" and code 2 becomes "limit 2".
                            val replaceStr = errmsg.replace(replace, String.format("%d", errorCode))
                            DialogUtils2.showProductUnavailableDialog(
                                context,
                                replaceStr,
                                product,
                                "CustomizeScreen"
                            )
                        }
                    }, "CustomizeScreen")
                } else {
                    customizeItemsViewModel!!.addProductToCart(
                        totalPrice,
                        QuantityChange(totalCartQuantity, true),
                        if (resetRequested) null else workingCustomization,
                        product
                    )

                    if (addOnAdded == 1) {
                        customizeItemsViewModel!!.sendAddOnAnalyticsEvent(
                            product, workingCustomization,
                            "AddsAddOnsInCart"
                        )
                    }
                }
            }
            // The host is notified after every add or update click that passes the lock and
            // validation checks.
            host2!!.onCartUpdated()
        }

        // Reset drops the rows, removes the tabs only while the activity and view are alive, asks
        // the adapter to rebuild, and sends reset analytics.
        if (view.id == R.id.tv_reset) {
            resetRequested = true
            customizationDetails = null
            if (activity != null && !activity!!.isFinishing && this@CustomizeItemsFragmentMenu.view != null) {
                tabLayout?.removeAllTabs()
            }
            adapter!!.reset(product, mode)
            val eventLabel = Bundle().apply {
                putString("EventLabel", product?.name)
            }
            AnalyticsEvents.sendEvent(
                eventLabel,
                "ProductCustomizationReset",
                "ProductDetail"
            )
            // Falls back to an empty string when there is no product, so the event map always has
            // item_details.
            val productDetails: Any? = product?.let {
                AnalyticsTracker.productParams(it, null, 1, 1)
            } ?: ""

            val eventProperties = mapOf(
                "item_details" to productDetails,
                "item_name" to (product?.name ?: ""),
                "order_type" to AnalyticsTracker.getOrderTypeFromServices(null)
            )

            TreasureDataManager.trackEvent(
                8,
                "product_customization_reset",
                "product_detail",
                HashMap<String, Any?>(eventProperties)
            )
        }
    }

    /**
     * Order matters here: the view model and cart observer come first, then the product fetch,
     * then the adapter and tab wiring. LiveData delivers only once the view lifecycle is started,
     * so the fetch result reaches bindProduct after the adapter exists.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The "you saved" label is visible only when the saved-label preference is 1.
        if (PrefManager.getInstance().getSavedLabelFlag() == 1) {
            tvSaved!!.visibility = View.VISIBLE
        } else {
            tvSaved!!.visibility = View.GONE
        }
        PrefManager.getInstance().getSavedLabelFlag()
        val dataManager = AppComponent.getInstance()
        val viewModel = CustomizeItemsMenu(dataManager)
        val viewModelFactory = QuickViewMenu(viewModel)
        // The view model is scoped to this fragment's store, so it is reused while the fragment
        // lives.
        val viewModelRetriever = ViewModelProvider(
            this@CustomizeItemsFragmentMenu.viewModelStore,
            viewModelFactory
        )
        val viewModelItem = viewModelRetriever[CustomizeItemsViewModel::class.java]

        customizeItemsViewModel = viewModelItem
        customizeItemsViewModel!!.logScreenView(activity, "CustomizeItemsFragmentMenu")
        // Each cart emission refreshes carts, cartId and cartTable, then recomputes the maximum
        // quantity the view model allows.
        customizeItemsViewModel!!.cartItems.observe(viewLifecycleOwner) { cart ->
            carts = cart

            if (carts != null && carts!!.size > 0)
                for (cart1 in carts!!) {
                    if (cart1.productId == product?.id) cartId = cart1.id
                }

            // If cartTable is null then check cart table from back stack
            if (cartTable == null) {
                // With no cart table passed in, the first line whose id equals cartId is taken,
                // and its metadata is read again from rawMetaData.
                for (cart1 in carts!!) {
                    if (cart1.id == cartId) cartTable = cart1

                    // reread the metaData from table
                    if (cartTable != null && cartTable!!.rawMetaData != null) {
                        cartTable!!.liveCustomizationTable
                        try {
                            // rawMetaData is parsed as a Cart with Gson. A parse failure keeps the
                            // previous metadata.
                            cartTable!!.metaData =
                                Gson().fromJson(
                                    cartTable!!.rawMetaData,
                                    com.torlevex.api.db.entity.cart.Cart::class.java
                                )
                        } catch (ignored: Exception) {
                        }
                    }
                    if (cartTable != null) break
                }
            }
            var data: CustomizationUiDto? = null

            // updating max quantity limit for cart
            if (cartTable != null) {
                data = viewModel.getCustomizationTableRawData(
                    cartTable!!
                )
            }
            // The current quantity comes from the line's customization data and defaults to 1 when
            // there is no table or data.
            val currentQuantity = if (data != null) data.quantity else 1
            customizeItemsViewModel!!.setMaximumQuantity(product, totalCartQuantity, currentQuantity)
        }
        tvItems!!.visibility = View.GONE
        tvCustomizationView!!.visibility = View.INVISIBLE
        if (mode) tvAddToCart!!.text =
            ContextResources
                .getInstance(App.appContext).getString(R.string.update_cart) else tvAddToCart!!.text =
            ContextResources
                .getInstance(App.appContext)
                .getString(R.string.add_to_cart)
        // The product is fetched only when both ids are set and the device is online. Otherwise a
        // snackbar offers a retry, which reruns onViewCreated, or a skip, which returns to the QR
        // scan.
        if (productId != -1 && categoryId != -1) {
            if (NetworkStatus.isConnected()) {
                showProgressDialog()
                customizeItemsViewModel!!.getProductDetail(
                    productId,
                    categoryId
                ).observe(
                    viewLifecycleOwner
                ) { productDbDto ->
                    if (productDbDto?.product == null) return@observe
                    // The currency symbol is set before binding so the prices format with it.
                    CurrencyHelper.setCurrencySymbol(productDbDto.currencySymbol)
                    bindProduct(productDbDto.product, productDbDto.customization)
                }
            } else {
                val finalMessage = getString(R.string.no_internet_msg)
                // Handler() binds to the calling thread's looper, and the 100 ms delay shows the
                // snackbar after the view has laid out.
                Handler().postDelayed({
                    CommonUtils.showSnackbar(
                        object :
                            SnackBarListener {
                            override fun onRetryRequested() {
                                onViewCreated(view, savedInstanceState)
                            }

                            override fun onSkipRequested() {
                                if (host2 != null) hostActivity!!.againQrScan()
                            }
                        }, view.findViewById<View>(R.id.cl_snackbar)!!, finalMessage
                    )
                }, 100)
            }
        } else {
            // Missing ids show the generic error snackbar, but only while a host is attached.
            if (host2 != null) {
                val messagesomethingwrong = getString(R.string.txt_something_went_wrong)
                Handler().postDelayed({
                    CommonUtils.showSnackbar(
                        object :
                            SnackBarListener {
                            override fun onRetryRequested() {
                                onViewCreated(view, savedInstanceState)
                            }

                            override fun onSkipRequested() {
                                hostActivity!!.againQrScan()
                            }
                        }, view.findViewById<View>(R.id.cl_snackbar)!!, messagesomethingwrong
                    )
                }, 100)
            }
        }
        customizeItemsViewModel!!.isHealthyItemViewed.observe(
            viewLifecycleOwner
        ) { isHealthyItemViewed ->
            this@CustomizeItemsFragmentMenu.isHealthyViewed = isHealthyItemViewed!!
        }

        PersonalizeSdk.trackEvent(
            EventScreenName.MENU_LIST,
            ProductEventModel(productId.toString())
        )
        val data = customizeItemsViewModel!!.multiStepperData

        // The adapter is created after the fetch has been started. That works because its result
        // arrives only once the lifecycle is started.
        adapter = CustomizationAdapter(data, this)
        layoutManager = LinearLayoutManager(context)
        rvMenuDetail!!.layoutManager = layoutManager
        rvMenuDetail!!.adapter = adapter
        tabScrollListener =
            TopSmoothScroller(activity)
        tabListener = this
        // Selecting a tab scrolls the list, and CustomizationScrollListener receives the list's
        // scroll events.
        tabLayout!!.addOnTabSelectedListener(this)

        rvMenuDetail!!.addOnScrollListener(CustomizationScrollListener(this))
    }

    /** The other cart lines holding this product: every line with its id except the one being edited. */
    fun compareTagAndItem(tables: List<CartTable>?, product: ProductDbDto): List<CartTable> {
        // A null list yields an empty result.
        return tables.orEmpty().filter { it.productId == product.id && it.id != cartId }
    }

    /** Shows how many of this product the other cart lines hold. */
    fun notifySimilarItems(items: ItemSize?) {
        // Ignored when there is no count or the view is already gone.
        if (items == null || this.view == null) return
        tvItems.text = getString(R.string._items, items.quantity.toString())
        tvItems.visibility = View.VISIBLE
    }

    /** Opens the privacy policy page over the menu. */
    fun showPrivacyPolicy() {
        // Does nothing when there is no host activity.
        val home = hostActivity ?: return
        home.pushFragment(R.id.fl_full_menu_container, StaticPageFragment.newInstance(
            getString(R.string.privacy_policy), home.homeViewModel.privacyPolicyUrl), "StaticPageFragment")
    }

    /**
     * Implemented by the host activity. onCartUpdated runs after each cart write request from this
     * screen.
     */
    interface LoginHost : FragmentHost {
        fun onLoginRequired()
        fun onCartUpdated()
    }

    companion object {
        /**
         * Runs on every chronometer tick. At or past zero it stops the timer, disables
         * add-to-cart, hides the timer and shows the expired dialog. Otherwise it writes hours,
         * minutes and seconds.
         */
        @JvmStatic
        fun updateOfferTimer(
            customizeItemsFragmentMenu: CustomizeItemsFragmentMenu,
            chronometer: Chronometer
        ) {
            // Remaining milliseconds until the chronometer base, which bindProduct set to the
            // offer end.
            val distMilis = chronometer.base - SystemClock.elapsedRealtime()
            if (distMilis <= 0) {
                customizeItemsFragmentMenu.tvTimer!!.stop()
                customizeItemsFragmentMenu.tvAddToCart!!.isEnabled = false
                customizeItemsFragmentMenu.flTimer!!.visibility = View.GONE
                customizeItemsFragmentMenu.showLtoDealExpiredDialog()
                return
            }
            // Each unit drops the larger units: 90,061,000 ms gives toHours 25 minus 24 = 1 hour,
            // 1,501 − 1,500 = 1 minute and 90,061 − 90,060 = 1 second. Whole days are not shown.
            val hours = TimeUnit.MILLISECONDS.toHours(distMilis) -
                    TimeUnit.DAYS.toHours(
                        TimeUnit.MILLISECONDS.toDays(
                            distMilis
                        )
                    )
            val minute = TimeUnit.MILLISECONDS.toMinutes(distMilis) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(distMilis)
                    )
            val second = TimeUnit.MILLISECONDS.toSeconds(distMilis) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(distMilis)
                    )
            customizeItemsFragmentMenu.tvTimerText!!.text = String.format(
                "%s %s %d%s %d%s %d%s",
                ContextResources
                    .getInstance(App.appContext).getString(R.string.limited_time_offer),
                ContextResources
                    .getInstance(App.appContext).getString(R.string.ends_in), hours,
                ContextResources
                    .getInstance(App.appContext).getString(R.string.hour), minute,
                ContextResources
                    .getInstance(App.appContext).getString(R.string.minute), second,
                ContextResources
                    .getInstance(
                        App.appContext
                    ).getString(R.string.second)
            )
        }

        /**
         * Selects a tab from code, for example while the list scrolls. It does nothing when the
         * tabs are gone or the tab is already selected.
         */
        @JvmStatic
        fun selectTab(
            customizeItemsFragmentMenu: CustomizeItemsFragmentMenu,
            tabIndex: Int
        ) {
            if (customizeItemsFragmentMenu.tabLayout == null) return
            if (customizeItemsFragmentMenu.tabLayout!!.selectedTabPosition == tabIndex) return
            // The listener is removed during the selection so that onTabSelected does not start a
            // smooth scroll back, then attached again.
            customizeItemsFragmentMenu.tabLayout!!.removeOnTabSelectedListener(
                customizeItemsFragmentMenu.tabListener!!
            )
            customizeItemsFragmentMenu.tabLayout!!.selectTab(
                customizeItemsFragmentMenu.tabLayout!!.getTabAt(
                    tabIndex
                ),
                true
            )
            customizeItemsFragmentMenu.tabLayout!!.addOnTabSelectedListener(
                customizeItemsFragmentMenu.tabListener!!
            )
        }
    }
}
