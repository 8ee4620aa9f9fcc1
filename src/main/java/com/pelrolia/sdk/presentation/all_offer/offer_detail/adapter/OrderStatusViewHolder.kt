/*
 * Draws one step of an order-tracking strip: the order name, a delivered or pending icon, and a
 * connector line to the next step. The line is hidden on the last step and sized from the screen
 * width. It is coloured green only when this step and the next are both completed.
 */
package com.pelrolia.sdk.presentation.all_offer.offer_detail.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.R
import com.pelrolia.sdk.databinding.ItemTrackOrdersBinding
import com.pelrolia.sdk.domain.model.offerDetails.OrderStatusModel
import androidx.core.content.ContextCompat
class OrderStatusViewHolder(val mBinding: ItemTrackOrdersBinding) : RecyclerView.ViewHolder(mBinding.root) {

    fun bind(data: ArrayList<OrderStatusModel>, position: Int, columnWidth: Int) {
        mBinding.orderNo.text = data[position].orderName
        // orderCompleted is compared to true, so a null value shows the pending icon.
        if(data[position].orderCompleted == true){
            mBinding.icOrderStatusImg.setImageResource(R.drawable.ic_order_delivered)
        }else{
            mBinding.icOrderStatusImg.setImageResource(R.drawable.ic_order_pending)
        }
        if (position == data.size - 1) {
            mBinding.line.visibility = View.GONE
        } else {
            mBinding.line.visibility = View.VISIBLE
            // Share the screen width between the connector lines, leaving a fixed gap per item
            val displayMetrics = itemView.resources.displayMetrics
            val totalWidth = displayMetrics.widthPixels
            // More than three steps get a narrower 30 dp gap; three or fewer get 70 dp.
            val padding = if (data.size > 3) (20 + 10) else (50+20)
            val extraMargins = (data.size - 1) * (padding * displayMetrics.density).toInt()
            // Example: on a screen 1080 px wide with density 3 and four steps, the 30 dp gap is 90
            // px, extraMargins is 3 × 90 = 270, and lineWidth is (1080 − 270) / 4 = 202 px.
            val lineWidth = (totalWidth - extraMargins) / data.size
            val layoutParams = mBinding.line.layoutParams
            layoutParams.width = lineWidth
            mBinding.line.layoutParams = layoutParams

            if (position + 1 < data.size) {
                if (data[position].orderCompleted == true && data[position+1].orderCompleted == true) {
                    mBinding.line.setBackgroundColor(
                        ContextCompat.getColor(
                            mBinding.line.context,
                            R.color.loyalty_woohoo_text_green
                        )
                    )
                } else {
                    mBinding.line.setBackgroundColor(
                        ContextCompat.getColor(
                            mBinding.line.context,
                            R.color.c_E5EAF1
                        )
                    )
                }
            }
        }
    }
}
