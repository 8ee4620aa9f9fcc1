/*
 * Empty final class with no fields or methods, so it has no behaviour of its own.
 */
package app.core.common.shared.support.util;

public final class Placeholder {
}
