/*
 * Shows the message carried by a mobile-number error event on the mobile field's layout and moves
 * focus to that field. The event data is cast to a String.
 */
package com.sydevan.me.amrLogin;

import com.torlevex.api.model.base.Event;

import androidx.lifecycle.Observer;

public final class MobileErrorObserver implements Observer<Object> {

    public final CreateProfileAmrFragment fragment;

    public MobileErrorObserver(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        Event event = (Event) data;
        CreateProfileAmrFragment fragment = this.fragment;
        fragment.showFieldError(fragment.tlMobileNumber, (String) event.getData());
        fragment.tlMobileNumber.requestFocus();
    }
}
