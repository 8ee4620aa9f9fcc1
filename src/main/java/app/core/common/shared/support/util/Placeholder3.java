/*
 * Final class with no fields, constructors or methods declared.
 */
package app.core.common.shared.support.util;

public final class Placeholder3 {}
