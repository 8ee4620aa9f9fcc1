package com.sydevan.me.amrLogin;

import com.torlevex.api.model.base.Event;

import androidx.lifecycle.Observer;

/**
 * Checks the profile form's fields when a Boolean event carrying true (a refused save) arrives.
 */
public final class ClearFieldsObserver implements Observer<Object> {
    public final CreateProfileAmrFragment fragment;

    public ClearFieldsObserver(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Event clearEvent = (Event) o;
        // Null events and events already handled are ignored.
        if (clearEvent != null && !clearEvent.isAlreadyHandled()) {
            Boolean shouldClear = (Boolean) clearEvent.getData();
            if (shouldClear) {
                // Each field gets its focus-lost handling (its check) before the form's progress ends.
                fragment.onFieldFocusLost(fragment.etEmail);
                fragment.onFieldFocusLost(fragment.etMobileNumber);
                fragment.onFieldFocusLost(fragment.etName);
                fragment.clearFields();
            }
        }
    }
}
