/*
 * Completes a country change from the pickup screen once the user-data call returns. It logs the
 * confirm event and hides the progress dialog. On a non-null user it switches the session country
 * code, refreshes the city field's flag, closes the host, reloads user data and observes a fresh
 * menu config. Otherwise it shows a generic error.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.kfc.egypt.R;
import com.torlevex.api.model.config.CountrySpecificValidation;
import com.torlevex.api.model.onboarding.UserModel;

import thirdparty.shared.common.core.support.util.ApiClientProvider;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.ObserverAdapter2;
import app.core.common.shared.support.util.Observer;

public final class CountryChangeObserver implements Observer {
    public final DeliveryPickupFragment deliveryPickupFragment;
    public final CountrySpecificValidation countryValidation;

    public CountryChangeObserver(DeliveryPickupFragment deliveryPickupFragment, CountrySpecificValidation countryValidation) {
        this.deliveryPickupFragment = deliveryPickupFragment;
        this.countryValidation = countryValidation;
    }

    @Override
    public final void onChanged(Object object) {
        UserModel userModel = (UserModel) object;
        DeliveryPickupFragment fragment = this.deliveryPickupFragment;
        // The confirm event is logged before the result is checked, so failures are recorded too.
        fragment.pickupViewModel.logEventWithParams(fragment.pickupViewModel.repository.getUserId(), this.countryValidation.getCountry(), "ChangeCountryOnPickup", "Confirm", false);
        fragment.hideProgressDialog();
        if (userModel != null && fragment.pickupViewModel != null) {
            fragment.forceRefresh = true;
            ApiClientProvider.getInstance().session.setCountryCode(this.countryValidation.getCountry());
            KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
            // The flag is built from the code read back from the session, so it reflects the value
            // just stored.
            String countryCode = ApiClientProvider.getInstance().session.getCountryCode();

            etCityAuto.setCountryFlag(AppHelper.getCountryFlagResName(countryCode, PrefManager.getLanguage()));
            fragment.host.onHostClose();
            // Clearing useCurrentLocation stops AddressListObserver from requesting location
            // permission when the next city list arrives.
            fragment.useCurrentLocation = false;
            fragment.pickupViewModel.reloadUserData();
            fragment.pickupViewModel.fetchMenuConfig().observe(fragment.getViewLifecycleOwner(), new ObserverAdapter2(fragment, 3));
        } else {
            fragment.showError(fragment.getString(R.string.txt_something_went_wrong));
        }
    }
}
