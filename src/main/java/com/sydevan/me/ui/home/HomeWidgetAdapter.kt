/*
 * Renders the home screen as a RecyclerView list of server-defined widgets, choosing one view
 * holder per widget type string and routing holder callbacks back into the hosting HomeFragment
 * and its HomeViewModel. getItemViewType maps each widget's type to an integer, onCreateViewHolder
 * builds the matching holder, and the two bind overloads hand each holder its HomeWidgets item
 * plus any payloads. attachOrderData and applyWidgetFilters prepare a widget list before it is
 * shown, injecting order history, loyalty data, products and reward-merged media; extraDataMap
 * carries the reward data from one call to the next. reloadImages and refreshLargeBanner redraw
 * single rows in place.
 */
package com.sydevan.me.ui.home

import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter

import butterknife.ButterKnife

import com.sydevan.me.data.model.ImageReload
import com.sydevan.me.ui.home.viewholders.BannerViewHolder
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder
import com.sydevan.me.ui.home.viewholders.ContactLessViewHolder
import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder
import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter
import com.sydevan.me.ui.home.viewholders.LoyaltyRewardOfferViewHolder
import com.sydevan.me.ui.home.viewholders.PelroliaHomeViewHolder
import com.sydevan.me.ui.home.viewholders.ReOrderViewHolder
import com.sydevan.me.ui.home.viewholders.SmallBannerViewHolder
import com.sydevan.me.ui.home.viewholders.TrackOrderViewHolder
import com.sydevan.me.ui.home.viewholders.VideoViewHolder
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder
import com.sydevan.me.util.GlideWrapper
import com.facebook.shimmer.ShimmerFrameLayout
import com.kfc.egypt.R
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel
import com.torlevex.api.db.entity.home.HomeWidgets
import com.torlevex.api.model.homeresponse.CtaAction
import com.torlevex.api.model.homeresponse.HomeJsonData
import com.torlevex.api.model.homeresponse.LoyaltyExtraRewardData
import com.torlevex.api.model.homeresponse.Medium
import com.torlevex.api.model.homeresponse.Product
import com.torlevex.api.model.order.OrderHistoryList

import app.core.common.shared.support.util.SafeClickListener
import app.core.common.shared.support.util.DatePickerHelper
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.LayoutInflaterUtil
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.BaseViewHolder2
import app.core.common.shared.support.util.SavingsBannerViewHolder
import app.core.common.shared.support.util.ItemSavingsBinding
import app.core.common.shared.support.util.EmptyViewHolder
import app.core.common.shared.support.util.RewardFilterHelper
import app.core.common.shared.support.util.DelayedTask
import app.core.common.shared.support.util.ReorderClickListener
import app.core.common.shared.support.util.ActionLambda
import app.core.common.shared.support.util.HomeWidgetDiffCallback
import app.core.common.shared.support.util.ViewLookup

/**
 * The listener passed in must be a HomeFragment: trackPromotionView, handleCtaAction and
 * onMediumClicked cast it and throw ClassCastException otherwise. typeHome is passed unchanged to
 * the best-seller and what's-new holders, and hostActivity only to the exclusive-offer holder.
 */
