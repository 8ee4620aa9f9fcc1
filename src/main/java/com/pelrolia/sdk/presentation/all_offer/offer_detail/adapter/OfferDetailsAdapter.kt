/*
 * Shows offer descriptions as collapsible rows, and keeps each row's open or closed state in the
 * expanded flag of its mList item rather than in the view. Taps on a row's expand icon flip that
 * flag and rebind just that row, while taps on the terms link go to mHost.
 */
package com.pelrolia.sdk.presentation.all_offer.offer_detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.ItemOfferDescriptionBinding
import com.pelrolia.sdk.domain.model.reward_banner.OfferDescription
import com.pelrolia.sdk.presentation.all_offer.ILoyaltyOffersHost

internal class OfferDetailsAdapter(
    var mList: ArrayList<OfferDescription>,
    var mHost: ILoyaltyOffersHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var expandedPosition = -1

    override fun getItemCount(): Int{
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lmHolder = holder as OfferDetailsViewHolder
        // Terms show only under the last row, and only while that row is open: with three items,
        // an expanded position 2 shows them, but an expanded position 1 does not.
        if(mList[position].expanded && position == mList.size-1){
            lmHolder.mBinding.tvLoyaltyTerms.visibility = View.VISIBLE
        }else{
            lmHolder.mBinding.tvLoyaltyTerms.visibility = View.GONE
        }
        lmHolder.mBinding.tvLoyaltyTerms.setOnClickListener { mHost.termsConditionClicked() }
        lmHolder.bind(mList[position]) { pos ->
            mList[pos].expanded = !mList[pos].expanded
            notifyItemChanged(pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding = ItemOfferDescriptionBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return OfferDetailsViewHolder(mBinding)
    }
}
