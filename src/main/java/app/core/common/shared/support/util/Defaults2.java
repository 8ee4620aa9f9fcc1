/*
 * Exposes DEFAULT_FLAG as zero, assigned in a static initializer.
 */
package app.core.common.shared.support.util;

public final class Defaults2 extends BaseDefaults {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
