/*
 * Shows an email validation error on the profile screen's email field and moves focus there. The
 * error kind in the event selects the message, which is taken from a stored preference string if
 * one exists and otherwise from a bundled string resource.
 */
package com.sydevan.me.amrLogin;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.config.ValidationError;

import app.core.common.shared.support.util.ContextResources;
import androidx.lifecycle.Observer;

public final class EmailErrorObserver implements Observer<Object> {

    public final CreateProfileAmrFragment fragment;

    public EmailErrorObserver(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        Event event = (Event) data;
        CreateProfileAmrFragment fragment = this.fragment;
        // An event with no data is ignored, so no error is shown and focus does not move.
        if (event.getData() != null) {
            TextInputLayout emailLayout = fragment.tlEmail;
            ValidationError error = (ValidationError) event.peekContent();
            String message;
            // EMPTY_DATA gets the empty-email text. Every other ValidationError value is reported
            // as an invalid address.
            if (error == ValidationError.EMPTY_DATA) {
                PrefManager manager = PrefManager.getInstance();
                String fallback = ContextResources.Companion.getInstance(App.instance).getString(R.string.empty_email);
                // Stored preference text takes precedence. The resource string is used only when
                // EMAIL_EMPTY is not stored, and EMAIL_INVALID follows the same rule below.
                message = manager.preferences.getString("EMAIL_EMPTY", fallback);
            } else {
                PrefManager manager = PrefManager.getInstance();
                String fallback = ContextResources.Companion.getInstance(App.instance).getString(R.string.email_invalid);
                message = manager.preferences.getString("EMAIL_INVALID", fallback);
            }
            fragment.showFieldError(emailLayout, message);
            fragment.tlEmail.requestFocus();
        }
    }
}
