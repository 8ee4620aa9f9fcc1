package com.torlevex.api.model.geocoder;

/** A geocoded point. */
public class Location {
    private Double lat;
    private Double lng;

    public Double getLat() { return lat; }
    public Double getLng() { return lng; }
}
