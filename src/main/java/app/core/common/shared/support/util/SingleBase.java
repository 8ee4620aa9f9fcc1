/*
 * Base for sources that deliver a single value. Subclasses implement subscribeActual; subscribe
 * checks the observer for null and turns failures into a set form. subscribeOn wraps this source
 * in a SingleSubscribeOn with the given scheduler.
 */
package app.core.common.shared.support.util;

import io.reactivex.internal.operators.single.SingleSubscribeOn;

public abstract class SingleBase<T> implements SingleSource<T> {
    public final void subscribe(SingleObserver<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            UnsafeAccess.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(SingleObserver<? super T> observer);

    public final SingleSubscribeOn subscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return new SingleSubscribeOn(this, scheduler);
    }
}
