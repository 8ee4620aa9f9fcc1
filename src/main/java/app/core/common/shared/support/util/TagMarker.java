/*
 * Empty interface with no methods, used only as a type marker.
 */
package app.core.common.shared.support.util;

public interface TagMarker {
}
