package com.sydevan.me.ui.home.menu.cart.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kfc.egypt.R

/**
 * The cart's "explore the menu" row; a tap on it goes back to the menu.
 */
class ExploreMenuCartViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    interface ExploreMenuListener

    /**
     * Shows the hint under the row once, and the divider only when the instructions row does not
     * follow.
     */
    fun bindExplore(showHint: Boolean, applyEnabled: Boolean, followedByInstructions: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_explore_hint)!!.visibility = if (showHint) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.v_line)!!.visibility = if (followedByInstructions) View.GONE else View.VISIBLE
    }
}
