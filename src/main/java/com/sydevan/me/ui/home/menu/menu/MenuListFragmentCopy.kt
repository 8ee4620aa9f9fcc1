/*
 * Shows one menu category's products in a vertical list, taking them from a view model shared with
 * the host activity and joining them with the stored product rows before the adapter gets them.
 * Arguments written by newInstance are read in onCreate; onViewCreated then sets up the
 * RecyclerView, gets the activity-scoped MenuViewModel and a fragment-scoped MenuListViewModel,
 * and starts the observers. loadProducts either shows cached products or requests them, switching
 * between the shimmer, error and no-internet views. The products list holds what the adapter
 * receives, while productList and productMap carry the latest stored rows that showProducts joins
 * onto it. Row actions such as add to cart, quantity changes and add-on clicks go on to the view
 * model or to the MenuHost activity.
 */
package com.sydevan.me.ui.home.menu.menu

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.sydevan.me.data.db.entity.ImageEtag
import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.ui.custonviews.AddToCartView
import com.sydevan.me.ui.home.HomeActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.Cart
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductTableDbDto
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.menu.CategoryModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CustomizationState
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.ErrorObserver
import app.core.common.shared.support.util.ExploreClickListener
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.ImageEtagCompleteAction
import app.core.common.shared.support.util.ImageEtagConsumer
import app.core.common.shared.support.util.ValueLiveData
import app.core.common.shared.support.util.MenuAdapterOptions
import app.core.common.shared.support.util.MenuListRepository
import app.core.common.shared.support.util.MenuListViewModel
import app.core.common.shared.support.util.MenuListViewModelFactory
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuScrollListener
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.ProductDetailObserver
import app.core.common.shared.support.util.ProductsObserver
import app.core.common.shared.support.util.RefreshObserver
import app.core.common.shared.support.util.ResultObserver2
import app.core.common.shared.support.util.ResultObserver3
import app.core.common.shared.support.util.VisibilityObserver2
import androidx.lifecycle.ViewModelProvider
import io.reactivex.schedulers.Schedulers

/**
 * Serves as its own adapter item listener and as the retry button's click listener, so both list
 * rows and the error screen call back into this fragment.
 */
class MenuListFragmentCopy : BaseFragment2(), MenuAdapter.ItemActionListener, View.OnClickListener {
    /**
     * Rows last handed to the adapter; showProducts joins stored data only when this is non-empty,
     * so replaceProducts must fill it first.
     */
    val products = ArrayList<ProductUiDto>()
    /**
     * Latest value from productsLiveData, kept so displayProducts can join it after the rows are
     * replaced.
     */
    var productList: List<ProductTableDbDto>? = null
    /**
     * Copy of the rows on screen, refilled by displayProducts and by the category 100 branch of
     * showProducts.
     */
    val displayedProducts = ArrayList<ProductUiDto>()
    lateinit var unbinder: Unbinder
    lateinit var adapter: MenuAdapter
    lateinit var menuViewModel: MenuViewModel
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Read from the arguments, with 0 when the key is missing; loadProducts handles 100 and 1001
     * apart from other categories.
     */
    @JvmField var categoryId = 0
    /**
     * Stored rows keyed by string, rebuilt from productList on each showProducts call and passed
     * to the adapter with the products.
     */
    var productMap: HashMap<String, ProductTableDbDto>? = hashMapOf()
    @JvmField var loading = false
    /**
     * When true, onViewCreated calls loadProducts at once; newInstance always sets it to true.
     */
    var quickLoadData: Boolean = false
    lateinit var menuListViewModel: MenuListViewModel

    @BindView(R.id.container)
    lateinit var container: ConstraintLayout

    @BindView(R.id.no_internet)
    lateinit var noInternetView: LinearLayout

    /**
     * When this is null, setErrorVisible changes neither it nor the list's visibility.
     */
    @JvmField
    @BindView(R.id.cl_empty_error_container)
    var clErrorContainer: ConstraintLayout? = null

    @BindView(R.id.rv_items)
    lateinit var rvItems: RecyclerView

