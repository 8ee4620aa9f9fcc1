/*
 * Interface with no methods; implementing it only adds the type.
 */
package app.core.common.shared.support.util;

public interface MarkerInterface {
}
