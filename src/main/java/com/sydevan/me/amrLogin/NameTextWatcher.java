/*
 * Watches the name field: each edit clears the name error, and once email and mobile number both
 * hold text the whole form is validated again, the same check the email and mobile watchers run.
 */
package com.sydevan.me.amrLogin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.core.common.shared.support.util.TextFieldUtils;

public final class NameTextWatcher implements TextWatcher {
    public final CreateProfileAmrFragment fragment;

    public NameTextWatcher(CreateProfileAmrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the error on every change, deletions included.
        fragment.showFieldError(fragment.tlName, null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Editing the name while email or mobile is empty triggers no validation; the name is
        // passed trimmed, so "  ab " goes in as "ab".
        if (!TextUtils.isEmpty(fragment.etEmail.getText().toString()) && !TextUtils.isEmpty(fragment.etMobileNumber.getText().toString())) { // Only when both email and mobile number are filled
            fragment.createProfileViewModel.validateProfileForm(
                    TextFieldUtils.getText(fragment.etMobileNumber),
                    TextFieldUtils.getText(fragment.etEmail),
                    fragment.etName.getText().toString().trim()
            );
        }
    }
}
