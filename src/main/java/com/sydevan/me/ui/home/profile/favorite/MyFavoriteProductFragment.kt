/*
 * Shows the user's favorite products in a list and forwards their cart, customization and favorite
 * actions to a shared menu view model and to the host activity. onAttach requires the host to
 * implement ProductActionListener, onCreate builds the adapter, and onViewCreated wires three view
 * models before calling loadFavorites. loadFavorites fills `products` with the favorite list, and
 * updateProducts then merges it with a map built from the full product table and hands the result
 * to the adapter. The same merge runs again whenever the database product LiveData or the products
 * event emits, so the list stays in step with product data changes.
 */
package com.sydevan.me.ui.home.profile.favorite

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.ui.custonviews.AddToCartView
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.menu.menu.MenuAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.Snackbar
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.Cart
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.Customization
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.db.entity.menu.ProductTableDbDto
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.ConsumeTouchListener
import app.core.common.shared.support.util.CustomizationState
import app.core.common.shared.support.util.MenuListRepository as DataRepository
import app.core.common.shared.support.util.MenuListViewModel as DataViewModel
import app.core.common.shared.support.util.MenuListViewModelFactory as DataViewModelFactory
import app.core.common.shared.support.util.ViewModelRepository as FavoriteRepository
import app.core.common.shared.support.util.RepositoryViewModel as FavoriteViewModel
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.NetworkStatus
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.MenuAdapterOptions as ProductDiffCallback
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.ViewModelFactory4

class MyFavoriteProductFragment : BaseFragment2(), MenuAdapter.ItemActionListener {
    @BindView(R.id.cl_container)
    lateinit var clContainer: ConstraintLayout

    @BindView(R.id.rv_fav_products)
    lateinit var rvFavProducts: RecyclerView
    
    @BindView(R.id.iv_back)
    lateinit var ivBack: AppCompatImageView

    @BindView(R.id.cl_empty_error_container)
    lateinit var clErrorContainer: ConstraintLayout

    @BindView(R.id.shimmerFrameLayout)
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    
    @BindView(R.id.tv_explore)
    lateinit var tvExplore: AppCompatButton

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar



    /**
     * Built once per fragment instance in onCreate, so it outlives view recreation; onViewCreated
     * attaches it to the new RecyclerView each time.
     */
    private var adapter: MenuAdapter? = null
    private var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialogFragment? = null
    private lateinit var productViewModel: MenuViewModel

    /**
     * Map built from the latest product-table list and replaced on every updateProducts call; the
     * adapter receives it with the favorites.
     */
    private var productsById: HashMap<String, ProductTableDbDto> = HashMap()
    /**
     * The favorite products currently displayed, rebuilt from scratch each time the favorites
     * LiveData emits.
     */
    private val products = ArrayList<ProductUiDto>()
    /**
     * Snapshot of `products` taken after each successful merge with the product map.
     */
    private val productsBackup = ArrayList<ProductUiDto>()
    private var favoriteProducts: List<ProductTableDbDto>? = null
    private var snackbar: Snackbar? = null
    private lateinit var host: ProductActionListener
    private lateinit var dataViewModel: DataViewModel

    /**
     * Blank ids are ignored; a non-numeric id makes toInt throw NumberFormatException, and a host
     * that is not HomeActivity makes the cast throw.
     */
    override fun onCategorySelected(catId: String) {
        if (!TextUtils.isEmpty(catId))
            (activity as HomeActivity).openCategory(catId.toInt())
    }

    override fun onProductImageClicked(view: View, dto: ProductDbDto) = Unit

    override fun showCartDialog(editCartItem: CustomizationState) {
        productViewModel.syncCartItems(editCartItem)
    }

