/*
 * Source for one fixed value: each subscriber gets a ScalarSubscription that delivers the value on
 * request. call returns the same value directly, without subscribing.
 */
package app.core.common.shared.support.util;

import io.reactivex.internal.subscriptions.ScalarSubscription;

import java.util.concurrent.Callable;

public final class SingleValueObservable<T> extends BaseSource<T> implements Callable {
    public final T value;

    public SingleValueObservable(T t) {
        this.value = t;
    }

    @Override
    public final void subscribeActual(ReactiveSubscriber<? super T> reactiveSubscriber) {
        reactiveSubscriber.onSubscribe(new ScalarSubscription<>(reactiveSubscriber, this.value));
    }

    @Override
    public final T call() {
        return this.value;
    }
}
