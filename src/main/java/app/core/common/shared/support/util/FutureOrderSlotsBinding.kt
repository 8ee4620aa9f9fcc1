package app.core.common.shared.support.util

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of the later-time sheet (dialog_future_order_slots): its slot list, prep-time text and confirm button. */
class FutureOrderSlotsBinding(
    @JvmField val rvSlots: RecyclerView,
    @JvmField val view: TextView,
    @JvmField val btnConfirm: View
)
