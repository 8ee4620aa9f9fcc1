package app.core.common.shared.support.util;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class EmptyHolder3 {
}
