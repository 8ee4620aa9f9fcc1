/*
 * Mutable holder for one public long, starting at zero.
 */
package app.core.common.shared.support.util;

public final class SequenceCounter {

    public long value;
}
