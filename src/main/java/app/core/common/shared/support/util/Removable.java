/*
 * Declares a single operation, remove, taking nothing and returning nothing.
 */
package app.core.common.shared.support.util;

public interface Removable {
    void remove();
}
