package app.core.common.shared.support.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.sydevan.me.ui.search.SearchItemFragment

/** The search field's keyboard action: search (or enter) runs the search for the field's text. */
class SearchEditorActionListener(@JvmField val fragment: SearchItemFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) fragment.performSearch()
            return true
        }
        return false
    }
}
