/*
 * Shows one menu category's products in a RecyclerView, either from the list cached in the shared
 * MenuViewModel or from a network load, and switches the shimmer, error and no-internet views
 * around that load. Each loaded list is copied into uiItems and displayedItems. updateProductList
 * then merges uiItems with a map that ItemsViewModel builds from productList and hands both to
 * MenuAdapter. Most adapter callbacks go on to MenuViewModel or to the MenuListHost activity. The
 * calls must come in lifecycle order: onAttach sets host, onCreate reads the arguments and builds
 * the adapter, onCreateView binds the views, and onViewCreated creates the view models that the
 * later UI methods use.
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
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductTableDbDto
import com.torlevex.api.db.entity.menu.ProductUiDto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CompletableSubscriber
import app.core.common.shared.support.base.ConfigObserver
import app.core.common.shared.support.base.CustomizationObserver
import app.core.common.shared.support.util.CustomizationState
import app.core.common.shared.support.base.ExploreClickListener
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.base.ImageLoadErrorCallback
import app.core.common.shared.support.base.ImageLoadSuccessCallback
import app.core.common.shared.support.util.IoScheduler
import app.core.common.shared.support.base.ItemsViewModel
import app.core.common.shared.support.base.ItemsViewModelFactory
import app.core.common.shared.support.base.ItemsViewModelProvider
import app.core.common.shared.support.util.LoyaltyConfigObserver
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.base.MenuStateObserver
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.base.MenuViewModelFactory
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.base.ProductDetailObserver
import app.core.common.shared.support.base.ProductViewFactory
import app.core.common.shared.support.base.ProductsLoadedObserver
import androidx.lifecycle.MutableLiveData
import app.core.common.shared.support.base.ScrollListener
import app.core.common.shared.support.util.ViewModelProvider
import java.util.ArrayList
import java.util.HashMap

/**
 * Displays the products of one menu category.
 */
class MenuListFragment : BaseFragment2(), MenuAdapter.ItemActionListener, View.OnClickListener {
    @BindView(R.id.rv_items)
    lateinit var rvItems: RecyclerView
    @BindView(R.id.shimmerFrameLayout)
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    @BindView(R.id.iv_item_not_found)
    lateinit var ivItemNotFound: AppCompatImageView
    @BindView(R.id.tv_explore)
    lateinit var tvExplore: androidx.appcompat.widget.AppCompatButton
    @BindView(R.id.no_internet)
    lateinit var noInternetView: LinearLayout
    @BindView(R.id.cl_empty_error_container)
    lateinit var clErrorContainer: ConstraintLayout
    @BindView(R.id.container)
    lateinit var container: ConstraintLayout
    @BindView(R.id.btn_retry)
    lateinit var btnRetry: androidx.appcompat.widget.AppCompatButton
    @BindView(R.id.btn_change_country)
    lateinit var btnChangeCountry: androidx.appcompat.widget.AppCompatButton
    
    // Internal State
    var pendingProductId = -1
    /**
     * Index in uiItems of the last entry whose id matched pendingProductId; stays -1 until a match
     * is found.
     */
    var highlightPosition = -1
    /**
     * When true, the matched product is also marked as selected in the adapter, and
     * updateProductList calls scrollToHighlighted even if no id is pending.
     */
    var highlightProduct = false
    /**
     * Read from the "categoryId" argument, which defaults to 0 when absent; category 100 is always
     * reloaded and merged at once instead of through the async merge.
     */
    var categoryId = 0
    var categoryName: String? = null
    /**
     * When true, onViewCreated starts loadProducts right away; otherwise loading waits for the
     * observers or the retry button.
     */
    var isQuickLoadData: Boolean = false
    
    lateinit var layoutManager: LinearLayoutManager
    var loading = false
    
    /**
     * Working list given to the adapter; replaceUiItems replaces it as a whole.
     */
    val uiItems = ArrayList<ProductUiDto>()
    /**
     * Separate copy of the last loaded list, refilled together with uiItems so that later edits to
     * uiItems do not change it.
     */
    val displayedItems = ArrayList<ProductUiDto>()
    var productList: List<ProductTableDbDto>? = null
    /**
     * Keyed by string and replaced by ItemsViewModel.buildProductMap on every updateProductList
     * call.
     */
    var productMap: HashMap<String, ProductTableDbDto>? = HashMap()
    
    lateinit var productAdapter: MenuAdapter
    lateinit var listViewModel: MenuViewModel
    lateinit var menuViewModel: ItemsViewModel
    
