package app.core.common.shared.support.util

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a later-time slot row (row_inflate_future_order_slot). */
class SlotItemBinding(
    val root: ConstraintLayout,
    val consCardRoot: ConstraintLayout,
    val cvContainer: CardView,
    val tvAsap: TextView,
    val tvTime: TextView,
    val tvTimeFormat: TextView
)
