package com.torlevex.api.model.geocoder;

/** One geocoder match. */
public class Result {
    private String formattedAddress;
    private String placeId;
    private java.util.List<String> types;
    private Geometry geometry;

    public String getFormattedAddress() { return formattedAddress; }
    public String getPlaceId() { return placeId; }
    public java.util.List<String> getTypes() { return types; }
    public Geometry getGeometry() { return geometry; }
}
