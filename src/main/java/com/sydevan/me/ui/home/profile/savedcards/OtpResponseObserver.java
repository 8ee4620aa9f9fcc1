/*
 * Observes OTP request results for a SavedCardsFragment. Each emitted value is cast to Event. When
 * the event is present and not yet handled, the observer opens the OTP verification screen through
 * the fragment's host.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.onboarding.OtpResponseData;

import androidx.lifecycle.Observer;

public final class OtpResponseObserver implements Observer<Object> {
    public final SavedCardsFragment fragment;

    public OtpResponseObserver(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Event event = (Event) o;
        SavedCardsFragment fragment = this.fragment;
        // The progress dialog closes on every emission, including null, already-handled and
        // data-less events, so a spinner cannot stay up after any response.
        fragment.hideProgressDialog();
        if (event != null && !event.isAlreadyHandled()) {
            OtpResponseData data = (OtpResponseData) event.getData();
            if (data != null) {
                // Phone number, country code and otp id come from the response. Screen type,
                // request type and otp flow come from the fragment and its view model, so those
                // must be set before the request is sent.
                fragment.host.openOtpVerification(data.getPhnNo(), data.getcCode(), fragment.otpScreenType, false, false,
                        fragment.otpRequestType, data.getOtpid(), fragment.viewModel.otpFlow);
            }
        }
    }
}
