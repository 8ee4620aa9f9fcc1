/*
 * Declares an empty abstract base class with only a public no-argument constructor.
 */
package app.core.common.shared.support.util;

public abstract class AbstractBase {

    public AbstractBase() {
    }
}
