/*
 * Shows the reward banner row of the loyalty home list. bind sizes the row to full width when
 * widget data exists and collapses it to zero size otherwise, and the pager setup hands the super
 * deals and the listener to a pager adapter.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelrolia.sdk.databinding.LoyaltyBannerPagerBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerLocalizedData
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyPagerAdapter

class LoyaltyBannerViewHolder(
    var mBinding: LoyaltyBannerPagerBinding,
    val listener: ILoyaltyOfferBannerListener
) :
    LoyaltyHomeViewHolder(mBinding.root) {

    private fun setupPagerAdapter(data: RewardBannerLocalizedData) {
        data.rewardHome?.let {
            // No adapter is set when rewardHome or its superDeals is null, so a recycled holder
            // keeps whatever pager adapter it had before.
            if (it.superDeals != null) {
                mBinding.viewpager.adapter = LoyaltyPagerAdapter(it.superDeals!!, listener)
                mBinding.indicator.setViewPager(mBinding.viewpager)
            }
        }
    }

    fun bind(data: LoyaltyHomeWidget) {
        if (data.widgetData != null) {
            itemView.visibility = View.VISIBLE
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            itemView.layoutParams = params
            // widgetData must be a RewardBannerLocalizedData here, or the cast throws.
            setupPagerAdapter(data.widgetData as RewardBannerLocalizedData)

        } else {
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = View.GONE
        }
    }

    interface ILoyaltyOfferBannerListener {
        fun bannerViewed(data: SuperDeal?)
        fun bannerClicked(data: SuperDeal?)
    }
}
