package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.config.CountrySpecificValidation;
import com.torlevex.api.model.onboarding.UserModel;

/**
 * The user after a country switch, for the screen that asked for it (kind 1: the map store
 * picker): its progress ends, and once the user has moved (not null) the country popup counts as
 * shown and the map moves to the new country.
 */
public final class CountrySwitchObserver implements Observer<Object> {
    public final Object target;
    public final CountrySpecificValidation countryValidation;
    public final int kind;

    public CountrySwitchObserver(Object target, CountrySpecificValidation countryValidation, int kind) {
        this.target = target;
        this.countryValidation = countryValidation;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        UserModel user = (UserModel) value;
        MapStoreSelectionFragment fragment = (MapStoreSelectionFragment) target;
        fragment.hideProgressDialog();
        if (user != null) {
            fragment.setCountryPopupShown(true);
            fragment.refreshMapPosition();
        }
    }
}
