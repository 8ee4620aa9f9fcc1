package app.core.common.shared.support.util;

/**
 * Has no fields or methods and carries no state.
 */
public final class EmptyHolder5 {
}
