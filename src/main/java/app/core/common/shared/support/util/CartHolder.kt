package app.core.common.shared.support.util

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The total-savings line of the checkout screen; binding fails unless the view is a text view. */
class CartHolder(val root: AppCompatTextView) {
    companion object {
        @JvmStatic
        fun bind(view: View): CartHolder = CartHolder(view as AppCompatTextView)
    }
}
