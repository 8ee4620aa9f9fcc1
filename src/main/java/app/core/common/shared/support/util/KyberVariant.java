/*
 * Defines three Kyber parameter sets as constants, each pairing an algorithm name with a rank of
 * 2, 3 or 4; the constructor always sets legacy to false.
 */
package app.core.common.shared.support.util;

public final class KyberVariant
    implements PlaceholderMarker
{
    public static final KyberVariant KYBER512 = new KyberVariant("kyber512", 2);
    public static final KyberVariant KYBER768 = new KyberVariant("kyber768", 3);
    public static final KyberVariant KYBER1024 = new KyberVariant("kyber1024", 4);
    public final String algorithmName;
    public final boolean legacy;
    /**
     * Equals Kyber's module dimension k: 2 for 512, 3 for 768, 4 for 1024.
     */
    public final int rank;

    public KyberVariant(String algorithmName, int rank)
    {
        this.algorithmName = algorithmName;
        this.rank = rank;
        this.legacy = false;
    }
}
