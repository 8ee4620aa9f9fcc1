/*
 * Static holder for a lock object, a cached Method reference and a boolean flag.
 */
package app.core.common.shared.support.util;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final Object LOCK = new Object();
    public static Method cachedMethod;
    public static boolean lookupDone;
}
