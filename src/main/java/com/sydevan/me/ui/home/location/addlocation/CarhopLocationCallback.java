package com.sydevan.me.ui.home.location.addlocation;

import android.location.Location;

import java.util.List;

import app.core.common.shared.support.util.LocationListener;

/**
 * Forwards a received location to the carhop host together with how many addresses exist.
 */
public final class CarhopLocationCallback implements LocationListener {
    public final CarhopFragment carhopFragment;
    public final List addresses;

    public CarhopLocationCallback(CarhopFragment carhopFragment, List addresses) {
        this.carhopFragment = carhopFragment;
        this.addresses = addresses;
    }

    @Override
    public final void onLocationReceived(Location location) {
        // A null address list counts as 0 addresses.
        carhopFragment.host.onLocationResult(location, addresses != null ? addresses.size() : 0);
    }

    @Override
    public final void onEmptyAction() {
        // Without a location the host gets null with the address count.
        carhopFragment.host.onLocationResult(null, addresses != null ? addresses.size() : 0);
    }
}
