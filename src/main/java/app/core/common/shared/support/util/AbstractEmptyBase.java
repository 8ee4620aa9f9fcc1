/*
 * Abstract class with no members, usable only as a base type.
 */
package app.core.common.shared.support.util;

public abstract class AbstractEmptyBase {
}
