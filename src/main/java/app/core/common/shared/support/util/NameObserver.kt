package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.custonviews.MegaMenuBottomSheet
import com.sydevan.me.ui.home.location.LocationBaseFragment
import com.torlevex.api.model.menu.CategoryAndTagModel

/**
 * Kind 4: an order mode chosen elsewhere (its type, e.g. "DELIVERY") selects the matching tab of the
 * order-mode screen. Kind 5: the mega menu's loaded categories fill its list.
 */
class NameObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 5) {
            val sheet = target as MegaMenuBottomSheet
            sheet.categories = (value as CategoryAndTagModel?)?.categoryModels
            if (sheet.isAdded) sheet.setupRecycler()
            return
        }
        val fragment = target as LocationBaseFragment
        val type = value as String? ?: return
        if (!fragment.isFragmentActive || fragment.tbDeliveryType == null) return
        for (i in fragment.addressSubTypes.indices) {
            if (type.equals(fragment.addressSubTypes[i].type, ignoreCase = true)) {
                val tab = fragment.tbDeliveryType!!.getTabAt(i)
                if (tab != null && !tab.isSelected) tab.select()
                return
            }
        }
    }
}
