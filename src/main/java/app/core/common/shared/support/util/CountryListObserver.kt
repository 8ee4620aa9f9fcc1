package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.dinein.DineInFragment

/** Kind 4: with the countries' config in, the dine-in city field shows the current country's flag. */
class CountryListObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as DineInFragment
        if (value != null && fragment.view != null) {
            fragment.etCityAuto.setCountryFlag(AppHelper.getCountryFlagResName(PrefManager.getFlagBaseUrl(), PrefManager.getCountryCode()))
        }
    }
}
