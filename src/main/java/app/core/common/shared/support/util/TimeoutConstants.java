/*
 * Holds a fixed timeout of three minutes, which is 180000 milliseconds.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.TimeUnit;

public final class TimeoutConstants {
    public static final long timeoutMillis;

    static {
        timeoutMillis = TimeUnit.MINUTES.toMillis(3L);
    }
}
