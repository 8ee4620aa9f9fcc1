/*
 * Declares no members, so it adds nothing beyond Object.
 */
package app.core.common.shared.support.util;

public class EmptyBase {
}
