package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment
import com.torlevex.api.db.entity.config.ConfigDbDto

/**
 * The config handed out again after a country change on the create-profile screen. With resetCart
 * the previous country's cart is forgotten; the OTP buttons then follow the new country's config.
 */
class CountryObserver(val fragment: CreateProfileFragment, val resetCart: Boolean) : Observer<ConfigDbDto?> {
    override fun onChanged(config: ConfigDbDto?) {
        if (resetCart) {
            PrefManager.getInstance().resetCartState()
        }
        fragment.updateOtpButtons()
    }
}