    /**
     * Fails fast with IllegalStateException if the host does not implement ProductActionListener,
     * because the click handlers and cart callbacks call `host` without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProductActionListener) host = context else throw IllegalStateException(context.resources.getString(R.string.host_must_implement_iloginhost))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MenuAdapter(this, ProductDiffCallback())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favorite_products, container, false)
        ButterKnife.bind(this, view)
        view.setOnTouchListener(ConsumeTouchListener())
        return view
    }

    /**
     * Dismisses a visible snackbar so it does not stay on screen after this fragment's views are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.let { if (it.isShown) it.dismiss() }
    }

    @OnClick(R.id.iv_back, R.id.tv_explore)
    fun onViewClicked(view: View) {
        when(view.id) {
            R.id.iv_back -> host.onBackClicked()
            R.id.tv_explore -> host.onExploreClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvToolbarTitle.text = getString(R.string.my_favorites)

        rvFavProducts.layoutManager = LinearLayoutManager(context)
        rvFavProducts.adapter = adapter
        val favoriteViewModel: FavoriteViewModel =
            ViewModelProvider(viewModelStore, ViewModelFactory4().apply {
                OrderModules.getInstance()
                val appComponent = AppComponent.getInstance()
                repository = FavoriteRepository(appComponent)
            }, defaultViewModelCreationExtras)[FavoriteViewModel::class.java]
        favoriteViewModel.setScreenName("FAVORITES")

        // Set up MenuViewModel with shared activity scope
        val activityCtx = requireActivity()
        productViewModel = ViewModelProvider(activityCtx.viewModelStore, MenuViewModelFactory(MenuNavigator(AppComponent.getInstance())),
            activityCtx.defaultViewModelCreationExtras)[MenuViewModel::class.java]
        // Read once when the view is created; later changes in the view model are not pushed to
        // the adapter.
        adapter?.showCustomization = productViewModel.shouldShowCustomization()

        dataViewModel = ViewModelProvider(
            this.viewModelStore,
            DataViewModelFactory(
                DataRepository(AppComponent.getInstance())
            ), this.defaultViewModelCreationExtras
        )[DataViewModel::class.java]
        // Observes the product table straight from the DAO on the view lifecycle; these emissions
        // pass isFromDb false, so they update the list but never end the shimmer or show the empty
        // state.
        dataViewModel.repository.appComponent.getDBManager().menuDao.productsLiveData.observe(viewLifecycleOwner) { items ->
            updateProducts(items, false)
        }
        // Null events and events already flagged as handled are ignored; otherwise a non-null
        // payload goes through the same merge as the database emissions.
        dataViewModel.productsEvent.observe(viewLifecycleOwner) { event ->
            if (event != null && event.isAlreadyHandled().not()) {
                event.data?.let {
                    updateProducts(it, false)
                }
            }
        }
        loadFavorites()
    }

    private fun loadFavorites() {
        // Guards the case where loading is requested before onViewCreated has assigned
        // productViewModel.
        if (!::productViewModel.isInitialized) return
        activity?.let { act ->
            setEmptyState(false)
            setShimmerVisible(true)
            // Each emission clears and refills `products`, then merges against the menu's current
            // product list with isFromDb true, which is the only path that stops the shimmer or
            // shows the empty container.
            productViewModel.getFavoriteProducts().observe(viewLifecycleOwner) { favorites ->
                products.clear()
                favorites?.data?.getmProductList()?.forEach { products.add(ProductUiDto().apply { productDbDto = it }) }
                updateProducts(productViewModel.productsLiveData.value ?: emptyList(), true)
            }
        }
    }

    /**
     * The `products` parameter is the full product table and shadows the field; `this.products` is
     * the favorites list. Example: with 3 favorites and an empty map, the first block is skipped
     * but the adapter still receives the 3 items; with 0 favorites and isFromDb true, only the
     * last block runs and the empty container is shown.
     */
    private fun updateProducts(products: List<ProductTableDbDto>, isFromDb : Boolean){
        val favProducts = products
        productsById = dataViewModel.buildProductMap(favProducts)

        if (this.products.size > 0 && productsById.size > 0) {
            // Copies product table data onto the matching favorite entries using the id-keyed map.
            dataViewModel.applyProductMap(this.products, productsById)
            val productsCopy = ArrayList(this.products)
            this.products.clear()
            this.products.addAll(productsCopy)
            productsBackup.clear()
            productsBackup.addAll(ArrayList(this.products))
            // `products` is non-empty inside this block, so this call shows the list and hides the
            // empty container.
            setEmptyState(this.products.size == 0)
            if (isFromDb) {
                hideShimmer()
                setShimmerVisible(false)
            }
        }
        if (this.products.size > 0) {
            // The adapter gets both the favorites and the map, so it can look up table data for
            // each favorite row.
            adapter?.updateProducts(this.products, productsById, 100)
            if (isFromDb) {
                hideShimmer()
                setShimmerVisible(false)
            }
        }
        if (isFromDb && this.products.size == 0) {
            hideShimmer()
            setShimmerVisible(false)
            setEmptyState(true)
        }
        
    }

    private fun handleFailure(failureResponseEvent: Event<FailureResponse?>?) {
        if (failureResponseEvent == null || failureResponseEvent.isAlreadyHandled()) return
        hideShimmer()
        setShimmerVisible(false)
        setEmptyState(true)
        val failureResponse = failureResponseEvent.data ?: return
        if (failureResponse.code != 401 && failureResponse.code != 410) {
            snackbar = AppHelper.showRetrySnackbar(
                activity,
                clContainer,
                if (!StringUtils2.isEmpty(failureResponse.message)) failureResponse.message else getString(
                    R.string.txt_something_went_wrong
                )
            ) { loadFavorites() }
        } else {
            handleSessionFailure(failureResponse)
        }
    }