    /**
     * Every use is null-safe, so shimmer calls do nothing when this view is not bound.
     */
    @JvmField
    @BindView(R.id.shimmerFrameLayout)
    var shimmerFrameLayout: ShimmerFrameLayout? = null

    @BindView(R.id.btn_change_country)
    lateinit var btnChangeCountry: AppCompatButton

    @BindView(R.id.tv_explore)
    lateinit var tvExplore: AppCompatButton

    @BindView(R.id.btn_retry)
    lateinit var btnRetry: AppCompatButton

    @BindView(R.id.iv_item_not_found)
    lateinit var ivItemNotFound: AppCompatImageView

    /**
     * -1 means no product to highlight; scrollToHighlightedProduct puts it back to -1 once it
     * finds the row, so the scroll happens only once.
     */
    var pendingHighlightProductId: Int = -1
    var highlightProduct: Boolean = false
    /**
     * Index of the matching row in the shown list, or -1 until a match is found.
     */
    var highlightPosition: Int = -1
    var categoryName: String? = null

    /**
     * Callbacks the hosting activity must provide; onAttach rejects any context that does not
     * implement them.
     */
    interface MenuHost : FragmentHost {
        fun onProductSelected(product: ProductDbDto)
        fun onProductImageLoaded(imageView: View, imageUrl: String, imageEtag: ImageEtag)
        fun onCartRequested()
        fun onMenuCloseRequested()
        fun onCartItemAdded(product: ProductDbDto)
    }

    var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialogFragment? = null
    lateinit var menuHost: MenuHost

    /**
     * Throws IllegalStateException for a host without MenuHost, so later uses of the lateinit
     * menuHost cannot hit an uninitialized property.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MenuHost) menuHost = context
        else throw IllegalStateException("Host must implemented")
    }

    /**
     * Optional keys are read only when present, so the field defaults (-1, false, null) stay when
     * a key is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt("categoryPos")
            if (it.containsKey("productId")) {
                pendingHighlightProductId = it.getInt("productId")
            }
            if (it.containsKey("highlight_product")) {
                highlightProduct = it.getBoolean("highlight_product")
            }
            if (it.containsKey("highlight_product")) {
                categoryName = it.getString("CATEGORY_NAME")
            }
            it.getInt("categoryPos")
            categoryId = it.getInt("categoryId")
            if (it.containsKey("isQuickLoadData")) {
                quickLoadData = it.getBoolean("isQuickLoadData")
            }
        }

        // The adapter is built before the view exists, with this fragment as its item listener; it
        // gets its cart data and menu config only in onViewCreated.
        adapter = MenuAdapter(this, MenuAdapterOptions())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_menu_list, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    /**
     * Customization results from the adapter go straight to the shared view model, which syncs the
     * cart items.
     */
    override fun showCartDialog(state: CustomizationState) {
        menuViewModel.syncCartItems(state)
    }

    override fun onProductImageClicked(imageView: View, product: ProductDbDto) {
        loadProductImage(imageView, product)
    }

