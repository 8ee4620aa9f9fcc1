package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Google Places SDK's place (not served): a named point with an address. */
public final class Place {
    public enum Field { ID, NAME, LAT_LNG, ADDRESS }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final String countryCode;

    public Place(String id, String name, String address, LatLng latLng, String countryCode) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.countryCode = countryCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
