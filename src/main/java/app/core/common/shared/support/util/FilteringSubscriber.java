/*
 * Filters a stream: each item is tested with the operator's predicate and passed to actual only
 * when the predicate returns true. A rejected item triggers requestMore, so the upstream keeps
 * supplying items. Completion and errors go straight to actual.
 */
package app.core.common.shared.support.util;

import rx.exceptions.OnErrorThrowable;

public final class FilteringSubscriber extends BaseSubscriber<Object> {
    public final FilterOperator operator;
    public final BaseSubscriber actual;

    public FilteringSubscriber(FilterOperator filterOperator, BaseSubscriber subscriber, BaseSubscriber subscriber2) {
        super(subscriber, true);
        this.actual = subscriber2;
        this.operator = filterOperator;
    }

    @Override
    public final void onCompleted() {
        this.actual.onCompleted();
    }

    @Override
    public final void onError(Throwable th) {
        this.actual.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        BaseSubscriber subscriber = this.actual;
        try {
            if (((Boolean) this.operator.predicate.call(obj)).booleanValue()) {
                subscriber.onNext(obj);
            } else {
                requestMore();
            }
        } catch (Throwable th) {
            // A throwing predicate ends the stream with onError, with the offending item attached
            // as the last cause.
            subscriber.onError(OnErrorThrowable.addValueAsLastCause(th, obj));
        }
    }
}
