/*
 * Base for item detail screens: onCreateView inflates a shared detail layout, puts the subclass
 * content layout into its container, binds the views and fetches the MenuViewModel kept in the
 * activity's ViewModelStore. Call order matters: onAttach checks that the host is a MenuHost, and
 * onCreate stores the activity that onCreateView later uses. loadItem runs an image etag lookup
 * off the main thread and keeps its observer, which onDestroyView disposes along with the view
 * bindings. updatePrice chooses which price to show and whether a slashed price appears.
 */
package com.sydevan.me.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.sydevan.me.App
import com.sydevan.me.customComponent.ProductImageCardView
import com.sydevan.me.ui.home.HomeActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.kfc.egypt.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver

import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.BaseActivity2
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.FragmentHost
import io.reactivex.schedulers.Schedulers
import app.core.common.shared.support.util.MenuNavigator
import app.core.common.shared.support.util.MenuViewModel
import app.core.common.shared.support.util.MenuViewModelFactory
import app.core.common.shared.support.util.PriceFormatter
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.TextAppearanceHelper

/**
 * Subclasses provide only getContentLayoutId; returning -1 skips content inflation and leaves
 * whatever the base layout already has in the container.
 */
abstract class MenuBaseFragment : BaseFragment2() {

    @BindView(R.id.cart)
    lateinit var clCart: ConstraintLayout

    @BindView(R.id.tv_timer)
    protected lateinit var tvTimer: Chronometer

    @BindView(R.id.tv_timer_txt)
    protected lateinit var tvTimerText: AppCompatTextView

    @BindView(R.id.cvProductImage)
    lateinit var cvProductImage: ProductImageCardView

    @BindView(R.id.ll_location_container)
    lateinit var scvCustomizeContainer: LinearLayout

    @BindView(R.id.tv_items)
    protected lateinit var tvItems: AppCompatTextView

    @BindView(R.id.fl_timer)
    protected lateinit var flTimer: FrameLayout

    @BindView(R.id.tv_customization_view)
    protected lateinit var tvCustomizationView: AppCompatTextView

    @BindView(R.id.tv_price)
    lateinit var tvPrice: AppCompatTextView

    @BindView(R.id.slashedPrice)
    lateinit var slashedPrice: AppCompatTextView

    @BindView(R.id.tv_add_to_cart)
    lateinit var tvAddToCart: AppCompatTextView

    @BindView(R.id.tv_back)
    lateinit var tvBack: AppCompatImageView

    @BindView(R.id.tv_reset)
    lateinit var tvReset: AppCompatTextView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: AppCompatTextView

