/*
 * Declares a final class that has no members.
 */
package app.core.common.shared.support.util;

public final class Empty {
}
