package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyOfferItemViewBinding
import com.pelrolia.sdk.domain.model.reward_offer.Reward

/**
 * The rewards of one group. A reward can be redeemed when the store is enabled and the user has
 * the points it needs; its tag shows when its coupon tag is a key of couponTagHasMap.
 */
class LoyaltyOfferAdapter(
    val mList: List<Reward>,
    val points: Int,
    val isStoreEnable: Boolean,
    val currentLanguage: String,
    val listener: LoyaltyOfferListener,
    val couponTagHasMap: HashMap<String?, String?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface LoyaltyOfferListener {
        fun redeemClicked(data: Reward?, points: Int)
        fun exploreMenuClick()
        fun refreshBtnClicked()
        fun viewRewardHistory()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LoyaltyOfferViewHolder(LoyaltyOfferItemViewBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoyaltyOfferViewHolder).bind(mList[position])
    }

    inner class LoyaltyOfferViewHolder(val mBinding: LoyaltyOfferItemViewBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        init {
            mBinding.tvRedeem.setOnClickListener {
                listener.redeemClicked(mList[adapterPosition], points)
            }
        }

        fun bind(data: Reward) {
            LoyaltyUtils.loadImages(mBinding.ivOffer, data.imageUrl, R.drawable.product_placeholder)
            mBinding.tvOfferName.text = data.getLocalizedHeading(currentLanguage)
            mBinding.tvPoints.text = "${data.pointsNeeded} ${mBinding.tvPoints.context.getString(R.string.points)}"
            mBinding.tvRedeem.isEnabled = isStoreEnable && points >= data.pointsNeeded
            val couponTag = data.extraJson?.couponTag
            if (couponTagHasMap.containsKey(couponTag)) {
                mBinding.ivTag.visibility = View.VISIBLE
                LoyaltyUtils.loadImages(mBinding.ivTag, couponTagHasMap[couponTag], R.drawable.product_placeholder)
            } else {
                mBinding.ivTag.visibility = View.INVISIBLE
            }
        }
    }
}
