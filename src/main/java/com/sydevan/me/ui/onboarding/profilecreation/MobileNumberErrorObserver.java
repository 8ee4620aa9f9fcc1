/*
 * Shows the String payload of a mobile-number validation event as the mobile field's error, then
 * focuses that field so the user can correct it.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import com.torlevex.api.model.base.Event;

import androidx.lifecycle.Observer;

public final class MobileNumberErrorObserver implements Observer {
      public final CreateProfileFragment fragment;
      public MobileNumberErrorObserver(CreateProfileFragment fragment) {
         this.fragment = fragment;
      }
      @Override
      public final void onChanged(Object o) {
         Event event = (Event)o;
         CreateProfileFragment fragment = this.fragment;
         fragment.showFieldError(fragment.tlMobileNumber, (String)event.getData());
         fragment.tlMobileNumber.requestFocus();
      }
   }
