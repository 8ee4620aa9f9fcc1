package app.core.common.shared.support.util;

import io.reactivex.functions.Consumer;

/** Swallows a background task's error, so a bad push or task cannot crash the app. */
public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
    }
}
