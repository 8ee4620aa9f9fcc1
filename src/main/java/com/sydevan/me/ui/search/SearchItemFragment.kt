/*
 * Runs the menu search screen: text typed in the search field goes through performSearch, which
 * checks its length and a 300 ms throttle, and then searchMenu loads matching items through
 * MenuPriceViewModel. When the cached price config is not valid, searchMenu first requests the
 * store's menu config. Results and failures arrive as LiveData handled by helper observer classes
 * that receive this fragment. MenuAdapter renders the list and reports taps back through
 * MenuAdapter.ItemActionListener. Cart, customization and add-on actions go to an activity-scoped
 * MenuViewModel and to the Host activity, and the cart quantity and totals drive the floating cart
 * bar. ButterKnife fills the view fields in onCreateView, and onViewCreated must run before any
 * search, because searchMenu needs searchViewModel.
 */
package com.sydevan.me.ui.search

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.sydevan.me.App
import com.sydevan.me.data.db.entity.ImageEtag
import com.sydevan.me.data.model.QuantityChange
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.custonviews.AddToCartView
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.menu.menu.MenuAdapter
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.sydevan.personalize.domain.model.sdkModel.ApiType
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
import com.torlevex.api.repo.DPODAdpRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

import app.core.common.shared.support.util.AnalyticsEvents
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as AnimInterpolator
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseEventBundle
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.CartItemObserver
import app.core.common.shared.support.util.CompletableSubscriber
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.CustomizationState
import androidx.core.content.ContextCompat
import com.bumptech.glide.signature.ObjectKey
import app.core.common.shared.support.util.MutableLiveValue
import app.core.common.shared.support.util.FragmentHost
import app.core.common.shared.support.util.InstanceHolder
import io.reactivex.schedulers.Schedulers
import app.core.common.shared.support.util.MenuAdapterOptions
import app.core.common.shared.support.util.LabelsObserver
import app.core.common.shared.support.util.InstanceHolder as LanguageManager
import app.core.common.shared.support.util.MenuConfigCallback
import app.core.common.shared.support.util.MenuPriceDependencies
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuPriceViewModel
import app.core.common.shared.support.util.MenuSearchObserver
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.PersonalizeManager
import app.core.common.shared.support.util.PersonalizeState
import app.core.common.shared.support.util.BaseNavigator
import app.core.common.shared.support.util.PriceFormatter
import app.core.common.shared.support.util.ProductImageConsumer
import app.core.common.shared.support.util.ProductImageTask
import app.core.common.shared.support.util.ProductModule
import app.core.common.shared.support.util.ProductViewModel
import app.core.common.shared.support.util.ProductViewModelFactory
import app.core.common.shared.support.util.ResponseHandler
import app.core.common.shared.support.util.SearchEditorActionListener
import app.core.common.shared.support.util.SearchObserver
import app.core.common.shared.support.util.SearchPaginationListener
import androidx.core.view.ViewCompat
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.SwitchObserver
import app.core.common.shared.support.util.ViewModelFactory
import app.core.common.shared.support.util.ViewModelObserver
import app.core.common.shared.support.util.dp
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.AppUtils.withCurrencyPrefix

/**
 * Fragment for searching menu products; it requires its context to implement Host (checked in
 * onAttach) and reacts to adapter callbacks by forwarding them to the view models and the host.
 */
class SearchItemFragment : BaseFragment2(), MenuAdapter.ItemActionListener {


    @JvmField
    @BindView(R.id.tv_saved)
    var tvSaved: AppCompatTextView? = null

    @BindView(R.id.tv_price)
    @JvmField
    var tvTotalPrice: AppCompatTextView? = null

