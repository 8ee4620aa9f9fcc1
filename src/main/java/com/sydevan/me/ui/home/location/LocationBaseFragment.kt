/*
 * Builds an order-mode picker screen: a base fragment inflates a shared shell layout, places a
 * layout supplied by a subclass inside its container, and binds the views. Once the view exists,
 * it gets activity-scoped view models, observes location data, and builds a row of tabs from the
 * address sub-types stored in preferences. The tab whose type matches the subclass's selected mode
 * is styled as selected, and loyalty campaigns can add a shimmering reward label to a tab. The
 * calls must run in order: onCreateView injects and binds views before onViewCreated uses them,
 * and setupTabs fills addressSubTypes, which setupSelectedTab then reads by index. A top-level
 * helper adjusts tab padding around whichever tab is selected.
 */
package com.sydevan.me.ui.home.location

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import com.sydevan.me.data.preference.PrefManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.kfc.egypt.R
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.torlevex.api.model.config.AddressSubType
import java.util.Collections
import app.core.common.shared.support.util.AppComponent
import app.core.common.shared.support.util.AppHelper
import app.core.common.shared.support.util.BaseFragment2
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.LocationRepository
import app.core.common.shared.support.util.LocationViewModel
import app.core.common.shared.support.util.MapStoreSelectionFragment
import app.core.common.shared.support.util.NameObserver
import app.core.common.shared.support.util.RetryRunnable
import app.core.common.shared.support.util.ScheduleController
import app.core.common.shared.support.util.ScheduleDataSource
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.TabAnimationRunnable
import app.core.common.shared.support.util.TouchConsumerListener
import app.core.common.shared.support.util.OrderViewModelFactoryProvider

/**
 * Subclasses supply the layout to inject, the order mode to preselect, a mode callback and an
 * analytics name, and they inherit the tab construction and the map hosting.
 */
abstract class LocationBaseFragment : BaseFragment2() {

    companion object {
        /**
         * Although it sits on this base class, it builds a MapStoreSelectionFragment whose
         * arguments carry the city, the store and the mode, with the carhop description set to an
         * empty string.
         */
        @JvmStatic
        fun newInstance(selectedOrderMode: Int,CityId:Int,StoreId:Int): MapStoreSelectionFragment {
            val fragment = MapStoreSelectionFragment()
            val bundle = Bundle()
            bundle.putInt("CITY_ID",CityId)
            bundle.putInt("STORE_ID",StoreId)
            bundle.putInt("selectedOrderMode",selectedOrderMode)
            bundle.putString("CARHOP_DESCRIPTION", "")
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Resolves the icon resource from the sub-type and the selected flag, then loads it
         * through a context wrapped by ContextResources and sets it as the view's background.
         */
        @JvmStatic
        fun setTabIcon(ivTabImage: AppCompatImageView, addressSubType: AddressSubType, selected: Boolean) {
            ivTabImage.setBackgroundDrawable(ContextCompat.getDrawable(ContextResources.create(ivTabImage.context).context, AppHelper.getSubTypeIconRes(addressSubType, selected)))
        }

        /**
         * Converts dp to pixels using the display density. At density 2.0, a selected tab becomes
         * 180x150 px with no bottom margin, and an unselected one becomes 150x100 px with a 20 px
         * bottom margin. The view's layout params must be MarginLayoutParams for the cast to
         * succeed.
         */
        @JvmStatic
        fun setTabImageSize(imageTabBgView: ImageView, isSelectedTab: Boolean) {
            val density = imageTabBgView.resources.displayMetrics.density
            // sizes are given in dp
            val width = ((if (isSelectedTab) 90 else 75) * density).toInt()
            val height = ((if (isSelectedTab) 75 else 50) * density).toInt()
            val params = imageTabBgView.layoutParams as ViewGroup.MarginLayoutParams
            params.width = width
            params.height = height
            params.setMargins(0, 0, 0, if (isSelectedTab) 0 else (10 * density).toInt())
            imageTabBgView.layoutParams = params
        }
    }

    /**
     * Each bound view stays null until ButterKnife.bind runs at the end of onCreateView.
     */
    @JvmField
    @BindView(R.id.rl_order_mode_not_available_header)
    var rlOrderModeNotAvailableHeader: LinearLayout? = null

    @JvmField
    @BindView(R.id.rl_order_mode_not_available_footer)
    var rlOrderModeNotAvailable: LinearLayout? = null

    @JvmField
    @BindView(R.id.iv_order_mode_not_available)
    var ivOrderModeNotAvailable: AppCompatImageView? = null

    @JvmField
    @BindView(R.id.tv_order_mode_not_available)
    var tvOrderModeNotAvailable: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.tb_delivery_type)
    var tbDeliveryType: TabLayout? = null

