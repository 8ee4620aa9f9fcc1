package app.core.common.shared.support.util;

/**
 * Declares no members.
 */
public interface EmptyContract {
}
