/*
 * Flow collector that fails on the first value it receives by rethrowing the throwable passed to
 * its constructor.
 */
package app.core.common.shared.support.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

public final class ErrorCollector implements FlowCollector<Object> {
    @JvmField
    public final Throwable throwable;

    public ErrorCollector(
            Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public Object emit(
            Object value,
            Continuation<? super Unit> continuation) {
        // The value is ignored. sneakyThrow never returns, so the outer throw only satisfies the
        // compiler's need for a return.
        throw sneakyThrow(throwable);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