    /**
     * Set in onAttach from the context, which must implement MenuListHost.
     */
    lateinit var host: MenuListHost
    var bottomSheet: com.google.android.material.bottomsheet.b? = null
    /**
     * ButterKnife unbinder from onCreateView, released in onDestroyView.
     */
    lateinit var bottomSheetBinder: Unbinder

    init {
        HashMap<String, Any>()
    }

    // --- UI Logic ---

    fun loadProducts() {
        // Stops early without an activity or view, because the visibility helpers and
        // viewLifecycleOwner below need both.
        if (activity == null || view == null || listViewModel == null) return
        
        // A null result means nothing is cached for this category, so the network path below is
        // taken.
        val products = listViewModel.getProductsForCategory(categoryId)
        // Category 100 is always reloaded; other categories use the cached list when present
        if (categoryId == 100 || products == null) {
             // Offline with nothing to show: the error container is hidden, the no-internet view
             // is shown and no request is made; the shimmer keeps whatever visibility it had.
             if (!NetworkStatus.isConnected()) {
                 // No Internet
                 setErrorVisible(false)
                 getString(R.string.no_internet_msg)
                 setNoInternetVisible(true)
                 return
             }
             
             // Loading from Network
             setNoInternetVisible(false)
             setShimmerVisible(true)
             setErrorVisible(false)
             
             // For normal categories, the current value of cachedProductsData is first copied into
             // cachedProducts, then getProductsData fills a new LiveData that
             // CustomizationObserver(this, 3) watches for the view's lifetime.
             if (categoryId != 100) {
                 loading = true
                 System.currentTimeMillis()
                 
                 val viewModel = listViewModel
                 val cachedData = viewModel.cachedProductsData
                 if (cachedData != null) {
                     viewModel.cachedProducts = cachedData.value as List<ProductUiDto>?
                 }
                 val result = MutableLiveData<List<ProductUiDto>>()
                 viewModel.getProductsData(null, result, categoryId, 0)
                 result.observe(viewLifecycleOwner, CustomizationObserver(this, 3))
             } else {
                 // Category 100 loads through fetchMenuConfig2, and ProductsLoadedObserver(this,
                 // 2) receives the result.
                 if (listViewModel != null && activity != null) {
                     listViewModel.fetchMenuConfig2().observe(viewLifecycleOwner, 
                         ProductsLoadedObserver(this, 2))
                 }
             }
        } else {
             // Cache hit
             onProductsLoaded(products)
        }
    }
    
    /**
     * Collects the adapter items between the two positions read from layoutManager, both ends
     * included, and skips indexes past the adapter's current size. For example, positions 2 to 5
     * with 4 items report items 2 and 3. If either position is -1, an empty list is still sent to
     * trackViewItemList.
     */
    fun reportVisibleItems() {
         val start = layoutManager.X0()
         val end = layoutManager.b1()
         val list = ArrayList<ProductUiDto>()
         if (productAdapter != null && start != -1 && end != -1) {
            for (i in start..end) {
                if (productAdapter.getCurrentList().size > i) {
                     list.add(productAdapter.getCurrentList()[i] as ProductUiDto)
                }
            }
         }
         listViewModel.trackViewItemList(categoryName, list)
    }

    /**
     * Rebuilds productMap, merges it into uiItems when both hold data, then always pushes uiItems
     * and the map to the adapter. The info flag decides whether the shimmer is stopped and hidden
     * once data is shown.
     */
    fun updateProductList(products: List<ProductTableDbDto>?, info: Boolean) {
        productMap = menuViewModel.buildProductMap(products)
        
        // The merge runs only while the fragment is added and both the item list and the map are
        // non-empty.
        if (isAdded && uiItems != null && uiItems.size > 0 && productMap != null && productMap!!.size > 0) {
            if (categoryId == 100) {
                menuViewModel.mergeProductData(uiItems, productMap)
                // Passes a copy because replaceUiItems clears uiItems before adding; passing
                // uiItems itself would clear the source and leave the list empty.
                replaceUiItems(ArrayList(uiItems))
                val copy = ArrayList(uiItems)
                displayedItems.clear()
                displayedItems.addAll(copy)
                if (info) {
                    stopShimmer()
                    setShimmerVisible(false)
                }
            } else {
                // Other categories merge a copy of uiItems through mergeProductDataAsync. The
                // result is observed with the fragment itself as lifecycle owner, and
                // MenuDataObserver receives the info flag.
                menuViewModel.mergeProductDataAsync(ArrayList(uiItems), productMap)
                    .observe(this, MenuDataObserver(this, info))
            }
        }
        
        if (uiItems != null && uiItems.size > 0) {
            productAdapter.updateProducts(uiItems, productMap, categoryId)
            
            // Scrolls when a highlight was requested or a product id from the arguments is still
            // pending.
            if (highlightProduct || (pendingProductId >= 0 && categoryId >= 0)) {
                scrollToHighlighted(uiItems)
            }
            
            if (info) {
                stopShimmer()
                setShimmerVisible(false)
            }
            setParentTabVisible(!uiItems.isEmpty())
        } else {
            // The empty list still goes to the adapter so that old rows are cleared; only category
            // 100 then switches from shimmer to the error container.
            productAdapter.updateProducts(uiItems, productMap, categoryId)
            productAdapter.notifyItemRemoved(0)
            
            if (categoryId == 100) {
                setShimmerVisible(false)
                setErrorVisible(true)
            }
             setParentTabVisible(uiItems != null && !uiItems.isEmpty())
        }
    }
    
