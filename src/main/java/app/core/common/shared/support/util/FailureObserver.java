package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;

/** Kind 0: a view-model's failures; an expired session (401) marks the session invalid for the screens. */
public final class FailureObserver implements Observer<Event<FailureResponse>> {
    public final Object target;
    public final int kind;

    public FailureObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        FailureResponse failure = event == null ? null : event.peekContent();
        if (failure != null && failure.getCode() == 401) {
            ((CartInstructionsViewModel) target).getRepository().appComponent.prefManager.setSessionValid(false);
        }
    }
}
