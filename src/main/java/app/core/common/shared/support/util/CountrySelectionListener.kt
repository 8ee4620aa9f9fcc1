package app.core.common.shared.support.util

import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment
import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.model.config.CountrySpecificValidation
import java.util.Locale

/**
 * A country picked in the change-country sheet. Kind 0 (the location screen, with the screen the
 * sheet was opened from as source): the app switches to that country, its config is handed out
 * again, and the map shows the country with its flag and texts. Kind 1 (the create-profile screen):
 * the screen switches to the country; the cart is reset when the country is another one.
 */
class CountrySelectionListener(val target: Any, val kind: Int, val source: String?) : DialogUtils2.CountryValidationListener {
    constructor(fragment: LocationFragment, source: String) : this(fragment, 0, source)

    constructor(target: Any, kind: Int) : this(target, kind, null)

    override fun onCountrySelected(countryValidation: CountrySpecificValidation?) {
        when (kind) {
            0 -> onLocationCountrySelected(countryValidation)
            1 -> onProfileCountrySelected(countryValidation)
        }
    }

    private fun onLocationCountrySelected(countryValidation: CountrySpecificValidation?) {
        val fragment = target as LocationFragment
        if (countryValidation == null || countryValidation.country == null) return
        val country = countryValidation.country.uppercase(Locale.getDefault())
        val bundle = BundleBuilder.of("EventCategory", source, "EventAction", "Confirm", "SelectedCountry", country)
        AnalyticsEvents.sendEvent(bundle, "ChangeCountry", "Location")
        val prefManager = AppComponent.getInstance().prefManager
        prefManager.saveCurrentCountry(country)
        prefManager.saveValidation(countryValidation)
        AppComponent.getInstance().configStore.reset()
        if (fragment.view != null) {
            fragment.updatePopupTexts()
            fragment.updateCountryFlag(true)
        }
    }

    private fun onProfileCountrySelected(countryValidation: CountrySpecificValidation?) {
        if (countryValidation == null || countryValidation.country == null) return
        val resetCart = !countryValidation.country.equals(PrefManager.getCountryCode(), ignoreCase = true)
        (target as CreateProfileFragment).onCountryChanged(countryValidation, resetCart)
    }
}
