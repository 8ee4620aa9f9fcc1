package com.sydevan.me.ui.home.location.savedaddress;

import android.location.Location;

import common.support.LocationCallbackListener;

public final class SavedAddressLocationCallback implements LocationCallbackListener {
    public final SavedAddressFragment fragment;

    public SavedAddressLocationCallback(SavedAddressFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onLocationReceived(Location location) {
        // The saved-address count goes with the location to the search, as 0 when savedAddresses
        // is null.
        fragment.nearbyAddressSearcher.search(location,
                fragment.savedAddresses != null ? fragment.savedAddresses.size() : 0);
    }
}
