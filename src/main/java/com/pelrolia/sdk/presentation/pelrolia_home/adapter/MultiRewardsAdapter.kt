/*
 * Renders reward sections, each with a title and a two-column grid of offers. The grid's items are
 * handled by LoyaltyOfferAdapter, which receives this adapter's points, store flag, language,
 * listener and tag map. A section with no non-null rewards collapses to GONE. Holders are
 * recycled, so bind resets visibility and adds the layout manager and spacing decoration only when
 * they are missing.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.common.EqualSpacingItemDecoration
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.databinding.LoyaltyMultiRewardsBinding
import com.pelrolia.sdk.domain.model.reward_offer.RewardData

/**
 * Here points is the user's balance. It is passed to sortByPoints and to every nested offer
 * adapter.
 */
class MultiRewardsAdapter(
    val mList: List<RewardData>,
    val points: Int,
    val isStoreEnable: Boolean,
    val currentLanguage: String,
    val listener: LoyaltyOfferAdapter.LoyaltyOfferListener,
    val couponTagHasMap: HashMap<String?, String?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * There is only one view type, so every holder is a LoyaltyOfferViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoyaltyOfferViewHolder).bind(mList[position], couponTagHasMap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LoyaltyMultiRewardsBinding.inflate(layoutInflater)
        return LoyaltyOfferViewHolder(binding)
    }

    inner class LoyaltyOfferViewHolder(val mBinding: LoyaltyMultiRewardsBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        init {
            mBinding.tvViewAll.setOnClickListener {
                listener.viewRewardHistory()
            }
        }

        /**
         * The "view all" link is shown while the preference flag isShowHistoryLable is false and
         * hidden when it is true.
         */
        private fun setRewardHistoryVisibility() {
            if (!LoyaltyPrefManager.Instance.loyaltyPrefManager.isShowHistoryLable) {
                mBinding.tvViewAll.visibility = View.VISIBLE
            } else {
                mBinding.tvViewAll.visibility = View.GONE
            }
        }

        fun bind(
            data: RewardData?, couponTagHasMap: HashMap<String?, String?>
        ) {
            // Layout params are rebuilt on every bind with full width and wrap height, so each
            // section spans the parent list.
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // The side, top and bottom margins all go through dpToPx.
            params.setMargins(
                LoyaltyUtils.dpToPx(6, mBinding.root.context), LoyaltyUtils.dpToPx(16, mBinding.root.context), LoyaltyUtils.dpToPx(6, mBinding.root.context), LoyaltyUtils.dpToPx(14, mBinding.root.context)
            )

            mBinding.root.layoutParams = params

            mBinding.tvKfcClub.text = data?.title
            // Null entries are dropped before the emptiness check. A list made only of nulls
            // therefore hides the section just like a missing list.
            val rewards = if (data != null && data.rewardList != null) {
                data.rewardList!!.filterNotNull()
            } else {
                emptyList()
            }
            if (rewards.isEmpty()) {
                mBinding.root.visibility = View.GONE
                return
            } else {
                // This resets VISIBLE because the holder may have been hidden by an earlier empty
                // section.
                mBinding.root.visibility = View.VISIBLE
            }
            // The layout manager is created only on first use, so a recycled holder keeps its
            // grid.
            if (mBinding.rvRewardsOffer.layoutManager == null) {
                mBinding.rvRewardsOffer.layoutManager =
                    GridLayoutManager(mBinding.rvRewardsOffer.context, 2)
            }
            // A new nested adapter is built on each bind, with rewards ordered by sortByPoints
            // against the user's points.
            mBinding.rvRewardsOffer.adapter = LoyaltyOfferAdapter(
                LoyaltyUtils.sortByPoints(rewards, points),
                points,
                isStoreEnable,
                currentLanguage,
                listener,
                couponTagHasMap
            )
            // The guard stops a recycled holder from stacking another 8-spacing decoration and
            // widening the gaps on each bind.
            if (mBinding.rvRewardsOffer.itemDecorationCount == 0) {
                mBinding.rvRewardsOffer.addItemDecoration(EqualSpacingItemDecoration(8))
            }
            setRewardHistoryVisibility()
        }
    }
}
