/*
 * Turns email validation events from the profile form into an error message under the email field,
 * then moves focus to that field so the user lands on the input to correct.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.config.ValidationError;

import app.core.common.shared.support.util.ContextResources;
import androidx.lifecycle.Observer;

public final class EmailErrorObserver implements Observer {
      public final CreateProfileFragment fragment;
      public EmailErrorObserver(CreateProfileFragment fragment) {
         this.fragment = fragment;
      }
      @Override
      public final void onChanged(Object o) {
         Event event = (Event)o;
         CreateProfileFragment fragment = this.fragment;
         // Only events with a payload are handled; an event whose data is null leaves the field
         // and its current error unchanged.
         if (event.getData() != null) {
            TextInputLayout emailLayout = fragment.tlEmail;
            String message;
            // Server-configured message, falling back to the bundled string
            if (event.peekContent() == ValidationError.EMPTY_DATA) {
               // An EMPTY_DATA error selects the empty-email text; every other error value falls
               // through to the invalid-email text below.
               message = PrefManager.getInstance().preferences.getString("EMAIL_EMPTY", ContextResources.factory.create(App.appContext).getString(R.string.empty_email));
            } else {
               message = PrefManager.getInstance().preferences.getString("EMAIL_INVALID", ContextResources.factory.create(App.appContext).getString(R.string.email_invalid));
            }

            fragment.showFieldError(emailLayout, message);
            fragment.tlEmail.requestFocus();
         }
      }
   }
