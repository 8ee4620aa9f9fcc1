package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.config.CountrySpecificValidation;
import com.torlevex.api.model.onboarding.UserModel;

/**
 * The user after a country switch, for the screen that asked for it: kind 0 the location picker
 * (through its confirm listener), which shows the new country's flag; kind 1 the map store picker,
 * which ends its progress, marks the country popup as shown and moves the map. A null user (the
 * switch failed) ends the map picker's progress only.
 */
public final class CountrySwitchObserver implements Observer<UserModel> {
    public final Object target;
    public final CountrySpecificValidation countryValidation;
    public final int kind;

    public CountrySwitchObserver(Object target, CountrySpecificValidation countryValidation, int kind) {
        this.target = target;
        this.countryValidation = countryValidation;
        this.kind = kind;
    }

    @Override
    public void onChanged(UserModel user) {
        if (kind == 0) {
            if (user != null) ((ConfirmLocationListener) target).fragment.updateCountryFlag(true);
            return;
        }
        MapStoreSelectionFragment fragment = (MapStoreSelectionFragment) target;
        fragment.hideProgressDialog();
        if (user != null) {
            fragment.setCountryPopupShown(true);
            fragment.refreshMapPosition();
        }
    }
}
