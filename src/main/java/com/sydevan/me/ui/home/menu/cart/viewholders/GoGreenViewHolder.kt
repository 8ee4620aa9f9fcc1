package com.sydevan.me.ui.home.menu.cart.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R
import com.torlevex.api.model.config.GoGreenConfig

/**
 * The cart's go-green row: the visible go-green options of the config.
 */
class GoGreenViewHolder(view: View, val listener: GoGreenListener?) : RecyclerView.ViewHolder(view) {

    interface GoGreenListener

    fun bind(config: GoGreenConfig?) {
        val names = config?.goGreenOptions.orEmpty().filter { it.VISIBLE == 1 }.mapNotNull { it.getName() }
        itemView.visibility = if (config != null && config.isEnabled && names.isNotEmpty()) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_go_green)!!.text = names.joinToString("\n")
    }
}
