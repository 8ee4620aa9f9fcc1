/*
 * Mutable holder for a FlushResult and an int flushCount.
 */
package app.core.common.shared.support.util;

import com.facebook.appevents.FlushResult;

public final class FlushState {
    public FlushResult flushResult;

    public int flushCount;
}