    @BindView(R.id.toolbar_layout)
    lateinit var toolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.app_bar)
    lateinit var appBar: AppBarLayout

    /**
     * Holds the latest subscription from loadItem; each call overwrites it, and it stays null if
     * loadItem never runs, which onDestroyView checks.
     */
    var observer: MaybeCallbackObserver<*>? = null
    var host: MenuHost? = null
    /**
     * Set in onCreate, so it is ready before onCreateView inflates content with its inflater and
     * before the back button uses it.
     */
    lateinit var menuActivity: BaseActivity2
    lateinit var viewModel: MenuViewModel
    lateinit var unbinder: Unbinder
    var isHealthyViewed = false
    /**
     * Null while the fragment is detached; if the activity is attached but is not a HomeActivity,
     * the cast throws ClassCastException.
     */
    val hostActivity: HomeActivity?
        get() = activity as HomeActivity?


    abstract fun getContentLayoutId(): Int
    /**
     * The DAO Maybe is subscribed on the io scheduler and observed on the main thread; a value
     * goes to EtagImageConsumer, an error goes to ImageErrorConsumer, and completion without a
     * value runs ImageUpdateRunnable.
     */
    fun loadItem(staticImagePath: String) {
        val source = AppComponent.getInstance().database.getDao().getImageEtag(staticImagePath)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val itemObserver = MaybeCallbackObserver(
            EtagImageConsumer(this, staticImagePath), ImageErrorConsumer(this, staticImagePath),
            ImageUpdateRunnable(
                this,
                staticImagePath
            )
        )
        source.subscribe(itemObserver)
        observer = itemObserver
    }


    /**
     * Example: productValue 80 and basePrice 100 show 80 with slashed text "100.0"; productValue
     * 100, basePrice 100 and price 120 show 100 with "120.0"; productValue 0 shows basePrice and
     * hides the slashed text. The slashed view is made visible only when showSlashedPrice is true,
     * otherwise it keeps its previous visibility.
     */
    fun updatePrice(productValue: Float, basePrice: Float, price: Float) {
        PriceFormatter.setPrice(
                when {
                productValue > 0 && productValue != basePrice -> {
                    if (viewModel.showSlashedPrice()) {
                        slashedPrice.visibility = View.VISIBLE
                    }
                    slashedPrice.text = "$basePrice"
                    productValue
                }
                productValue > 0 && price > 0 -> {
                    if (viewModel.showSlashedPrice()) {
                        slashedPrice.visibility = View.VISIBLE
                    }
                    slashedPrice.text = "$price"
                    productValue
                }
                else -> {
                    slashedPrice.visibility = View.GONE
                    basePrice
                }
                }.toDouble(), tvPrice
        )
    }

    fun setToolbarTitle(title: String) {
        tvTitle.text = title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not a MenuHost fails at once with IllegalStateException,
        // so host is non-null once attached.
        if (context is MenuHost) host = context else throw IllegalStateException("Host must imp")
    }

    interface MenuHost : FragmentHost
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuActivity = activity as BaseActivity2
    }

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.base_item_detail, container, false)
        // Looked up by hand because ButterKnife has not bound yet, and the content has to be added
        // before binding.
        scvCustomizeContainer = rootView!!.findViewById<LinearLayout>(R.id.ll_location_container)!!
        if (getContentLayoutId() != -1) {
            if (scvCustomizeContainer.childCount >= 1) {
                scvCustomizeContainer.removeAllViews()
            }
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            // Inflated with no parent, so the root's own layout params are dropped and the
            // MATCH_PARENT params above are applied when it is added.
            val vi = menuActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            if (vi != null) {
                val v = vi.inflate(getContentLayoutId(), null)
                scvCustomizeContainer.addView(v, params)
            }
        }
        // Binding after the content view is in place lets bound ids inside the subclass layout
        // resolve as well.
        unbinder = ButterKnife.bind(this, rootView)
        tvItems.visibility = View.GONE
        tvCustomizationView.visibility = View.GONE
        TextAppearanceHelper.setText(ContextResources.FACTORY, App.appContext,
            R.string.add_to_cart, tvAddToCart)
        tvAddToCart.isAllCaps = true
        val sM = MenuViewModelFactory(MenuNavigator(AppComponent.getInstance()))
        // The menu view model is shared through the hosting activity's store
        val owner = requireActivity()
        val viewModelStore = owner.viewModelStore
        val provider = ViewModelProvider(viewModelStore, sM)
        val modelClass = MenuViewModel::class
        val className = requireNotNull(modelClass.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
        // The key copies the default key that ViewModelProvider uses for get(Class), so this
        // returns the same activity-scoped instance as other default lookups; the factory is used
        // only when none exists yet.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java)
        return rootView
    }

    /** Unbinds the views now; the unbind in onDestroyView then has nothing left to do. */
    fun unbindViews() {
        unbinder.unbind()
        // After this the bound view fields are cleared and must not be read until the view is
        // created again.
        unbinder = Unbinder.EMPTY
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
        // Disposes a pending image lookup so its callbacks, which hold this fragment, no longer
        // run after the view is gone.
        if (observer!=null && !observer!!.isDisposed){
            observer!!.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvBack.setOnClickListener {
            menuActivity.onBackPressed()
        }
    }
}
