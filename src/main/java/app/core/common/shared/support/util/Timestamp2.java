/*
 * Adds time conversion and a timeout to TimestampBase; NoopTimestamp always converts to 0 and
 * reports a timeout of -1.
 */
package app.core.common.shared.support.util;

public interface Timestamp2 extends TimestampBase {

    long convert(long offsetMs);

    long getTimeout();

    /**
     * Keeps its value through TimestampImpl but ignores it in both methods.
     */
    final class NoopTimestamp extends TimestampImpl implements Timestamp2 {
        @Override
        public final long convert(long fieldValue) {
            return 0L;
        }

        @Override
        public final long getTimeout() {
            return -1L;
        }

        public NoopTimestamp(long value) {
            super(value);
        }
    }
}
