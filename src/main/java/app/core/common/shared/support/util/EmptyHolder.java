/*
 * Declares an empty final class that has no fields or methods.
 */
package app.core.common.shared.support.util;

public final class EmptyHolder {
}
