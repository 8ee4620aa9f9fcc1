package com.torlevex.api.model.address;

public class AddressCheckoutModel {
    private com.torlevex.api.model.SavedAddress address;
    private String toOpenFor;

    public AddressCheckoutModel(com.torlevex.api.model.SavedAddress address,String toOpenFor) { this.address = address; this.toOpenFor = toOpenFor; }
    public com.torlevex.api.model.SavedAddress getAddress() { return address; }
    public String getToOpenFor() { return toOpenFor; }
}
