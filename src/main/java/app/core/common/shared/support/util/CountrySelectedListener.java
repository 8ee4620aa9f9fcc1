package app.core.common.shared.support.util;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.config.CountrySpecificValidation;

/** The country picked on the welcome screen's sheet becomes the app's country. */
public final class CountrySelectedListener implements DialogUtils2.CountryValidationListener {
    public final SplashVideoFragment fragment;

    public CountrySelectedListener(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountrySelected(CountrySpecificValidation countryValidation) {
        if (countryValidation != null) fragment.changeCountry(countryValidation.getCountry());
    }
}
