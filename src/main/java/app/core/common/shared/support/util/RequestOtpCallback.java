package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.OtpResponseData;

/** Hands a sent OTP to sendOtpResult (kind 6) or resendOtpResult (kind 4); a failure goes to errorEvent. */
public final class RequestOtpCallback implements Observer<Event<Result<OtpResponseData>>> {
    public final LoginViewModel viewModel;
    public final int kind;

    public RequestOtpCallback(LoginViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<Result<OtpResponseData>> event) {
        Result<OtpResponseData> result = event.peekContent();
        if (result.isSuccessful()) {
            if (kind == 4) viewModel.resendOtpResult.setValue((Event) event);
            else viewModel.sendOtpResult.setValue((Event) event);
        } else {
            LoginCallbacks.fail(viewModel, result);
        }
    }
}
