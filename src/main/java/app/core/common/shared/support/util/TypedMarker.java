/*
 * Empty generic marker interface; its type parameter only labels the types that implement it.
 */
package app.core.common.shared.support.util;

public interface TypedMarker<T> {
}
