/*
 * Single-method interface whose check() returns a boolean answer for a condition that the
 * implementer defines.
 */
package app.core.common.shared.support.util;

public interface ConditionCheck {
    public boolean check();
}
