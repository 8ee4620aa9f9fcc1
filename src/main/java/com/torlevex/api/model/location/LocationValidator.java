package com.torlevex.api.model.location;

import com.torlevex.api.model.address.Store;

/** What the location check answers: the store serving a point. */
public class LocationValidator {
    private Store store;
    private String country;

    public Store getStore() { return store; }
    public void setStore(Store store) { this.store = store; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
}