    /**
     * Used both for image clicks and for every quantity increase in onAddToCart.
     */
    fun loadProductImage(imageView: View, product: ProductDbDto) {
        // Looks up the cached image tag off the main thread and delivers the result on it
        val request = AppComponent.getInstance().database.getDao().getImageEtag(product.imageThumbnail)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The Maybe has three outcomes: a found tag goes to onSuccess, a failure to onError, and
        // no stored tag to onComplete, which still gets the image view and product.
        val onSuccess = ImageEtagConsumer(this, imageView, product)
        val onError = ErrorConsumer()
        val onComplete = ImageEtagCompleteAction(this, product, imageView)
        request.subscribe(MaybeCallbackObserver(onSuccess, onError, onComplete))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvItems.layoutManager = layoutManager
        rvItems.layoutManager!!.isItemPrefetchEnabled = false
        rvItems.adapter = this.adapter
        val currentActivity = activity
        LinearInterpolator()
        DecelerateInterpolator()
        currentActivity!!.resources.displayMetrics
        // The scroll listener gets this fragment so scroll events can reach it.
        rvItems.addOnScrollListener(MenuScrollListener(this))

        // The menu view model lives in the activity's store so it is shared with the host screen
        val appComponent = AppComponent.getInstance()
        val menuNavigator = MenuNavigator(appComponent)
        val factory = MenuViewModelFactory(menuNavigator)
        val ownerActivity = activity!!
        val activityStore = ownerActivity.viewModelStore
        val provider = ViewModelProvider(activityStore, factory)
        val menuViewModelClass = MenuViewModel::class
        val menuViewModelName = menuViewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Uses the same key form as ViewModelProvider's default get, so this returns the
        // activity's existing instance; the factory runs only when none exists yet.
        val viewModel: MenuViewModel =
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$menuViewModelName", menuViewModelClass.java)
        this.menuViewModel = viewModel
        // The adapter reads cart state from the activity-scoped model, so this has to come after
        // that model is obtained.
        this.adapter.cartData = viewModel.getCartData()

        val appComponent2 = AppComponent.getInstance()
        val menuListRepository = MenuListRepository(appComponent2)
        val listFactory = MenuListViewModelFactory(menuListRepository)
        // The list view model lives in the fragment's own store, so each page gets its own
        // instance.
        val fragmentStore = viewModelStore
        val listProvider = ViewModelProvider(fragmentStore, listFactory)
        val listViewModelClass = MenuListViewModel::class
        val listViewModelName = listViewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val listViewModel: MenuListViewModel =
            listProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$listViewModelName", listViewModelClass.java)
        this.menuListViewModel = listViewModel

        adapter.menuConfig = menuViewModel.repository.dataManager.store.menuConfig
        menuViewModel.logScreenView(activity, "MenuListFragmentCopy")
        // Refresh events are tied to the view lifecycle, so this observer stops when the view is
        // destroyed and is added again on the next onViewCreated.
        this.menuListViewModel.repository.dataManager.store.menuRefresh.observe(viewLifecycleOwner, RefreshObserver(this, 4))
        // the products' stored states (cart quantity, favorite) join the rows shown
        menuViewModel.productsLiveData.observe(viewLifecycleOwner) { productList = it; if (products.isNotEmpty()) showProducts(it, false) }
        // Loading starts only after the products observer is registered, so rows shown by
        // displayProducts can be joined with the latest stored products.
        if (quickLoadData) {
            loadProducts()
        }
        // Failures and labels come back through observer classes that hold this fragment.
        menuViewModel.failureLiveData.observe(viewLifecycleOwner, ResultObserver2(this@MenuListFragmentCopy, 4))
        menuViewModel.labelsLiveData.observe(viewLifecycleOwner, ResultObserver3(this@MenuListFragmentCopy, 4))
        setupClickListeners()
    }

    /**
     * Does nothing before the view exists or the shared view model is set. Cached products are
     * shown at once; category 100, or a category with no cache, goes to the network path when
     * online and to the no-internet view when offline. Example: categoryId 5 with a cached list of
     * 3 goes to displayProducts; categoryId 5 with no cache while online shows the shimmer and
     * requests category 5.
     */
    fun loadProducts() {
        if (activity != null && view != null) {
            if (::menuViewModel.isInitialized) {
                val viewModel: MenuViewModel = menuViewModel
                // A missing list stays null here and picks the fetch branch, while a present list
                // loses only its null entries.
                val products: List<ProductUiDto>? = viewModel.getProductsForCategory(categoryId)?.filterNotNull()
                // Check if the category ID is a special case
                if (categoryId == 100 || products == null) {
                    val isOnline: Boolean = NetworkStatus.isConnected()
                    if (isOnline) {
                        setNoInternetVisible(false)
                        setShimmerVisible(true)
                        setErrorVisible(false)
                        val category: Int = categoryId
                        // Categories 100 and 1001 fetch the menu config instead of sending a
                        // category request.
                        if (category != 100 && category != 1001) {
                            loading = true
                            System.currentTimeMillis()
                            val categoryViewModel: MenuViewModel = menuViewModel
                            val requestedCategoryId: Int = categoryId
                            val productsLiveData = categoryViewModel.productsLiveData
                            // The current stored products are saved on the model before the
                            // request starts.
                            if (productsLiveData != null) {
                                categoryViewModel.cachedProducts = productsLiveData.value
                            }
                            // Each call makes a new ValueLiveData for the category result, so
                            // every retry has its own observer.
                            val result = ValueLiveData<Event<CategoryModel>>()
                            categoryViewModel.loadProductOrCategory(null, result, requestedCategoryId, 0)
                            // Observed with the view lifecycle as owner, so the observation ends
                            // when this view is destroyed.
                            result.observe(viewLifecycleOwner, VisibilityObserver2(this, 5))
                        } else if (::menuViewModel.isInitialized && activity != null) {
                            menuViewModel.fetchMenuConfig()
                                .observe(viewLifecycleOwner, ErrorObserver(this, 3))
                        }
                    } else {
                        // When offline, the error container is shown for every category except
                        // 100, alongside the no-internet view.
                        setErrorVisible(categoryId != 100)
                        getString(R.string.no_internet_msg)
                        setNoInternetVisible(true)
                    }
                } else {
                    displayProducts(products)
                }
            }
        }
    }

