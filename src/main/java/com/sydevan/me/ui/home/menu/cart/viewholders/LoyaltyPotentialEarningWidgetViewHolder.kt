package com.sydevan.me.ui.home.menu.cart.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.LoyaltyPotentialEarningModel
import com.kfc.egypt.R

/**
 * The cart's loyalty row: the points the order is estimated to earn, with the programme's terms.
 */
class LoyaltyPotentialEarningWidgetViewHolder(view: View, val listener: LoyaltyEarningListener?) :
    RecyclerView.ViewHolder(view) {

    interface LoyaltyEarningListener {
        fun termsConditionClicked()
    }

    init {
        view.findViewById<View>(R.id.tv_terms_condition)!!.setOnClickListener { listener?.termsConditionClicked() }
    }

    fun bind(model: LoyaltyPotentialEarningModel?) {
        val response = model?.response
        itemView.visibility = if (response != null && response.showEstimates) View.VISIBLE else View.GONE
        if (response != null) {
            itemView.findViewById<TextView>(R.id.tv_points)!!.text =
                itemView.context.getString(R.string.loyalty_points_to_earn, response.earnEstimates.toInt())
        }
    }
}
