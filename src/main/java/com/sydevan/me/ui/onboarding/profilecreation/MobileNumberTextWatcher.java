/*
 * Reacts after each edit of the mobile number. It revalidates the form when email and number are
 * both filled, and shows or clears an inline error depending on whether the start of the number
 * matches the view model's pattern. It also drops a leading zero once the number reaches the
 * configured maximum length.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.util.TextFieldUtils;

public final class MobileNumberTextWatcher implements TextWatcher {
      public final CreateProfileFragment fragment;
      public MobileNumberTextWatcher(CreateProfileFragment fragment) {
         this.fragment = fragment;
      }
      @Override
      public final void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}
      @Override
      public final void onTextChanged(CharSequence s, int i, int i1, int i2) {}
      @Override
      public final void afterTextChanged(final Editable s) {
         CreateProfileFragment fragment = this.fragment;
         if (!TextUtils.isEmpty(fragment.etEmail.getText().toString()) && !TextUtils.isEmpty(fragment.etMobileNumber.getText().toString())) {
             fragment.createProfileViewModel.validateProfileForm(TextFieldUtils.getText(fragment.etMobileNumber), TextFieldUtils.getText(fragment.etEmail), fragment.etName.getText().toString().trim());
         }

         if (s.length() <= 0) {
             fragment.tlMobileNumber.setError(null);
         } else {
             if (s.length() > 0) {
                 // Validate without a leading zero
                 String txt = "";
                 // A leading zero is ignored for the pattern check only when more digits follow:
                 // "012" is checked as "12", while a lone "0" is checked as is.
                 if (s.length() > 1) {
                     txt = s.toString().charAt(0) == '0' ? s.toString().substring(1) : s.toString();
                 } else {
                     txt = s.toString();
                 }

                 if (fragment.profileViewModel.matchesNumStartRegex(txt)) {
                     fragment.tlMobileNumber.setError(null);
                 } else {
                     // A failed match shows the selected store name as the error text.
                     fragment.tlMobileNumber.setError(fragment.profileViewModel.getSelectedStoreName());
                 }
             }

             // Strip a leading zero once the number reaches its full length
             if (s.toString().length() == PrefManager.getInstance().getMobileNumberMaxLength() && s.toString().charAt(0) == '0') {
                 // With a maximum of 11, "01012345678" becomes "1012345678". setText fires this
                 // watcher again, but the new length is one short of the maximum, so no further
                 // trim happens; the cursor is then placed at the end.
                 String trimmed = s.toString().substring(1);
                 fragment.etMobileNumber.setText(trimmed);
                 fragment.etMobileNumber.setSelection(trimmed.length());
             }
         }
      }
   }
