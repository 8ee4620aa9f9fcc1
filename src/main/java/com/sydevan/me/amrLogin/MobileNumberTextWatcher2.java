/*
 * After each edit of the mobile number, re-runs form validation when email and mobile are both
 * filled, then checks how the number starts against the onboarding view model's pattern and shows
 * or clears the error. When the number reaches the stored length with a leading zero, that zero is
 * stripped from the field itself.
 */
package com.sydevan.me.amrLogin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.util.TextFieldUtils;

public final class MobileNumberTextWatcher2 implements TextWatcher {
    public final CreateProfileAmrFragment fragment;

    public MobileNumberTextWatcher2(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(fragment.etEmail.getText().toString()) && !TextUtils.isEmpty(fragment.etMobileNumber.getText().toString())) { // Only when both email and mobile number are filled
            fragment.createProfileViewModel.validateProfileForm(
                    TextFieldUtils.getText(fragment.etMobileNumber),
                    TextFieldUtils.getText(fragment.etEmail),
                    fragment.etName.getText().toString().trim()
            );
        }

        if (s.length() > 0) {
            if (s.length() > 0) {
                String trimmed;
                if (s.length() > 1) {
                    // A leading zero is skipped for the start check once more than one character
                    // is typed: "0123" is checked as "123", while a lone "0" is checked as is.
                    trimmed = (s.toString().charAt(0) == '0') ? s.toString().substring(1) : s.toString();
                } else {
                    trimmed = s.toString();
                }

                boolean matched = fragment.onboardingViewModel.matchesNumStartRegex(trimmed);

                if (!matched) {
                    // The error text for a non-matching start is the selected store name taken
                    // from the onboarding view model.
                    fragment.tlMobileNumber.setError(fragment.onboardingViewModel.getSelectedStoreName());
                } else {
                    fragment.tlMobileNumber.setError(null);
                }
            }

            // With a stored length of 11, "01234567890" is rewritten to "1234567890" with the
            // cursor at its end; setText runs this watcher again, but the shorter text no longer
            // meets the length rule, so the rewrite does not repeat.
            if (s.toString().length() == PrefManager.getInstance().getMobileNumberLength() && s.toString().charAt(0) == '0') {
                String trimmed = s.toString().substring(1);
                fragment.etMobileNumber.setText(trimmed);
                fragment.etMobileNumber.setSelection(trimmed.length());
            }
        } else {
            // An emptied field drops any start-pattern error.
            fragment.tlMobileNumber.setError(null);
        }
    }
}
