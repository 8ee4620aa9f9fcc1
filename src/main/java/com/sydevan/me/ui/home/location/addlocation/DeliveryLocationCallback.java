/*
 * Forwards a received device location to the host, together with the count of the addresses
 * captured when the callback was built.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.location.Location;

import java.util.List;

import app.core.common.shared.support.util.LocationListener;

public final class DeliveryLocationCallback implements LocationListener {
    public final DeliveryPickupFragment deliveryPickupFragment;
    public final List addresses;

    public DeliveryLocationCallback(DeliveryPickupFragment deliveryPickupFragment, List addresses) {
        this.deliveryPickupFragment = deliveryPickupFragment;
        this.addresses = addresses;
    }

    @Override
    public final void onLocationReceived(Location location) {
        // A null address list counts as zero, so the host always gets a non-negative count.
        this.deliveryPickupFragment.host.openLocation(location, this.addresses != null ? this.addresses.size() : 0);
    }

    @Override
    public final void onCancelled() {
    }
}
