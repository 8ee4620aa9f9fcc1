package app.core.common.shared.support.util;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** Swallows a background task's error, so a bad push or task cannot crash the app; as a task, it does nothing. */
public final class ErrorConsumer implements Consumer<Throwable>, Action {
    @Override
    public void run() {
    }

    @Override
    public void accept(Throwable throwable) {
    }
}
