/*
 * Handles a geocoded location for the home header. When geofencing is off, or the point lies
 * inside the geofence of the current country's validation, the header switches to deliver-to with
 * a change button and the delivery location is validated. Otherwise, if a country validation
 * matches the point, nearby stores are fetched and observed by a LocationValidationObserver that
 * may offer a country switch. With no match, the default header is shown.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.egypt.R;
import com.torlevex.api.model.geocoder.Location;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.CameraUpdates;
import app.core.common.shared.support.util.GeoUtils;
import androidx.lifecycle.Observer;
public final class LocationObserver implements Observer {
    public final HomeFragment fragment;

    public LocationObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Location geocoderLocation = (Location) obj;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        if (geocoderLocation != null) {
            AppComponent.getInstance().prefManager.getClass();
            AppHelper.geoFenceToLatLngs(AppHelper.findValidationByCountry(PrefManager.getCountryCode().toUpperCase()));
            // Lat and lng must be non-null, since they are unboxed with doubleValue here and again
            // below.
            LatLng latLng = new LatLng(geocoderLocation.getLat().doubleValue(), geocoderLocation.getLng().doubleValue());
            AppComponent.getInstance().prefManager.getClass();
            boolean present = GeoUtils.containsLocation(latLng, AppHelper.geoFenceToLatLngs(AppHelper.findValidationByCountry(PrefManager.getCountryCode().toUpperCase())));
            if (!PrefManager.getInstance().isGeofenceEnabled() || present) {
                homeFragment.btnChangeLocation.setText(homeFragment.getString(R.string.change));
                homeFragment.btnChangeLocation.setVisibility(View.VISIBLE);
                homeFragment.tvDeliverTo.setText(homeFragment.getString(R.string.deliver_to).toUpperCase());
                homeFragment.tvTag.setText(null);
                homeFragment.styleDeliverToButton(false);
                homeFragment.validateDeliveryLocation(geocoderLocation.getLat(), geocoderLocation.getLng(), "", 0, 0);
            } else if (!PrefManager.getInstance().isGeofenceEnabled() || AppHelper.findValidationByLocation(CameraUpdates.toGoogleLatLng(new LatLng(geocoderLocation.getLat().doubleValue(), geocoderLocation.getLng().doubleValue()))) != null) {
                // The observer is bound to the view lifecycle, so it stops receiving once the
                // fragment's view is destroyed. Passing true selects the branch of
                // LocationValidationObserver that can show the country change dialog.
                homeFragment.homeViewModel.fetchNearbyStores(geocoderLocation.getLat(), geocoderLocation.getLng()).observe(homeFragment.getViewLifecycleOwner(), new LocationValidationObserver(homeFragment, true, AppHelper.findValidationByLocation(CameraUpdates.toGoogleLatLng(new LatLng(geocoderLocation.getLat().doubleValue(), geocoderLocation.getLng().doubleValue())))));
            } else {
                homeFragment.showDefaultHeader();
            }
            homeFragment.adjustTagMaxWidth();
        }
    }
}