class HomeWidgetAdapter(val typeHome: Int, val listener: HomeWidgetListener,
                        diffCallback: HomeWidgetDiffCallback,
                        val hostActivity: androidx.fragment.app.FragmentActivity): ListAdapter<HomeWidgets, BaseViewHolder2>(diffCallback),
    TrackOrderViewHolder.TrackOrderCallback, VideoViewHolder.VideoCallback, BestSellerViewHolder.ClickListener, BannerViewHolder.ClickListener,
    ExploreMenuUIViewHolder.ExploreMenuCallback, WhatsNewViewHolder.WhatsNewCallback, ContactLessViewHolder.ItemListener,
    ReOrderViewHolder.ReOrderCallback, HomeExclusiveOfferAdapter.OfferCallback, PelroliaHomeViewHolder.PelroliaHomeCallback,
    FlashBannerViewHolder.FlashBannerListener {

    var layoutManager: LinearLayoutManager? = null

    /**
     * Reward data keyed by widget type string, as last passed to applyWidgetFilters;
     * attachOrderData hands it back in, so it stays in effect until a later applyWidgetFilters
     * call replaces it, possibly with null.
     */
    var extraDataMap: HashMap<String, List<*>>? = null
    /**
     * Read only when a holder for view type 17 is created; while false, such rows get a blank
     * EmptyViewHolder instead. Changing it does not by itself rebuild holders that already exist.
     */
    var showPercpBanner = false
    

    /**
     * Declares no methods; the adapter relies on the concrete HomeFragment behind the listener
     * instead.
     */
    interface HomeWidgetListener

    /**
     * Full bind: the holder receives the item at this position and a null payload list, which its
     * bind must accept.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        holder.bind(currentList[position], null)
    }

    /**
     * Partial bind used for notifyItemChanged calls that carry a payload, such as the ImageReload
     * sent by reloadImages; the payload list is forwarded unchanged.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, payloads: MutableList<Any>) {
        holder.bind(currentList[position], payloads)
    }

    companion object {
        /**
         * Clears the pending-order data on every HOME_TRACKORDER_BASIC widget, matched
         * case-insensitively, and leaves other widgets untouched. Elements must be non-null, since
         * the !! throws on a null entry. Being static, it needs no adapter instance.
         */
        @JvmStatic
        fun clearPendingOrderData(modalArrayList: List<HomeWidgets?>) {
            for (index in modalArrayList.indices) {
                if (modalArrayList[index]!!.getHomeWidget().widgetType.equals("HOME_TRACKORDER_BASIC",true)) {
                    modalArrayList[index]!!.setPendingOrderUIDTO(null)
                }
            }
        }
    }


    /**
     * Maps the widget type string to a view type for onCreateViewHolder. Matching here is
     * case-sensitive, unlike attachOrderData. Value 8 is the fallback for any unknown type and has
     * no case in onCreateViewHolder, so a widget typed "banner_flash" in lowercase gets 8 and
     * shows as a blank row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position].homeWidget.widgetType) {
            "EXPLORE_MENU"-> 1
            "BEST_SELLERS"-> 2
            "BANNER_MEDIUM"-> 3
            "WHATS_NEW"-> 4
            "HOME_TRACKORDER_BASIC"-> 5
            "BANNER_VIDEO"-> 6
            "BANNER_SMALL"-> 7
            "CONTACTLESS_DELIVERY"-> 9
            "REORDER_BASIC"-> 10
            "BANNER_LARGE_305x158"-> 11
            "BEST_SELLERS_WITHOUT_PRICE"-> 12
            "WHATS_NEW_WITHOUT_PRICE"-> 13
            "LOYALTY_HOME"-> 14
            "LOYALTY_EARN_MORE_POINTS"-> 15
            "BANNER_FLASH"-> 16
            "SAVING_PERCP_HOME_BANNER"-> 17
            else -> 8
        }
    }

    /**
     * Builds the holder for a view type and never returns null: types without a case, including 8,
     * and type 17 while showPercpBanner is false, leave viewHolder null and fall through to a
     * blank EmptyViewHolder. Most holders get this adapter as their callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        var viewHolder: BaseViewHolder2? = null
        when (viewType) {
            1 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_home_explore_menu_ui, parent, false)
                viewHolder = ExploreMenuUIViewHolder(view, this)
            }
            2 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.row_infalte_home_best_seller, parent, false)
                viewHolder = BestSellerViewHolder(view, typeHome, this, false)
            }
            3 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_home_banner, parent, false)
                viewHolder = BannerViewHolder(view, this)
            }
            4 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_recyclerview, parent, false)
                viewHolder = WhatsNewViewHolder(view, typeHome, this, false)
            }
            5 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_home_track_order, parent, false)
                val holder = TrackOrderViewHolder(view)
                viewHolder = holder
                // Binds the holder's annotated view fields after construction, before the holder
                // is returned and first bound to data.
                ButterKnife.bind(holder, view)
                // Clicks on the whole row go through SafeClickListener wrapping a
                // ReorderClickListener built from this holder and adapter.
                holder.itemView.setOnClickListener(SafeClickListener(ReorderClickListener(3, holder, this)))

            }
            6 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_video_view, parent, false)
                viewHolder = VideoViewHolder(view, this)
            }
            7 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_home_banner_small, parent, false)
                val holder = SmallBannerViewHolder(view)
                viewHolder = holder
                ButterKnife.bind(holder, view)
                com.bumptech.glide.Glide.get(view.context.applicationContext)
            }
            9 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_recyclerview, parent, false)
                viewHolder = ContactLessViewHolder(view, this)
            }
            10 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_home_track_order, parent, false)
                viewHolder = ReOrderViewHolder(view, this)
            }
            11 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_exclusive_offers, parent, false)
                viewHolder = HomeExclusiveOfferAdapter(view, this, hostActivity)

            }
            12 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_recyclerview, parent, false)
                viewHolder = BestSellerViewHolder(view, typeHome, this, true)
            }
            13 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_recyclerview, parent, false)
                viewHolder = WhatsNewViewHolder(view, typeHome, this, true)
            }

            14 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.loyalty_home_widget, parent, false)
                viewHolder = PelroliaHomeViewHolder(view, this)
            }

            15 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.loyalty_rewards_offer_item, parent, false)
                val holder = LoyaltyRewardOfferViewHolder(view)
                viewHolder = holder
                ButterKnife.bind(holder, view)
                // Listener and active campaign data are set once, when the holder is created; a
                // recycled holder keeps the campaign snapshot read at that moment.
                holder.mListener = this
                holder.activeCampaignsData = LoyaltyPrefManager.Instance.getLoyaltyPrefManager().getActiveCampaignsData()
            }

            16 -> {
                val view = LayoutInflaterUtil.inflate(parent, R.layout.flash_banner_home_item, parent, false)
                val holder = FlashBannerViewHolder(view)
                viewHolder = holder
                holder.listener = this
                ButterKnife.bind(holder, view)
            }

            17 -> {
                if (showPercpBanner) {
                    val rootView = LayoutInflaterUtil.inflate(parent, R.layout.percp_saving_home_item, parent, false)
                    // initialize the View Objects
                    val imageView =
                        ViewLookup.findChildViewById(rootView, R.id.imageView) as AppCompatImageView?
                    if (imageView == null) {
                        // The layout must contain both imageView and titleView; if either is
                        // missing this throws with the resource name rather than failing later
                        // inside the binding.
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageView))
                    }

                    val titleView =
                        ViewLookup.findChildViewById(rootView, R.id.titleView) as AppCompatTextView?
                    if (titleView == null) {
                        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.titleView))
                    }

                    // The root view is cast to ShimmerFrameLayout, so percp_saving_home_item must
                    // have that as its root element.
                    viewHolder = SavingsBannerViewHolder(
                        ItemSavingsBinding(
                            rootView as ShimmerFrameLayout,
                            imageView,
                            titleView
                        ),
                        ActionLambda(this, 0)
                    )

                } else {
                    viewHolder = null
                }
            } // end of percp case
            else -> viewHolder = null


        }
        if (viewHolder == null) {
            val view = LayoutInflaterUtil.inflate(parent, R.layout.layout_default_blank, parent, false)
            viewHolder = EmptyViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Attach and detach events go straight to the holder's own hooks; the adapter keeps no record
     * of which rows are on screen.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder2) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder2) {
        holder.onDetached()
    }

    /**
     * Synchronized on the adapter, so concurrent calls run one after another. For track-order,
     * loyalty and reorder widgets it swaps the element for a fresh HomeWidgets carrying the same
     * widget, sequence, language, home id and id plus the new data; a null argument leaves that
     * widget as it was. WHATS_NEW widgets are changed in place instead, and only when products is
     * non-empty.
     */
    @Synchronized
    fun attachOrderData(
        modalArrayList: MutableList<HomeWidgets>,
        orderHistoryList: OrderHistoryList?,
        cachedOrderHistoryList: OrderHistoryList?,
        loyaltyCustomerModel: AuthResponseModel?,
        products: List<Product>?
    ) {
        // removeAt followed by add at the same index keeps the list size and every other position
        // unchanged, so looping over the original indices stays valid while elements are replaced.
        for (index in modalArrayList.indices) {
            if (modalArrayList[index].getHomeWidget().widgetType.equals("HOME_TRACKORDER_BASIC", ignoreCase = true)) {
                if (orderHistoryList != null) {
                    val pendingOrderUidto = HomeWidgets()

                    pendingOrderUidto.homeWidget = modalArrayList[index].homeWidget
                    pendingOrderUidto.sequence = modalArrayList[index].getSequence()
                    pendingOrderUidto.language = modalArrayList[index].getLanguage()
                    pendingOrderUidto.setHomeId(modalArrayList[index].getHomeId())
                    pendingOrderUidto.setId(modalArrayList[index].getId())

                    var newOrderHistoryList: OrderHistoryList? = null
                    // Attaches a clone when clone() succeeds; if it throws
                    // CloneNotSupportedException or yields null, the original object is attached
                    // instead.
                    try {
                        val clone: Any? = orderHistoryList.clone()
                        newOrderHistoryList = clone as OrderHistoryList?
                    } catch (e: CloneNotSupportedException) {
                    }
                    pendingOrderUidto.setOrderHistoryList(if (newOrderHistoryList == null) orderHistoryList else newOrderHistoryList)

                    modalArrayList.removeAt(index)
                    modalArrayList.add(index, pendingOrderUidto)
                }
            } else if (modalArrayList[index].getHomeWidget().widgetType.equals("LOYALTY_HOME", ignoreCase = true)) {
                if (loyaltyCustomerModel != null) {
                    val pendingOrderUidto = HomeWidgets()
                    pendingOrderUidto.homeWidget = modalArrayList[index].homeWidget
                    pendingOrderUidto.sequence = modalArrayList[index].getSequence()
                    pendingOrderUidto.language = modalArrayList[index].getLanguage()
                    pendingOrderUidto.setHomeId(modalArrayList[index].getHomeId())
                    pendingOrderUidto.setId(modalArrayList[index].getId())
                    pendingOrderUidto.authResponseModel = loyaltyCustomerModel

                    modalArrayList.removeAt(index)
                    modalArrayList.add(index, pendingOrderUidto)
                }
            } else if (modalArrayList[index].getHomeWidget().widgetType.equals("REORDER_BASIC", ignoreCase = true)) {
                if (cachedOrderHistoryList != null) {
                    val pendingOrderUidto = HomeWidgets()

                    pendingOrderUidto.homeWidget = modalArrayList[index].homeWidget
                    pendingOrderUidto.sequence = modalArrayList[index].getSequence()
                    pendingOrderUidto.language = modalArrayList[index].getLanguage()
                    pendingOrderUidto.setHomeId(modalArrayList[index].getHomeId())
                    pendingOrderUidto.setId(modalArrayList[index].getId())
                    // Only the reorder copy also carries the country across.
                    pendingOrderUidto.country = modalArrayList[index].getCountry()
                    var newOrderHistoryList: OrderHistoryList? = null
                    try {
                        val clone: Any? = cachedOrderHistoryList.clone()
                        newOrderHistoryList = clone as OrderHistoryList?
                    } catch (e: CloneNotSupportedException) {
                    }
                    pendingOrderUidto.setOrderHistoryList(if (newOrderHistoryList == null) cachedOrderHistoryList else newOrderHistoryList)

                    modalArrayList.removeAt(index)
                    modalArrayList.add(index, pendingOrderUidto)
                }
            } else if ((products != null && !products.isEmpty()) && modalArrayList[index].getHomeWidget().widgetType
                    .equals("WHATS_NEW", ignoreCase = true)) {
                // Writes into the existing widget object rather than replacing it, so any other
                // reference to this homeWidget sees the new products too.
                modalArrayList[index].getHomeWidget().setProducts(products)
            }
        }
        // Runs after the replacements so reward filtering sees the rebuilt list; passing
        // extraDataMap back reapplies the last reward data.
        applyWidgetFilters(modalArrayList, extraDataMap)
    }

    /**
     * Sends a view_promotion event for the HomeFragment's current homeWidget, not for the widget
     * the medium came from. promotion_id falls back to "0" when the medium has no action, and
     * creative_name uses thumb when mediaUrl is empty. The LTO view event fires only when
     * medium.to is non-empty, and any exception from it is swallowed.
     */
    override fun trackPromotionView(medium: Medium?) {
        val host = listener as HomeFragment?
        val widget = host!!.homeWidget
        if (medium != null && widget != null) {
            val bundle = Bundle()
            bundle.putString("promotion_name", widget.homeWidget.title)
            if (medium.action != null) {
                bundle.putString("promotion_id", (medium.action.id).toString())
            } else {
                bundle.putString("promotion_id", (0).toString())
            }
            bundle.putString("creative_name", if (StringUtils2.isEmpty(medium.mediaUrl)) medium.thumb else medium.mediaUrl)
            bundle.putString("location_id", widget.homeWidget.widgetType)
            AnalyticsEvents.sendEvent(bundle, "view_promotion", "Home")
            try {
                if (!StringUtils2.isEmpty(medium.to)) {

                    AnalyticsEvents.trackLtoBannerClick(
                        "ViewedLTOBanner",
                        if (StringUtils2.isEmpty(medium.mediaUrl)) medium.thumb else medium.mediaUrl, DatePickerHelper.getCurrentDateTime()
                    )
                }
            } catch (ignored: Exception) {
            }
        }
        // The banner view is tracked whenever the fragment has a widget, even when medium is null
        // and the event above was skipped.
        if (widget != null) {
            AnalyticsTracker.trackBannerView(medium, widget.sequence)
        }
    }

    /**
     * For each reloadMap entry, the value is compared case-insensitively with widget types and the
     * key is sent as an ImageReload payload to the first matching row only; later rows of that
     * type are not notified. Work grows with entries times list size.
     */
    fun reloadImages() {
        val iterator: Set<MutableMap.MutableEntry<String, String>> = GlideWrapper.reloadMap.entries
        for (data in iterator) {
            val list = currentList
            var i = 0
            while (i < list.size) {
                if (list[i].homeWidget.widgetType.equals(data.value, true)) {
                    notifyItemChanged(i, ImageReload(data.key))
                    break
                }
                i++
            }
        }
    }

    /**
     * When ctaAction is non-null, data must be non-null too because of the !!. The first media
     * item, if any, is tracked, then the action goes to the fragment's view model with an empty
     * LoyaltyExtraRewardData. A null ctaAction does nothing.
     */
    override fun handleCtaAction(ctaAction: CtaAction?, data: HomeJsonData?) {
        val host = listener
        val viewModel = (host as HomeFragment).homeViewModel
        if (ctaAction != null) {
            AnalyticsEvents.trackExploreMenuClick(data!!.sequence, "")
            if (data.media != null && !data.media.isEmpty())
                AnalyticsTracker.trackExploreMenu(data.media[0], data)
            viewModel.handleCtaAction(ctaAction, LoyaltyExtraRewardData())
        }
    }

    /**
     * Stores rewardDataList as extraDataMap, then, if it is non-empty, rebuilds the media of
     * BANNER_LARGE_305x158 and EXPLORE_MENU widgets and the products of WHATS_NEW widgets. The map
     * key is the widget type itself; a missing or non-list value skips that widget through
     * continue.
     */
    fun applyWidgetFilters(homeWidgetList: MutableList<HomeWidgets>, rewardDataList: HashMap<String, List<*>>?) {
        extraDataMap = rewardDataList
        if (rewardDataList != null && !rewardDataList.isEmpty()) {
            for (obj in homeWidgetList) {
                when (obj.homeWidget.widgetType) {
                    "BANNER_LARGE_305x158","EXPLORE_MENU" -> {
                        val objects: Any? = rewardDataList[obj.homeWidget.widgetType]
                        val rewardList = objects as? List<*>
                        if (rewardList == null) continue
                        val filterList = RewardFilterHelper.parseRewards(rewardList)
                        val widgets = obj.homeWidget.media
                        val mediumArrayList = ArrayList<Medium>()
                        for (medium in widgets) {
                            // Entries whose sequence is -9999 are dropped before merging: for
                            // media with sequences 1, -9999 and 3, only 1 and 3 reach
                            // mergeRewards.
                            if (medium.sequence != -9999) {
                                mediumArrayList.add(medium)
                            }
                        }
                        val updatedList = RewardFilterHelper.mergeRewards(mediumArrayList, filterList)
                        obj.homeWidget.media = (updatedList)
                    }
                    "WHATS_NEW" -> {
                        val objects: Any? = rewardDataList[obj.homeWidget.widgetType]
                        val rewardList = objects as? List<*>
                        if (rewardList == null) continue
                        val filterList = RewardFilterHelper.parseRewards(rewardList)
                        val widgets = obj.homeWidget.products
                        val productArrayList = ArrayList<Product>()
                        for (medium in widgets) {
                            if (medium.sequence != -9999) {
                                productArrayList.add(medium)
                            }
                        }
                        val updatedList = RewardFilterHelper.mergeRewards(productArrayList, filterList)
                        obj.homeWidget.products = (updatedList)
                    }
                }
            }
        }
        // Runs on every call, even without reward data: a DelayedTask over the list is posted 100
        // ms later on the calling thread's Looper, which the no-argument Handler constructor needs
        // to exist.
        Handler().postDelayed(DelayedTask(2, this, homeWidgetList), 100)
    }

    /**
     * Rebinds the first BANNER_LARGE_305x158 row without a payload, so it goes through the full
     * onBindViewHolder; later rows of that type are left alone.
     */
    fun refreshLargeBanner() {
        val list = currentList
        for (i in list.indices) {
            if (list.get(i).homeWidget.getWidgetType().equals("BANNER_LARGE_305x158", ignoreCase = true)) {
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * medium must be non-null: the !! before the action check throws otherwise, even though the
     * LTO tracking above tolerates null. Order is LTO click analytics with errors swallowed,
     * banner click tracking, CTA handling when an action exists, impression logging, then the
     * fragment's own click handling.
     */
    override fun onMediumClicked(medium: Medium?, widget: HomeWidgets?) {
        val host = listener as HomeFragment
        try {
            if (!StringUtils2.isEmpty(medium?.to)) {

                AnalyticsEvents.trackLtoBannerClick("ClickedLTOBanner",
                    if (StringUtils2.isEmpty(medium!!.mediaUrl)) medium.thumb else medium.mediaUrl, DatePickerHelper.getCurrentDateTime())
            }
        } catch (ignored: Exception) {
        }

        host.homeViewModel.trackBannerClick(medium, host.homeWidget)

        val viewModel = host.homeViewModel
        if (medium!!.action != null) {
            viewModel.handleCtaAction(medium.action, medium.loyaltyExtraReward)
        }

        host.homeViewModel.logMediumImpression(medium, widget)
        host.onMediumUnitClicked(medium)
    }
}
