/*
 * Handles the address lookup for a location, ignoring lookups whose address is empty. In the
 * selected-country case, the country change dialog is shown when the validation's short country
 * name matches the lookup's and the prompt interval, in hours, has passed since the last prompt.
 * In the other case, the address is written into the header only when the lookup's country matches
 * the stored short country name. The lookup LiveData is then reset to null.
 */
package com.sydevan.me.ui.home;

import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.config.CountrySpecificValidation;

import app.core.common.shared.support.util.AddressLookupResult;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.StringUtils2;
import androidx.lifecycle.Observer;
public final class LocationValidationObserver implements Observer {
    public final CountrySpecificValidation countryValidation;
    public final HomeFragment fragment;
    public final boolean isSelectedCountry;

    public LocationValidationObserver(HomeFragment homeFragment, boolean isSelectedCountry, CountrySpecificValidation countrySpecificValidation) {
        this.fragment = homeFragment;
        this.isSelectedCountry = isSelectedCountry;
        this.countryValidation = countrySpecificValidation;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean changeCountry;
        // The value must be non-null, since its fields are read without a check.
        AddressLookupResult addressModel = (AddressLookupResult) obj;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        if (!StringUtils2.isEmpty(addressModel.address)) {
            String shortCountryName = addressModel.shortCountryName;
            if (this.isSelectedCountry) {
                CountrySpecificValidation countrySpecificValidation = this.countryValidation;
                if (countrySpecificValidation == null || !countrySpecificValidation.getShortCountryName().equalsIgnoreCase(shortCountryName)) {
                    changeCountry = false;
                } else {
                    homeFragment.homeViewModel.repository.appComponent.prefManager.getClass();
                    long bannerShownTime = PrefManager.getLastCountryPromptTime();
                    homeFragment.homeViewModel.repository.appComponent.prefManager.getClass();
                    // The stored interval is narrowed to int. For example, with an interval of 24
                    // and the last prompt 30 hours ago, changeCountry becomes true; with the last
                    // prompt 10 hours ago, it stays false.
                    changeCountry = DimensionUtils.hasHoursElapsed((int) (long) PrefManager.getCountryPromptInterval(), bannerShownTime);
                }
                if (changeCountry) {
                    homeFragment.showCountryChangeDialog(countrySpecificValidation, addressModel);
                }
            }
            if (!this.isSelectedCountry) {
                PrefManager.getInstance().getClass();
                if (PrefManager.getShortCountryName().equalsIgnoreCase(shortCountryName)) {
                    homeFragment.tvAdress.setText(addressModel.address);
                }
            }
            // Resets the shared lookup result once the address has been used, so later observers
            // of it do not get the same address again.
            homeFragment.homeViewModel.addressLookupResult.setValue(null);
        }
    }
}
