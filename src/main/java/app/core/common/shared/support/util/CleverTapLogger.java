/*
 * Declares no members of its own; all behaviour comes from CoreComponent.
 */
package app.core.common.shared.support.util;

public final class CleverTapLogger extends CoreComponent {
}