    /**
     * Only changes visibility; the shimmer animation itself is stopped separately in hideShimmer,
     * and callers run both.
     */
    private fun setShimmerVisible(visible : Boolean){
        shimmerFrameLayout?.let {
            shimmerFrameLayout?.isVisible = visible
        }
    }
    /**
     * The list and the empty container are toggled together so exactly one of them is visible.
     */
    private fun setEmptyState(isEmptyState : Boolean){
        clErrorContainer.isVisible = isEmptyState
        rvFavProducts.isVisible = !isEmptyState
    }

    private fun hideShimmer() {
        shimmerFrameLayout?.let {
            if (it.isShimmerStarted) {
                it.stopShimmer()
            }
        }
    }

    /**
     * Opens the customization cart for the product through the shared menu view model, then tells
     * the host a product was added.
     */
    override fun onOpenDetails(dto: ProductDbDto, sub: Customization?, addOns: List<Cart>?) {
        productViewModel.showCustomizationCart(dto, sub, addOns)
        host.onProductAdded(dto)
    }

    /**
     * Same as onOpenDetails, but also records the customization opening under the "Favorites"
     * screen label.
     */
    override fun onCartUpdated(dto: ProductDbDto, sub: Customization?, addOns: List<Cart>?) {
        productViewModel.showCustomizationCart(dto, sub, addOns)
        productViewModel.trackOpenCustomization("Favorites", dto)
        host.onProductAdded(dto)
    }

    override fun onAddOnClicked(
        view: View,
        qty: Int,
        dto: ProductDbDto,
        sub: CustomizationTable?,
        addOns: MutableList<CartTable>
    ) {
        // Products whose id or category id is -1 are skipped entirely; without a connection a
        // toast is shown and no request is made.
        if (dto.id != -1 && dto.catId != -1) {
            if (NetworkStatus.isConnected()) {
                showProgressDialog()
                // The progress dialog is hidden on every emission; details then open with no
                // customization or add-ons, and only when the payload is non-null.
                productViewModel.getProductDetail(dto.id, dto.catId)
                    .observe(viewLifecycleOwner) { productDetail ->
                        hideProgressDialog()
                        val product = productDetail?.data
                        if (product != null) onOpenDetails(product, null, null)
                    }
            } else showToast(getString(R.string.no_internet_msg))
        }
    }

    override fun onAddToCart(
        changedView: View,
        qtyChange: QuantityChange,
        dto: ProductDbDto,
        sub: CustomizationTable?,
        addOns: List<CartTable>?
    ) {
        val basePrice: Float
        val specialPrice: Float
        // Without a customization the product's own original and special prices are used; with
        // one, both prices come from the customization's selling price. Example: sub with
        // sellingPrice 50 gives basePrice 50 and specialPrice 50.
        if (sub == null) {
            basePrice = dto.originalPrice
            specialPrice = dto.specialPrice
        } else {
            basePrice = sub.sellingPrice
            specialPrice = sub.sellingPrice
        }
        productViewModel.addToCart(basePrice, specialPrice, qtyChange,dto,sub,null)

        productViewModel.navigator
    }

    override fun onQuantityChanged(
        quantity: Int,
        dto: ProductDbDto,
        quantityCallback: AddToCartView.QuantityCallback
    ) = Unit

    /**
     * Favorite toggles from the list go to the shared menu view model; this fragment does not
     * remove the item itself, and the list changes only when the observed data emits again.
     */
    override fun onOfferChanged(dto: ProductUiDto, isFavorite: Boolean) {
        productViewModel.onFavoriteToggled(dto, isFavorite)
    }

    /**
     * Dialog dismissal is forwarded as a login request to the host.
     */
    override fun dismissDialog() {
        host.onLoginRequired()
    }

    /**
     * Only customizations with isAddOnAdded equal to 1 trigger the host; a null customization does
     * nothing.
     */
    override fun onCustomizeClicked(dto: ProductDbDto, sub: CustomizationTable?) {
        if (sub?.isAddOnAdded == 1) host.onAddOnRequested(dto)
    }

    /**
     * Shows the failure's message through the base fragment's error display.
     */
    fun handleSessionFailure(failure: FailureResponse) = showErrorMessage(failure.message)

    /**
     * Contract the hosting activity must implement; onAttach checks it, and this fragment routes
     * back and explore clicks, added products, add-on requests and login prompts through it.
     */
    interface ProductActionListener {
        fun onLoginRequired()
        fun onProductAdded(product: ProductDbDto)
        fun onBackClicked()
        fun onExploreClicked()
        fun onAddOnRequested(product: ProductDbDto)
    }
}
