/*
 * Models the progress of a load as one of three State subclasses. Success and in-progress are
 * shared singleton instances, and a new Failure is created for each error to carry its cause.
 */
package app.core.common.shared.support.util;

public interface LoadStates {
    public static final State.Success SUCCESS = new State.Success();
    public static final State.InProgress IN_PROGRESS = new State.InProgress();

    public static abstract class State {

        public static final class Failure extends State {
            public final Throwable cause;

            public Failure(Throwable th) {
                this.cause = th;
            }

            @Override
            public final String toString() {
                // For example, a cause with the message "timeout" prints FAILURE (timeout). A null
                // cause throws NullPointerException here.
                return "FAILURE (" + this.cause.getMessage() + ")";
            }
        }

        public static final class InProgress extends State {
            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Success extends State {
            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }
    }
}
