package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.kfc.egypt.R

/** The views of a checkout order-type bar (express pickup, not eligible): its icon, title and time. */
class OrderPrepBinding(
    val container: ConstraintLayout,
    val ivIcon: AppCompatImageView,
    val tvTitle: AppCompatTextView,
    val tvTime: AppCompatTextView
) {
    val root: ConstraintLayout
        get() = container

    companion object {
        @JvmStatic
        fun bind(view: View): OrderPrepBinding {
            val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon)
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
            val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time)
            if (ivIcon == null || tvTitle == null || tvTime == null) {
                throw NullPointerException("Missing required view in: " + view.resources.getResourceName(view.id))
            }
            return OrderPrepBinding(view as ConstraintLayout, ivIcon, tvTitle, tvTime)
        }
    }
}
