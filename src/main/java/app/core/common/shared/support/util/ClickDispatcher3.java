/*
 * Click listener whose behaviour is chosen by the mode given at construction, with target and
 * extra cast to match that mode. Mode 0 dismisses a Dialog and then reports a negative-button
 * click to a confirmation listener. Any other mode lowers a StepperView's quantity by one. Callers
 * must pair each mode with matching argument types, or the casts fail.
 */
package app.core.common.shared.support.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.sydevan.me.ui.custonviews.StepperView;
import com.sydevan.me.util.DialogUtils2;
import com.sydevan.me.util.DialogUtils2.ConfirmationListener;
import com.torlevex.api.model.base.Event;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;
    public final Object extra;

    public ClickDispatcher3(KeyEvent.Callback target, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // The dialog is dismissed before the listener is called, so the listener runs with the
            // dialog already closed.
            case 0: {
                ((Dialog) target).dismiss();
                ConfirmationListener confirmationListener = (ConfirmationListener) extra;
                confirmationListener.onNegativeBtnClick();
                return;
            }
            default: {
                StepperView stepperView = (StepperView) target;
                EventSubject quantitySubject = stepperView.quantitySubject;
                // Reads the current quantity from the Event held by the stepper's subject; a null
                // current value or non-Integer content would throw here.
                int intValue = ((Integer) ((Event) quantitySubject.getValue()).peekContent()).intValue();
                if (intValue > 0) {
                    // Example: at 3 the subject emits 2; at 1 with confirmRemoval set, a removal
                    // bottom sheet is shown instead, using extra as its Context; at 0 or below
                    // nothing happens.
                    if (intValue != 1 || !stepperView.confirmRemoval) {
                        quantitySubject.onNext(new Event<>(Integer.valueOf(intValue - 1)));
                    } else {
                        String deleteDialogTitle = stepperView.deleteDialogTitle;
                        DialogUtils2.showRemoveItemBottomSheet((Context) extra, deleteDialogTitle, stepperView);
                    }
                }
                return;
            }
        }
    }
}
