/*
 * Shows a list of Answer entries in a RecyclerView, each row inflated from
 * SolmeNoPointsItemBinding with a title, a prebuilt styled description and an icon that falls back
 * to a placeholder drawable. Descriptions come as a separate list matched to items by position.
 * The status string is fixed at construction and decides whether every row shows its title.
 */
package com.pelrolia.sdk.presentation.solmeNo

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.SolmeNoPointsItemBinding
import com.pelrolia.sdk.domain.model.config.Answer

class HowItWorksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val items: ArrayList<Answer>
    /**
     * Must hold at least as many entries as items, since onBindViewHolder reads both lists with
     * the same position; a null entry leaves that row's description empty.
     */
    val descriptions: List<SpannableStringBuilder?>
    /**
     * The match with "claim" is exact and case-sensitive, so any other value hides every title.
     */
    val status: String

    class BindingViewHolder(val binding: SolmeNoPointsItemBinding) : RecyclerView.ViewHolder(binding.root)

    constructor(howItWorksList: ArrayList<Answer>, processedDescriptions: List<SpannableStringBuilder?>, status: String) : super() {
        this.items = howItWorksList
        this.descriptions = processedDescriptions
        this.status = status
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder returns only BindingViewHolder and the
        // adapter uses a single view type.
        val viewHolder = holder as BindingViewHolder
        val item = items[position]

        viewHolder.binding.apply {
            tvTitle.text = item.title
            tvDescription.text = descriptions[position]
            LoyaltyUtils.loadImages(ivIcon, item.icon, R.drawable.ic_placeholder_logo)
            // The title is only shown for the "claim" status
            if(status == "claim") {
                tvTitle.visibility = View.VISIBLE
            }
            else tvTitle.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SolmeNoPointsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }
}