    /**
     * Floating cart bar; updateCartCount slides it in and out, and animateImageToCart uses its top
     * edge as the fly-in target.
     */
    @JvmField
    @BindView(R.id.cart)
    var cvCart: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.tv_error_text)
    var tvErrorText: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.tv_error_description)
    var tvErrorDescription: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.cl_error_container)
    var clErrorContainer: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.iv_clear_search)
    var ivClearSearch: ImageView? = null

    /**
     * Toolbar row; its bottom edge is the vertical offset that animateImageToCart adds to a list
     * item's top to place the flying image over that item.
     */
    @JvmField
    @BindView(R.id.rl_toolbar)
    var rlData: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_add_to_cart)
    var tvAddToCrt: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.tv_items)
    var tvItems: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.tv_explore)
    var tvExplore: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.iv_back)
    var ivBack: AppCompatImageView? = null

    @BindView(R.id.container)
    @JvmField
    var container: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.iv_item_not_found)
    var ivItemNotFound: ImageView? = null

    @JvmField
    @BindView(R.id.et_search)
    var etSearch: AppCompatEditText? = null

    @JvmField
    @BindView(R.id.rv_menu_item)
    var rvMenuItem: RecyclerView? = null
    /**
     * Created once in onCreate, so the same adapter is reattached to each new RecyclerView in
     * onViewCreated.
     */
    lateinit var menuAdapter: MenuAdapter
    /**
     * Both MenuViewModel fields come from the activity's ViewModelStore in onViewCreated, so they
     * share state with other screens of that activity.
     */
    lateinit var fragmentViewModel: MenuViewModel
    lateinit var activityViewModel: MenuViewModel
    lateinit var productViewModel: ProductViewModel
    var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialogFragment? = null
    lateinit var host: Host

    /**
     * Trimmed text of the last accepted search; performSearch sets it only when the trimmed input
     * has at least three characters.
     */
    @JvmField var searchText: String? = null
    lateinit var scrollListener: SearchPaginationListener
    /**
     * Epoch milliseconds of the last accepted search; it starts at 0, so the first search always
     * passes the throttle in performSearch.
     */
    var lastSearchTime: Long = 0
    /**
     * Minimum gap in milliseconds between two accepted searches.
     */
    val searchDelay: Long = 300

    /**
     * Reset to 20 by every searchMenu call.
     */
    var searchLimit = 0
    /**
     * Current search results shown by the adapter; setProducts replaces it with merged data when a
     * merge emits.
     */
    @JvmField var productList: List<ProductUiDto>? = null
    /**
     * Products keyed by the result of productViewModel.toProductMap; rebuilt on each setProducts
     * call.
     */
    @JvmField var productMap: HashMap<String, ProductTableDbDto>? = null
    /**
     * Scoped to this fragment and created in onViewCreated; updateSearchState skips analytics
     * while it is still null.
     */
    var searchViewModel: MenuPriceViewModel? = null
    @JvmField
    @BindView(R.id.shimmerFrameLayout)
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var dbProducts: List<ProductTableDbDto> = ArrayList()


    /**
     * The customization state is handed to the activity-scoped view model to sync cart items; no
     * dialog is shown here.
     */
    override fun showCartDialog(lr: CustomizationState) {
        fragmentViewModel.syncCartItems(lr)
    }

    override fun onProductImageClicked(view: View, dto: ProductDbDto) {
        prefetchThumbnail(view, dto)
    }

    /**
     * Adds a 130dp copy of the product image over the tapped item, shrinks it, then moves it
     * toward the cart bar and removes it when the move ends.
     */
    fun animateImageToCart(source: View, productImage: String, etag: ImageEtag) {
        val imageView = AppCompatImageView(requireContext())
        imageView.id = View.generateViewId()
        val resourcesFactory = ContextResources.FACTORY
        // The etag is the Glide cache signature, so a changed etag forces a reload; a null etag
        // falls back to the fixed key "0". The placeholder drawable is also used on load error.
        com.bumptech.glide.Glide.with(imageView.context.applicationContext).load(productImage)
            .signature(ObjectKey(etag.etag ?: "0"))
            .placeholder(
                ContextCompat.getDrawable(
                    resourcesFactory.create(App.appContext).context, R.drawable.placeholder_bg
                )
            )
            .error(
                ContextCompat.getDrawable(
                    resourcesFactory.create(App.appContext).context, R.drawable.placeholder_bg
                )
            )
            .into(imageView)
        // The view must be in the container before its layout params can be cast to
        // ConstraintLayout.LayoutParams below.
        container!!.addView(imageView)
        val layoutParams =
            imageView.layoutParams as ConstraintLayout.LayoutParams
        // Starting position: toolbar bottom + item top + 12dp. With toolbar bottom 200 px, item
        // top 400 px and density 3, the top margin is 200 + 400 + 36 = 636 px.
        layoutParams.topMargin =
            rlData!!.bottom + source.top + 12.dp(
                App.appContext)
        layoutParams.marginStart =
            10.dp(
                App.appContext)
        layoutParams.marginEnd =
            10.dp(
                App.appContext)
        layoutParams.width = 130.dp(
            App.appContext)
        layoutParams.height = 130.dp(
            App.appContext)
        imageView.layoutParams = layoutParams
        ViewCompat.setElevation(
            imageView,
            20
                .dp(App.appContext).toFloat())
        // The ConstraintSet clones the container's current constraints, so applying it keeps the
        // other children where they are and only adds constraints for the new image.
        val set = androidx.constraintlayout.widget.ConstraintSet()
        set.clone(container)
        PrefManager.getInstance()
        val language = PrefManager.getLanguage()
        // Creates the shared InstanceHolder instance if none exists before the language is
        // checked.
        if (LanguageManager.instance == null) {
            LanguageManager.instance = LanguageManager()
        }
        // In ConstraintSet, 0 is PARENT_ID, 6 is START, 2 is RIGHT and 3 is TOP. Language "En"
        // pins the image to the parent's start, and any other value pins it to the parent's right;
        // the top is always pinned to the container's top, so topMargin sets the start height.
        if (language == "En") {
            set.connect(imageView.id, 6, 0, 6)
        } else {
            set.connect(imageView.id, 2, 0, 2)
        }
        set.connect(
            imageView.id, 3, container!!.id,
            3
        )
        set.applyTo(container)
        // The horizontal move depends on the device locale rather than the saved language: -46dp
        // for English and +46dp for any other locale. At density 3 that is -138 px or 138 px.
        val animatorX = ObjectAnimator.ofFloat(
            imageView, "translationX", if (Locale.getDefault().language.equals("en",
                    ignoreCase = true)
            ) -46.dp(App.appContext).toFloat() else 46.dp(
                App.appContext).toFloat())

        // The target is the cart bar's top once it is laid out (top > 0). Otherwise it is the
        // screen height minus 80dp, for example 2400 - 240 = 2160 px at density 3.
        val finalY = if (cvCart!!.top > 0) cvCart!!.top else resources.displayMetrics.heightPixels - 80.dp(
            App.appContext)
        // Travel is measured from the item's top plus 57dp. With cart top 1800, toolbar bottom
        // 200, item top 400 and 57dp = 171 px, translationY is 1800 - 771 = 1029 px.
        val animatorY = ObjectAnimator.ofFloat(
            imageView, "translationY", (finalY - (
                    (rlData!!.bottom +
                            source.top) + 57.dp(
        App.appContext))).toFloat())

        animatorX.setDuration(1000)
        animatorY.setDuration(1000)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.setInterpolator(
            AnimInterpolator())
        animatorSet.addListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Haptic feedback is given on the tapped view, and the temporary image is taken out of
            // the container so it does not linger over the layout.
            override fun onAnimationEnd(animation: Animator) {
                source.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                container!!.removeView(imageView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Both axes scale from full size to 0.3. No duration is set, so the animator's default
        // applies.
        val scaleY =
            ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.3.toFloat())
        val scaleX =
            ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.3.toFloat())

        // Only the scale set is started here; the translation set is handed to
        // AnimationEndListener on the scale set rather than being started directly.
        val animatorSetScale = AnimatorSet()
        animatorSetScale.playTogether(scaleX, scaleY)
        animatorSetScale.addListener(
            AnimationEndListener(animatorSet))
        animatorSetScale.start()
    }

    /**
     * Looks up the stored etag for the product thumbnail on the IO scheduler and delivers it on
     * the main thread. MaybeCallbackObserver takes (onSuccess, onError, onComplete):
     * ProductImageConsumer handles a found etag, CompletableSubscriber handles errors, and
     * ProductImageTask runs when no row exists.
     */
    fun prefetchThumbnail(view: View, dto: ProductDbDto) {
        AppComponent.getInstance().database.getDao().getImageEtag(dto.imageThumbnail)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MaybeCallbackObserver(
                    ProductImageConsumer(view, this, dto),
                    CompletableSubscriber(),
                    ProductImageTask(view, this, dto)
                )
            )
    }

    /**
     * Rebuilds productMap from the database rows. When both the current results and the map are
     * non-empty, it observes a merge of the two, and each not-yet-handled event replaces
     * productList and refreshes the adapter.
     */
    fun setProducts(dbProducts: List<ProductTableDbDto>) {
        productMap = productViewModel.toProductMap(dbProducts)
        if (productList != null && productList!!.size > 0) {
            if (productMap != null && productMap!!.size > 0) {
                productViewModel.mergeProducts(productList, productMap).observe(viewLifecycleOwner) { listEvent: Event<List<ProductUiDto>?>? ->
                    if (listEvent != null && !listEvent.isAlreadyHandled) {
                        this.productList = listEvent.data
                        menuAdapter.updateProducts(productList, productMap, null)
                    }
                }
            }
        }
        // Runs on every call and before any merge result arrives, so the adapter shows the current
        // list at once, including when either collection is null or empty.
        menuAdapter.updateProducts(productList, productMap, null)
    }

    /**
     * Searches the menu; a valid cached price config is used directly,
     * otherwise the menu config of the saved store is requested first.
     */
    fun searchMenu(query: String) {
        // Shows the shimmer and list before the request starts; the outcome is delivered through
        // searchResult.
        setLoading(true)
        searchLimit = 20
        val viewModel = searchViewModel!!
        val searchResult = MutableLiveValue<Any?>()
        val repository = viewModel.dependencies
        val priceConfig = repository.getPriceConfigModel()
        if (priceConfig != null && BaseNavigator.isPriceConfigValid(priceConfig)) {
            viewModel.loadSearchItems(searchResult, priceConfig, query)
        } else {
            val appComponent = repository.appComponent
            val address = appComponent.prefManager.getSavedAddress()
            // Store id fallback: the saved address's store id, then the address's own store id,
            // then 0. With no saved address at all, the menu config is requested for store 0.
            val storeId = address?.store?.storeId ?: address?.address?.storeId ?: 0
            DPODAdpRepo(appComponent.apiClient).hitMenuConfigApi(
                storeId,
                repository.getMenuConfigType(address),
                MenuConfigCallback(viewModel, searchResult, priceConfig, query)
            )
        }
        // The observer is tied to the fragment view. It is registered after the
        // request is started.
        searchResult.observe(viewLifecycleOwner, MenuSearchObserver(this, 5))
    }

    /**
     * Shows the error view when a search returned nothing and logs the search result.
     *
     * @param b true if the search returned no result
     */
    fun updateSearchState(b: Boolean) {
        // The error view replaces the list only when there were no results and the field still
        // holds text. With no results and empty text, the list stays visible and the error view
        // hidden.
        rvMenuItem!!.visibility = if (b && !TextUtils.isEmpty(etSearch!!.text)) View.GONE else View.VISIBLE
        clErrorContainer!!.visibility = if (b && !TextUtils.isEmpty(etSearch!!.text)) View.VISIBLE else View.GONE
        if (searchViewModel == null) {
            return
        }
        val Text = etSearch!!.text
        if (StringUtils2.isNullOrEmpty(Text)) {
            return
        }
        // The analytics event carries the raw field text as label, and its category is
        // "NoResultReturned" or "ResultReturned" depending on b.
        val bundle = BaseEventBundle.create("EventAction", "Search")
        bundle.putString("EventLabel", Text.toString())
        bundle.putString(
            "EventCategory",
            if (b) "NoResultReturned" else "ResultReturned"
        )
        AnalyticsEvents.sendEvent(bundle, "ProductSearch", "MenuSearch")
    }

    /*** Runs a search for the text in the search field ***/
    fun performSearch() {
        // The keyboard is hidden before any check, so even an empty or too-short search closes it.
        hideKeyboard()
        // An empty field ends loading and shows the error view instead of the list.
        if (TextUtils.isEmpty(etSearch!!.text) || etSearch!!.text.toString().length <= 0) {
            setLoading(false)
            rvMenuItem!!.visibility = View.GONE
            clErrorContainer!!.visibility = View.VISIBLE
            return
        } else {
            // The three-character minimum is checked after trimming.
            if (etSearch!!.text.toString().trim { it <= ' ' }.length >= 3) {
                // The trimmed text is stored before the throttle check, so searchText changes even
                // when this search is then skipped.
                searchText = if (etSearch!!.text.toString() != null) etSearch!!.text.toString()
                    .trim { it <= ' ' } else ""
                // Throttle: a search runs only when more than 300 ms have passed. With the last
                // search at 1000 ms, a call at 1250 is ignored (1300 < 1250 is false) and a call
                // at 1301 runs.
                if (lastSearchTime + searchDelay < System.currentTimeMillis()) {
                    // The time is recorded before searchMenu starts, so rapid repeated key presses
                    // are also throttled.
                    lastSearchTime = System.currentTimeMillis()
                    if (searchText != null) {
                        searchMenu(searchText!!)
                        val searchKey = etSearch!!.text.toString().trim { it <= ' ' }
                        val eventData = HashMap<String, Any?>()
                        eventData["searched_keywords"] = searchKey
                        // The search event sends the trimmed keyword under "searched_keywords",
                        // along with the fixed event and page names.
                        TreasureDataManager.trackEvent(
                            8,
                            "search_event",
                            "search_page",
                            eventData
                        )
                    } else {
                        ivClearSearch!!.setImageResource(R.drawable.ic_search)
                    }
                }
            } else {
                // Reached when the trimmed input is shorter than three characters; for example,
                // "ab " trims to "ab" and only shows this message.
                showMessage(getString(R.string.please_enter_atleast_3_characters))
            }
        }
    }

    fun setLoading(enable: Boolean) {
        if (enable) {
            // This also hides the error view and shows the list.
            rvMenuItem!!.visibility = View.VISIBLE
            clErrorContainer!!.visibility = View.GONE
            shimmerFrameLayout!!.startShimmer()
            shimmerFrameLayout!!.visibility = View.VISIBLE
        } else {
            // Stopping hides only the shimmer; the list and error views keep whatever visibility
            // they had.
            shimmerFrameLayout!!.stopShimmer()
            shimmerFrameLayout!!.visibility = View.GONE
        }
    }

    fun refreshCartLayout() {
        cvCart!!.requestLayout()
    }

    /**
     * Always writes the count to the label when both views are bound. The bar is animated only
     * when the count drops to 0 or when it becomes positive while the bar is hidden; a positive
     * count on a visible bar, or a negative count, changes only the text.
     */
    fun updateCartCount(quantity: Int) {
        if (tvItems != null && cvCart != null) {
            tvItems!!.text = quantity.toString()
            if (quantity == 0) {
                // Slides the bar down by its own height over 200 ms. fillAfter is false because
                // the bar is set to GONE right after.
                val animate: Animation =
                    TranslateAnimation(
                        0f, 0f,  // fromXDelta,toXDelta
                        0f, cvCart!!.height.toFloat() // fromYDelta,  toYDelta
                    )
                animate.duration = 200
                animate.fillAfter = false
                cvCart!!.startAnimation(animate)
                cvCart!!.isClickable = false
                cvCart!!.visibility = View.GONE
            } else if (quantity > 0 && cvCart!!.visibility == View.GONE) {
                // Slides the bar up from one bar-height below over 150 ms and makes it clickable
                // again.
                val animate: Animation =
                    TranslateAnimation(
                        0f, 0f,  // fromXDelta,toXDelta
                        cvCart!!.height.toFloat(), 0f // fromYDelta,  toYDelta
                    )
                animate.duration = 150
                animate.fillAfter = true
                cvCart!!.startAnimation(animate)
                cvCart!!.isClickable = true
                cvCart!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be the attaching context, normally the activity; any other context fails
        // fast here, before any callback can use host.
        if (context !is Host) {
            throw IllegalStateException("Host must imp")
        }
        host = context
    }

    override fun onQuantityChanged(
        quantity: Int,
        dto: ProductDbDto,
        callback: AddToCartView.QuantityCallback
    ) {
        // The LTO limit check runs with screen name "MenuScreen", and the result is reported
        // through the adapter's QuantityCallback.
        activityViewModel.checkLtoLimit(quantity, dto, callback, "MenuScreen")
    }

    override fun dismissDialog() {
        host.close()
    }

    fun updateTotalPrice(totalPrice: Float?) {
        // Skipped when the view is not bound. When it is bound, totalPrice must not be null, or
        // the !! throws.
        tvTotalPrice?.let { PriceFormatter.setPrice(totalPrice!!.toDouble(), it) }
    }

    fun updateSavedAmount(savedAmount: Float) {
        // The text is set only when the view is bound and the amount is above zero; otherwise the
        // previous text stays. The amount is formatted, given the currency prefix and inserted
        // into the you_saved string.
        tvSaved?.takeIf { savedAmount > 0 }?.text =
            String.format(
                ContextResources.FACTORY.create(App.appContext)
                    .getString2(R.string.you_saved),
                withCurrencyPrefix(StringUtils2.formatAmount(savedAmount.toDouble())
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter receives this fragment as its ItemActionListener, so every product action
        // below comes from rows it renders.
        menuAdapter = MenuAdapter(this, MenuAdapterOptions())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_menu_item, container, false)
        // Fills every @BindView field and wires the @OnClick handler; the editor action listener
        // can only be set after this.
        ButterKnife.bind(this, view)
        etSearch!!.setOnEditorActionListener(SearchEditorActionListener(this))
        return view

    }

    override fun onResume() {
        super.onResume()
        // Focus is requested 200 ms after resume, once the view is back on screen.
        etSearch!!.postDelayed({ etSearch!!.requestFocus() }, 200)
    }

    override fun onOpenDetails(
        dto: ProductDbDto,
        customization: Customization?,
        cartItems: List<Cart>?
    ) {
        hideKeyboard()
        // Guest users are sent to login through the host, but the customization and add-to-cart
        // calls still run after that.
        if (activityViewModel.menuRepository.isGuestUser()) {
            host.requireLogin()
        }
        fragmentViewModel.showCustomizationCart(dto, customization, cartItems)
        host.addToCart(dto)
    }

    override fun onCategorySelected(categoryId: String) {
        // Only non-empty ids are forwarded. The id must parse as an Int, and the activity must be
        // a HomeActivity, because of the cast.
        if (!TextUtils.isEmpty(categoryId)) (activity as HomeActivity?)!!.selectCategory(
            categoryId.toInt()
        )
    }

    @OnClick(R.id.iv_back, R.id.iv_clear_search, R.id.cart, R.id.tv_explore)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back, R.id.tv_explore -> {
                hideKeyboard()
                host.navigateBack()
            }
            // This button runs the current text as a search rather than clearing it, and only when
            // the field is not empty.
            R.id.iv_clear_search -> if (!TextUtils.isEmpty(etSearch!!.text)) {
                performSearch()
            }
            R.id.cart -> {
                // The cart tap is tracked with the saved delivery address before the host opens
                // the cart.
                AnalyticsEvents.trackViewCartClick(
                    "Menu",
                    activityViewModel.menuRepository.appComponent.prefManager.getSavedAddress()
                )
                host.openCart()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In both price display modes the saved-amount label starts hidden.
        if (1 == PrefManager.getInstance().getPriceDisplayMode()) {
            tvSaved!!.visibility = View.GONE
        } else {
            tvSaved!!.visibility = View.GONE
        }
        val component = AppComponent.getInstance()
        val menuViewModelFactory = MenuViewModelFactory(MenuNavigator(component))
        InstanceHolder.instance
        val searchComponent = AppComponent.getInstance()
        val responseHandler = ResponseHandler()
        // Each view creation gives the search view model's dependencies an empty observer set and
        // a new ResponseHandler; the ViewModelFactory uses them if it builds a new
        // MenuPriceViewModel.
        val dependencies = MenuPriceDependencies(searchComponent)
        dependencies.observers = LinkedHashSet()
        dependencies.responseHandler = responseHandler
        searchViewModel = ViewModelProvider(this, ViewModelFactory(dependencies)).get(MenuPriceViewModel::class.java)
        val productViewModelFactory = ProductViewModelFactory(ProductModule(AppComponent.getInstance()))
        val productProvider = ViewModelProvider(
            viewModelStore, productViewModelFactory
        )
        // The explicit key has the same form as the default key that ViewModelProvider.get(Class)
        // builds, so this lookup returns the same ProductViewModel that a plain get would.
        val productKey = requireNotNull(ProductViewModel::class.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        productViewModel = productProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$productKey", ProductViewModel::class.java
        )
        // Scoped to the activity and built by menuViewModelFactory.
        fragmentViewModel = ViewModelProvider(requireActivity(), menuViewModelFactory).get(
            MenuViewModel::class.java
        )
        menuAdapter.showCustomization = fragmentViewModel.shouldShowCustomization()
        fragmentViewModel.setScreenName("MenuSearch")
        // Failures and product data from the database are handled by observer helpers bound to
        // this fragment and to the view lifecycle.
        fragmentViewModel.failureLiveData.observe(viewLifecycleOwner, SwitchObserver(this, 5))
        //Product Search Live Data
        productViewModel.repository.dataSource.menuDao.productsLiveData.observe(
            viewLifecycleOwner, ViewModelObserver(this, 5)
        )
        val owner = requireActivity()
        val activityViewModelStore = owner.viewModelStore
        val activityProvider = ViewModelProvider(
            activityViewModelStore, menuViewModelFactory
        )
        val menuKey = requireNotNull(MenuViewModel::class.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        // Uses the activity's store and the default-style key, so it resolves to the same stored
        // MenuViewModel as fragmentViewModel above.
        activityViewModel = activityProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$menuKey", MenuViewModel::class.java
        )


        // Applies the cart quantity already held by the view model, so the bar is correct before
        // the observer below delivers anything.
        if (activityViewModel.cartQuantityLiveData.getValue() != null) {
            if (activityViewModel.cartQuantityLiveData.getValue()!!
                    .peekContent() > 0
            ) {
                updateCartCount(
                    activityViewModel.cartQuantityLiveData.getValue()!!
                        .peekContent().toInt()
                )
            } else {
                updateCartCount(
                    activityViewModel.cartQuantityLiveData.getValue()!!.peekContent()
                        .toInt()
                )
            }
        }

        // and the cart's later changes (the count of its lines' quantities)
        activityViewModel.cartQuantityLiveData.observe(viewLifecycleOwner) { updateCartCount(it?.peekContent() ?: 0) }

        if (activityViewModel.imageLiveData.getValue() != null) {
            val imageData = activityViewModel.imageLiveData.getValue()!!.peekContent()
        }

        // The total and saved amounts are read once here from the current LiveData values; this
        // method sets no observer for them.
        if (activityViewModel.totalPriceLiveData.getValue() != null) {
            updateTotalPrice(
                activityViewModel.totalPriceLiveData.getValue()!!.peekContent())
        }
        if (activityViewModel.totalSavedPriceLiveData.getValue() != null) {
            updateSavedAmount(
                activityViewModel.totalSavedPriceLiveData.getValue()!!.peekContent()
                    .toFloat()
            )
        }

        activityViewModel.labelsLiveData.observe(viewLifecycleOwner, LabelsObserver(this, 5))
        // The personalization tag API is loaded and observed only when the fragment is attached
        // and has an activity and a context.
        if (isAdded && activity != null && context != null) {
            val apiTypes = listOf(ApiType.PERSONALIZE_TAGS_API)
            PersonalizeManager.loadApis(apiTypes)
            PersonalizeState.fetchForApiTypes(apiTypes)
                .observe(viewLifecycleOwner, SearchObserver(this, 1))
        }
        // The layout manager must be set before the pagination listener is created, because that
        // listener is built from the cast layout manager below.
        rvMenuItem!!.layoutManager = LinearLayoutManager(activity)
        rvMenuItem!!.adapter = menuAdapter
        etSearch!!.setOnEditorActionListener( SearchEditorActionListener(this))
        etSearch!!.addTextChangedListener( SearchTextWatcher(this))
        menuAdapter.registerAdapterDataObserver( SearchAdapterObserver(this))
        //Pagination
        val layoutManager = rvMenuItem!!.layoutManager as LinearLayoutManager?
        scrollListener = SearchPaginationListener(this, layoutManager)
        rvMenuItem!!.addOnScrollListener(scrollListener)
        // Color 0 makes the error container's background fully transparent.
        clErrorContainer!!.setBackgroundColor(0)
        //showing the keyboard by default
        AppHelper.showKeyboard(activity, etSearch)
    }

    override fun onAddToCart(
        img: View,
        change: QuantityChange,
        dto: ProductDbDto,
        customization: CustomizationTable?,
        items: List<CartTable>?
    ) {
        // As in onOpenDetails, a guest is asked to log in, but the add-to-cart call still runs.
        if (activityViewModel.menuRepository.isGuestUser()) {
            host.requireLogin()
        }
        // Without a customization, the normal price is the product's original price and the
        // special price its special price. With a customization, both are its selling price, so a
        // customization selling at 50 passes 50 and 50.
        val normalPrice = if (customization == null) dto.originalPrice else customization.sellingPrice
        val specialPrice =
            if (customization == null) dto.specialPrice else customization.sellingPrice
        // The thumbnail etag lookup runs only when the quantity went up, not when it went down.
        if (change.isIncreased) {
            prefetchThumbnail(img, dto)
        }
        activityViewModel.addToCart(
            normalPrice, specialPrice, change, dto, customization,
            null
        )
        activityViewModel.trackOpenCustomization("Search",dto)
    }

    override fun onCustomizeClicked(dto: ProductDbDto, customization: CustomizationTable?) {
        // Add-ons open only when a customization exists and its isAddOnAdded flag equals 1;
        // otherwise nothing happens.
        if (customization != null && 1 == customization.isAddOnAdded) {
            if (activityViewModel.menuRepository.isGuestUser()) {
                host.requireLogin()
            }
            host.openAddOns(dto)
        }
    }

    /**
     * The favorite toggle is forwarded to the fragment view model; this class keeps no favorite
     * state.
     */
    override fun onOfferChanged(dto: ProductUiDto, isFavorite: Boolean) {
        fragmentViewModel.onFavoriteToggled(dto, isFavorite)
    }

    override fun onAddOnClicked(
        imageView: View,
        quantity: Int,
        dto: ProductDbDto,
        customization: CustomizationTable?,
        cartItems: MutableList<CartTable>
    ) {
        // Products with id -1 or category id -1 are ignored. Otherwise a progress dialog is shown,
        // and the product detail result goes to CartItemObserver with the tapped view, quantity,
        // customization and cart items.
        if (dto.id != -1 && dto.catId != -1) {
            showProgressDialog()
            activityViewModel.getProductDetail(dto.id, dto.catId).observe(
                viewLifecycleOwner, CartItemObserver(this, imageView, quantity, customization, cartItems)
            )
        }
    }

    override fun onCartUpdated(
        product: ProductDbDto,
        customization: Customization?,
        cartItems: List<Cart>?
    ) {
        if (activityViewModel.menuRepository.isGuestUser()) {
            host.requireLogin()
        }
        // Unlike onOpenDetails, this path uses activityViewModel and tracks the screen as
        // "MenuSearch".
        activityViewModel.showCustomizationCart(product, customization, cartItems)
        host.addToCart(product)
        activityViewModel.trackOpenCustomization("MenuSearch", product)
    }



    /**
     * Callbacks the attaching activity must provide; onAttach throws if the context does not
     * implement it.
     */
    interface Host : FragmentHost {
        fun showAddToCartAnimation(view: View, imageview: String, etag: ImageEtag)
        fun openAddOns(dto: ProductDbDto)
        fun requireLogin()
        fun openCart()
        fun addToCart(dto: ProductDbDto)
        fun close()

    }
}
