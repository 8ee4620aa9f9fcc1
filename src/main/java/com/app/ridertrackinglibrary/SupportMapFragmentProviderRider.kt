package com.app.ridertrackinglibrary

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.SupportMapFragment

/**
 * Provides map-related utilities like getting a SupportMapFragment
 * and initializing a custom RiderTrackingMap with a Google map.
 */
class SupportMapFragmentProviderRider {

    /**
     * Callback interface for obtaining a ready-to-use RiderTrackingMap instance.
     */
    interface OnMapReadyCallback {
        fun onMapReady(riderTrackingMap: RiderTrackingMap)
    }

    companion object {

        /**
         * Returns a SupportMapFragment instance.
         */
        @JvmStatic
        fun getSupportFragment(): Fragment {
            // Each call creates a new, unattached fragment, which the caller must add to a layout.
            return SupportMapFragment.newInstance()
        }

        /**
         * Initializes and provides the RiderTrackingMap instance to the given callback.
         *
         * @param fragment The map fragment; only a SupportMapFragment is handled.
         * @param onMapReadyCallback The callback to receive the RiderTrackingMap instance.
         */
        @JvmStatic
        fun setMapCallback(fragment: Fragment, onMapReadyCallback: OnMapReadyCallback) {
            // Fragments of any other type are ignored, so the callback never fires for them.
            if (fragment is SupportMapFragment) {
                // Each map delivered by getMapAsync is wrapped in a new RiderTrackingMap before it
                // reaches the caller.
                fragment.getMapAsync { googleMap ->
                    onMapReadyCallback.onMapReady(RiderTrackingMap(googleMap))
                }
            }
        }
    }
}
