package app.core.common.shared.support.util;

import io.reactivex.functions.Consumer;

/** A stepper row's quantity stream failed: the error is printed and the row keeps its quantity. */
public final class StepperErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
