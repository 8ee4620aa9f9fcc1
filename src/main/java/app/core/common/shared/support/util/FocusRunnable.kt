package app.core.common.shared.support.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.ui.home.location.dinein.DineInFragment

/** Kind 1: the same on the dine-in screen's store-number field. Kind 4: opens the keyboard on the location screen's search field once it has the focus. */
class FocusRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val field = if (kind == 1) (target as DineInFragment).etManualStore else (target as LocationFragment).etSearchAddress ?: return
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
