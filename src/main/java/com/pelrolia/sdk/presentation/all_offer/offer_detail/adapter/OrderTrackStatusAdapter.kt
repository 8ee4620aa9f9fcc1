/*
 * Binds every order-tracking step with OrderStatusViewHolder, and hands each holder the whole list
 * and its position so it can see neighbouring steps.
 */
package com.pelrolia.sdk.presentation.all_offer.offer_detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.databinding.ItemTrackOrdersBinding
import com.pelrolia.sdk.domain.model.offerDetails.OrderStatusModel

class OrderTrackStatusAdapter(var mList: ArrayList<OrderStatusModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lmHolder = holder as OrderStatusViewHolder
        // The third argument is the screen width split evenly across the steps; for example, 1080
        // px over four steps gives 270.
        lmHolder.bind(mList, position, holder.itemView.resources.displayMetrics.widthPixels / mList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding = ItemTrackOrdersBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return OrderStatusViewHolder(mBinding)
    }
}