    /**
     * Searches linearly, so if several items share the id, the last index wins. For example,
     * pendingProductId 42 at index 3 sets highlightPosition to 3, marks 42 as selected when
     * highlightProduct is set, clears both flags and passes 3 to layoutManager.C0.
     */
    fun scrollToHighlighted(uiItems: List<ProductUiDto>) {
        // Nothing is pending, so the position and selection are left as they are.
        if (pendingProductId == -1) return
        
        for (i in uiItems.indices) {
            if (uiItems[i].productDbDto.getId() == pendingProductId) {
                highlightPosition = i
            }
        }

        if (highlightPosition != -1) {
            if (highlightProduct) {
                productAdapter.selectedProductId = pendingProductId
                productAdapter.notifyDataSetChanged()
            }
            // Clearing both flags stops later list updates from scrolling to the same product
            // again.
            pendingProductId = -1
            highlightProduct = false
            layoutManager.C0(highlightPosition)
        }
    }

    /**
     * Receives a loaded list. A null list leaves uiItems and displayedItems empty. Calls
     * updateProductList with info set to true so the shimmer stops once items show, and logs a
     * screen view.
     */
    fun onProductsLoaded(list: List<ProductUiDto>?) {
        replaceUiItems(list)
        displayedItems.clear()
        list?.let { displayedItems.addAll(it) }
        
        // Data arrived, ensure UI is clean
        setErrorVisible(false)
        setNoInternetVisible(false)
        
        updateProductList(productList, true)
        listViewModel.trackScreenView(activity, "MenuListFragment")
        
        // Empty State Logic
        if (this.isAdded && activity != null && view != null) {
             // With no items, the shimmer is stopped and hidden so the loading state does not stay
             // on screen.
             if (uiItems == null || uiItems.isEmpty()) {
                  if (context != null) {
                      context!!.getString(R.string.txt_something_went_wrong)
                      setNoInternetVisible(false)
                  }
                  stopShimmer()
                  setShimmerVisible(false)
             }
        }
    }

    /**
     * Clears and then adds, so the argument must not be uiItems itself; null results in an empty
     * list.
     */
    fun replaceUiItems(list: List<ProductUiDto>?) {
        uiItems.clear()
        list?.let { uiItems.addAll(it) }
    }
    
    // --- Visibility Helpers ---

    fun setNoInternetVisible(visible: Boolean) {
        if (isAdded && activity != null && view != null) {
            noInternetView.visibility = if (visible) View.VISIBLE else View.GONE
            btnChangeCountry.visibility = View.GONE
        }
    }

