/*
 * Keeps the save button in step with a checkbox. Checked means enabled and fully opaque; unchecked
 * means disabled and at half opacity.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.widget.CompoundButton;

/** Save button enabled state follows the checkbox. */
public final class CreateProfileTermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateProfileFragment fragment;

    public CreateProfileTermsCheckListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CreateProfileFragment f = fragment;
        f.btSave.setEnabled(isChecked);
        // Dimming to 0.5 together with disabling makes the button look inactive whenever it cannot
        // be pressed.
        f.btSave.setAlpha(isChecked ? 1.0f : 0.5f);
    }
}
