/*
 * Makes ReadOnlyListBase instantiable through a public no-argument constructor, adding nothing
 * else.
 */
package app.core.common.shared.support.util;

public class ConcreteBase extends ReadOnlyListBase {

    public ConcreteBase() {
    }
}
