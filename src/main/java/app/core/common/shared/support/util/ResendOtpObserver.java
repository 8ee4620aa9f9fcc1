package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.onboarding.OtpResponseData;

/** A resent code on the OTP screen: keeps its otp id and shows the server's message once. */
public final class ResendOtpObserver implements Observer<Event<Result<OtpResponseData>>> {
    public final OTPVerificationAmrFragment fragment;
    public final int kind;

    public ResendOtpObserver(OTPVerificationAmrFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<Result<OtpResponseData>> event) {
        if (event == null || event.isAlreadyHandled()) return;
        OTPVerificationAmrFragment f = fragment;
        Result<OtpResponseData> result = event.getData();
        f.hideProgressDialog();
        f.setResendRequested(false);
        f.setOtpId(result.getData().getOtpid());
        f.viewModel.trackLoginEvent("PhoneNumberVerification", f.getWhatsappFlag() == 1 ? "RequestOTPViaWhatsapp" : "RequestOTP", "ClickOnRequestAgain", null, null, null);
        f.showMessage(result.getMsg());
    }
}
