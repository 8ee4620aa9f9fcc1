/*
 * Binds one deal to the offer card: loads its image with a placeholder, shows the title and link
 * text only when present, and routes taps on the card to the listener with that deal.
 */
package com.pelrolia.sdk.presentation.all_offer.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.ItemAllRewardsOfferBinding
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal

class OfferViewHolder(val mBinding: ItemAllRewardsOfferBinding) :
    RecyclerView.ViewHolder(mBinding.root) {

    fun bind(
        data: SuperDeal,
        listener: IAllOfferClickListener
    ) {

        LoyaltyUtils.loadImages(mBinding.offerImage,data.url,R.drawable.placeholder_bg)

        // Visibility is set in both branches because recycled holders keep the state of the last
        // deal bound to them.
        if (data.title.isNullOrEmpty()) {
            mBinding.tvOfferMessage.visibility = View.GONE
        } else {
            mBinding.tvOfferMessage.visibility = View.VISIBLE
            mBinding.tvOfferMessage.text = data.title
        }
        if (data.linkTxt.isNullOrEmpty()) {
            mBinding.tvViewMore.visibility = View.GONE
        } else {
            mBinding.tvViewMore.visibility = View.VISIBLE
            mBinding.tvViewMore.text = data.linkTxt
        }
        mBinding.offer.setOnClickListener {
            listener.redirection(data)
        }

    }

    /**
     * Common Interface Click Method
     */
    interface IAllOfferClickListener {
        /**
         * Receives the deal that was bound when the card was tapped.
         */
        fun redirection(data: SuperDeal)
    }

}
