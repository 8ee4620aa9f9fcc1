/*
 * Shows deal cards in a RecyclerView from two sources, personalised banners and the main list.
 * Either setter stores its non-empty list, rebuilds mList as banners followed by the main list
 * with duplicates dropped, then redraws everything; empty inputs are ignored, so neither list can
 * be cleared through them.
 */
package com.pelrolia.sdk.presentation.all_offer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.ItemAllRewardsOfferBinding
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import java.util.ArrayList
import java.util.HashSet

class AllOfferAdapter(
    val listener: OfferViewHolder.IAllOfferClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList: List<SuperDeal> = emptyList()
    private var personalizationBanners: List<SuperDeal> = emptyList()

    fun getItems(): List<SuperDeal> {
        return mList
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun notifyAdapterData() {
        val uniqueBenefits = ArrayList<SuperDeal>()
        val resultedList =
            personalizationBanners + mList

        // Deduplicate by id, falling back to the campaign id when the id is 0
        val benefitIds: MutableSet<Int?> = HashSet<Int?>()
        for (deal in resultedList) {
            // The key is id when it is non-null and non-zero, campaignId when id is 0, and null
            // when id is null, so all null-id deals collapse to the first one. Example: banners
            // [id 5] and list [id 5, id 0 campaign 9, id 0 campaign 9] keep the banner and one
            // campaign 9 deal.
            if (benefitIds.add(if (deal.id == null || deal.id != 0) deal.id else deal.campaignId)) {
                uniqueBenefits.add(deal)
            }
        }

        mList = uniqueBenefits
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OfferViewHolder).bind(mList[position], listener)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding =
            ItemAllRewardsOfferBinding.inflate(LayoutInflater.from(parent.context))
        return OfferViewHolder(mBinding)
    }

    fun setPersonalizedBanners(list: List<SuperDeal>) {
        if (list.isEmpty())
            return
        else {
            personalizationBanners = list
            notifyAdapterData()
        }
    }

    fun submitList(list: List<SuperDeal>) {
        if (list.isEmpty())
            return
        else {
            mList = list
            notifyAdapterData()
        }
    }
}
