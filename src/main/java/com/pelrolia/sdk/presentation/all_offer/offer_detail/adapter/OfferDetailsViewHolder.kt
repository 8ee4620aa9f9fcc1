/*
 * Fills one offer-description row from its OfferDescription and reports expand taps back to the
 * adapter by position.
 */
package com.pelrolia.sdk.presentation.all_offer.offer_detail.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.ItemOfferDescriptionBinding
import com.pelrolia.sdk.domain.model.reward_banner.OfferDescription
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils

internal class OfferDetailsViewHolder(
    val mBinding: ItemOfferDescriptionBinding
) : RecyclerView.ViewHolder(mBinding.root){

    fun bind(data : OfferDescription, onExpandClick : (Int) -> Unit){
        mBinding.titleTextView.text = data.title
        // A null values list empties the details container; a non-null list
        // repopulates it.
        val values = data.values
        if (values != null) LoyaltyDialogUtils.setAllOfferDetails(mBinding.llOfferDetails, values)
        else mBinding.llOfferDetails.removeAllViews()
        // Visibility, divider and icon rotation are set from data.expanded on every bind, so a
        // recycled row never keeps another item's state.
        mBinding.llOfferDetails.visibility = if (data.expanded) View.VISIBLE else View.GONE
        mBinding.divider.visibility = if(data.expanded) View.VISIBLE else View.INVISIBLE
        mBinding.expandIcon.rotation = if (data.expanded) 180f else 0f
        // adapterPosition is read when the icon is tapped, not when the row is bound, so the
        // adapter gets the row's current index.
        mBinding.expandIcon.setOnClickListener { onExpandClick(adapterPosition) }
    }
}
