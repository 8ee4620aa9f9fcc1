/*
 * Callback for a slot-list result. When the data holds at least one slot, it shows the owner's
 * slot list and installs a new SlotAdapter with a horizontal LinearLayoutManager. It then submits
 * the slots with the owner's asapEnabled flag. A null or empty result leaves the list's visibility
 * and adapter untouched.
 */
package app.core.common.shared.support.util

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.torlevex.api.model.base.Result

class FutureSlotsResultHandler(private val owner: FutureOrdersFragment) :
    Function1<Result<List<FutureOrderSlot>>, Unit> {
    override fun invoke(slotResponseResult: Result<List<FutureOrderSlot>>) {
        if (slotResponseResult.data != null && !slotResponseResult.data.isNullOrEmpty()) {
            val slots = slotResponseResult.data!!
            owner.binding.slotsRecyclerView.visibility = View.VISIBLE
            owner.futureOrderSlotsAdapter = SlotAdapter(owner)
            owner.binding.slotsRecyclerView.layoutManager =
                LinearLayoutManager(owner.context, LinearLayoutManager.HORIZONTAL, false)
            owner.binding.slotsRecyclerView.adapter = owner.futureOrderSlotsAdapter
            if (!slots.isNullOrEmpty()) {
                owner.futureOrderSlotsAdapter.submitSlots(slots, owner.asapEnabled)
            }
        }
    }
}
