package com.torlevex.api.model.geocoder;

/** The geocoder's answer for a point or a place. */
public class GeoCoderAddress {
    private String status;
    private java.util.List<Result> results;

    public String getStatus() { return status; }
    public java.util.List<Result> getResults() { return results; }
}
