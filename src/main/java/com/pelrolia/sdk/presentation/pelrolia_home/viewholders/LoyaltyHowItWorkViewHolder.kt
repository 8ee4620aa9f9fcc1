/*
 * Renders one expandable how-it-works entry: an icon, a title and a numbered list of steps. A tap
 * on the row sends its adapter position to the listener. bind then shows the steps and checks the
 * selector only when selectPosition equals this holder's position, and collapses them otherwise.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemBinding
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemStepsBinding
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqListItem
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyFaqListener

internal class LoyaltyHowItWorkViewHolder(
    val mBinding: LoyaltyHowItWorkItemBinding, val listener: LoyaltyFaqListener
) :
    RecyclerView.ViewHolder(mBinding.root) {

    init {
        itemView.setOnClickListener {
            listener.collsapExpendClick(adapterPosition)
        }
    }

    private fun setFaqStepsData(list: List<String>, layout: LinearLayout) {
        // Recycled holders keep the step views from the entry they showed before, so these are
        // cleared to stop them piling up.
        layout.removeAllViews()
        for (i in list.indices) {
            val stepsBinding = LoyaltyHowItWorkItemStepsBinding.inflate(LayoutInflater.from(layout.context))
            // Steps are numbered from 1, so index 0 shows the step label followed by "1 - ".
            stepsBinding.tvStep.text = layout.context.getString(R.string.step) + "${i + 1} - "
            stepsBinding.tvStepDetails.text = list[i]
            layout.addView(stepsBinding.root)
        }
    }

    fun bind(data: LoyaltyFaqListItem, selectPosition: Int) {
        val params = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        mBinding.root.layoutParams = params
        val steps = data.stepsList
        // stepsList must not be null here, or the !! throws.
        setFaqStepsData(steps!!, mBinding.llFaqSteps)
        // With no icon URL the default drawable is set directly, so a recycled view never keeps
        // the previous entry's image.
        if (!TextUtils.isEmpty(data.icon)) {
            LoyaltyUtils.loadImages(mBinding.ivFaq, data.icon, R.drawable.ic_loyalty_faq)
        } else {
            mBinding.ivFaq.setImageResource(R.drawable.ic_loyalty_faq)
        }
        mBinding.tvFaqTitle.text = data.title
        if (selectPosition == adapterPosition) {
            mBinding.llFaqSteps.visibility = View.VISIBLE
            mBinding.cbSelector.isChecked = true
        } else {
            mBinding.llFaqSteps.visibility = View.GONE
            mBinding.cbSelector.isChecked = false
        }
    }
}
