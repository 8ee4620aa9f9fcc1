package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.AddOnsStepperView;

/** A tap on an add-on stepper's title opens the stepper. */
public final class ExpandClickListener implements View.OnClickListener {
    public final AddOnsStepperView view;
    public final int kind;

    public ExpandClickListener(AddOnsStepperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        view.expandContainer();
    }
}
