package app.core.common.shared.support.util;

/** A reverse-geocoded point: its address text and the short name of its country. */
public final class AddressLookupResult {
    public final String address;
    public final String shortCountryName;

    public AddressLookupResult(String address, String shortCountryName) {
        this.address = address;
        this.shortCountryName = shortCountryName;
    }
}
