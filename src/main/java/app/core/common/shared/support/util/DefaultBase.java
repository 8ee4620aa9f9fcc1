/*
 * Subclass of AbstractBase that adds nothing and is not itself abstract.
 */
package app.core.common.shared.support.util;

public class DefaultBase extends AbstractBase {
}
