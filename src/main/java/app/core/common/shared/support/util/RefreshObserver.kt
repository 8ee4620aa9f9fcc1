package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy

/** Reloads a screen when its data is to be refreshed (kind 4: a menu list, once a new menu config is saved). */
class RefreshObserver(@JvmField val owner: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val fragment = owner as MenuListFragmentCopy
                if (value == true && fragment.isAdded) fragment.loadProducts()
            }
        }
    }
}
