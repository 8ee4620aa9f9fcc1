/*
 * Coroutine whose body is prepared at construction but not run, and is launched only in onStart
 * through the cancellable start path.
 */
package app.core.common.shared.support.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function2;

public final class CancellableCoroutine extends BaseCoroutine {
    private final Continuation<Unit> continuation;

    public CancellableCoroutine(CoroutineContext context, Function2<? super CoroutineReceiver, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, false);
        // The unintercepted continuation gets this object as both receiver and completion, so the
        // block's result completes this coroutine.
        this.continuation = IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public void onStart() {
        CoroutineStarter.startCoroutineCancellable(this.continuation, this);
    }
}
