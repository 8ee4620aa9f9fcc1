/*
 * Declares an empty final class with no members.
 */
package app.core.common.shared.support.util;

public final class EmptyPlaceholder {}