    /**
     * This view is assigned directly in onCreateView before binding, because the subclass layout
     * has to be injected into it first.
     */
    @JvmField
    @BindView(R.id.ll_location_container)
    var llLocationContainer: LinearLayout? = null

    var tabSelected = false
    /**
     * The activity is checked for null before requireActivity, so the getter returns false rather
     * than throwing when the fragment is detached.
     */
    val isFragmentActive: Boolean
        get() = view != null && isAdded && activity != null && !requireActivity().isFinishing
    /**
     * Rebuilt on every setupTabs call. Because only visible entries survive filtering and each one
     * gets a tab appended in order, index i here is the same as tab position i.
     */
    lateinit var addressSubTypes: java.util.ArrayList<AddressSubType>
    /**
     * Set in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeViewModel
    var sharedViewModel: LocationViewModel? = null

    /**
     * A single listener instance is shared by every disabled tab view.
     */
    val touchListener = LocationTouchListener(this)

    abstract fun getSelectedOrderMode(): String?
    abstract fun onModeSelected(subType: String)
    abstract fun getAnalyticsName(): String
    /**
     * Returning -1 skips injection and leaves the shell container as inflated.
     */
    abstract fun getLayoutResId(): Int
    /**
     * Declared final so subclasses customise the screen only through getLayoutResId. The container
     * is emptied before the subclass layout is added, so no duplicate children are left behind.
     * Because that layout is inflated with a null parent, its root layout attributes are ignored
     * and the MATCH_PARENT params passed to addView decide its size.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_base_location, container, false)
        llLocationContainer = view.findViewById(R.id.ll_location_container)

        // Consumes touches on the root view, so they do not pass through to views underneath this
        // fragment.
        view.setOnTouchListener(TouchConsumerListener())
        if (getLayoutResId() != -1) {
            if (llLocationContainer != null && llLocationContainer!!.childCount >= 1) {
                llLocationContainer!!.removeAllViews()
            }
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            val layoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            if (layoutInflater != null) {
                var child = layoutInflater.inflate(getLayoutResId(), null)
                llLocationContainer!!.addView(child, params)
            }
        }

        // Binding happens last so that IDs inside the injected subclass layout resolve as well.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabSelected = true
        val homeViewFactory = ScheduleController(ScheduleDataSource(AppComponent.getInstance()))

        // Create a ViewModelProvider
        val viewModelStore = requireActivity().viewModelStore
        val provider = ViewModelProvider(viewModelStore, homeViewFactory)

        // Get HomeViewModel from the parent activity
        val modelClass = HomeViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key repeats the prefix that ViewModelProvider uses for its default key, so this
        // returns the same activity-scoped instance that a plain get(HomeViewModel::class.java)
        // would return.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java)
        sharedViewModel = ViewModelProvider(requireActivity(), OrderViewModelFactoryProvider(LocationRepository(AppComponent.getInstance()))).get(LocationViewModel::class.java)
        // Tying the observer to viewLifecycleOwner stops updates once this view is destroyed, even
        // if the fragment itself lives on.
        sharedViewModel!!.locationLiveData.observe(viewLifecycleOwner, NameObserver(this,4))

        // Register listener for tabs
        tbDeliveryType!!.addOnTabSelectedListener(TabSelectedListener(this))

        // The selection listener is registered before the tabs are built. setupTabs adds tabs
        // without selecting them.
        setupTabs()

        // Register listener for out of order tab
        val orderModeClickListener = OrderModeClickListener(this)
        // The header and the footer share one click listener instance.
        rlOrderModeNotAvailableHeader!!.setOnClickListener(orderModeClickListener)
        rlOrderModeNotAvailable!!.setOnClickListener(orderModeClickListener)
    }

    /**
     * The tab view must contain all three IDs, otherwise the !! operators throw. The shared view
     * model receives the name at locationTab.position, while the icon uses selectedTab; setupTabs
     * passes the same index for both.
     */
    fun setupSelectedTab(tab: View, locationTab: TabLayout.Tab, selectedTab: Int, reposition: Boolean) {
        val tvTabText = tab.findViewById<AppCompatTextView>(R.id.tv_tab_text)!!
        val ivTabImage = tab.findViewById<AppCompatImageView>(R.id.iv_tab_image)!!
        val imageTabBgView = tab.findViewById<ImageView>(R.id.iv_tab_image_background)!!

        imageTabBgView.setImageResource(R.drawable.menu_order_mode)
        setTabImageSize(imageTabBgView, true)

        // Setting Text and image properties
        tvTabText.setTextColor(ContextCompat.getColor(ContextResources.create(tvTabText.context).context, R.color.whiteColorOnly))
        tvTabText.compoundDrawablePadding = 0
        if (sharedViewModel != null) {
            val localizedName = addressSubTypes[locationTab.position]!!.localizedName
            sharedViewModel!!.orderModeName?.postValue(localizedName)
        }
        // The selected icon is set only when the sub-type is visible and has a non-empty imageAlt.
        // Otherwise the tab keeps the icon it already has.
        if (addressSubTypes[selectedTab]!!.visible && !StringUtils2.isEmpty(addressSubTypes[selectedTab]!!.imageAlt)) {
            setTabIcon(ivTabImage, addressSubTypes[selectedTab]!!, true)
        }
        // With reposition set, the icon first zooms in and TabAnimationRunnable runs 150 ms later
        // on the current thread's looper.
        if (reposition) {
            ivTabImage.startAnimation(AnimationUtils.loadAnimation(requireContext().applicationContext, R.anim.zoom_in))
            Handler().postDelayed(TabAnimationRunnable(this, ivTabImage, locationTab), 150)
        }
    }

