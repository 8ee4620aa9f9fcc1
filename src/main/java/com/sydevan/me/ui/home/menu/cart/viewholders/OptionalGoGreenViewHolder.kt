package com.sydevan.me.ui.home.menu.cart.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.shared.support.util.AnalyticsEvents
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.OptionalGoGreenConfig

/**
 * The cart's optional go-green row: the visible options the customer may choose.
 */
class OptionalGoGreenViewHolder(view: View, val listener: OptionalGoGreenListener?) : RecyclerView.ViewHolder(view) {

    interface OptionalGoGreenListener

    fun bind(config: OptionalGoGreenConfig?) {
        val options = config?.options.orEmpty().filter { it.VISIBLE == 1 }
        val names = options.mapNotNull { it.getName() }
        itemView.visibility = if (config != null && config.isEnabled && names.isNotEmpty()) View.VISIBLE else View.GONE
        val text = itemView.findViewById<TextView>(R.id.tv_go_green)!!
        text.text = names.joinToString("\n")
        // The row shows the customer's choice, kept in the country's go-green flags (the config
        // saver sets them to the config's default until the customer chooses, the order's go-green
        // options read them); a tap changes it.
        val preferences = PrefManager.getInstance().preferences
        text.isSelected = options.any { preferences.getBoolean(flagOf(it.type), false) }
        itemView.setOnClickListener {
            text.isSelected = !text.isSelected
            options.forEach { preferences.edit().putBoolean(flagOf(it.type), text.isSelected).apply() }
            preferences.edit().putBoolean("GO_GREEN_CHOSEN", true).apply()
            AnalyticsEvents.trackGoGreen(text.isSelected, true, options.any { it.type == "No Cutlery" })
        }
    }

    private fun flagOf(type: String?) = if (type == "No Ketchup") "CURRENT_COUNTRY_KETCHUP_ENABLE" else "CURRENT_COUNTRY_CUTLERY_ENABLE"
}
