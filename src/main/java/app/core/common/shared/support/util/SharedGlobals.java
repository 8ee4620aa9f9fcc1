/*
 * Holds one static SharedConfig reference and a single shared instance.
 */
package app.core.common.shared.support.util;

public final class SharedGlobals {
    public static SharedConfig config;
    public static final SharedGlobals INSTANCE = new SharedGlobals();
}
