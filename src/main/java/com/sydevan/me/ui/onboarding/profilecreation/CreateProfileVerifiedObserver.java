package com.sydevan.me.ui.onboarding.profilecreation;

import com.torlevex.api.model.base.Event;

import androidx.lifecycle.Observer;

/** Observes the verified event — when true, runs the field checks on email, mobile and name, then proceeds. */
public final class CreateProfileVerifiedObserver implements Observer {
    public final CreateProfileFragment fragment;

    public CreateProfileVerifiedObserver(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Event<Boolean> event = (Event<Boolean>) o;
        CreateProfileFragment f = fragment;
        f.getClass();
        // Null or already-handled events are ignored, so a redelivered event does not rerun the
        // checks.
        if (event != null && !event.isAlreadyHandled()) {
            boolean isVerified = event.getData();
            if (isVerified) {
                // Fields are checked in the order email, mobile, name before the progress is hidden.
                // A false value does nothing.
                f.onFieldFocusLost(f.etEmail);
                f.onFieldFocusLost(f.etMobileNumber);
                f.onFieldFocusLost(f.etName);
                f.hideProgressDialog();
            }
        }
    }
}
