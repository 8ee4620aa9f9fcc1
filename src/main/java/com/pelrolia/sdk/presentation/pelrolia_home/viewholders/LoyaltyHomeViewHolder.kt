/*
 * Base ViewHolder type shared by the loyalty home row holders.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class LoyaltyHomeViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
