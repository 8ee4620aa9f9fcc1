package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyPagerItemBinding
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyBannerViewHolder

/**
 * One page per super deal, showing its image. A page reports itself viewed when it is built and
 * clicked when tapped.
 */
class LoyaltyPagerAdapter(
    val mList: List<SuperDeal>,
    val listener: LoyaltyBannerViewHolder.ILoyaltyOfferBannerListener
) : PagerAdapter() {

    override fun getCount(): Int {
        return mList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LoyaltyPagerItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val superDeal = mList[position]
        LoyaltyUtils.loadImages(binding.ivBanner, superDeal.image, R.drawable.product_placeholder)
        binding.root.setOnClickListener {
            listener.bannerClicked(superDeal)
        }
        container.addView(binding.root)
        listener.bannerViewed(superDeal)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
