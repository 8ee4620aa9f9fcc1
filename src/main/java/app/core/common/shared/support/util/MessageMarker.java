/*
 * Declares an empty generic interface with no methods and an unbounded type parameter.
 */
package app.core.common.shared.support.util;

public interface MessageMarker<MessageType> {

}
