package com.torlevex.api.model.geocoder;

public class Geometry {
    private Location location;

    public Location getLocation() { return location; }
}
