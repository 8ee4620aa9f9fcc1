package app.core.common.shared.support.util;

/**
 * Runs a unit of work and returns its result to the caller.
 */
public interface BlockingRunner {

    /** A unit of work that produces a value. */
    interface Task<T> {
        T execute();
    }

    /**
     * Executes {@code task} and returns its result.
     */
    <T> T runBlocking(Task<T> task);
}
