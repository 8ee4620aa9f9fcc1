/*
 * Forwards the saved-address fragment's location results to its nearby address searcher, passing
 * the number of saved addresses, or zero when none have been stored.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.location.Location;

import app.core.common.shared.support.util.LocationListener;

public final class SavedAddressLocationCallback implements LocationListener {
    public final SavedAddressFragment fragment;

    public SavedAddressLocationCallback(SavedAddressFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onLocationReceived(Location location) {
        fragment.nearbyAddressSearcher.search(location,
                fragment.savedAddresses != null ? fragment.savedAddresses.size() : 0);
    }

    @Override
    public final void onEmptyAction() {
        // Without a location the addresses are loaded without one.
        fragment.nearbyAddressSearcher.onAddressesLoaded(null,
                fragment.savedAddresses != null ? fragment.savedAddresses.size() : 0);
    }
}
