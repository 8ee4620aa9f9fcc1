/*
 * Holds static matchers built from ':' and '*', a segment list and depth and cursor counters.
 * Segment pairs a long timestamp with an int count.
 */
package app.core.common.shared.support.util;

import java.util.ArrayList;

public final class PathMatcher {
    public static final com.google.common.base.c colonMatcher = com.google.common.base.c.a(':');
    public static final com.google.common.base.c starMatcher = com.google.common.base.c.a('*');

    public static final class Segment {
        public final long timestamp;
        public final int count;

        public Segment(long timestamp, int count) {
            this.timestamp = timestamp;
            this.count = count;
        }
    }

    public final ArrayList segments = new ArrayList<>();
    public int depth;
    public int cursor = 0;

}
