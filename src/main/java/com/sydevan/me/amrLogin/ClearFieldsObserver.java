package com.sydevan.me.amrLogin;

import com.torlevex.api.model.base.Event;

import androidx.lifecycle.Observer;

/**
 * Clears the profile form when a Boolean event carrying true arrives.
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
                // Each field gets its focus-lost handling before the texts are cleared.
                fragment.onFieldFocusLost(fragment.etEmail);
                fragment.onFieldFocusLost(fragment.etMobileNumber);
                fragment.onFieldFocusLost(fragment.etName);
                fragment.clearFields();
            }
        }
    }
}
