/*
 * Abstract handler with one method that receives an untyped result object.
 */
package app.core.common.shared.support.util;

public abstract class ResultHandler<I> {
    public abstract void handle(Object obj);
}
