/*
 * Final class with no members; it holds no state.
 */
package app.core.common.shared.support.util;

public final class NoOpHolder {
}
