/*
 * Empty final class with no fields or methods.
 */
package app.core.common.shared.support.util;

public final class PlaceholderStub {
}
