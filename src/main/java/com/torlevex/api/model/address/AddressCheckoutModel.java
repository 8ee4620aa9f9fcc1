package com.torlevex.api.model.address;

/** Which address or store screen the checkout opens (toOpenFor) and whether it is asked for an address. */
public class AddressCheckoutModel {
    private boolean address;
    private int toOpenFor;

    public AddressCheckoutModel(boolean address, int toOpenFor) { this.address = address; this.toOpenFor = toOpenFor; }
    public boolean isAddress() { return address; }
    public int getToOpenFor() { return toOpenFor; }
}