    /**
     * Rebuilds productMap from the stored rows and then joins it onto products. Category 100
     * merges in place and shows at once; other categories map asynchronously, and ProductsObserver
     * gets the mapped list. Either way the adapter then receives the current products. With init
     * true the shimmer stops once rows exist; with no rows the adapter is emptied and category 100
     * shows the error view.
     */
    fun showProducts(productTables: List<ProductTableDbDto>?, init: Boolean) {
        productMap = menuListViewModel.buildProductMap(productTables)
        // The join runs only when there are rows and the map has entries; an empty or null map
        // leaves products as they are.
        if (products.size > 0) {
            val currentMap = productMap
            if (currentMap != null && currentMap.size > 0) {
                if (categoryId == 100) {
                    menuListViewModel.applyProductMap(products, productMap)
                    // replaceProducts clears products before adding, so it is passed a copy rather
                    // than the list itself.
                    replaceProducts(ArrayList<ProductUiDto>(products))
                    val newList: List<ProductUiDto> = ArrayList<ProductUiDto>(products)
                    displayedProducts.clear()
                    displayedProducts.addAll(newList)

                    if (init) {
                        stopShimmer()
                        setShimmerVisible(false)
                    }
                } else {
                    // The copy keeps later changes to products out of the mapping; the result is
                    // observed with the fragment, not the view, as lifecycle owner.
                    menuListViewModel.mapProducts(ArrayList<ProductUiDto>(products), productMap)
                        .observe(this, ProductsObserver(this, init))
                }
            }
        }

        // For categories other than 100 this runs before the mapped list comes back, so the
        // adapter first gets products as they stood.
        if (products.size > 0) {
            adapter.updateProducts(products, productMap, categoryId)
            // Scrolls when the highlight flag is set, or when a product id is pending and the
            // category is not negative.
            if (this.highlightProduct || (pendingHighlightProductId >= 0 && categoryId >= 0)) {
                scrollToHighlightedProduct(products)
            }
            if (init) {
                stopShimmer()
                setShimmerVisible(false)
            }
        } else {
            adapter.updateProducts(products, productMap, categoryId)
            adapter.notifyItemRemoved(0)
            if (categoryId == 100) {
                setShimmerVisible(false)
                setErrorVisible(true)
            }
        }
    }

    /**
     * Looks for the row whose product id equals the pending id and keeps the last match if ids
     * repeat. Example: pending id 42 at index 3 sets highlightPosition to 3, scrolls there, and
     * clears the pending id and the flag so later refreshes do not scroll again. When highlighting
     * is requested, the adapter's selectedPosition is given the product id.
     */
    fun scrollToHighlightedProduct(augmentedList: List<ProductUiDto>) {
        if (pendingHighlightProductId == -1) return

        for (i in 0 until augmentedList.size) {
            if (augmentedList[i].productDbDto.id == pendingHighlightProductId) {
                highlightPosition = i
            }
        }

        if (highlightPosition != -1) {
            if (this.highlightProduct) {
                adapter.selectedPosition = pendingHighlightProductId
                adapter.notifyDataSetChanged()
            }
            pendingHighlightProductId = -1
            this.highlightProduct = false
            layoutManager.scrollToPosition(highlightPosition)
        }
    }

