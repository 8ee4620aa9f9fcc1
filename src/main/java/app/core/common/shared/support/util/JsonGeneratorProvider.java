/*
 * Interface whose single method supplies a Jackson JsonGenerator; configuring it is left to the
 * implementation.
 */
package app.core.common.shared.support.util;

import com.fasterxml.jackson.core.JsonGenerator;

public interface JsonGeneratorProvider {
    /**
     * Returns a Json generator.
     */
    JsonGenerator createGenerator();
}
