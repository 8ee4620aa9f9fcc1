/*
 * Empty marker interface with no members; it only tags the types that implement it.
 */
package app.core.common.shared.support.util;

public interface Marker2 {
}
