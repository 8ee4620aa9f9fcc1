/*
 * Builds three parameter-spec instances once, in the static initializer, and registers them in
 * specsByName under kyber512, kyber768 and kyber1024. A lookup with any other key returns null, as
 * HashMap does for absent keys.
 */
package app.core.common.shared.support.util;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

public final class KyberParameterSpec implements AlgorithmParameterSpec {
    public static final HashMap specsByName;

    static {
        final KyberParameterSpec kyber512Spec = new KyberParameterSpec();
        AlgorithmNames.normalize("kyber512");
        final KyberParameterSpec kyber768Spec = new KyberParameterSpec();
        AlgorithmNames.normalize("kyber768");
        final KyberParameterSpec kyber1024Spec = new KyberParameterSpec();
        AlgorithmNames.normalize("kyber1024");
        specsByName = new HashMap<>();
        specsByName.put("kyber512", kyber512Spec);
        specsByName.put("kyber768", kyber768Spec);
        specsByName.put("kyber1024", kyber1024Spec);
    }
}
