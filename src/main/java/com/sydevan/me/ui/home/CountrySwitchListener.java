package com.sydevan.me.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.config.CountrySpecificValidation;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.LocationRepository;
import app.core.common.shared.support.util.LocationViewModel;
import app.core.common.shared.support.util.OrderViewModelFactoryProvider;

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
        new ViewModelProvider(fragment.requireActivity(), new OrderViewModelFactoryProvider(new LocationRepository(AppComponent.getInstance())))
                .get(LocationViewModel.class).switchCountry(countryValidation.getCountry()).observe(fragment.getViewLifecycleOwner(),
                new CountryChangeObserver(fragment, countryValidation.getCurrency(), countryValidation.getCountry()));
    }
}
