/*
 * An empty final class with no members, state or behaviour.
 */
package app.core.common.shared.support.util;

public final class EmptyHolder2 {}
