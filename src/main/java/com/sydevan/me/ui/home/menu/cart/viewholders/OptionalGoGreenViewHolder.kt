package com.sydevan.me.ui.home.menu.cart.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.OptionalGoGreenConfig

/**
 * The cart's optional go-green row: the visible options the customer may choose.
 */
class OptionalGoGreenViewHolder(view: View, val listener: OptionalGoGreenListener?) : RecyclerView.ViewHolder(view) {

    interface OptionalGoGreenListener

    fun bind(config: OptionalGoGreenConfig?) {
        val names = config?.options.orEmpty().filter { it.VISIBLE == 1 }.mapNotNull { it.getName() }
        itemView.visibility = if (config != null && config.isEnabled && names.isNotEmpty()) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_go_green)!!.text = names.joinToString("\n")
    }
}