    /**
     * Flattens the sub-types of every address config into one list. For example, config A with [x
     * visible, y hidden] and config B with null subType gives [x]. The list is then sorted by
     * AddressSubType's natural order, and one custom tab is appended per entry.
     */
    fun setupTabs() {
        if ((activity != null && view != null)) {
            if (tbDeliveryType != null) {
                // Tabs are cleared only while the fragment is attached and has a view. Otherwise
                // new tabs are appended to any that already exist.
                tbDeliveryType!!.removeAllTabs()
            }
        }
        var locationList = PrefManager.getInstance().getAddressTypeConfigs()
        addressSubTypes = java.util.ArrayList()
        if (locationList != null && locationList.size > 0) {
            // Fill the tab array with available data
            for (j in locationList.indices) {
                if (locationList[j].subType != null && locationList[j].subType.size > 0) {
                    addressSubTypes.addAll(locationList[j].subType)
                }
            }

            // Continue only if there are sub types to show
            if ((addressSubTypes.size > 0)) {
                val hiddenSubType: MutableList<AddressSubType> = ArrayList()
                // Remove hidden types
                for (j in addressSubTypes.indices) {
                    if (!addressSubTypes[j].visible) {
                        hiddenSubType.add(addressSubTypes[j])
                    }
                }
                addressSubTypes.removeAll(hiddenSubType)
                // This uses AddressSubType's own compareTo, which sets the left-to-right order of
                // the tabs.
                Collections.sort(addressSubTypes)

                // Set the default tab text and icon
                for (i in addressSubTypes.indices) {
                    // After the hidden entries are removed above, every remaining entry is
                    // visible, so this check passes for each one.
                    if (addressSubTypes[i].visible) {
                        val tab = tbDeliveryType!!.newTab()
                        tab.setCustomView(R.layout.layout_custom_view)

                        // Set text for the tab
                        val tab_view = tab.customView
                        if (tab_view != null) {
                            val tvTabText = tab_view.findViewById<AppCompatTextView>(R.id.tv_tab_text)!!
                            val ivTabImage = tab_view.findViewById<AppCompatImageView>(R.id.iv_tab_image)!!
                            val reward = tab_view.findViewById<AppCompatTextView>(R.id.tv_reward)!!
                            val imageTabBgView = tab_view.findViewById<ImageView>(R.id.iv_tab_image_background)!!

                            val shimmerLayout=tab_view.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)!!
                            tvTabText.text = addressSubTypes[i].localizedName

                            // The reward label is considered only when the loyalty preference is
                            // true. Within that branch, a campaign counts only when its active
                            // value equals 1 and it has a non-empty modes list. When loyalty is on
                            // but nothing matches, the shimmer keeps the visibility set by the
                            // layout.
                            if (PrefManager.getInstance().preferences.getBoolean("Loyalty_store_enable", false)) {
                                val activeCampaigns = LoyaltyPrefManager.Instance.getLoyaltyPrefManager().getActiveCampaignsData()
                                if (activeCampaigns != null) {
                                    for (activeCampaignsData in activeCampaigns) {
                                        if (activeCampaignsData.getActive() != null && activeCampaignsData.getActive() == 1) {
                                            if ((activeCampaignsData.getConfig() != null) && (activeCampaignsData.getConfig()!!.modes != null) && !activeCampaignsData.getConfig()!!.modes.isEmpty()) {
                                                for (modes in activeCampaignsData.getConfig()!!.modes) {
                                                    // Each mode that matches this sub-type's name and
                                                    // has a bonus updates the same label, so the last
                                                    // matching mode across all campaigns decides the
                                                    // text.
                                                    if (AppHelper.matchesMode(modes, addressSubTypes[i].name)) {
                                                        if ((modes.config != null) && !StringUtils2.isEmpty(modes.config!!.shimmerBonus)) {
                                                            shimmerLayout.setVisibility(View.VISIBLE);
                                                            reward.setText(modes.config!!.shimmerBonus);
                                                            shimmerLayout.startShimmer();
                                                            // This replaces the text set two lines earlier. For
                                                            // a bonus of 50, the label reads "50 " followed by
                                                            // the localized rewards string.
                                                            reward.setText(modes.config!!.shimmerBonus + " " + getString(R.string.rewards))
                                                            shimmerLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.scaleup))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                shimmerLayout.setVisibility(View.GONE)
                            }

                            // Set icon for the tab
                            setTabIcon(ivTabImage, addressSubTypes[i], false)


                            // Attach tabs to TabLayout
                            tbDeliveryType!!.addTab(tab, tbDeliveryType!!.getTabCount(), false)
                            // The tag stores the AddressSubType on the custom view, so code
                            // holding only the view can recover it.
                            tab_view.setTag(addressSubTypes[i])
                            // Disabled tabs are still added but drawn at half opacity and given
                            // the shared touch listener.
                            if (!addressSubTypes[i].enable) {
                                tab_view.alpha = 0.5f
                                tab_view.setOnTouchListener(touchListener)
                            }
                            // Check if the tab matches the mode to be selected and set it accordingly
                            if (addressSubTypes[i].type.equals(getSelectedOrderMode(), ignoreCase = true)) {
                                tabSelected = true
                                setupSelectedTab(tab_view, tab, i, false)
                                // TabRevealRunnable is posted with a 50 ms delay, after the tab
                                // has been added to the layout.
                                Handler().postDelayed(TabRevealRunnable(this, tab), 50)
                            } else {
                                setTabImageSize(imageTabBgView, false)
                            }
                        }
                    }
                }
                // Two or three tabs fill the width in fixed mode. Zero, one, or four or more tabs
                // scroll and are centered. For example, 3 tabs are fixed while 1 tab is
                // scrollable.
                if (tbDeliveryType!!.getTabCount() <= 3 && tbDeliveryType!!.getTabCount() != 1) {
                    tbDeliveryType!!.setTabMode(TabLayout.MODE_FIXED)
                    tbDeliveryType!!.setTabGravity(TabLayout.GRAVITY_FILL)
                } else {
                    tbDeliveryType!!.setTabMode(TabLayout.MODE_SCROLLABLE)
                    tbDeliveryType!!.setTabGravity(TabLayout.GRAVITY_CENTER)
                }
                val tabLayout = tbDeliveryType
                // Posting to the TabLayout queues RetryRunnable behind the pending layout work for
                // the tabs just added.
                tabLayout?.post(RetryRunnable(this, 1))
            }
        }
    }

    /**
     * The fragment ID frame_storemap_container must exist in this fragment's view. The back stack
     * entry lets Back remove the map, and commitAllowingStateLoss avoids an exception after
     * onSaveInstanceState at the cost of possibly losing this transaction on restore.
     */
    fun showStoreMap(fragment: MapStoreSelectionFragment) {
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_storemap_container, fragment, MapStoreSelectionFragment::class.java.simpleName)
        transaction.addToBackStack(MapStoreSelectionFragment::class.java.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Delegates to the top-level function below using this fragment's bound TabLayout.
     */
    fun updateTabPadding() = updateTabPadding(tbDeliveryType)
}

// Adjusts the horizontal padding of the tabs around the selected one (the home screen's tabs too)
fun updateTabPadding(tbDeliveryType: TabLayout?) {
        if (tbDeliveryType == null) return

        val tabCount = tbDeliveryType!!.tabCount
        val selectedIndex = tbDeliveryType!!.selectedTabPosition

        for (i in 0 until tabCount) {
            val tab = tbDeliveryType!!.getTabAt(i)
            if (tab != null && tab.customView != null) {
                // Padding goes on the parent of the custom view, which holds the tab's content,
                // and relative padding swaps start and end in right-to-left layouts.
                val view = tab.customView!!.parent as View?
                if (view != null) {
                    val paddingTop = view.paddingTop
                    val paddingBottom = view.paddingBottom
                    val defaultPadding = view.resources.getDimensionPixelSize(R.dimen.dp_6)

                    // The branches are checked in order, so the selected tab never falls into a
                    // neighbour case. With 5 tabs and index 2 selected, tab 2 gets dp_3 on both
                    // sides, tab 1 gets dp_6 at the start only, tab 3 gets dp_6 at the end only,
                    // and tabs 0 and 4 get dp_6 on both sides. Top and bottom padding are always
                    // preserved. When no tab is selected the index is -1, so tab 0 takes the
                    // selectedIndex + 1 branch.
                    when (i) {
                        selectedIndex -> {
                            val extraPadding = view.resources.getDimensionPixelSize(R.dimen.dp_3)
                            view.setPaddingRelative(extraPadding, paddingTop, extraPadding, paddingBottom)
                        }
                        selectedIndex - 1 -> {
                            view.setPaddingRelative(defaultPadding, paddingTop, 0, paddingBottom)
                        }
                        selectedIndex + 1 -> {
                            view.setPaddingRelative(0, paddingTop, defaultPadding, paddingBottom)
                        }
                        else -> {
                            view.setPaddingRelative(
                                    defaultPadding,
                                    paddingTop,
                                    defaultPadding,
                                    paddingBottom
                            )
                        }
                    }
                }
            }
        }
    }
