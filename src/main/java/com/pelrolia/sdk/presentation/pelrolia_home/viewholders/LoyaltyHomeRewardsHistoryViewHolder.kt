/*
 * Binds the recent rewards history row of the loyalty home list, showing at most five entries in a
 * nested RecyclerView. bind collapses the row to zero size when widgetData is null; otherwise it
 * builds the adapter and sets the view-all link and history label from the full, untrimmed list.
 * The view-all click in init only forwards to the listener.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelrolia.sdk.databinding.LoyaltyHomeRewardsHistoryBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.RewardsHistoryAdapter

class LoyaltyHomeRewardsHistoryViewHolder(
    var mBinding: LoyaltyHomeRewardsHistoryBinding,
    val language: String,
    val listener: ILoyaltyRewardsHistoryListener
) :
    LoyaltyHomeViewHolder(mBinding.root) {

    fun bind(data: LoyaltyHomeWidget) {
        if (data.widgetData != null) {

            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            mBinding.root.layoutParams = params

            itemView.visibility = View.VISIBLE
            val rewardsHistory: List<RewardHistory>? =
                (data.widgetData as LoyaltyRewardsHistoryResponse).rewardsHistoryList

            // Only the first five entries are shown here
            if (rewardsHistory!!.size > 5) {
                // subList is only a view into the source list, so it is copied into a new
                // ArrayList before going to the adapter; seven entries, for example, become
                // indices 0 to 4.
                setupRewardHistoryAdapter(ArrayList(rewardsHistory.subList(0, 5)))
            } else {
                setupRewardHistoryAdapter(rewardsHistory as ArrayList<RewardHistory>)
            }
            viewAllVisibility(rewardsHistory)
            historyLableVisibility(rewardsHistory)
        } else {
            mBinding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = View.GONE
        }
    }

    /**
     * A null list leaves the previous layout manager and adapter in place.
     */
    private fun setupRewardHistoryAdapter(list: ArrayList<RewardHistory>?) {
        if (list != null) {
            mBinding.rvRewardsHistory.layoutManager =
                LinearLayoutManager(mBinding.rvRewardsHistory.context)
            mBinding.rvRewardsHistory.adapter =
                RewardsHistoryAdapter(list, language, listener)
        }
    }

    /**
     * The link appears only when the full list has more than five entries, matching the trimming
     * in bind.
     */
    private fun viewAllVisibility(data: List<RewardHistory>?) {
        if (data.isNullOrEmpty() || (data.size <= 5)) {
            mBinding.tvViewAll.visibility = View.GONE
        } else {
            mBinding.tvViewAll.visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout when the list is empty.
     */
    private fun historyLableVisibility(data: List<RewardHistory>?) {
        if (data.isNullOrEmpty()) {
            mBinding.tvHistory.visibility = View.INVISIBLE
            mBinding.vRedLine.visibility = View.INVISIBLE
        } else {
            mBinding.tvHistory.visibility = View.VISIBLE
            mBinding.vRedLine.visibility = View.VISIBLE
        }
    }

    init {
        mBinding.tvViewAll.setOnClickListener {
            listener.viewAllClicked()
        }
    }

    interface ILoyaltyRewardsHistoryListener {
        fun popUpWindowItemClicked(item: RewardHistory)
        fun recentTransactionViewed()
        fun viewAllClicked()
    }
}
