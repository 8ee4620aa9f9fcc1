/*
 * Applies the nearest-store lookup for a device location to the pickup screen. After hiding the
 * progress dialog, it ignores null or already-handled events. On success with a store, it selects
 * that store's city and area in the two autocomplete fields, logs serviceability when a
 * use-my-location request is pending and sets the address source. A successful call with no store,
 * or a failed call, shows an error instead.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.location.Location;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.kfc.egypt.R;
import com.torlevex.api.model.address.NearestStore;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;

import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.Observer;

public final class NearestStoreObserver implements Observer {
    public final DeliveryPickupFragment deliveryPickupFragment;
    public final Location location;

    public NearestStoreObserver(DeliveryPickupFragment deliveryPickupFragment, Location location) {
        this.deliveryPickupFragment = deliveryPickupFragment;
        this.location = location;
    }

    @Override
    public final void onChanged(Object o) {
        Event event = (Event) o;
        DeliveryPickupFragment fragment = this.deliveryPickupFragment;
        fragment.hideProgressDialog();

        if (event != null && !event.isAlreadyHandled()) {
            Result result = (Result) event.getData();

            // The event data is cast without a null check, so it must be a non-null Result.
            if (result.isSuccessful()) {
                NearestStore nearestStore = (NearestStore) result.getData();
                Location location = this.location;
                if (nearestStore != null) {
                    if (fragment.etCityAuto != null) {
                        fragment.etCityAuto.selectById(nearestStore.getCityId());
                    }

                    if (fragment.etStoreAuto != null) {
                        fragment.etStoreAuto.selectById(nearestStore.getAreaId());
                    }

                    // A city or area id of 0 counts as not serviceable. For example, cityId 7 with
                    // areaId 0 shows the no-store dialog and logs IsNotServiceable, while two
                    // non-zero ids log IsServiceable.
                    if (fragment.useMyLocationPending && (nearestStore.getCityId() == 0 || nearestStore.getAreaId() == 0)) {
                        fragment.showNoStoreDialog();
                        fragment.pickupViewModel.logPickupServiceability(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()), "Pickup(Store)");
                    } else if (fragment.useMyLocationPending) {
                        fragment.pickupViewModel.logPickupServiceability(5, "IsServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()), "Pickup(Store)");
                    }

                    // Set whenever a store comes back, even without a pending use-my-location
                    // request.
                    fragment.addressSource = "UseMyLocation";
                } else {
                    if (result.getMsg() != null) {
                        fragment.showError(result.getMsg());
                    } else {
                        fragment.showError(ContextResources.FACTORY.create(App.appContext).getString2(R.string.txt_something_went_wrong));
                    }
                    // A successful call with no store is logged as not serviceable whatever
                    // useMyLocationPending holds, unlike the branch above.
                    fragment.pickupViewModel.logPickupServiceability(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()), "Pickup(Store)");
                }
            } else {
                //If there was an error
                if (result.getData() != null) {
                    fragment.showError(result.getMsg());
                } else {
                    // Falls back to the generic localized message resolved from the app context.
                    fragment.showError(ContextResources.FACTORY.create(App.appContext).getString2(R.string.txt_something_went_wrong));
                }
            }
        }
    }
}
