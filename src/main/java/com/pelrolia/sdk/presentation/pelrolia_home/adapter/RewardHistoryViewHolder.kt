/*
 * Fills one reward history row with its title, created date, optional expiry date, a signed and
 * coloured points amount, and a three-dots menu button. bind first sets the text colours for
 * expired or deleted entries, then picks the icon, colour and sign, decides whether the dots show,
 * and notifies the listener. Tapping the dots builds a new popup under them, and its single item
 * closes the popup and hands the entry back to the listener. Because rows are recycled, each
 * branch sets both the shown and hidden states so no state is left over from a previous entry.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyPopUpWindowBinding
import com.pelrolia.sdk.databinding.LoyaltyRewardsHistoryItemViewBinding
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder

class RewardHistoryViewHolder(
    val mBinding: LoyaltyRewardsHistoryItemViewBinding,
    val language: String
) : RecyclerView.ViewHolder(mBinding.root) {
    fun bind(data: RewardHistory, listener: LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener) {

        mBinding.tvRewardTitle.text = data.getLocalizedSubHeading(language)
        mBinding.tvRewardDate.text = LoyaltyUtils.getDateFromTimeStamp(data.createdAt)
        setExpiredView(data)
        if (data.expiresAt != null) {
            mBinding.tvRewardsExpiry.visibility = View.VISIBLE
            mBinding.tvRewardsExpiry.text =
                LoyaltyUtils.getDateFromTimeStamp(data.expiresAt)
            mBinding.tvExpiryLable.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the expiry slot's space in the layout, while the label is collapsed
            // fully with GONE.
            mBinding.tvRewardsExpiry.visibility = View.INVISIBLE
            mBinding.tvExpiryLable.visibility = View.GONE
        }
        val context = mBinding.ivStar.context
        val colorSymbol = earnBurnHandling(data, context)
        // For an "earn" entry with metricAmount 50, this builds "+50 " followed by the points
        // string, and the prefix "+50" is passed on with the green colour.
        val points =
            "${colorSymbol.second}${data.metricAmount} ${mBinding.tvRewardsPoints.context.getString(R.string.points)}"
        setVisibilityOfThreeDots(data.actionType, data.couponId)
        // This runs on every bind, including rebinds while scrolling, so one entry can trigger
        // several notifications.
        listener.recentTransactionViewed()
        mBinding.tvRewardsPoints.text = LoyaltyUtils.getColorSpannable(
            points,
            colorSymbol.second + data.metricAmount,
            colorSymbol.first
        )

        mBinding.ivDots.setOnClickListener {
            openPopUpView(data, listener, data.actionType)
        }
    }

    /**
     * action is compared case-sensitively with "earn" and "expire". Any other value falls to the
     * purchase branch, which uses yellow and "-". The star icon is also set here as a side effect.
     */
    private fun earnBurnHandling(
        data: RewardHistory, context: Context
    ): Pair<Int, String> {
        val colour: Int
        val symbol: String
        if (data.action == "earn") {
            colour = context.resources.getColor(R.color.c_loyalty_earn_green)
            mBinding.ivStar.setImageResource(R.drawable.ic_rewards_star)
            symbol = "+"
        } else if (data.action == "expire") {
            colour = context.resources.getColor(R.color.c_686971_D1E0F2)
            mBinding.ivStar.setImageResource(R.drawable.ic_expired)
            symbol = "-"
        } else {
            colour = context.resources.getColor(R.color.c_loyalty_burn_yellow)
            mBinding.ivStar.setImageResource(R.drawable.ic_purchase)
            symbol = "-"
        }
        return Pair(colour, symbol)
    }

    private fun openPopUpView(
        data: RewardHistory,
        listener: LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener,
        actionType: String
    ) {
        val binding =LoyaltyPopUpWindowBinding.inflate(LayoutInflater.from(mBinding.root.context))

        // Only an exact "purchase" gets the order label; every other action type, including
        // "redeem", gets the reward label.
        if (data.actionType == "purchase") {
            binding.tvItem.text =binding.tvItem.context.getString(R.string.l_order_details)
        } else {
            binding.tvItem.text = binding.tvItem.context.getString(R.string.l_reward_details)
        }
        val popUpWindow =
            PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // A popup with a background that is touchable outside closes when the user touches outside
        // it. Being focusable also lets the back key dismiss it.
        val background: Drawable = ColorDrawable(Color.TRANSPARENT)
        popUpWindow.setBackgroundDrawable(background)
        popUpWindow.isFocusable = true
        popUpWindow.isOutsideTouchable = true
        popUpWindow.showAsDropDown(mBinding.ivDots, 0, 0, 0)
        binding.tvItem.setOnClickListener {
            popUpWindow.dismiss()
            listener.popUpWindowItemClicked(data)
        }
    }

    private fun setExpiredView(data: RewardHistory) {
        // The match ignores case and only checks the prefix, so values such as "expired" or
        // "ACCOUNT_DELETED_x" also get the gray styling. Note that this checks actionType, not the
        // action field used for the points colour.
        if (data.actionType.startsWith(
                "expire",
                true
            ) || data.actionType.startsWith("account_deleted", true)
        ) {
            mBinding.tvRewardTitle.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.loyalty_history_gray_history))
            mBinding.tvRewardsPoints.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.loyalty_history_light_gray_history))
            mBinding.tvRewardsExpiry.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.loyalty_history_light_gray_history))
            mBinding.tvExpiryLable.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(
                R.color.loyalty_history_light_gray_history))
            mBinding.tvRewardDate.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(
                R.color.loyalty_history_light_gray_history))
    
        } else {
            mBinding.tvRewardTitle.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.c_14171C_FFFFFF))
            mBinding.tvRewardsPoints.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.c_686971_D1E0F2))
            mBinding.tvRewardsExpiry.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.c_9CA1BE))
            mBinding.tvExpiryLable.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.c_9CA1BE))
            mBinding.tvRewardDate.setTextColor(mBinding.tvRewardTitle.context.resources.getColor(R.color.c_686971_9CA1BE))
        }
    }
 

    private fun setVisibilityOfThreeDots(actionType: String, couponId: String?) {
        // && binds tighter than ||, so "purchase" always shows the dots, while "redeem" shows them
        // only when couponId is neither null nor empty.
        if ("purchase".equals(actionType, ignoreCase = true) ||
            "redeem".equals(actionType, ignoreCase = true) && !TextUtils.isEmpty(
                couponId
            )
        ) {
            mBinding.ivDots.visibility = View.VISIBLE
        } else {
            mBinding.ivDots.visibility = View.INVISIBLE
        }
    }
}
