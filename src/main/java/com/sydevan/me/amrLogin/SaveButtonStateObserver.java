/*
 * Restyles the save button from a Boolean. True gives the selected background and white text, and
 * sets the button enabled at full opacity only when the terms checkbox is gone. False gives the
 * unselected background and the second white text. Both paths close the progress dialog first and
 * end with the fragment's OTP-button update.
 */
package com.sydevan.me.amrLogin;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.sydevan.me.App;
import com.kfc.egypt.R;

import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import androidx.lifecycle.Observer;

public final class SaveButtonStateObserver implements Observer<Object> {
    public final CreateProfileAmrFragment fragment;

    public SaveButtonStateObserver(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // A null value throws NullPointerException when unboxed in the if below.
        Boolean enabled = (Boolean) o;
        fragment.hideProgressDialog();
        if (enabled){
            if (fragment.onboardingViewModel.isEmailValid() && fragment.onboardingViewModel.isMobileValid()) {
                fragment.btSave.setBackgroundDrawable(ContextCompat.getDrawable(ContextResources.FACTORY.create(App.appContext).context, R.drawable.onboarding_selected_btn_state));

            } else {
                fragment.btSave.setBackgroundDrawable(ContextCompat.getDrawable(ContextResources.FACTORY.create(fragment.btSave.getContext()).context, R.drawable.onboarding_selected_btn_state));
            }                        fragment.btSave.setBackgroundDrawable(ContextCompat.getDrawable(ContextResources.FACTORY.create(fragment.btSave.getContext()).context, R.drawable.onboarding_selected_btn_state));
            fragment.btSave.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(fragment.btSave.getContext()).context, R.color.whiteColorOnly));
            // With the terms checkbox visible or merely INVISIBLE, the button's enabled state and
            // alpha are left as they were.
            if(fragment.checkboxTmc.getVisibility()==View.GONE){
                fragment.btSave. setAlpha(1f);
                fragment.btSave.setEnabled(true);
            }

            fragment. updateOtpButtonsVisibility();
        } else {
            // This branch only restyles: it neither disables the button nor lowers its alpha, so
            // both keep their earlier values.
            fragment.btSave.setBackgroundDrawable(ContextCompat.getDrawable(ContextResources.FACTORY.create(fragment.btSave.getContext()).context, R.drawable.onboarding_unselected_btn_state));
            fragment.btSave.setTextColor(ContextCompat.getColor(ContextResources.FACTORY.create(fragment.btSave.getContext()).context, R.color.whiteColorSecond));
            // Called in both branches, after the styling is applied.
            fragment.updateOtpButtonsVisibility();
        }
    }
}
