package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.HomeActivity
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy

/** The explore button of an empty screen (kind 0: a menu list, which opens the full menu; kind 2:
 * the cart list's explore row, which opens it too). */
class ExploreClickListener(@JvmField val owner: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as MenuListFragmentCopy
                (fragment.activity as? HomeActivity)?.showMenuListFragment()
            }
            2 -> {
                val fragment = (owner as CartAdapter).host as CartFragment?
                (fragment?.activity as? HomeActivity)?.showMenuListFragment()
            }
        }
    }
}
