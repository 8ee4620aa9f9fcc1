/*
 * Named Falcon parameter sets with their log2 degree. Two shared constants give falcon-512 at logN
 * 9 and falcon-1024 at logN 10.
 */
package app.core.common.shared.support.util;

public final class FalconParameters implements PlaceholderMarker {
    public static final FalconParameters FALCON_1024 = new FalconParameters("falcon-1024", 10);
    public static final FalconParameters FALCON_512 = new FalconParameters("falcon-512", 9);
    public final String name;
    public final int logN;

    public FalconParameters(String name, int logN) {
        super();
        // A logN outside 1..10 is rejected, so the degree 2^logN stays between 2 and 1024.
        if (logN < 1 || logN > 10) {
            throw new IllegalArgumentException("Log N degree should be between 1 and 10");
        }
        this.name = name;
        this.logN = logN;
    }
}
