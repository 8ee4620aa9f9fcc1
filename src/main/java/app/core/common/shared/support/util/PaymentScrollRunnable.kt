package app.core.common.shared.support.util

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.sydevan.me.ui.feedback.PaymentOptionAdapter

/** Brings the selected payment method of the payment sheet into view. */
class PaymentScrollRunnable(
    val adapter: Array<PaymentOptionAdapter?>,
    val recyclerView: RecyclerView,
    val scrollView: NestedScrollView?
) : Runnable {
    override fun run() {
        val position = adapter[0]?.selectedPosition ?: return
        if (position < 0) return
        val row = recyclerView.layoutManager?.findViewByPosition(position) ?: return
        scrollView?.smoothScrollTo(0, recyclerView.top + row.top)
    }
}
