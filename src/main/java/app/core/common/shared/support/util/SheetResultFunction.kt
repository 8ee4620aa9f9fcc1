/*
 * Reacts to a result by kind for a bottom sheet. Kind 0 shows a horizontal slot list on a
 * FutureOrderDialog2 when the result carries a slot response with a date. Any other kind passes a
 * Boolean to setSubmitEnabled on a RiderDeliveryInstructionBottomSheet and returns what that call
 * returns.
 */
package app.core.common.shared.support.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.ridertrackinglibrary.views.bottomsheets.RiderDeliveryInstructionBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.slotresponse.SlotResponse

class SheetResultFunction(val sheet: BottomSheetDialogFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val result = result as Result<*>
                if (result.data != null) {
                    // The list holds the single response when its date is non-empty and is null
                    // otherwise, so a dateless response leaves the sheet as it was.
                    val slots = (result.data as SlotResponse?)?.takeIf { !it.date.isNullOrEmpty() }?.let { mutableListOf(it) }
                    if (!slots.isNullOrEmpty()) {
                        (sheet as FutureOrderDialog2).binding.rvSlots.visibility = View.VISIBLE
                        sheet.futureOrderSlotsAdapter = SlotAdapter(sheet)
                        sheet.binding.rvSlots.layoutManager =
                            LinearLayoutManager(sheet.context, LinearLayoutManager.HORIZONTAL, false)
                        sheet.binding.rvSlots.adapter = sheet.futureOrderSlotsAdapter
                        if (!slots.isEmpty()) {
                            sheet.futureOrderSlotsAdapter.submitSlots(slots, sheet.showAsapSlot)
                        }
                    }
                }
                return Unit
            }

            else -> {
                return (sheet as RiderDeliveryInstructionBottomSheet).setSubmitEnabled(result as Boolean)
            }
        }
    }
}
