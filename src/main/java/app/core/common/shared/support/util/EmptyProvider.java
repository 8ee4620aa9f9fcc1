package app.core.common.shared.support.util;

/**
 * Declares no members and holds no state.
 */
public final class EmptyProvider {
}
