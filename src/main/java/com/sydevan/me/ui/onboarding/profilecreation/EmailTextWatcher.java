/*
 * Watches the email input of the profile form: any edit clears the email error, and after the edit
 * the whole form is revalidated through the view model once both email and mobile number hold
 * text.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.core.common.shared.support.util.TextFieldUtils;

public final class EmailTextWatcher implements TextWatcher {
      public final CreateProfileFragment fragment;
      public EmailTextWatcher(CreateProfileFragment fragment) {
         this.fragment = fragment;
      }
      @Override
      public final void afterTextChanged(Editable s) {
         CreateProfileFragment fragment = this.fragment;
         // The name is not part of this guard, so validation also runs with an empty name; the
         // name is passed trimmed, while the other two values go through TextFieldUtils.
         if (!TextUtils.isEmpty(fragment.etEmail.getText().toString()) && !TextUtils.isEmpty(fragment.etMobileNumber.getText().toString())) {
             fragment.createProfileViewModel.validateProfileForm(TextFieldUtils.getText(fragment.etMobileNumber), TextFieldUtils.getText(fragment.etEmail), fragment.etName.getText().toString().trim());
         }
      }
      @Override
      public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override
      public final void onTextChanged(CharSequence s, int start, int before, int count) {
         CreateProfileFragment fragment = this.fragment;
         fragment.showFieldError(fragment.tlEmail, null);
      }
   }
