/*
 * Location listener that reports each received location to the fragment's host, together with the
 * size of the store list captured when the listener was built.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.location.Location;

import java.util.List;

import app.core.common.shared.support.util.LocationListener;

public final class DriveThruLocationCallback implements LocationListener {
    public final DriveThruFragment fragment;
    public final List stores;

    public DriveThruLocationCallback(DriveThruFragment fragment, List stores) {
        this.fragment=fragment;
        this.stores=stores;
    }

    @Override
    public final void onLocationReceived(Location location) {
        // A null store list is reported as zero stores.
        fragment.host.onLocationUpdated(location, stores != null ? stores.size() : 0);
    }

    @Override
    public final void onEmptyAction() {}
}
