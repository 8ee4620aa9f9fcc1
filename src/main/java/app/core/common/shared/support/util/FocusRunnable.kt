package app.core.common.shared.support.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.sydevan.me.ui.home.location.addlocation.LocationFragment

/** Kind 4: opens the keyboard on the location screen's search field once it has the focus. */
class FocusRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as LocationFragment
        val field = fragment.etSearchAddress ?: return
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
