package com.sydevan.me.ui.home;

import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.config.CountrySpecificValidation;

/** The country picked on the home screen's change-country sheet becomes the user's country. */
public final class CountrySwitchListener implements DialogUtils2.CountryValidationListener {
    public final HomeFragment fragment;

    public CountrySwitchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountrySelected(CountrySpecificValidation countryValidation) {
        if (countryValidation == null) return;
        fragment.showProgressDialog();
        fragment.homeViewModel.switchCountry(countryValidation.getCountry()).observe(fragment.getViewLifecycleOwner(),
                new CountryChangeObserver(fragment, countryValidation.getCurrency(), countryValidation.getCountry()));
    }
}
