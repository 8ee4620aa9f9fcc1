/*
 * Fills the pickup screen's city list from an address-list event delivered to the fragment. On
 * each change it hides the progress dialog. For an event not yet handled, it may ask for location
 * permission. It then replaces the fragment's cities and storeList with the event's non-null items
 * and hands a copy of the cities to the city autocomplete field.
 */
package com.sydevan.me.ui.home.location.addlocation;

import com.torlevex.api.model.base.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.common.shared.support.util.LocationPermissionHelper;
import app.core.common.shared.support.util.NullItemFilter;
import app.core.common.shared.support.util.Observer;

public final class AddressListObserver implements Observer {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public AddressListObserver(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Event event =  (Event)object;
        DeliveryPickupFragment deliveryPickupFragment = this.deliveryPickupFragment;
        // Hidden before the null check, so the spinner goes away even for a null or
        // already-handled event.
        deliveryPickupFragment.hideProgressDialog();
        if (event != null && !event.isAlreadyHandled()) {
            Collection data = (List) event.getData();
            if (deliveryPickupFragment.useCurrentLocation) {
                LocationPermissionHelper.requestLocationPermission(deliveryPickupFragment.getActivity(), deliveryPickupFragment);
            }

            // Clearing first means a repeated event replaces the cities rather than appending to
            // them.
            deliveryPickupFragment.cities.clear();

            data.removeIf(new NullItemFilter());
            deliveryPickupFragment.storeList = new ArrayList<>(data);
            deliveryPickupFragment.cities.addAll(data);
            deliveryPickupFragment.etCityAuto.setAutoCompleteList(new ArrayList<>(deliveryPickupFragment.cities));
        }

    }
}
