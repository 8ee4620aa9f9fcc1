/*
 * Handles the two buttons of a location confirmation dialog for a LocationFragment: the negative
 * button does nothing, and the positive one either shows the no-coverage dialog or asks the view
 * model to switch to the country in countryValidation and observes the outcome.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.config.CountrySpecificValidation;

public final class ConfirmLocationListener implements DialogUtils2.ConfirmationListener {
    public final CountrySpecificValidation countryValidation;
    public final LocationFragment fragment;
    public final boolean isValid;

    public ConfirmLocationListener(LocationFragment fragment, CountrySpecificValidation countryValidation) {
        this.fragment = fragment;
        this.isValid = true;
        this.countryValidation = countryValidation;
    }

    @Override
    public final void onNegativeBtnClick() {
    }

    @Override
    public final void onPositiveBtnClick() {
        // getViewLifecycleOwner throws when the fragment has no view, so a click that arrives
        // after the view is destroyed or the fragment is detached is ignored.
        if (fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }

        // If the user is not outside Egypt and the preferences do not allow switching country, no
        // switch is attempted.
        if (!fragment.locationViewModel.isOutsideEgypt()
                && !fragment.locationViewModel.repository.dataSource.preferences.switchCountryAllowed()) {
            fragment.showNoCoverageDialog();
        } else if (isValid) {
            // The country code is upper-cased first, so eg becomes EG, and the observer is bound
            // to the view lifecycle so that it is dropped when the view goes away.
            fragment.locationViewModel.switchCountry(countryValidation.getCountry().toUpperCase())
                    .observe(fragment.getViewLifecycleOwner(), new CountrySwitchObserver(this, countryValidation, 0));
        } else {
            fragment.showChangeCountryDialog("SearchLocationOutsideCountry");
        }
    }
}
