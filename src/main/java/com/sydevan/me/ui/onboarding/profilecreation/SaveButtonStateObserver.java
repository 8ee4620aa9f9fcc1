/*
 * Restyles the save button each time the view model reports whether the form may be saved,
 * switching between the selected and unselected backgrounds and then refreshing the OTP buttons.
 * The progress dialog is hidden on every update, whichever value arrives.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import androidx.appcompat.widget.AppCompatButton;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import androidx.lifecycle.Observer;

public final class SaveButtonStateObserver implements Observer {
      public final CreateProfileFragment fragment;
      public SaveButtonStateObserver(CreateProfileFragment fragment) {
         this.fragment = fragment;
      }
      @Override
      public final void onChanged(Object o) {
         // The value is unboxed for the check, so the LiveData is expected to emit non-null
         // Booleans.
         Boolean enabled = (Boolean)o;
         CreateProfileFragment fragment = this.fragment;
         fragment.hideProgressDialog();
         ContextResources.Factory resources = ContextResources.factory;
         // Only the background drawable differs between the two branches; the text color and the
         // OTP button refresh are the same for both values.
         if (enabled) {
            AppCompatButton button = fragment.btSave;
            button.setBackgroundDrawable(ContextCompat.getDrawable(resources.create(App.appContext).context, R.drawable.onboarding_selected_btn_state));
            button = fragment.btSave;
            button.setTextColor(ContextCompat.getColor(resources.create(button.getContext()).context, R.color.whiteColorSecond));
            fragment.updateOtpButtons();
         } else {
            AppCompatButton button = fragment.btSave;
            button.setBackgroundDrawable(ContextCompat.getDrawable(resources.create(button.getContext()).context, R.drawable.onboarding_unselected_btn_state));
            button = fragment.btSave;
            button.setTextColor(ContextCompat.getColor(resources.create(button.getContext()).context, R.color.whiteColorSecond));
            fragment.updateOtpButtons();
         }
      }
   }
