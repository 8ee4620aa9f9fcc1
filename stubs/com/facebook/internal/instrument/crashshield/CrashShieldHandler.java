// Stands in for the Facebook SDK's crash shield (the SDK is not served): a unit that threw is
// marked crashing and is skipped from then on.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashShieldHandler {
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(new HashSet<>());

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        if (o != null) crashingObjects.add(o);
    }
}
