/*
 * Declares a marker interface with no methods.
 */
package app.core.common.shared.support.util;

public interface EmptyMarker {}
