package app.core.common.shared.support.util;

/**
 * Marker interface.
 */
public interface CartEvent {}
