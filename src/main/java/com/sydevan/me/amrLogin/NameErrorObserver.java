/*
 * Shows the message carried by a name error event on the name field's layout and moves focus
 * there. The event data is cast to a String.
 */
package com.sydevan.me.amrLogin;

import com.torlevex.api.model.base.Event;

import androidx.lifecycle.Observer;

public final class NameErrorObserver implements Observer<Object> {

    public final CreateProfileAmrFragment fragment;

    public NameErrorObserver(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        Event event = (Event) data;
        CreateProfileAmrFragment fragment = this.fragment;
        fragment.showFieldError(fragment.tlName, (String) event.getData());
        fragment.tlName.requestFocus();
    }
}
