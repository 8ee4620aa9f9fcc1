/*
 * Shows a tappable message row built from a widget whose data is a SpannableStringBuilder, and
 * collapses the row when the data is null.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyMorePointsBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget

class LoyaltyMorePointsViewHolder(
    var mBinding: LoyaltyMorePointsBinding,
    private val currentLanguage: String,
    val listener: MorePointAlertListener
) : LoyaltyHomeViewHolder(mBinding.root) {

    init {
        itemView.setOnClickListener {
            // The text is read when the tap happens, so the listener gets the message from the
            // latest bind.
            listener.alertClicked(mBinding.tvMsg.text.toString())
        }
    }

    fun bind(data: LoyaltyHomeWidget) {
        if (data.widgetData != null) {
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // One dp conversion gives the same margin on all four sides.
            LoyaltyUtils.dpToPx(12, itemView.context).let {
                params.setMargins(it, it, it, it)
            }

            mBinding.root.layoutParams = params
            itemView.visibility = View.VISIBLE
            mBinding.tvMsg.text = data.widgetData as SpannableStringBuilder
            // The arrow icon is mirrored to suit the direction of currentLanguage.
            LoyaltyUtils.mirrorDirectionalIconForLocale(mBinding.ivArrowRight, currentLanguage)
        } else {
            // Zero-size params and GONE together keep the row from taking any space.
            mBinding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = View.GONE
        }
    }
}