    /**
     * Changes only visibility; the animation itself is stopped by stopShimmer, which callers call
     * first.
     */
    fun setShimmerVisible(visible: Boolean) {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
    
    /**
     * The error container and the product list are always shown opposite to each other, and the
     * parent tab bar follows the list.
     */
    fun setErrorVisible(visible: Boolean) {
        if (activity != null && view != null && clErrorContainer != null) {
             clErrorContainer.visibility = if (visible) View.VISIBLE else View.GONE
             rvItems.visibility = if (visible) View.GONE else View.VISIBLE
             setParentTabVisible(!visible)
        }
    }

    /**
     * Only has an effect when the parent is FullMenuFragment, whose binding's tabLayout is shown
     * or hidden.
     */
    fun setParentTabVisible(visible: Boolean) {
         if (parentFragment != null && parentFragment is FullMenuFragment) {
             (parentFragment as FullMenuFragment).binding.tabLayout.visibility = if (visible) View.VISIBLE else View.GONE
         }
    }

    fun stopShimmer() {
        if (shimmerFrameLayout != null && shimmerFrameLayout.b.a()) {
            shimmerFrameLayout.d()
        }
    }
    
    /**
     * Retry goes through onClick, which calls loadProducts again; explore is handled by
     * ExploreClickListener(this, 1).
     */
    fun bindClickListeners() {
        if (activity != null) tvExplore.setOnClickListener(ExploreClickListener(this, 1))
        if (activity != null) btnRetry.setOnClickListener(this)
    }

    // --- Interfaces & Adapters ---
    
    override fun onAddOnClicked(btn: View?, qty: Int, dto: ProductDbDto, cus: CustomizationTable?, cartTables: List<CartTable>?) {
         // Needs both the product id and the category id to differ from -1. When online, it shows
         // the loader and lets ProductDetailObserver finish the add-on flow with the tapped view,
         // quantity, customization and cart rows.
         if (dto.getId() != -1 && dto.getCatId() != -1) {
               if (NetworkStatus.isConnected()) {
                   showLoader()
                    listViewModel.getProductDetailLiveData(dto.getId(), dto.getCatId())
                        .observe(viewLifecycleOwner, ProductDetailObserver(this, btn, qty, cus, cartTables))
               } else {
                   showNoInternet(getString(R.string.no_internet_msg))
               }
         }
    }

    override fun onQuantityChanged(amount: Int, productDb: ProductDbDto, cb: AddToCartView.QuantityCallback?) {
        // Hands the quantity and callback to the LTO limit check, tagged with the "MenuScreen"
        // source.
        listViewModel.checkLtoLimit(amount, productDb, cb, "MenuScreen")
    }

    override fun onAddToCart(btn: View?, change: QuantityChange?, product: ProductDbDto, customizationTable: CustomizationTable?, cartTables: List<CartTable>?) {
        // Asks the host for login, but the price update below still runs.
        if (listViewModel.navigator.isLoginRequired()) host.showLoginRequired()
        
        var basePrice = 0f
        var sellingPrice = 0f
        // Without a customization, base is the original price and selling is the special price;
        // for example, 100 and 80 give 100/80. With a customization, both use its sellingPrice;
        // for example, 95 gives 95/95.
        if (customizationTable == null) {
            basePrice = product.getOriginalPrice()
            sellingPrice = product.getSpecialPrice()
        } else {
            basePrice = customizationTable.sellingPrice
            sellingPrice = customizationTable.sellingPrice
        }

        // change must be non-null; the product image is loaded only when the quantity went up.
        if (change!!.isIncreased) loadProductImage(btn, product)
        listViewModel.updateCustomization(basePrice, sellingPrice, change, product, customizationTable, null)
    }
    
    override fun showCartDialog(result: CustomizationState?) {
        listViewModel.syncCartItems(result)
    }

    override fun onProductImageClicked(image: View?, product: ProductDbDto) {
        loadProductImage(image, product)
    }

    override fun onCategorySelected(category: String?) {
         // category must hold an integer string, and the activity must be a HomeActivity, or the
         // cast or parse throws.
         if (!TextUtils.isEmpty(category)) {
             (activity as HomeActivity).onNavigate(category!!.toInt())
         }
    }

    override fun onOfferChanged(product: ProductUiDto, favorite: Boolean) {
        listViewModel.onFavoriteToggled(product, favorite)
    }

    /**
     * Runs the login prompt, opens the customization cart, notifies the host and logs an
     * open-customization event tagged "Menu", in that order.
     */
    override fun onCartUpdated(product: ProductDbDto, d: Customization?, cartTables: List<CartTable>?) {
        if (listViewModel.navigator.isLoginRequired()) host.showLoginRequired()
        listViewModel.showCustomizationCart(product, d, cartTables)
        host.onAddedToCart(product)
        listViewModel.trackOpenCustomization("Menu", product)
    }

    override fun onCustomizeClicked(product: ProductDbDto, customizationTable: CustomizationTable?) {
         // Acts only when the customization row reports its add-on flag as 1.
         if (customizationTable != null && customizationTable.isAddOnAdded == 1) {
              if (listViewModel.navigator.isLoginRequired()) {
                   host.showLoginRequired()
              }
              host.onAddOnAdded(product)
         }
    }
    
    override fun dismissDialog() {
         host.onCloseRequested()
    }

    override fun onOpenDetails(product: ProductDbDto, customization: Customization?, cartTables: List<CartTable>?) {
         if (listViewModel.navigator.isLoginRequired()) {
             host.showLoginRequired()
         }
         listViewModel.showCustomizationCart(product, customization, cartTables)
         host.onAddedToCart(product)
    }

    /**
     * Looks up the etag of the thumbnail on IoScheduler and delivers it on the main thread.
     * MaybeCallbackObserver takes the success, error and completion handlers in that order. So
     * ImageLoadSuccessCallback gets a found etag, CompletableSubscriber receives errors, and
     * ImageLoadErrorCallback runs when the lookup completes empty.
     */
    fun loadProductImage(image: View?, product: ProductDbDto) {
        AppComponent.getInstance().repositoryProvider.imageRepository().getImageEtag(product.getImageThumbnail())
            .subscribeOn(IoScheduler.SCHEDULER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MaybeCallbackObserver(
                ImageLoadSuccessCallback(image, this, product),
                CompletableSubscriber(),
                ImageLoadErrorCallback(image, this, product)
            ))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement MenuListHost fails at attach time, before any callback
        // can reach host.
        if (context is MenuListHost) host = context else throw IllegalStateException("Host must implemented")
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_retry) loadProducts()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val args = arguments!!
            args.getInt("categoryPos")
            if (args.containsKey("productId")) {
                pendingProductId = args.getInt("productId")
            }
            if (args.containsKey("highlight_product")) {
                highlightProduct = args.getBoolean("highlight_product")
            }
            if (args.containsKey("CATEGORY_NAME")) {
                categoryName = args.getString("CATEGORY_NAME")
            }
            args.getInt("categoryPos")
            // Bundle.getInt returns 0 when the key is missing, so without arguments the fragment
            // shows category 0.
            categoryId = args.getInt("categoryId")
             if (args.containsKey("isQuickLoadData")) {
                isQuickLoadData = args.getBoolean("isQuickLoadData")
            }
        }
        
