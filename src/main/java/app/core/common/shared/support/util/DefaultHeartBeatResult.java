/*
 * Holds a user agent and a list of used dates as a value object. It compares equal to any pq2
 * whose accessors return equal values, whatever its concrete class.
 */
package app.core.common.shared.support.util;

import java.util.ArrayList;
import java.util.List;

public final class DefaultHeartBeatResult extends pq2 {
    public final String userAgent;
    public final List<String> usedDates;

    public DefaultHeartBeatResult(String userAgent, ArrayList usedDates) {
        // Only userAgent is null-checked; usedDates is stored exactly as passed, with no copy.
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        } else {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
        }
    }

    @Override
    public final List<String> a() {
        return this.usedDates;
    }

    @Override
    public final String b() {
        return this.userAgent;
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof pq2) {
            pq2 that = (pq2) o;
            return this.userAgent.equals(that.b()) && this.usedDates.equals(that.a());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Fields are mixed by multiply-then-xor with 1000003: starting from 1, h becomes 1000003 ^
        // userAgent's hash, then h * 1000003 ^ usedDates' hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.userAgent.hashCode();
        h$ *= 1000003;
        h$ ^= this.usedDates.hashCode();
        return h$;
    }
}
