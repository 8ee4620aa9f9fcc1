/*
 * Passes a fetched location on to HomeFragment.onLocationFetched, together with the size of the
 * list given at construction; when no location is available, it does nothing.
 */
package app.core.common.shared.support.util;

import android.location.Location;

import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

public final class LocationUpdateListener implements LocationFetchListener {

    public final HomeFragment homeFragment;
    public final List items;

    public LocationUpdateListener(HomeFragment homeFragment, List items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }

    @Override
    public final void onLocation(Location location) {
        // A null list counts as zero items, so the fragment always gets a count.
        int itemCount = items != null? items.size() : 0;
        homeFragment.onLocationFetched(location, itemCount);
    }

    @Override
    public final void onNoLocation() {

    }
}
