/*
 * Shows the String payload of a name validation event as the name field's error and focuses that
 * field; unlike the email observer, it applies no null check or fallback text.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import com.torlevex.api.model.base.Event;

import androidx.lifecycle.Observer;

public final class NameErrorObserver implements Observer {
      public final CreateProfileFragment fragment;
      public NameErrorObserver(CreateProfileFragment fragment) {
         this.fragment = fragment;
      }
      @Override
      public final void onChanged(Object o) {
         Event event = (Event)o;
         CreateProfileFragment fragment = this.fragment;
         fragment.showFieldError(fragment.tlName, (String)event.getData());
         fragment.tlName.requestFocus();
      }
   }
