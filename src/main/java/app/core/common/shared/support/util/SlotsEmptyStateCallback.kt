/*
 * Callback that turns the dialog's prep-time visibility on when the slot result holds at least one
 * slot. It turns it off when the data is null or empty.
 */
package app.core.common.shared.support.util

import com.torlevex.api.model.base.Result

class SlotsEmptyStateCallback(private val fragment: FutureOrderPromptDialog) :
    Function1<Result<List<FutureOrderSlot>>, Unit> {
    override fun invoke(slotResponseResult: Result<List<FutureOrderSlot>>) {
        val slots = slotResponseResult.data
        if (slots != null && !slotResponseResult.data.isNullOrEmpty()) {
            fragment.setPrepTimeVisibility(true)
            return
        }
        fragment.setPrepTimeVisibility(false)
    }

}
