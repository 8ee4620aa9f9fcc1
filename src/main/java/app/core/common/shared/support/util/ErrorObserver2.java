package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;

/** Ends a screen's progress and shows the failure's message (kind 2: a BaseFragment2). */
public final class ErrorObserver2 implements Observer<Event<FailureResponse>> {
    public final BaseFragment2 fragment;
    public final int kind;

    public ErrorObserver2(BaseFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled()) return;
        fragment.hideProgressDialog();
        fragment.showMessage(event.getData().getMessage());
    }
}
