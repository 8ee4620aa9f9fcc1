/*
 * Abstract subclass of AbstractBase that adds no members of its own.
 */
package app.core.common.shared.support.util;

public abstract class Base extends AbstractBase {
}
