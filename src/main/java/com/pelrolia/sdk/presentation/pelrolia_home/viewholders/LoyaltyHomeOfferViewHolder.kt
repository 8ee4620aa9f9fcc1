/*
 * Binds the rewards offer row of the loyalty home list, switching between a shimmer placeholder,
 * an empty state, an API error view and a nested list of reward groups. bind picks the state from
 * widgetData and isApiFailure, and setupOfferAdapter fills the nested RecyclerView with the
 * sorted, filtered groups. The refresh button in init shows the shimmer and then asks the listener
 * to reload, so the next bind with data or a failure flag replaces that state.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyHomeOfferBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData
import com.pelrolia.sdk.domain.model.reward_offer.RewardData
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyOfferAdapter
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.MultiRewardsAdapter

class LoyaltyHomeOfferViewHolder(
    var mBinding: LoyaltyHomeOfferBinding,
    val currentLanguage: String,
    val isStoreEnable: Boolean,
    val listener: LoyaltyOfferAdapter.LoyaltyOfferListener
) :
    LoyaltyHomeViewHolder(mBinding.root) {

    fun bind(data: LoyaltyHomeWidget, couponTagList: HashMap<String, String>) {
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        // Margins are converted from dp so spacing stays the same across screen densities: 6 on
        // the sides, 16 above and 14 below.
        params.setMargins(
            LoyaltyUtils.dpToPx(6, mBinding.root.context),
            LoyaltyUtils.dpToPx(16, mBinding.root.context),
            LoyaltyUtils.dpToPx(6, mBinding.root.context),
            LoyaltyUtils.dpToPx(14, mBinding.root.context)
        )
        if (data.widgetData != null) {
            // A non-null widgetData whose rewardData list is null or empty takes the empty path,
            // which stops the shimmer and shows the empty views.
            if ((data.widgetData as LoyaltyRewardsData).rewardData.isNullOrEmpty()) {
                hideShimmer()
                mBinding.tvKfcClub.visibility = View.VISIBLE
                mBinding.llError.visibility = View.GONE
                mBinding.rvMultiRewards.visibility = View.GONE
                mBinding.llApiError.visibility = View.GONE
                mBinding.root.layoutParams = params
                emptyViewVisibility(View.VISIBLE, View.GONE)
            } else {
                // Groups are ordered by sequence, with a null sequence treated as
                // Integer.MAX_VALUE so it sorts last; for example sequences 3, null, 1 give 1, 3,
                // null. Groups with no rewardList are then dropped.
                val filteredRewardData =
                    (data.widgetData as LoyaltyRewardsData).rewardData?.sortedWith { data1, data2 ->
                        (data1.sequence ?: Integer.MAX_VALUE).compareTo(
                            data2.sequence ?: Integer.MAX_VALUE
                        )
                    }?.filter { !it.rewardList.isNullOrEmpty() }

                if (!filteredRewardData.isNullOrEmpty()) {
                    mBinding.tvKfcClub.visibility = View.GONE
                    emptyViewVisibility(View.GONE, View.GONE)
                    mBinding.root.layoutParams = params
                    setupOfferAdapter(filteredRewardData, couponTagList, data.currentPoints ?: 0)
                } else {
                    hideShimmer()
                    mBinding.tvKfcClub.visibility = View.VISIBLE
                    mBinding.llError.visibility = View.GONE
                    mBinding.rvMultiRewards.visibility = View.GONE
                    mBinding.llApiError.visibility = View.GONE
                    mBinding.root.layoutParams = params
                    emptyViewVisibility(View.VISIBLE, View.GONE)
                }
            }
        } else {
            // With no widgetData, isApiFailure false starts the shimmer and true shows the API
            // error view; null leaves both as they were.
            if (data.isApiFailure != null) {
                if (!data.isApiFailure!!) {
                    startShimmer()
                } else {
                    visibleApiFailureView()
                }
            }
            mBinding.tvKfcClub.visibility = View.GONE
            mBinding.rvMultiRewards.visibility = View.GONE
            mBinding.root.layoutParams = params
        }
    }

    private fun visibleApiFailureView() {
        hideShimmer()
        mBinding.llError.visibility = View.GONE
        mBinding.rvMultiRewards.visibility = View.GONE
        mBinding.llApiError.visibility = View.VISIBLE
    }


    /**
     * The first argument is applied to both error layouts and the second to the rewards list.
     */
    private fun emptyViewVisibility(errorVisibility: Int, rewardsVisibility: Int) {
        mBinding.llError.visibility = errorVisibility
        mBinding.rvMultiRewards.visibility = rewardsVisibility
        mBinding.llApiError.visibility = errorVisibility
    }

    private fun startShimmer() {
        mBinding.shimmer.startShimmer()
        mBinding.shimmer.visibility = View.VISIBLE
    }

    private fun hideShimmer() {
        mBinding.shimmer.stopShimmer()
        mBinding.shimmer.visibility = View.GONE
    }

    /**
     * Creates a new layout manager and adapter on every call, so each bind rebuilds the nested
     * list from the given data.
     */
    private fun setupOfferAdapter(
        filteredRewardData: List<RewardData>,
        couponTagList: HashMap<String, String>,
        currentPoints: Int
    ) {
        hideShimmer()
        mBinding.rvMultiRewards.visibility = View.VISIBLE
        mBinding.rvMultiRewards.layoutManager = LinearLayoutManager(mBinding.rvMultiRewards.context)
        mBinding.rvMultiRewards.adapter = MultiRewardsAdapter(
            filteredRewardData,
            currentPoints,
            isStoreEnable,
            currentLanguage,
            listener,
            couponTagList as HashMap<String?, String?>
        )
    }

    init {
        mBinding.includeError.tvExploreMenu.setOnClickListener {
            listener.exploreMenuClick()
        }
        // Shows the rewards list area and the shimmer before notifying the listener, so the row
        // looks busy until the next bind.
        this.mBinding.includeApiError.tvRefresh.setOnClickListener {
            emptyViewVisibility(View.GONE, View.VISIBLE)
            startShimmer()
            listener.refreshBtnClicked()
        }
    }
}
