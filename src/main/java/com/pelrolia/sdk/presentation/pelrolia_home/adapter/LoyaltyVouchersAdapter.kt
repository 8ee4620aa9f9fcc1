/*
 * Shows the user's unlocked loyalty vouchers as a RecyclerView list, with footer entries drawn as
 * an "unlock more" card. getItemViewType maps each voucher's isFooter flag to view type 1 or 0,
 * and onCreateViewHolder and onBindViewHolder branch on that same number, so their casts depend on
 * the pairing. Voucher rows fill in name, coupon code, tag image, button text, language-specific
 * semicircles and expiry, and they send view tracking events on each bind. Taps are forwarded to
 * LoyaltyVouchersListener with the voucher at the holder's current adapter position.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.databinding.LoyaltyVoucherEmptyItemBinding
import com.pelrolia.sdk.databinding.LoyaltyVoucherItemBinding
import com.pelrolia.sdk.domain.model.reward_history.Voucher

/**
 * couponTagHasMap maps a reward's couponTag to the image shown on its tag, and currentLanguage
 * selects the localized texts and the semicircle pair.
 */
class LoyaltyVouchersAdapter(
    val mList: List<Voucher>,
    val couponTagHasMap: HashMap<String?, String?>,
    val currentLanguage: String,
    val listener: LoyaltyVouchersListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks implemented by the host screen; each voucher callback receives the tapped Voucher.
     */
    interface LoyaltyVouchersListener {
        fun infoClicked(voucher: Voucher)
        fun applyNowClicked(voucher: Voucher)
        fun viewRewardHistory()
        fun copyCouponClicked(voucher: Voucher)
        fun unlockMoreReward()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // Footer items use the empty "unlock more" layout.
    override fun getItemViewType(position: Int): Int {
        return if (mList[position].isFooter) {
            1
        } else {
            0
        }
    }

    /**
     * Footer holders are not bound because their card has no per-item data; its click listener is
     * set once in init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as LoyaltyVouchersViewHolder).bind(mList[position], couponTagHasMap)
            else -> (holder as LoyaltyEmptyViewHolder)
        }
    }

    /**
     * The type chosen here must match the cast in onBindViewHolder: type 0 gets
     * LoyaltyVoucherItemBinding and every other value gets the empty-card binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = if (viewType == 0) {
            LoyaltyVoucherItemBinding.inflate(
                layoutInflater
            )
        } else {
            LoyaltyVoucherEmptyItemBinding.inflate(
                layoutInflater
            )
        }

        return when (viewType) {
            0 -> LoyaltyVouchersViewHolder(binding as LoyaltyVoucherItemBinding)
            else -> LoyaltyEmptyViewHolder(binding as LoyaltyVoucherEmptyItemBinding)
        }
    }

    /**
     * Only the exact string "En" shows the first semicircle pair. Any other value, for example
     * "Ar", hides that pair and shows the Ar pair instead. INVISIBLE keeps the hidden views' space
     * in the layout.
     */
    private fun setSemiCircleVisibility(language: String, binding: LoyaltyVoucherItemBinding) {
        if (language == "En") {
            binding.vSemiCircle1.visibility = View.VISIBLE
            binding.vSemiCircle2.visibility = View.VISIBLE
            binding.vSemiCircleAr1.visibility = View.INVISIBLE
            binding.vSemiCircleAr2.visibility = View.INVISIBLE
        } else {
            binding.vSemiCircle1.visibility = View.INVISIBLE
            binding.vSemiCircle2.visibility = View.INVISIBLE
            binding.vSemiCircleAr1.visibility = View.VISIBLE
            binding.vSemiCircleAr2.visibility = View.VISIBLE
        }
    }

    /**
     * Listeners are attached once per holder, not on every bind, and they look up the item by
     * adapterPosition at tap time, so a recycled holder reports whichever voucher it currently
     * shows.
     */
    inner class LoyaltyVouchersViewHolder(val mBinding: LoyaltyVoucherItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        init {
            mBinding.llApplyNow.setOnClickListener {
                listener.applyNowClicked(mList[adapterPosition])
            }

            mBinding.ivCopy.setOnClickListener {
                listener.copyCouponClicked(mList[adapterPosition])
            }

            mBinding.ivInfo.setOnClickListener {
                listener.infoClicked(mList[adapterPosition])
            }
        }

        /**
         * sets expiry timer.
         */
        private fun setVoucherExpiryData(targetExpiryTime: Long?) {
            // The expiry row is hidden when there is no expiry time or when LoyaltyUtils reports
            // it as negative. Otherwise the formatted remaining time is shown.
            if (targetExpiryTime != null) {
                if (LoyaltyUtils.isExpiryTimeInNegative(
                        mBinding.tvExpiryValue.context,
                        targetExpiryTime
                    )
                ) {
                    mBinding.clExpiry.visibility = View.GONE
                } else {
                    mBinding.clExpiry.visibility = View.VISIBLE
                    mBinding.tvExpiryValue.text = LoyaltyUtils.getExpiryTime(
                        mBinding.tvExpiryValue.context,
                        targetExpiryTime
                    )                }
            } else {
                mBinding.clExpiry.visibility = View.GONE
            }
        }

        fun bind(data: Voucher, couponTagHasMap: HashMap<String?, String?>?) {
            // The logo is loaded only for a non-empty URL, and the placeholder is used as the
            // fallback image.
            if (data.rewardInfo?.imageUrl?.isNotEmpty() == true) {
                LoyaltyUtils.loadImages(
                    mBinding.ivTopLogo,
                    data.rewardInfo?.imageUrl, R.drawable.product_placeholder
                )
            }

            // The check is on label, but the displayed text comes from getLocalizedHeading for the
            // current language.
            if (data.rewardInfo?.label?.isNotEmpty() == true) {
                mBinding.tvVoucherName.text =
                    data.rewardInfo?.getLocalizedHeading(currentLanguage)
            } else {
                mBinding.tvVoucherName.text = ""
            }

            if (!TextUtils.isEmpty(data.couponCode)) {
                mBinding.tvCouponCode.text = data.couponCode
            } else {
                mBinding.tvCouponCode.text = ""
            }

            // HashMap accepts a null key, so a voucher without a couponTag shows a tag only if the
            // map holds a null key. INVISIBLE keeps the tag's space reserved.
            if (couponTagHasMap != null && couponTagHasMap.containsKey(data.rewardInfo?.extraJson?.couponTag)) {
                mBinding.ivTag.visibility = View.VISIBLE
                LoyaltyUtils.loadImages(
                    mBinding.ivTag,
                    couponTagHasMap[data.rewardInfo?.extraJson?.couponTag],
                    R.drawable.product_placeholder
                )
            } else {
                mBinding.ivTag.visibility = View.INVISIBLE
            }
            mBinding.shimmer1.startShimmer()
            if (data.rewardInfo != null){
                // If rewardInfo.id is null, the tracking events are skipped. The button
                // label, semicircles and expiry setup still run for this holder.
                data.rewardInfo?.id?.let { rewardId -> FirebaseLoyaltyEvents.loyaltyUnclockedVoucherView(data.rewardInfo?.getLocalizedSubHeading(currentLanguage)!!,rewardId,data.couponCode ?: "") }
            }
            // Unlike the event above, this one converts the id to a string and falls back to an
            // empty product name.
            if (data.rewardInfo?.id != null){
                LoyaltyTreasureDataEvents.trackLoyaltyUnlockedVoucherEvent(
                    label = "ViewKFCLoyaltyHomeUnlockedVoucher",
                    productName = data.rewardInfo?.getLocalizedSubHeading(currentLanguage) ?: "",
                    productId = data.rewardInfo?.id.toString(),
                    voucherCode = data.couponCode ?: "")
            }
            // The button text is changed only when extraJson exists. The match is
            // case-insensitive, so "Partner" gives view_details, and any other offerType, or none,
            // gives apply_now.
            data.rewardInfo?.extraJson?.let { extraJson ->
                if (!extraJson.offerType.isNullOrEmpty() && extraJson.offerType.equals(
                        "partner",
                        true
                    )
                ) {
                    mBinding.ivApplyNow.text =
                        mBinding.ivApplyNow.context.getString(R.string.view_details)
                } else {
                    mBinding.ivApplyNow.text =
                        mBinding.ivApplyNow.context.getString(R.string.apply_now)
                }
            }

            setSemiCircleVisibility(currentLanguage, mBinding)
            setVoucherExpiryData(data.expiresDate)

        }

    }

    /**
     * The whole card container triggers unlockMoreReward.
     */
    inner class LoyaltyEmptyViewHolder(val mBinding: LoyaltyVoucherEmptyItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        init {
            mBinding.cvMainContainer.setOnClickListener {
                listener.unlockMoreReward()
            }
        }
    }
}
