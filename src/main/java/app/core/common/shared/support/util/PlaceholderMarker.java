/*
 * Empty marker interface; it declares no methods, so implementing it adds no behaviour.
 */
package app.core.common.shared.support.util;

public interface PlaceholderMarker {
}
