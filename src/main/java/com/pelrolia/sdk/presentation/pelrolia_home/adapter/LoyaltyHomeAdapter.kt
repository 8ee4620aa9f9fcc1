/*
 * Builds the loyalty home screen as a RecyclerView of LoyaltyHomeWidget entries, where a row's
 * position picks both its view type and its holder. The holders in order are the banner pager,
 * more points, vouchers, two offer rows and reward history, and anything else becomes an empty
 * view. The adapter passes itself as the listener to every holder it creates except the empty one.
 * Most of the resulting click and view events are relayed to the single LoyaltyHomeAdapterListener
 * given at construction. Personalized banner and reward widgets are cached in two fields and
 * merged into mList through LoyaltyPersonalizationUtils whenever widget data arrives.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelrolia.sdk.databinding.LoyaltyBannerPagerBinding
import com.pelrolia.sdk.databinding.LoyaltyEmptyBinding
import com.pelrolia.sdk.databinding.LoyaltyHomeOfferBinding
import com.pelrolia.sdk.databinding.LoyaltyHomeRewardsHistoryBinding
import com.pelrolia.sdk.databinding.LoyaltyHomeVoucherBinding
import com.pelrolia.sdk.databinding.LoyaltyMorePointsBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyBannerViewHolder
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyEmptyViewHolder
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeOfferViewHolder
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeViewHolder
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeVouchersViewHolder
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyMorePointsViewHolder
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.MorePointAlertListener
import com.pelrolia.sdk.util.personalization.LoyaltyPersonalizationUtils

/**
 * mList is replaced by the merged list on every notifyWidgetData call. currentLanguage and
 * isStoreEnable reach holders when they are created, while couponTagHasMap reaches the voucher and
 * offer holders when they are bound.
 */