    /**
     * Replaces the rows with the given list, hides the error and offline views, then calls
     * showProducts with init true so stored rows are joined and the shimmer stops. A null list
     * leaves no rows; in that empty case the shimmer is also stopped while the fragment is still
     * attached.
     */
    fun displayProducts(customizedProduct: List<ProductUiDto>?) {
        replaceProducts(customizedProduct)
        displayedProducts.clear()
        customizedProduct?.let { displayedProducts.addAll(it) }
        setErrorVisible(false)
        setNoInternetVisible(false)
        showProducts(productList, true)
        menuViewModel.logScreenView(activity, "MenuListFragmentCopy")
        if (isAdded && activity != null && view != null) {
            if (products.isEmpty()) {
                if (context != null) {
                    requireContext().getString(R.string.txt_something_went_wrong)
                    setNoInternetVisible(false)
                }
                stopShimmer()
                setShimmerVisible(false)
            }
        }
    }

    /**
     * A null list leaves products empty.
     */
    fun replaceProducts(items: List<ProductUiDto>?) {
        products.clear()
        items?.let { products.addAll(it) }
    }

    /**
     * Skipped when there is no view, because the bound views are unavailable then; the
     * change-country button is hidden on every call that gets past this check.
     */
    fun setNoInternetVisible(isVisible: Boolean) {
        if (!isAdded || activity == null || view == null) {
            return
        }
        noInternetView.visibility = if (isVisible) View.VISIBLE else View.GONE
        btnChangeCountry.visibility = View.GONE
    }

