/*
 * Turns a home widget whose data is a LoyaltyRewardsHistoryResponse into a two-column voucher
 * grid, or hides the row when there are no vouchers. bind checks the data, sets side and bottom
 * margins, pads an odd-length list, then passes it to setupVoucherAdapter. That method sets a new
 * layout manager and adapter on every bind but adds the spacing decoration only once. Taps on
 * "view all" and on vouchers go to the same listener.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrolia.sdk.common.EqualSpacingItemDecoration
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.databinding.LoyaltyHomeVoucherBinding
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.presentation.pelrolia_home.adapter.LoyaltyVouchersAdapter

internal class LoyaltyHomeVouchersViewHolder(
    var mBinding: LoyaltyHomeVoucherBinding?,
    val currentLanguage: String,
    val listener: LoyaltyVouchersAdapter.LoyaltyVouchersListener
) : LoyaltyHomeViewHolder(mBinding?.root) {

    fun bind(data: LoyaltyHomeWidget, couponTagHasMap: HashMap<String, String>) {

        // When widgetData is not null it must be a LoyaltyRewardsHistoryResponse, because it is
        // cast here with no type check.
        if (data.widgetData != null && (data.widgetData as LoyaltyRewardsHistoryResponse).vouchers != null && (data.widgetData as LoyaltyRewardsHistoryResponse).vouchers?.size!! > 0
        ) {
            itemView.visibility = View.VISIBLE
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                LoyaltyUtils.dpToPx(12, itemView.context),
                0,
                LoyaltyUtils.dpToPx(12, itemView.context),
                LoyaltyUtils.dpToPx(12, itemView.context)
            )
            val voucherList = (data.widgetData as LoyaltyRewardsHistoryResponse).vouchers
            if (voucherList != null) {
                mBinding!!.root.layoutParams = params
                // Pad odd counts with a placeholder so the two-column grid stays even
                if (voucherList.size % 2 == 1) {
                    // This adds to the response's own list. With 3 vouchers the list grows to 4,
                    // and a later bind of the same data sees an even size and adds nothing more.
                    voucherList.add(Voucher(true))
                }
                setupVoucherAdapter(voucherList, couponTagHasMap)
            }
            mBinding?.tvViewAll?.setOnClickListener {
                listener.viewRewardHistory()
            }
        } else {
            // Zero-size params are set along with GONE so the hidden row takes no space in the
            // parent list.
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            itemView.visibility = View.GONE
        }
    }

    private fun setupVoucherAdapter(list: List<Voucher>, map: HashMap<String, String>) {
        mBinding?.rvVouchers?.apply {
            layoutManager = GridLayoutManager(context, 2)
        }
        mBinding?.rvVouchers?.apply {
            // The cast only changes the compile-time type, and the same map instance reaches the
            // adapter.
            adapter = LoyaltyVouchersAdapter(list, map as HashMap<String?, String?>, currentLanguage, listener)
        }

        // The inner RecyclerView is reused when the holder is recycled, so adding a decoration on
        // each bind would stack the spacing.
        if (mBinding?.rvVouchers?.itemDecorationCount == 0) {
            val equalSpacingItemDecoration =
                EqualSpacingItemDecoration(12)
            mBinding?.rvVouchers?.addItemDecoration(equalSpacingItemDecoration)
        }
    }
}
