/*
 * Handles the id of a saved address that was removed. When the stored address has delivery type 2
 * and its id matches, ignoring case, the stored address is cleared. The header then goes back to
 * the select-address prompt, the deliver-to button is restyled and a location permission check is
 * started. The tag width is adjusted in every case, including when homeViewModel is null.
 */
package com.sydevan.me.ui.home;

import android.widget.TextView;

import com.kfc.egypt.R;
import com.torlevex.api.model.SavedAddress;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.LocationPermissionHelper;
import androidx.lifecycle.Observer;
public final class DeliveryAddressObserver implements Observer {
    public final HomeFragment fragment;

    public DeliveryAddressObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String addressId = (String) obj;
        HomeFragment homeFragment = this.fragment;
        if (homeFragment.homeViewModel != null) {
            AppComponent appComponent = homeFragment.homeViewModel.host.appComponent;
            SavedAddress addressModel = appComponent.prefManager.getSavedAddress();
            // The removed address is the one currently selected for delivery
            if (addressModel != null && addressModel.getDeliveryType() == 2 && addressModel.getAddress() != null && addressModel.getAddress().getId().equalsIgnoreCase(addressId)) {
                appComponent.prefManager.clearSavedAddress();
                // Each header view is checked on its own, since any of them may be null.
                if (homeFragment.tvTag != null) {
                    homeFragment.tvTag.setText(null);
                }
                if (homeFragment.tvAdress != null) {
                    homeFragment.tvAdress.setText(null);
                }
                if (homeFragment.tvDeliverTo != null) {
                    homeFragment.tvDeliverTo.setText(homeFragment.getString(R.string.select_address));
                }
                // tvAdress was just cleared above. It now gets the accurate-pricing prompt, so
                // that prompt is its final text.
                if (homeFragment.tvAdress != null) {
                    homeFragment.tvAdress.setText(homeFragment.getString(R.string.get_accurate_pricing_and_menu_listing));
                }
                homeFragment.styleDeliverToButton(true);
                LocationPermissionHelper.checkLocationPermission(homeFragment.getActivity(), homeFragment);
                homeFragment.adjustTagMaxWidth();
            }
        }
        homeFragment.adjustTagMaxWidth();
    }
}
