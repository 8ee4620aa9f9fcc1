/*
 * Declares one contract: implementers report an integer through getNumber.
 */
package app.core.common.shared.support.util;

public interface NumberProvider {
    int getNumber();
}
