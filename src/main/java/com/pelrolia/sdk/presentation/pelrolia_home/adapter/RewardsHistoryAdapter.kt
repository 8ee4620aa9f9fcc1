/*
 * Shows a list of reward history entries, using the same language and listener for every row.
 * notifyAdapter swaps in a new list and redraws everything.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.LoyaltyRewardsHistoryItemViewBinding
import com.pelrolia.sdk.domain.model.reward_history.RewardHistory
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHomeRewardsHistoryViewHolder

class RewardsHistoryAdapter(
    var mList: ArrayList<RewardHistory>,
    val language: String,
    val listener: LoyaltyHomeRewardsHistoryViewHolder.ILoyaltyRewardsHistoryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates RewardHistoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RewardHistoryViewHolder).bind(mList[position], listener)
    }

    /**
     * The second parameter is the view type, not a position. It is ignored because every row uses
     * the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val binding =
            LoyaltyRewardsHistoryItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RewardHistoryViewHolder(binding, language)
    }

    fun notifyAdapter(mList: MutableList<RewardHistory>) {
        // The list is kept by reference. The cast throws if the caller passes a MutableList that
        // is not an ArrayList at runtime.
        this.mList = mList as ArrayList<RewardHistory>
        notifyDataSetChanged()
    }
}