        val factory = ProductViewFactory()
        // The adapter is created once per fragment instance and attached again in onViewCreated
        // each time the view is rebuilt.
        productAdapter = MenuAdapter(this, factory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_menu_list, container, false)
        bottomSheetBinder = ButterKnife.bind(this, root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bound views after the view hierarchy is destroyed; onCreateView binds them
        // again.
        bottomSheetBinder.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize RecyclerView
        layoutManager = LinearLayoutManager(context)
        rvItems.layoutManager = layoutManager
        rvItems.layoutManager!!.h = false
        rvItems.adapter = productAdapter
        
        LinearInterpolator()
        DecelerateInterpolator()
        activity!!.resources.displayMetrics
        
        rvItems.j(ScrollListener(this))
        
        // ViewModels: the menu model is shared with the activity, the items model belongs to this fragment
        val viewModelFactory = MenuViewModelFactory(MenuNavigator(AppComponent.getInstance()))
        // Scoped to the activity, so sibling category fragments share this MenuViewModel and its
        // cached product lists.
        listViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MenuViewModel::class.java)
        // Copies the customization setting into the adapter before any data arrives.
        productAdapter.showCustomization = listViewModel.shouldShowCustomization()
        
        val itemsViewModelFactory = ItemsViewModelFactory(ItemsViewModelProvider(AppComponent.getInstance()))
        // Scoped to this fragment, so each category has its own ItemsViewModel.
        menuViewModel = ViewModelProvider(this, itemsViewModelFactory).get(ItemsViewModel::class.java)
        
        productAdapter.categoryFilterId = listViewModel.navigator.dataSource.settings.categoryFilterId
        listViewModel.trackScreenView(activity, "MenuListFragment")
        
        // Observers
        menuViewModel.repository.dataSource.settings.menuStateData.observe(viewLifecycleOwner, MenuStateObserver(this, 7))
        
        // Without quick load, the products stay unloaded here and the registered observers or the
        // retry button must start the load.
        if (isQuickLoadData) {
            loadProducts()
        }

        // Config and loyalty data are observed for the view's lifetime, through
        // ConfigObserver(this, 2) and LoyaltyConfigObserver(this, 4).
        listViewModel.configData.observe(viewLifecycleOwner, ConfigObserver(this, 2))
        listViewModel.loyaltyConfigData.observe(viewLifecycleOwner, LoyaltyConfigObserver(this, 4))
        
        bindClickListeners()
        reportVisibleItems()
    }

    /**
     * Contract the attaching activity must fulfil, checked in onAttach; the adapter callbacks
     * above use it for login prompts, cart notices and closing.
     */
    interface MenuListHost : FragmentHost {
        fun onCloseRequested()
        fun onAddedToCart(product: ProductDbDto)
        fun onAddOnAdded(product: ProductDbDto)
        fun showLoginRequired()
        fun onProductImageEtag(image: View?, etag: String?, productTableDb: ImageEtag?)
    }
}