    fun setShimmerVisible(visible: Boolean) {
        shimmerFrameLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Skipped when there is no view, since tvExplore and btnRetry are bound in onCreateView.
     */
    fun setupClickListeners() {
        if (!isAdded || view == null || activity == null) return
        tvExplore.setOnClickListener(ExploreClickListener(this, 0))
        btnRetry.setOnClickListener(this)
    }

    /**
     * The list and the error container always get opposite visibility, but only when the container
     * is bound.
     */
    fun setErrorVisible(isVisible: Boolean) {
        if (activity == null || view == null) {
            return
        }

        clErrorContainer?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            rvItems.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    /**
     * Stops the shimmer only if it is running.
     */
    fun stopShimmer() {
        val shimmer = shimmerFrameLayout
        if (shimmer != null && shimmer.isShimmerStarted) {
            shimmer.stopShimmer()
        }
    }

    companion object {
        /**
         * Writes every argument that onCreate reads and always sets isQuickLoadData, so pages
         * built here start loading in onViewCreated.
         */
        fun newInstance(
            categoryPos: Int,
            productId: Int,
            categoryId: Int,
            categoryName: String?,
            highlightProduct: Boolean,
        ): MenuListFragmentCopy = MenuListFragmentCopy().apply {
            arguments = Bundle().apply {
                putInt("categoryPos", categoryPos)
                putInt("categoryId", categoryId)
                putBoolean("isQuickLoadData", true)
                putInt("productId", productId)
                putString("CATEGORY_NAME", categoryName)
                putBoolean("highlight_product", highlightProduct)
            }
        }
    }

    /**
     * Opens customization through the shared model, then tells the host that a cart item was
     * added.
     */
    override fun onOpenDetails(product: ProductDbDto, existing: Customization?, allCartItemsForThisProduct: List<Cart>?) {
        menuViewModel.showCustomizationCart(product, existing, allCartItemsForThisProduct)
        menuHost.onCartItemAdded(product)
    }

    /**
     * The row's QuantityCallback goes on with the change and the "MenuScreen" label; this fragment
     * changes nothing itself.
     */
    override fun onQuantityChanged(change: Int, product: ProductDbDto, qtyCallback: AddToCartView.QuantityCallback) {
        menuViewModel.checkLtoLimit(change, product, qtyCallback, "MenuScreen")
    }

    override fun dismissDialog() {
        menuHost.onMenuCloseRequested()
    }

    /**
     * Opens the cart first if the repository asks for it, then picks prices. An existing
     * customization gives its selling price as both the selling and the offer price; otherwise the
     * product's original and special prices are used. Example: no customization, original 50 and
     * special 40 gives 50 and 40.
     */
    override fun onAddToCart(itemView: View, added: QuantityChange, product: ProductDbDto, existing: CustomizationTable?, allCartItemsForThisProduct: List<CartTable>?) {
        if (menuViewModel.repository.shouldOpenCart()) {
            menuHost.onCartRequested()
        }

        var sellingPrice = 0.0f
        var offerPrice = 0.0f
        if (existing != null) {
            sellingPrice = existing.sellingPrice
            offerPrice = existing.sellingPrice
        } else {
            sellingPrice = product.originalPrice
            offerPrice = product.specialPrice
        }
        // Every increase also looks up the product's image tag, whichever branch follows.
        if (added.isIncreased) {
            loadProductImage(itemView, product)
        }

        // A decrease comes off the product's last lines and a bundle's "+" adds a box, an add to cart
        // (the product's quantity path); another product's "+" moves its line to the row's quantity.
        if (added.isIncreased && !product.typeId.startsWith("bundle")) {
            menuViewModel.updateCartQuantity(sellingPrice, offerPrice, added, null, existing, product)
        } else {
            menuViewModel.onQuantityChanged(product, added, existing)
            if (added.isIncreased) menuViewModel.navigator.trackAddToCart(sellingPrice, product, added)
        }
    }

    /**
     * Rows with id or category -1 are ignored; otherwise details are fetched only when online, and
     * the row's position is kept for ProductDetailObserver.
     */
    override fun onAddOnClicked(itemView: View, position: Int, product: ProductDbDto, existing: CustomizationTable?, items: List<CartTable>) {
        if (product.id == -1 || product.catId == -1) return
        if (NetworkStatus.isConnected()) {
            showLoading()
            menuViewModel.getProductDetail(product.id, product.catId)
                .observe(viewLifecycleOwner, ProductDetailObserver(this, itemView,
                    position, existing, items))
        } else {
            showMessage(getString(R.string.no_internet_msg))
        }
    }

    override fun onCustomizeClicked(product: ProductDbDto, existing: CustomizationTable?) {
        // A null customization does nothing; only one with isAddOnAdded equal to 1 opens the
        // product on the host.
        existing ?: return
        if (existing.isAddOnAdded == 1) {
            menuHost.onProductSelected(product)
        }
    }

    override fun onOfferChanged(customizedProduct: ProductUiDto, isFavorite: Boolean) {
        menuViewModel.onFavoriteToggled(customizedProduct, isFavorite)
    }

    /**
     * The string is parsed with toInt, so a non-numeric value throws, and the cast needs the
     * activity to be a HomeActivity.
     */
    override fun onCategorySelected(categoryPos: String) {
        if (!TextUtils.isEmpty(categoryPos)) {
            (activity as HomeActivity).selectCategory(categoryPos.toInt())
        }
    }

    /**
     * Only the retry button is handled; it runs loadProducts again for the same category.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_retry -> {
                loadProducts()
            }
        }
    }

    /**
     * Works like onOpenDetails, but it may open the cart first and also records the customization
     * event with the "Menu" label.
     */
    override fun onCartUpdated(product: ProductDbDto, customization: Customization?, cartItems: List<Cart>?) {
        if (menuViewModel.repository.shouldOpenCart()) {
            menuHost.onCartRequested()
        }
        menuViewModel.showCustomizationCart(product, customization, cartItems)
        menuHost.onCartItemAdded(product)
        menuViewModel.trackOpenCustomization("Menu",product)
    }
}