class LoyaltyHomeAdapter(
    var mList: ArrayList<LoyaltyHomeWidget>,
    val isStoreEnable: Boolean,
    val couponTagHasMap: HashMap<String, String>,
    val currentLanguage: String,
    val listener: LoyaltyHomeAdapterListener
) : RecyclerView.Adapter<LoyaltyHomeViewHolder>(), LoyaltyOfferAdapter.LoyaltyOfferListener,
    LoyaltyVouchersAdapter.LoyaltyVouchersListener,
    LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener,
    LoyaltyBannerViewHolder.ILoyaltyOfferBannerListener,MorePointAlertListener {
    /**
     * Both fields are null until the matching setter runs. Both are passed into every merge,
     * including merges triggered by the other setter.
     */
    private var personalizedBanners: LoyaltyHomeWidget? = null
    private var personalizedRewards: LoyaltyHomeWidget? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyHomeViewHolder {
        // viewType comes from getItemViewType. Types 3 and 4 build the same offer holder from the
        // same layout and differ only by the widget bound at their positions.
        when (viewType) {
            0 -> {
                val binding =
                    LoyaltyBannerPagerBinding.inflate(LayoutInflater.from(parent.context))
                return LoyaltyBannerViewHolder(binding, this)
            }
            1 -> {
                val binding =
                    LoyaltyMorePointsBinding.inflate(LayoutInflater.from(parent.context))
                return LoyaltyMorePointsViewHolder(binding, currentLanguage, this)
            }
            2 -> {
                val binding =
                    LoyaltyHomeVoucherBinding.inflate(LayoutInflater.from(parent.context))
                return LoyaltyHomeVouchersViewHolder(binding, currentLanguage, this)
            }
            3 -> {
                val binding =
                    LoyaltyHomeOfferBinding.inflate(LayoutInflater.from(parent.context))
                return LoyaltyHomeOfferViewHolder(
                    binding,
                    currentLanguage,
                    isStoreEnable,
                    this
                )
            }
            4 -> {
                val binding =
                    LoyaltyHomeOfferBinding.inflate(LayoutInflater.from(parent.context))
                return LoyaltyHomeOfferViewHolder(
                    binding,
                    currentLanguage,
                    isStoreEnable,
                    this
                )
            }
            5 ->{
                val binding =
                    LoyaltyHomeRewardsHistoryBinding.inflate(LayoutInflater.from(parent.context))
                return LoyaltyHomeRewardsHistoryViewHolder(
                    binding,
                    currentLanguage,
                    this
                )
            }
            else -> {
                // Reached for -1, which getItemViewType returns for any position past 5, so extra
                // list entries render as an empty row with no listener attached.
                val binding =
                    LoyaltyEmptyBinding.inflate(LayoutInflater.from(parent.context))
                return LoyaltyEmptyViewHolder(binding)
            }

        }
    }

    // Every position holds its own widget, so the view type equals the position
    override fun getItemViewType(position: Int): Int {
        // For example, a seven-entry list gives types 0 through 5 for positions 0 to 5 and -1 for
        // position 6.
        when (position) {
            0 -> {
                return 0
            }
            1 -> {
                return 1
            }
            2 -> {
                return 2
            }
            3 -> {
                return 3
            }
            4 -> {
                return 4
            }
            5->{
                return 5
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: LoyaltyHomeViewHolder, position: Int) {
        // Branches on the holder's itemViewType rather than the position. Each cast relies on
        // onCreateViewHolder having built the matching holder class for that type, so the two when
        // blocks must stay in step.
        when (holder.itemViewType) {
            0 -> {
                val bannerHolder = holder as LoyaltyBannerViewHolder
                val bannerRes = mList[position]
                bannerHolder.bind(bannerRes)
            }
            1 -> {
                val morePointsViewHolder = holder as LoyaltyMorePointsViewHolder
                val pointsRes = mList[position]
                morePointsViewHolder.bind(pointsRes)
            }
            2 -> {
                val voucherHolder = holder as LoyaltyHomeVouchersViewHolder
                val voucherRes = mList[position]
                // Voucher and offer holders also receive couponTagHasMap, the string-to-string map
                // supplied at construction.
                voucherHolder.bind(voucherRes, couponTagHasMap)
            }
            3 -> {
                val dealsHolder = holder as LoyaltyHomeOfferViewHolder
                val dealsRes = mList.get(position)
                dealsHolder.bind(dealsRes, couponTagHasMap)
            }
            4 -> {
                val dealsHolder = holder as LoyaltyHomeOfferViewHolder
                val dealsRes = mList.get(position)
                dealsHolder.bind(dealsRes, couponTagHasMap)
            }
            5 -> {
                val dealsHolder = holder as LoyaltyHomeRewardsHistoryViewHolder
                val dealsRes = mList.get(position)
                dealsHolder.bind(dealsRes)
            }
            else -> {
                val emptyHolder = holder as LoyaltyEmptyViewHolder
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Holders call the adapter's overrides below, which relay to this interface. Adding a holder
     * callback therefore needs both a method here and a forwarding override in the adapter.
     */
    interface LoyaltyHomeAdapterListener {
        fun bannerViewed(superDeal: SuperDeal?)
        fun offerBannerClicked(superDeal: SuperDeal?)
        fun refreshBtnClicked()
        fun recentTransactionViewed()
        fun infoClicked(vouchersDataModel: Voucher)
        fun redeemClicked(data: Reward?, points: Int)
        fun applyNowClicked(vouchersDataModel: Voucher)
        fun copyCouponClicked(vouchersDataModel: Voucher)
        fun unlockMoreReward()
        fun exploreMenuClick()
        fun viewAllClicked()
        fun popUpWindowItemClicked(rewardHistory: RewardHistory)
        fun viewRewardHistory()
        
        fun alertClicked(message: String)
    }
    
    override fun alertClicked(message: String) {
        listener.alertClicked(message)
    }

    override fun unlockMoreReward() {
        listener.unlockMoreReward()
    }
    override fun exploreMenuClick() {
        listener.exploreMenuClick()
    }

    override fun refreshBtnClicked() {
        listener.refreshBtnClicked()
    }

    override fun bannerViewed(bannerDeal: SuperDeal?) {
        listener.bannerViewed(bannerDeal)
    }

    /**
     * The banner holder's bannerClicked reaches the host under a different name,
     * offerBannerClicked.
     */
    override fun bannerClicked(sDeal: SuperDeal?) {
        listener.offerBannerClicked(sDeal)

    }

    override fun redeemClicked(data: Reward?, points: Int) {
        listener.redeemClicked(data, points)
    }


    override fun infoClicked(vouchersDataModel: Voucher) {
        listener.infoClicked(vouchersDataModel)
    }

    override fun viewAllClicked() {
        listener.viewAllClicked()
    }

    override fun applyNowClicked(vouchersDataModel: Voucher) {
        listener.applyNowClicked(vouchersDataModel)
    }

    override fun copyCouponClicked(vouchersDataModel: Voucher) {
        listener.copyCouponClicked(vouchersDataModel)
    }

    override fun viewRewardHistory() {
        listener.viewRewardHistory()
    }

    override fun popUpWindowItemClicked(data: RewardHistory) {
        listener.popUpWindowItemClicked(data)
    }

    override fun recentTransactionViewed() {

    }

    /**
     * Caches the banner widget first so the merge sees it, then merges it into mList. The 0
     * argument is the banner row's position and view type.
     */
    fun setPersonalizedBanners(data: LoyaltyHomeWidget) {
        personalizedBanners = data
        notifyWidgetData(data,0)
    }

    /**
     * Works like setPersonalizedBanners for rewards, tagged 4, the position of the second
     * offer-type row.
     */
    fun setPersonalizedRewards(data: LoyaltyHomeWidget) {
        personalizedRewards = data
        notifyWidgetData(data,4)

    }


    /**
     * Rebuilds mList from the current list, the incoming widget and both cached personalized
     * widgets. It then refreshes every row because the list object itself has been replaced.
     */
    fun notifyWidgetData(data: LoyaltyHomeWidget, type: Int){
        mList = LoyaltyPersonalizationUtils.parseLoyaltyAdapterData(
            mList,
            data,
            personalizedRewards,
            personalizedBanners
        )
        notifyDataSetChanged()
    }

    /**
     * Performs the same merge but redraws only one row, using widgetType as the adapter position.
     * This works because each view type equals its position; for example, widgetType 2 refreshes
     * the vouchers row at position 2.
     */
    fun notifyWidgetData(data: LoyaltyHomeWidget) {
        mList = LoyaltyPersonalizationUtils.parseLoyaltyAdapterData(
            mList,
            data,
            personalizedRewards,
            personalizedBanners
        )

        notifyItemChanged(data.widgetType
        )
    }

}
