package app.core.common.shared.support.util;

/**
 * A home row that plays media of its own: it stops its players when the screen pauses and lets
 * them go when it is released. Rows without players keep these as they are.
 */
public interface ExclusiveMarker {
    default void pause() {
    }

    default void release() {
    }
}
