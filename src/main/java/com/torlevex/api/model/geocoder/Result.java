package com.torlevex.api.model.geocoder;

import com.google.gson.annotations.SerializedName;

/** One geocoder match. */
public class Result {
    @SerializedName("formatted_address")
    private String formattedAddress;
    @SerializedName("place_id")
    private String placeId;
    private java.util.List<String> types;
    private Geometry geometry;
    @SerializedName("address_components")
    private java.util.List<AddressComponent> addressComponents;

    public String getFormattedAddress() { return formattedAddress; }
    public String getPlaceId() { return placeId; }
    public java.util.List<String> getTypes() { return types; }
    public Geometry getGeometry() { return geometry; }
    public java.util.List<AddressComponent> getAddressComponents() { return addressComponents; }

    /** A part of the address (country, locality...), by its types. */
    public static class AddressComponent {
        @SerializedName("short_name")
        private String shortName;
        private java.util.List<String> types;

        public String getShortName() { return shortName; }
        public java.util.List<String> getTypes() { return types; }
    }
}
