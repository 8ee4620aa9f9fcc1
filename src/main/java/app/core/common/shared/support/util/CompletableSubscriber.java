package app.core.common.shared.support.util;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** The error end of a background completable: the failure is logged, the app goes on. */
public final class CompletableSubscriber implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Log.w("CompletableSubscriber", throwable);
    }
}
