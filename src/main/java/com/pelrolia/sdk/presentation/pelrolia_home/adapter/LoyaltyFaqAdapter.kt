/*
 * Shows loyalty FAQ items in a RecyclerView through LoyaltyHowItWorkViewHolder, giving every row
 * the same shared selectedPosition. The adapter passes itself to each holder as
 * LoyaltyFaqListener. When a holder reports collsapExpendClick, the adapter stores the new
 * position and rebinds all rows with it.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemBinding
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqListItem
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHowItWorkViewHolder

internal class LoyaltyFaqAdapter(
    var mList: ArrayList<LoyaltyFaqListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LoyaltyFaqListener {

    /**
     * Starts at 0, so position 0 is handed to every bind as the selected one before any click.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LoyaltyHowItWorkItemBinding.inflate(LayoutInflater.from(parent.context))

        return LoyaltyHowItWorkViewHolder(binding, this)

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notesViewHolder = holder as LoyaltyHowItWorkViewHolder
        val newsRes = mList[position]
        notesViewHolder.bind(newsRes, selectedPosition)
    }

    override fun collsapExpendClick(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // The whole list is rebound rather than single rows, because every holder receives the
        // same selectedPosition.
        notifyDataSetChanged()
    }

}
