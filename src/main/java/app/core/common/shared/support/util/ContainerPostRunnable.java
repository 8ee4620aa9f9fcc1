package app.core.common.shared.support.util;

import com.sydevan.me.ui.custonviews.AddOnsStepperView;

/** Lays an add-on stepper's container out again once its new size is set. */
public final class ContainerPostRunnable implements Runnable {
    public final AddOnsStepperView view;
    public final int kind;

    public ContainerPostRunnable(AddOnsStepperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.container.requestLayout();
    }
}
