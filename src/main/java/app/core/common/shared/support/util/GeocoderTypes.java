package app.core.common.shared.support.util;

import java.util.List;

/** The place types a geocoder result carries. */
public final class GeocoderTypes {
    private GeocoderTypes() {}

    /** True when the result is (or lies in) a neighborhood. */
    public static boolean hasNeighborhoodType(List<String> types) {
        return types != null && types.contains("neighborhood");
    }
}
